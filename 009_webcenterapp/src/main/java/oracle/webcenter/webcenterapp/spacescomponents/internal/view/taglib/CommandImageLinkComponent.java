/*
 * Backs the command image link tag: simple getters read tag attributes from the component's
 * attribute map, and the computed getters decide which scope and space the link acts on.
 * getCurrentScopeName is the root of that chain. It uses an explicit scopeName attribute when
 * given, otherwise "defaultScope" or the current space name. _getSpace, getSpaceName, getScopeGuid
 * and the two membership checks all build on it. Failures are not thrown to the page: each public
 * computed getter wraps the exception in a WebCenterException, passes it to displayError, and
 * returns its fallback value (false, null or the name resolved so far).
 */
package oracle.webcenter.webcenterapp.spacescomponents.internal.view.taglib;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.view.component.SpacesDeclarativeComponent;

public class CommandImageLinkComponent  extends SpacesDeclarativeComponent {


    public CommandImageLinkComponent() {
        super();
    }
    
    public String getType() {
        return (String)getAttributes().get("type");
    }

    public String getScopeName() {
        return (String)getAttributes().get("scopeName");
    }

    public String getText() {
        return (String)getAttributes().get("text");
    }

    public String getInlineStyle() {
        return (String)getAttributes().get("inlineStyle");
    }


    public String getShortDesc() {
        return (String)getAttributes().get("shortDesc");
    }


    public String getIcon() {
        return (String)getAttributes().get("icon");
    }

    public String getDepressedIcon() {
        return (String)getAttributes().get("depressedIcon");
    }

    public String getHoverIcon() {
        return (String)getAttributes().get("hoverIcon");
    }

    public String getDisabled() {
        return (String)getAttributes().get("disabled");
    }

