package oracle.webcenter.webcenterapp.model.security;

import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Thrown if the WebCenter service request did not specify authentication info.
 */
public final class WebCenterAuthenticationException extends WebCenterException
{
  public WebCenterAuthenticationException()
  {
    // The message is looked up under the AUTHENTICATION_REQUIRED key in the error bundle, using
    // the bundle's class name as the resource bundle name.
    super(_RESOURCE_BUNDLE_NAME, WebCenterErrorBundle.AUTHENTICATION_REQUIRED);
  }


  /**
   * A static field is initialised before any constructor runs, so it is already set when the
   * superclass call reads it.
   */
  private static final String _RESOURCE_BUNDLE_NAME = WebCenterErrorBundle.class.getName();
}
