// Stand-in for the exception thrown for an invalid page name.
package oracle.webcenter.page.model;

public class InvalidNameException extends PageServiceException {
  public InvalidNameException(String message) { super(message); }
}
