/*
 * Backs a link to the parent of the current space: one getter builds the parent space's navigable
 * URL and another decides whether the link is disabled. Each caches its result in an instance
 * field once it is non-null. Both read the space from the inherited scoped component. The disabled
 * check starts from the superclass's answer and narrows it using the parent lookup and the user's
 * role from the community table row. URL lookup failures are shown to the user through the
 * application context rather than thrown.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class ParentSpaceComponent extends ScopedCommandComponent
{
    public String getParentSpaceURL()
    {
        final String METHOD_NAME = "getParentSpaceURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // In the default scope nothing is looked up. When the space has no parent or the lookup
        // fails, the field stays null, so later calls look it up again.
        if (parentSpaceURL == null && !isDefaultScope())
        {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            
            try
            {
                Space parent = getSpace().getParent();
                
                if (parent != null)
                {
                    MDSSession mdsSession = appCtx.getMDSSession();
                    // The parent's name, read through the MDS session, keys the group space URL,
                    // which is then turned into a navigable form.
                    String spaceName = parent.getName(mdsSession);
                    String communityURL = appCtx.getGroupSpaceURL(spaceName);
                    parentSpaceURL = appCtx.getNavigableURL(communityURL);
                }
            }
            catch (Exception e)
            {
                // Any non-WebCenter exception is wrapped in the generic unexpected-error message
                // so displayError always gets a WebCenterException; the method then returns null
                // instead of throwing.
                WebCenterException ex;
                
                if (e instanceof WebCenterException)
                {
                    ex = (WebCenterException) e;
                }
                else
                {
                    ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                null, e, null);
                }

                appCtx.displayError(ex);
            }
        }
                
        _LOG.exiting(CLASS_NAME, METHOD_NAME, parentSpaceURL);
        
        return parentSpaceURL;
    }
    
    @Override
    public String getDisabled()
    {
        final String METHOD_NAME = "getDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // The superclass answer is kept as is unless it is exactly "false"; only then are the
        // parent and role checked.
        if (disableLink == null)
        {
            disableLink = super.getDisabled();
            
            // The link stays enabled only if the space has a parent and the user has a role
            if ("false".equals(disableLink))
            {
                try 
                {
                    Space currentSpace = getSpace();
                    Space parentSpace = currentSpace.getParent();
                    
                    if (parentSpace == null)
                    {
                        disableLink = "true";
                    }
                    else
                    {
                        // A null role, meaning no community row or no role in it, disables the
                        // link.
                        String currentRole = getCurrentRole();
                        
                        if(currentRole == null)
                        {
                            disableLink = "true";
                        }
                        else
                        {
                            disableLink = "false";
                        }
                    }
                }
                catch (WebCenterException e)
                {
                    // Failing to load the space disables the link; the warning logs only the
                    // message, and the full exception is logged only at fine level.
                    disableLink = "true";
                    
                    _LOG.warning("Couldn't get space object for scope {0} due to {1}",
                                 new Object[]{getScopeName(), e.getLocalizedMessage()});
                    
                    if (_LOG.isFine())
                    {
                        _LOG.fine(e);
                    }
                }
            }
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, disableLink);
        
        return disableLink;
    }
    
    @Override
    public String getCurrentRole() throws WebCenterException
    {
        String currentRole = null;
        
        // Yields null when the space has no community table row, which getDisabled reads as the
        // user having no role.
        CommunityTableRow spaceData = getCommunityTableRow();
        
        if (spaceData != null)
        {
            currentRole = spaceData.getCurrentRole();
        }
        
        return currentRole;
    }
    
    /**
     * Per-instance caches for the "true"/"false" disabled state and the parent URL; null means not
     * yet determined.
     */
    private String disableLink;
    private String parentSpaceURL;
    
    private static ADFLogger _LOG = ADFLogger.createADFLogger(ParentSpaceComponent.class.getPackage());
    
    private static final String CLASS_NAME = ParentSpaceComponent.class.getName();
}
