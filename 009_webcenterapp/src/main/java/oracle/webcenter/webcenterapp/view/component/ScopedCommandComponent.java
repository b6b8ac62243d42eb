package oracle.webcenter.webcenterapp.view.component;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * Command component whose enabled state and data depend on a scope. Scope name, space, metadata,
 * community row and disabled flag are cached in fields after first lookup and are never reset by
 * this class.
 */
public class ScopedCommandComponent extends CommandComponent {
    public ScopedCommandComponent() {
        super();
    }

    /**
     * @return The command link disabled value.
     * Decides whether to disable or enable the Link based on the context.
     * The link is disabled for the default scope, or when no space metadata
     * can be found for the given scopeName. The result is cached.
     */
    public String getDisabled() {

        // Once disableLink is set it is never recomputed, even if the scope or the space changes
        // later.
        final String METHOD_NAME = "getDisabled";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        //See if the disable link has already been computed.
        if (disableLink == null) {

            // The default scope has no space behind it, so the command is always disabled there.
            if (isDefaultScope()) {
                //Scope is the default scope so we want this command to be disabled in the
                //display
                disableLink = "true";
            }
            else {
                String spaceName = getScopeName();
                //Is there a like-named space?
                try {
                    // A failed lookup raises SpacesException, handled below by disabling the link.
                    Space tempSpace = SpacesContext.getCurrentInstance().getSpacesManager().getSpace(spaceName);
                    
                    // The second argument is passed as true; metadata is then fetched through the
                    // application's MDS session.
                    SpaceMetadata tempSpaceMetadata = tempSpace.getMetadata(WCApplicationContext.getCurrentInstance().getMDSSession(), true);

                    if (tempSpaceMetadata != null) {
                        //Metadata exists for this scope, so the link is enabled.
                        disableLink = "false";
                    } else {
                        disableLink = "true";
                    }
                } catch (SpacesException e) {
                    // A lookup failure disables the link rather than propagating; the stack trace
                    // is logged only at fine level.
                    disableLink = "true";
                    _LOG.warning("Couldn't get space object for scope {0} due to {1}", new Object[] {
                                                                                                                            getScopeName(),
                                                                                                                            e.getLocalizedMessage() });
                    if (_LOG.isFine()) {
                        _LOG.fine(e);
                    }
                }

            }
            
            //If we have still not identified whether in not the command should be disabled then we will give the
            //superclass a shot
            if (disableLink == null) {
                // Reached only if neither branch above set a value; both branches always set one,
                // so this fallback does not run as written.
                disableLink = super.getDisabled();
            }
            
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, disableLink);
        return disableLink;
    }

    public String getScopeName() {
        final String METHOD_NAME = "getScopeName"; 
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Resolution order: an explicit scopeName attribute, then "defaultScope" for the default
        // scope, then the current space name. Because the result is cached, a later change to the
        // attribute is not seen.
        if (scopeName==null) {
            // See if we've been given one
            scopeName = (String)getAttributes().get("scopeName");
            if (scopeName == null) {
                // No. Check the current scope
                if (WCApplicationContext.getCurrentInstance().getCurrentScope().isDefault()) {
                    // If it is the default scope, use the name "defaultScope"
                    // so this method won't return null
                    scopeName = "defaultScope";
                } else {
                    //Not the default scope so set the scopeName field to be the current space name
                    scopeName = SpacesContext.getCurrentInstance().getCurrentSpaceName();
                }
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, scopeName);
        return scopeName;
    }
    
    /**
     * @return The Space's Space object.
     */
    public Space getSpace() {
        
        final String METHOD_NAME = "getSpace"; 
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // A null cache, which happens for the default scope or after a failed lookup, means the
        // lookup is tried again on every call.
        if (space == null) {
            try {
                if (isDefaultScope()) {
                    // Returning here skips the exiting log entry.
                    return null;
                }
                 
                space = SpacesContext.getCurrentInstance().getSpacesManager().getSpace(getScopeName());
            } catch (Exception e) {
                WebCenterException ex;
                if (e instanceof WebCenterException) {
                    ex = (WebCenterException)e;
                } else {
                    // Wrap unexpected exceptions
                    ex =
                            new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                   null, e, null);
                }
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, space);   
        return space;
    }

    /**
     * @return The Space's metadata object.
     */
    public SpaceMetadata getSpaceMetadata() {

        final String METHOD_NAME = "getSpaceMetadata";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        if (spaceMetadata == null) {
            try {
                // getSpace is called twice, but the second call returns the cached space unless
                // the first lookup returned null.
                if (getSpace() != null) {
                    spaceMetadata =
                            getSpace().getMetadata(WCApplicationContext.getCurrentInstance().getMDSSession(), true);
                }
            } catch (Exception e) {
                WebCenterException ex;
                if (e instanceof WebCenterException) {
                    ex = (WebCenterException)e;
                } else {
                    // Wrap unexpected exceptions
                    ex =
                            new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                   null, e, null);
                }
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, spaceMetadata);
        return spaceMetadata;
    }

    /**
     * @return CommunityTableRow object of Space for the member which is logged in.
     */
    public CommunityTableRow getCommunityTableRow() {
        final String METHOD_NAME = "getCommunityTableRow";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        if (communityTableRow == null) {
            try {
                // The default scope has no community row; null is returned without caching.
                if (isDefaultScope()) {
                    return null;
                }
                
                // The false argument is passed on to CommunityTableRow unchanged.
                communityTableRow = new CommunityTableRow(getScopeName(), false);
            } catch (Exception e) {
                WebCenterException ex;
                if (e instanceof WebCenterException) {
                    ex = (WebCenterException)e;
                } else {
                    // Wrap unexpected exceptions
                    ex =
                            new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                   null, e, null);
                }
                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, communityTableRow);
        return communityTableRow;
    }

    /**
     * @return if the current scope is the default scope than it returns true otherwise false.
     */
    public boolean isDefaultScope() {
    
        //check if current scope is the default scope
        if ("defaultScope".equals(getScopeName())) {
            return true;
        }
        return false;
    }

    /**
     * @return The current user's role in the scope, if there is one defined.
     */
    public String getCurrentRole() throws WebCenterException {
        final String METHOD_NAME = "getCurrentRole";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String currentRole = null;
        try {
            CommunityTableRow spaceData = getCommunityTableRow();
            if (spaceData != null) {
                currentRole = spaceData.getCurrentRole();
            }
        } catch (Exception e) {
            WebCenterException ex;
            if (e instanceof WebCenterException) {
                ex = (WebCenterException)e;
            } else {
                // Wrap unexpected exceptions
                ex =
                        new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                               null, e, null);
            }
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, currentRole);
        return currentRole;
    }

        private String disableLink = null;
        private String scopeName = null;
        private Space space = null;
        private SpaceMetadata spaceMetadata = null;
        private CommunityTableRow communityTableRow = null;

    
    /**
     * The logger is keyed by package, so it shares configuration with the other classes in this
     * package.
     */
    private static ADFLogger _LOG = ADFLogger.createADFLogger(ScopedCommandComponent.class.getPackage());
    private static final String CLASS_NAME = ScopedCommandComponent.class.getName();    
}
