// Stand-in for the exception thrown for service framework failures.
package oracle.webcenter.framework.service;

public class ServiceException extends BaseWCServiceException {
  public ServiceException() { }
  public ServiceException(String message) { super(message); }
}
