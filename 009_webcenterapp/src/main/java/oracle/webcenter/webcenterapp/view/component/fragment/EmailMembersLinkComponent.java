/*
 * Builds a parameter map for the email link once per component. For a non-default scope the map
 * carries the space description and GUID from getSpaceMetadata; in the default scope it stays
 * empty. Errors are shown through WCApplicationContext rather than thrown.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

/**
 * Command component for the email members link.
 */
public class EmailMembersLinkComponent extends ScopedCommandComponent
{
  /**
   * Private to this class, so a subclass that declares its own field keeps a separate cache.
   */
  private Map emailParameters = null;
  
  public EmailMembersLinkComponent()
  {
    super();
  }
  
  public Map getParameters()
  {
    final String METHOD_NAME = "getParameters";
    _LOG.entering(CLASS_NAME,METHOD_NAME);
    if (emailParameters == null)
    {
      try
      {
        // The map is created before the lookups. If one of them fails, the empty or partial map is
        // still cached and returned from then on.
        emailParameters = new HashMap();
        if (!isDefaultScope())
        {
          emailParameters.put("groupSpaceDescr", getSpaceMetadata().getDescription());
          emailParameters.put("resourceScope", getSpaceMetadata().getGuid());
        }
      }
      catch (Exception e)
      {
        // Non-WebCenter exceptions are wrapped with UNEXPECTED_EXCEPTION_MESG so that every
        // failure reaches displayError.
        if (e instanceof WebCenterException)
          WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
        else
          WCApplicationContext.getCurrentInstance().displayError(
            new WebCenterException (_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                    null, e));                                                               
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, emailParameters);
    return emailParameters;
  }
  
  private static ADFLogger _LOG = ADFLogger.createADFLogger(EmailMembersLinkComponent.class.getPackage());
  private static final String CLASS_NAME = EmailMembersLinkComponent.class.getName();
}
