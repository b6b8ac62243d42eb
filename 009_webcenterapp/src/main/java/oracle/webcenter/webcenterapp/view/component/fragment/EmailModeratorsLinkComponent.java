/*
 * Adds a moderator list, under the key oracle.webcenter.notification.toList, to the members email
 * map for non-default scopes. This class keeps its own cache field, but that field ends up
 * pointing at the same map object the parent built. The added entry is therefore visible through
 * both.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * Command component for the email moderators link.
 */
public class EmailModeratorsLinkComponent extends EmailMembersLinkComponent
{
  public EmailModeratorsLinkComponent()
  {
    super();
  }
  
  @Override
  public Map getParameters()
  {
    final String METHOD_NAME = "getParameters";
    _LOG.entering(CLASS_NAME,METHOD_NAME);
    if (emailParameters == null)
    {
      // super.getParameters creates its map before any lookup and catches its own errors, so the
      // map assigned here is never null.
      try
      {
        // get the email parameters from the base class. Then
        // add moderators list if scope is not the default
        emailParameters = super.getParameters();
        // The default scope reuses the parent's map unchanged. If getModeratorsList throws, the
        // map stays cached without the list.
        if (!isDefaultScope())
          emailParameters.put ("oracle.webcenter.notification.toList",
                               SpacesUtils.getModeratorsList(getScopeName()));
      }
      catch (Exception e)
      {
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

  private Map emailParameters = null;
  private static ADFLogger _LOG = ADFLogger.createADFLogger(EmailModeratorsLinkComponent.class.getPackage());
  private static final String CLASS_NAME = EmailModeratorsLinkComponent.class.getName();    
}
