// Stand-in for the business components row interface.
package oracle.jbo;

public interface Row {
}
