// Stand-in for the exception thrown for a page locked by another session.
package oracle.webcenter.page.model;

public class LockUnavailableException extends PageServiceException {
  public LockUnavailableException() { }
  public LockUnavailableException(String message) { super(message); }
  public LockUnavailableException(String message, Throwable cause) { super(message, cause); }
  public LockUnavailableException(Throwable cause) { super(cause); }
}
