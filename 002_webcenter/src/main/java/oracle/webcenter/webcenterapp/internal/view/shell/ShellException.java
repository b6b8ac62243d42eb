/*
 * An error type for the shell view whose message is identified by a resource key in the WebCenter
 * error bundle, with optional arguments and a cause.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class ShellException extends WebCenterException {
   
  public ShellException(String resourceKey, Object[] args, Throwable cause) {
    // Always passes the error bundle's class name, so callers give only the key, arguments and
    // cause.
    super(RESOURCE_BUNDLE_NAME, resourceKey, args, cause);
  }
  
  private static final String RESOURCE_BUNDLE_NAME = WebCenterErrorBundle.class.getName();
}
