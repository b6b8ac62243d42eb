// Stand-in for the exception thrown for creating a scope whose name is taken.
package oracle.webcenter.framework.service;

public class ScopeAlreadyExistsException extends ServiceException {
  public ScopeAlreadyExistsException(String message) { super(message); }
}
