/*
 * Models the root tab of a group space, working out the space name from the tab's context URL and
 * using it to fetch the tab's icon, label, closed flag, allowed operations and navigation target.
 * getScopeName is the single source of that name, and every other lookup follows from it. When the
 * user can configure the space or manage its members, getExtraTabs adds a locked administration
 * tab tree built by getScopedAdminTab. The allowed operations and the closed flag are cached in
 * transient fields that are filled lazily and cleared by setChildrenPreparable or replaced by
 * setGroupSpaceClosed. Most lookup failures are logged rather than thrown, which leaves null,
 * empty or fallback values.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * WebCenterApplications: This class represents the model for the Root Tab of a GroupSpace
 *
 */
public class GroupSpaceRootTabModel extends SpaceRootTabModel {

    /**
     * Operation keys specific to group spaces; their toString names sit in the allowed-operations
     * map next to the shell's generic operation names.
     */
    public static enum gsOperation {
        SHOW_GROUP_SPACE_INFO, 
        SEND_EMAIL_TO_MODERATORS, 
        SUBSCRIBE_TO_GROUP_SPACE,
        SHOW_CHILD_SPACES;
    }

    /**
     * Creates instance of GroupSpaceRootTabModel.
     *
     * @param contextURL
     */
    public GroupSpaceRootTabModel(String contextURL) {
        super(contextURL);
        // The root tab is created unlocked, unlike every tab in the administration tree below,
        // each of which is set locked.
        setLocked(false);
    }

    /**
     * Provides logic to get icon source URI
     *
     * @return String data
     */
    @Override
    public String getIconSource() {
        final String METHOD_NAME = "getIconSource";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // Both start as null so the catch block can report whatever space name was reached, and
        // the method returns null when there is no logo or any step fails.
        String iconSource   = null;
        String spaceName    = null;

        try {
            // determine the space name
            spaceName = getScopeName();
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "spaceName = {0}",
                            spaceName);
            }

            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            MDSSession mdsSession       = appCtx.getMDSSession();  

