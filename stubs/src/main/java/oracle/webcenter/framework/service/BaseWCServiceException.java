// Stand-in for the base checked exception of the services.
package oracle.webcenter.framework.service;

public class BaseWCServiceException extends Exception {
  public BaseWCServiceException() { }
  public BaseWCServiceException(String message) { super(message); }
}
