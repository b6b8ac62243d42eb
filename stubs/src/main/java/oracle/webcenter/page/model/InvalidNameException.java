// Stand-in for the exception thrown for an invalid page name.
package oracle.webcenter.page.model;

public class InvalidNameException extends PageServiceException {
  public InvalidNameException() { }
  public InvalidNameException(String message) { super(message); }
  public InvalidNameException(String message, Throwable cause) { super(message, cause); }
  public InvalidNameException(Throwable cause) { super(cause); }
}