            SpacesContext spacesCtx = SpacesContext.getCurrentInstance();
            if (spacesCtx != null) {
                // get the logo path from the space's metadata
                Space space = spacesCtx.getSpacesManager().getSpace(spaceName);
                // If getSpace yields no space or the metadata read fails, the resulting exception
                // goes to the catch below and iconSource stays null.
                String logoPath = space.getMetadata(mdsSession, true).getLogo();

                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "logoPath = {0}", logoPath);
                }

                // compute the icon source based on the logo path
                if (logoPath != null) {
                    // No separator is added, so a logo path of "/logos/team.png" gives
                    // "/webcenter-spaces-resources/logos/team.png".
                    iconSource = "/webcenter-spaces-resources" + logoPath;
                }
            } else {
                _LOG.warning(CLASS_NAME, METHOD_NAME,
                             "SpacesContext not available so cannot determine icon for space {0}",
                             spaceName);
            }

        } catch (Exception ex) {
            if (_LOG.isFinest()) {
                _LOG.finest(ex);
            }
            // The StringBuilder capacity only sets the initial buffer size; the string holds just
            // the space name for the warning.
            final String currentState = new StringBuilder(1024).
                    append("spaceName=").append(spaceName).toString();
            _LOG.warning(CLASS_NAME, METHOD_NAME,
                         "Encountered exception: {0}. For diagnosis, " +
                         "turn on the logging level to FINEST and retry the operation. " +
                         "Details about the current state: {1}",
                         new Object[] {ex, currentState});
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, iconSource);

        return iconSource;
    }

    /**
     * Returns label
     *
     * @return String data
     */
    @Override
    public String getLabel() {
        final String METHOD_NAME = "getLabel";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // Starts empty so that, if getScopeName itself throws, the method returns an empty string.
        String label = "";
        try {
            // determine the space name
            label = getScopeName();
            // A null name (no matching scope) or an empty name is returned as it is, without a
            // space lookup.
            if (label == null || label.length() <= 0) {
                return label;
            }
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "spaceName = {0}",
                            label);
            }

            WCApplicationContext appCtx =WCApplicationContext.getCurrentInstance();
            appCtx.getMDSSession();  
            SpacesContext spacesCtx = SpacesContext.getCurrentInstance();

            // look up the space
            Space space = spacesCtx.getSpacesManager().getSpace(label);

            // use the space's display name as the label
            label = space.getGSMetadata().getDisplayName();
             
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "displayName = {0}",
                            label);
            }
        }
        catch (Exception ex) {
            // The warning goes through the shared error logger with a bundled message; the stack
            // trace is written only at FINEST.
            WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_GETTING_TAB_LABEL,
                                             new Object[] { ex.getLocalizedMessage() });
            if (WCConstants.ERROR_LOGGER.isFinest()) {
                WCConstants.ERROR_LOGGER.finest(ex);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME,label);
        return label;
    }

    @Override
    public Map<String, Boolean> getAllowedOperations() {
        // Built once and cached until setChildrenPreparable clears it, so the permission check
        // below reflects the user's rights at build time. The map itself is returned, so callers
        // share it.
        if (mAllowedOperations == null) {
            mAllowedOperations = new HashMap<String, Boolean>();
            mAllowedOperations.put(WebCenterShellTabModel.Operation.CLOSE_PRIMARY_TAB.toString(),
                                   true);
            mAllowedOperations.put(WebCenterShellTabModel.Operation.CLOSE_OTHER_PRIMARY_TABS.toString(),
                                   true);

            mAllowedOperations.put(gsOperation.SHOW_GROUP_SPACE_INFO.toString(),
                                        true);
            mAllowedOperations.put(gsOperation.SEND_EMAIL_TO_MODERATORS.toString(),
                                        true);
            mAllowedOperations.put(gsOperation.SUBSCRIBE_TO_GROUP_SPACE.toString(),
                                        true);
            mAllowedOperations.put(WebCenterShellTabModel.Operation.REFRESH_CURRENT_TAB.toString(),
                                        true);
            // MANAGEPAGES is the only conditional entry and is added only when the current user
            // can view the space named by getScopeName.
            if (SpacesSecurityUtils.canViewCommunity(WebCenterSecurityUtils.getUserName(), getScopeName())){
                mAllowedOperations.put(
                     "MANAGEPAGES", true);
            }
            mAllowedOperations.put(gsOperation.SHOW_CHILD_SPACES.toString(),
                                        true);           
        }
        return mAllowedOperations;
    }

    /**
     * Returns the group space admin tab if the user can configure the space or
     * manage its members; otherwise returns an empty list.
     * @return List of WebCenterShellTabModels.
     */
    @Override
    protected List<WCShellTabModel> getExtraTabs() {
        final String METHOD_NAME = "getExtraTabs";
        List<WCShellTabModel> extraTabs = new ArrayList<WCShellTabModel>();

        getScopeContextURL();
        String communityName  = getScopeName();
        // Either right alone is enough to include the administration tab; each of its subtabs
        // carries its own permission expression.
        boolean canConfigure  = SpacesSecurityUtils.canConfigureGroupSpace(communityName);
        boolean canManageMembers = SpacesSecurityUtils.canManageSpaceMembers(communityName);

        // Only the configure right is logged here; canManageMembers is not.
        _LOG.finest(CLASS_NAME, METHOD_NAME,
                    "canConfigure = {0} for community = {1}", 
                    new Object[] {canConfigure, communityName});        
       
        if ( false == canConfigure && false == canManageMembers){
         return extraTabs;
        }
        else{
          // At this point we are able to show at least some of the tabs, so we
          // return the admin tab
          WebCenterShellTabModel scopedAdminTab = getScopedAdminTab(canConfigure, canManageMembers); 
          extraTabs.add(scopedAdminTab);
          _LOG.finest(CLASS_NAME, METHOD_NAME,
                    "Included community admin tab ({0}) to list of tabs", scopedAdminTab);  
        }
        return extraTabs;
    }
    
    /**
     * Builds a fresh tab tree on each call: a locked root with eight direct subtabs, where the
     * Pages subtab has two children of its own. Every destination carries the same two parameters,
     * the scope's context URL and the admin page template.
     */
    private WebCenterShellTabModel getScopedAdminTab(boolean canConfigure, boolean canManageMembers){

        final String METHOD_NAME = "getScopedAdminTab";
        
        WebCenterShellTabModel baseAdminTabRoot  = new WebCenterShellTabModel();
        Map<String, String> scopeParams = new HashMap<String,String>(2);
        scopeParams.put("wc.contextURL", getScopeContextURL());
        scopeParams.put("wc.pageTemplate",
                        "WC_ADMIN");

        // Used for the Roles and Users/Groups subtabs: visible to moderators or member managers,
        // and hidden when the current space inherits from its parent.
        final String showSecurityTabsExpr = "(security.communityModerator or " +
                                            " security.spaceMemberManagementAllowed) and " +
                                            "  !spaceContext.currentSpace.inheritFromParent";
        // Used for every other subtab, which needs moderator or configure rights.
        final String showNonSecurityTabsExpr = "security.communityModerator or security.configureSpaceAllowed";


        // A user who can manage members but not configure would fail the General subtab's
        // expression, so in that case only the root opens on the Roles page. For example,
        // canManageMembers=true and canConfigure=false gives Roles, and every other combination
        // gives General.
        if( true == canManageMembers && false == canConfigure){
            baseAdminTabRoot.setLabelKey("TITLE_ADMINISTRATION_TAB");
            baseAdminTabRoot.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
            baseAdminTabRoot.setLocked(true);
            baseAdminTabRoot.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx", scopeParams));
        }else{
            baseAdminTabRoot.setLabelKey("TITLE_ADMINISTRATION_TAB");
            baseAdminTabRoot.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
            baseAdminTabRoot.setLocked(true);
            baseAdminTabRoot.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx", scopeParams));
        }

        // Shares its destination with the root's default case, so opening the root normally lands
        // on this subtab's page.
        WebCenterShellTabModel communityAdmin_generalTab = new WebCenterShellTabModel();
        communityAdmin_generalTab.setLabelKey("TITLE_GENERAL");
        communityAdmin_generalTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_generalTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx", scopeParams));
        communityAdmin_generalTab.setLocked(true);
        communityAdmin_generalTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_generalTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_rolesTab = new WebCenterShellTabModel();
        communityAdmin_rolesTab.setLabelKey("TITLE_ROLES");
        communityAdmin_rolesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_rolesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx", scopeParams));
        communityAdmin_rolesTab.setPermissionCheckExpression(showSecurityTabsExpr);
        communityAdmin_rolesTab.setLocked(true);
        communityAdmin_rolesTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_membersTab = new WebCenterShellTabModel();
        communityAdmin_membersTab.setLabelKey("TITLE_USERS_GROUPS");
        communityAdmin_membersTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_membersTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx", scopeParams));
        communityAdmin_membersTab.setPermissionCheckExpression(showSecurityTabsExpr);
        communityAdmin_membersTab.setLocked(true);
        communityAdmin_membersTab.setParentTab(baseAdminTabRoot);

        // Pages uses the same destination as its Space pages child and acts as the parent of the
        // two page subtabs.
        WebCenterShellTabModel communityAdmin_pagesTab = new WebCenterShellTabModel();
        communityAdmin_pagesTab.setLabelKey("TITLE_PAGES");
        communityAdmin_pagesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_pagesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx", scopeParams));
        communityAdmin_pagesTab.setLocked(true);
        communityAdmin_pagesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_pagesTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_spacePagesTab = new WebCenterShellTabModel();
        communityAdmin_spacePagesTab.setLabelKey("TITLE_SPACE_PAGES");
        communityAdmin_spacePagesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_spacePagesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx", scopeParams));
        communityAdmin_spacePagesTab.setLocked(true);
        communityAdmin_spacePagesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        // Parented to the Pages subtab, not the root, so it is reached only through Pages.
        communityAdmin_spacePagesTab.setParentTab(communityAdmin_pagesTab);

        WebCenterShellTabModel communityAdmin_systemPagesTab = new WebCenterShellTabModel();
        communityAdmin_systemPagesTab.setLabelKey("TITLE_SYSTEM_PAGES");
        communityAdmin_systemPagesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_systemPagesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SystemPages.jspx", scopeParams));
        communityAdmin_systemPagesTab.setLocked(true);
        communityAdmin_systemPagesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_systemPagesTab.setParentTab(communityAdmin_pagesTab);

        List<WCShellTabModel> gsAdminPagesSubtabsList = new ArrayList<WCShellTabModel>();
        gsAdminPagesSubtabsList.add(communityAdmin_spacePagesTab);
        gsAdminPagesSubtabsList.add(communityAdmin_systemPagesTab);
        communityAdmin_pagesTab.setSubTabs(gsAdminPagesSubtabsList);

        WebCenterShellTabModel communityAdmin_subSpacesTab = new WebCenterShellTabModel();
        communityAdmin_subSpacesTab.setLabelKey("TITLE_SUBGS");
        communityAdmin_subSpacesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_subSpacesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SubSpaces.jspx", scopeParams));
        communityAdmin_subSpacesTab.setLocked(true);
        communityAdmin_subSpacesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_subSpacesTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_servicesTab = new WebCenterShellTabModel();
        communityAdmin_servicesTab.setLabelKey("TITLE_SERVICES");
        communityAdmin_servicesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_servicesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Services.jspx", scopeParams));
        communityAdmin_servicesTab.setLocked(true);
        communityAdmin_servicesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_servicesTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_resourcesTab = new WebCenterShellTabModel();
        communityAdmin_resourcesTab.setLabelKey("TITLE_SRM");
        communityAdmin_resourcesTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_resourcesTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Resources.jspx", scopeParams));
        communityAdmin_resourcesTab.setLocked(true);
        communityAdmin_resourcesTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_resourcesTab.setParentTab(baseAdminTabRoot);

        WebCenterShellTabModel communityAdmin_custAttrsTab = new WebCenterShellTabModel();
        communityAdmin_custAttrsTab.setLabelKey("TITLE_ATTRIBUTES");
        communityAdmin_custAttrsTab.setBundleName("oracle.webcenter.spaces.resource.SpacesResourceBundle");
        communityAdmin_custAttrsTab.setTabDestination(WebCenterShellTabModel.appendParams("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-CustomAttributes.jspx", scopeParams));
        communityAdmin_custAttrsTab.setLocked(true);
        communityAdmin_custAttrsTab.setPermissionCheckExpression(showNonSecurityTabsExpr);
        communityAdmin_custAttrsTab.setParentTab(baseAdminTabRoot);


        // The eight direct children of the root; Space pages and System pages are left out because
        // they hang under Pages.
        List<WCShellTabModel> gsAdminSubtabsList = new ArrayList<WCShellTabModel>();
        gsAdminSubtabsList.add(communityAdmin_generalTab);
        gsAdminSubtabsList.add(communityAdmin_rolesTab);
        gsAdminSubtabsList.add(communityAdmin_membersTab);
        gsAdminSubtabsList.add(communityAdmin_pagesTab);
        gsAdminSubtabsList.add(communityAdmin_subSpacesTab);
        gsAdminSubtabsList.add(communityAdmin_servicesTab);
        gsAdminSubtabsList.add(communityAdmin_resourcesTab);
        gsAdminSubtabsList.add(communityAdmin_custAttrsTab);
        baseAdminTabRoot.setSubTabs(gsAdminSubtabsList);
        // A counter field from the superclass, raised on every build, so each getExtraTabs call
        // that includes the tab increases it again.
        extraTabsCount++;

        return baseAdminTabRoot;


    }

    @Override
    public String getScopeName() {
        String contextURL = getScopeContextURL();
        // Takes the second path segment as the space. For example, "/app/My%20Space/home" gives
        // slash1=4 and appRelativeURL "/My%20Space/home", so slash2=11 and the segment is
        // "My%20Space", decoded to "My Space". "/app/Team" gives "Team", and "/app" gives "".
        int slash1 = contextURL.indexOf('/', 1); // skip the leading slash
        String appRelativeURL = (slash1 < 0) ? "" : contextURL.substring(slash1);
        int slash2 = appRelativeURL.indexOf('/', 1); // skip leading slash
        String communityURL;
            if (slash2 < 0) {
                // there's no slash after the leading slash so take the entire string
                // without the leading slash; an empty string is kept as it is
                communityURL = (appRelativeURL.length()<1)?appRelativeURL:appRelativeURL.substring(1);
            } else {
                // take the string between the leading slash and the next slash;
                // the leading slash is not a part of the community name or URL
                communityURL = appRelativeURL.substring(1, slash2);
            }

        // decode the community name before looking up its scope
        communityURL = _decodeURL(communityURL);

        // The space is resolved through the service scope, not the raw URL segment. An unknown
        // segment (a space renamed or deleted since the tab was made) gives a null scope, and that
        // null flows into getIconSource, getLabel and getAllowedOperations as the space name;
        // getNavigableDestination then gives the tab's own context URL, the address the session
        // knew the space by, so the session's pages still list their tabs.
        Scope sc =
                ServiceContext.getContext().findScope(communityURL);
        if (sc == null) {
            return null;
        }

        return sc.getName();
    }



    /**
     * Based on the scope, it returns the destination page ViewId
     *
     * @return navigable URL data
     * @throws WebCenterException
     */
    @Override
    public String getNavigableDestination() throws WebCenterException {
        try {
            String spaceName      = getScopeName();
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance(); 
            // The space name is turned into its group space URL, then into a navigable URL; a tab
            // whose space is gone under that name keeps its own context URL.
            String communityURL  = (spaceName == null) ? getScopeContextURL() : appCtx.getGroupSpaceURL(spaceName);
            String prettyURL;

            prettyURL = communityURL;            
            // Both URL lookups run inside the try, so any failure other than a WebCenterException
            // is wrapped below with the unexpected-navigation error.
            String navigableDestination = appCtx.getNavigableURL(prettyURL);
            return navigableDestination;
        }
        catch (Exception e) {
            // A WebCenterException is rethrown unchanged so it is not wrapped a second time.
            if (e instanceof WebCenterException)
                throw (WebCenterException)e;
            else
                throw new WebCenterException(WC_ERROR_BUNDLE,
                                             WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_NAVIGABLE_PATH,
                                             null, e);
        }

    }

    // cached so the space is looked up only once per model
    private transient Boolean mClosed             = null;   
    
    /**
     * The first successful lookup is cached. If the lookup fails, for example because no space
     * exists under the scope name, the error is logged as severe and true is returned without
     * caching, so the next call tries again.
     */
    public boolean isGroupSpaceClosed() {
        if (mClosed == null) {
            
            try {
                mClosed = new Boolean(SpacesContext.getCurrentInstance().getSpacesManager().getSpace(getScopeName()).getClosed());
            } catch (Exception e) {
                _LOG.severe(e);
                return true;
            }
        }
        return mClosed;
    }
    
    public void setGroupSpaceClosed(boolean gsClosed){
        // Replaces the cached flag directly without reading or changing the space.
        mClosed = new Boolean(gsClosed);
    } 

    /**
     * Sets whether the children of this tab can be prepared. When this is switched
     * back on, the cached sub tabs and allowed operations are reset.
     *
     * @param childrenPreparable true if the children can be prepared
     */
    @Override
    public void setChildrenPreparable(boolean childrenPreparable) throws WebCenterException {
        // The caches are cleared only on a false-to-true switch; setting true when it is already
        // true keeps the cached subtabs and operations.
        if (mChildrenPreparable==false && childrenPreparable==true) {
            setSubTabs(null);
            mAllowedOperations=null;
            
        }
        mChildrenPreparable=childrenPreparable;
    }   
    
    @Override
    public boolean isChildrenPreparable() {
        return mChildrenPreparable;
    }


    /**
     * Starts true, so children can be prepared until something switches this off.
     */
    private boolean mChildrenPreparable = true;

    /**
     * Decodes %XX escapes as UTF-8 and turns '+' into a space. Every Java platform supports UTF-8,
     * so the catch branch returns the input undecoded only in theory. A malformed escape such as
     * "%zz" throws IllegalArgumentException, which is not caught here and reaches getScopeName's
     * caller.
     */
    private static String _decodeURL(String url) {
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException exception) {
            _LOG.warning(exception);
        }

        return url;
    }

    @Override
    protected boolean isTabbedPageDisplayable(PageDef pageDef, String sharedScopeName){
        // Whether a page shows as a tab is decided entirely by whether its service is provisioned
        // for the shared scope.
        return PageLeafTreeNode.checkServiceProvisioned(pageDef, sharedScopeName);
    } 

    /**
     * Transient, so after deserialization it is null and is rebuilt on the next
     * getAllowedOperations call; mClosed behaves the same way.
     */
    private transient Map<String, Boolean> mAllowedOperations;

    private static final String CLASS_NAME = GroupSpaceRootTabModel.class.getName();
    private static ADFLogger _LOG = WCConstants.LOGGER;
    private static final long serialVersionUID = 110101L;
    
    /**
     * The error bundle's class name, passed as the bundle name when getNavigableDestination wraps
     * an exception.
     */
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    
}