    /**
     * True only when the resolved space's metadata allows self-registration; false for the default
     * scope or when any step fails. The scope name is resolved here and again inside _getSpace.
     */
    public boolean getIsSelfSubscriptionAllowed() {

        final String METHOD_NAME = "getIsSelfSubscriptionAllowed";
        
        _LOG.entering(_CLASS_NAME, "getIsSelfSubscriptionAllowed");
        boolean isSelfSubscriptionAllowed = false;

        try {            
            
            String currentSpaceName = getCurrentScopeName();
            
            // _getSpace returns null for "defaultScope", so the default scope is skipped here
            // rather than dereferencing a null space below.
            if ( !"defaultScope".equals(currentSpaceName) ) {
                
                Space space = _getSpace();
                MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
                // Metadata is loaded through the MDS session held by the application context and
                // cast to SpaceType so the self-registration flag can be read.
                SpaceType metadata = (SpaceType)space.getMetadata(mdsSession, true);
                isSelfSubscriptionAllowed = metadata.isSelfRegistration();

                if ( _LOG.isFiner() )  {
                    _LOG.finer(_CLASS_NAME, "getIsSelfSubscriptionAllowed", "SpaceName:{0} SelfSubscriptionAllowed:{1}", new Object[] { space.getGSMetadata().getName(), isSelfSubscriptionAllowed });
                }
            }
        } catch(Exception e) {
            // The raw exception is logged only at FINER; the user-facing report comes from
            // displayError below.
            if ( _LOG.isFiner() ) {
                _LOG.finer(e);
            }
            // Keeps an existing WebCenterException as is; any other exception becomes the cause of
            // a generic unexpected-error exception from SpacesErrorBundle.
            WebCenterException ex = (e instanceof WebCenterException) ? ((WebCenterException)e) : new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        
        _LOG.exiting(_CLASS_NAME, "getIsSelfSubscriptionAllowed");
        return isSelfSubscriptionAllowed;
    }

    /**
     * Treats the current user as a member when the space's security manager reports at least one
     * role for that user name; stays false for the default scope, where the space is null, and on
     * any error.
     */
    public boolean getIsCurrentUserAlreadySpaceMember() {

        final String METHOD_NAME = "getIsCurrentUserAlreadySpaceMember";
        boolean isMember = false;
        _LOG.entering(_CLASS_NAME, "getIsCurrentUserAlreadySpaceMember");
        try { 
            String userName = WebCenterSecurityUtils.getUserName();
            Space space = _getSpace();
            
            if ( space != null ) {
                WCSecurityManager secMgr = (WCSecurityManager) space.getSecurityManager();
                // For example, a user with roles [Participant] gives size 1 and true, while an
                // empty role list gives size 0 and false.
                isMember =  secMgr.getRoles(userName).size() > 0;
                if ( _LOG.isFiner() )  {
                    _LOG.finer(_CLASS_NAME, "getIsCurrentUserAlreadySpaceMember", "SpaceName:{0}, UserName:{1}, AlreadySpaceMember:{2}", new Object[] { space.getGSMetadata().getName(), userName, isMember });
                }
                
            }

        } catch(Exception e) {
            WebCenterException ex = (e instanceof WebCenterException) ? ((WebCenterException)e) : new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }

        _LOG.exiting(_CLASS_NAME, "getIsCurrentUserAlreadySpaceMember");
        return isMember;

    }





    /**
     * Resolution order: a non-empty scopeName attribute wins without consulting any context, so
     * "Sales" returns "Sales". A null or empty attribute yields "defaultScope" when the
     * application's current scope is the default one, or else the space name from SpacesContext.
     * If that lookup throws, the attribute value (null or empty) is returned after the error is
     * displayed.
     */
    public String getCurrentScopeName() {
        final String METHOD_NAME = "getCurrentScopeName";
        String currentScopeName = getScopeName();
        _LOG.entering(_CLASS_NAME, "getCurrentScopeName");
        try {

            if (currentScopeName == null || currentScopeName.isEmpty()) {

                // The default-scope check must come first so that the fixed "defaultScope" marker,
                // which the other methods compare against, is used instead of a space name.
                if (_isDefaultScope()) {
                    currentScopeName = "defaultScope";
                } else {
                    currentScopeName =
                            SpacesContext.getCurrentInstance().getCurrentSpaceName();
                }
            }

            if (_LOG.isFiner()) {
                _LOG.finer(_CLASS_NAME, "getCurrentScopeName", "SpaceName:" + currentScopeName);
            }

        } catch (Exception e) {            
            WebCenterException ex = (e instanceof WebCenterException) ? ((WebCenterException)e) : new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }

        _LOG.exiting(_CLASS_NAME, "getCurrentScopeName");
        return currentScopeName;
    }

    /**
     * Asks the application context for the current Scope; a null scope would throw here and be
     * caught by getCurrentScopeName.
     */
    private boolean _isDefaultScope() {        
        Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        return currentScope.isDefault();
    }

    /**
     * Returns null for "defaultScope" and otherwise looks the space up by name through the
     * SpacesManager. Unlike the public getters it does not catch anything, so lookup failures
     * propagate to the calling method's handler.
     */
    private Space _getSpace() throws Exception {
        
        Space space = null;
        
        
            String currentSpaceName = getCurrentScopeName();
            
            if ( !"defaultScope".equals(currentSpaceName) ) {
                
                SpacesManager manager = SpacesContext.getCurrentInstance().getSpacesManager();
                space = (Space) manager.getSpace((String) currentSpaceName);
                
            }
        return space;        
    }


    /**
     * Same as getCurrentScopeName, except the "defaultScope" marker is turned into an empty
     * string, so callers get "" rather than the marker when no space applies.
     */
    public String getSpaceName() {
        String spaceName = getCurrentScopeName();
        if ("defaultScope".equals(spaceName) ) {
            spaceName = "";
        }
        return spaceName ;
    }

    /**
     *
     * @return Returns the scope guid or null if scopeName doesn't exist or if an error occurs
     */
    public String getScopeGuid() {
        String scopeGuid = null;
        try {
            String currentScopeName = getCurrentScopeName();
            // If findScope returns null for the name, getGUID throws a NullPointerException that
            // is caught below, so the method returns null.
            Scope scope = ServiceContext.getContext().findScope(currentScopeName);
            scopeGuid = scope.getGUID();
        }
        catch (Exception e) {
            WebCenterException ex = (e instanceof WebCenterException) ? ((WebCenterException)e) : new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR, null, e, null);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return scopeGuid;
    }

    /**
     * One logger for the whole package, shared by every instance; _CLASS_NAME tags the entering,
     * exiting and finer entries.
     */
    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(CommandImageLinkComponent.class.getPackage());
    private static final String _CLASS_NAME =
        CommandImageLinkComponent.class.getName();
}
