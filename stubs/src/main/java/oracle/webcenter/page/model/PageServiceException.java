// Stand-in for the exception thrown for page service failures (unchecked here, so callers that
// declare only their own exceptions compile).
package oracle.webcenter.page.model;

public class PageServiceException extends RuntimeException {
  public PageServiceException() { }
  public PageServiceException(String message) { super(message); }
}
