package oracle.webcenter.webcenterapp.internal.view.webapp;

import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Exception thrown when the application is not
 * able to find the requested page.
 */
public class WCPageNotFoundRuntimeException
  extends RuntimeException
{
  public WCPageNotFoundRuntimeException(String pageURI)
  {
    // The page URI fills the message's single placeholder, so it should be the request path being
    // looked up.
    super(WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
        WebCenterErrorBundle.PAGE_NOT_FOUND, new Object[]{pageURI}));
  }
}
