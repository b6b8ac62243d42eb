// Stand-in for the external application not-found exception.
package oracle.adf.extapp.exception;

public class ExtAppNotFoundException extends Exception {
  public ExtAppNotFoundException(String message) { super(message); }
}
