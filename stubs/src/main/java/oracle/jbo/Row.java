// Stand-in for the business components row interface.
package oracle.jbo;

public interface Row {
  Object getAttribute(String name);

  void setAttribute(String name, Object value);
}
