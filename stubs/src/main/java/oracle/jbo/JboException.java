// Stand-in for the business components exception: a message with its nested detail exception.
package oracle.jbo;

public class JboException extends RuntimeException {
  public JboException(String message) { super(message); }

  public JboException(Throwable cause) { super(cause); }

  /** The nested detail exceptions (here: the cause, if any). */
  public Throwable[] getExceptions() {
    return getCause() == null ? new Throwable[0] : new Throwable[] { getCause() };
  }
}
