// Stand-in for the exception thrown for a page name already used in the scope.
package oracle.webcenter.page.model;

public class DuplicateNameException extends PageServiceException {
  public DuplicateNameException(String message) { super(message); }
}
