// Stand-in for the missing-definition exception.
package oracle.jbo;

public class NoDefException extends JboException {
  public NoDefException(String message) { super(message); }
}
