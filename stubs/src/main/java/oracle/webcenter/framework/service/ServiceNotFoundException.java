// Stand-in for the exception thrown for an unknown service or scope.
package oracle.webcenter.framework.service;

public class ServiceNotFoundException extends ServiceException {
  public ServiceNotFoundException(String message) { super(message); }
}
