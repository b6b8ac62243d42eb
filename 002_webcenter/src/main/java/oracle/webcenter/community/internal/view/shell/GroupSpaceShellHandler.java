package oracle.webcenter.community.internal.view.shell;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lock.LockService;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.RoleWorkflowMetadata;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.beans.UiMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterSensorUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.internal.view.backing.SecurityBean;
import oracle.webcenter.webcenterapp.internal.view.shell.GroupSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.internal.view.webapp.WCPageNotFoundRuntimeException;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCAuthorizationException;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 *
 * A thin subclass of WebCenterApplicationShellHandler providing WebCenter community specific shell functionality
 */
@SuppressWarnings("oracle.jdeveloper.java.unused-variable")
public class GroupSpaceShellHandler
    extends WebCenterApplicationShellHandler {
    public GroupSpaceShellHandler() {
    }

    public void registerURLpattern(String urlPattern) {
        sCommunityURLpattern = urlPattern;
    }

    /**
     * Overriding the canHandleContextURL Method to take virtualized GS Names into account..
     * 
     * @param CommunityURL
     * @return
     */
    public boolean canHandleContextURL(String contextURL) {
        final String METHOD_NAME = "canHandleContextURL";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        boolean canHandle = false;
        // The pattern must be followed by "/" so that a URL equal to the pattern, or one that only
        // shares its prefix, is rejected.
        if (contextURL != null && contextURL.startsWith(sCommunityURLpattern + "/")) {
            // Strips the pattern and the slash, so for pattern "/spaces" and "/spaces/team/home"
            // this leaves "team/home".
            String postServletPath = contextURL.substring(sCommunityURLpattern.length() + 1);
            if (postServletPath.length() > 0) {
                // Accepted context relative URLs are <gs-name>, <gs-name>/, or <gs-name> followed by
                // /home, /last, /page, /admin or /sidebar.

                //Read the string from the beginning and search for the first appearance of /
                //For eg. space/page will find the first appearance of / if not found then look for home or page
                //
                int slash1 = postServletPath.indexOf("/", 0);
                String GSName = "";
                String postGSName = "";


                // A bare space name with no trailing path is accepted without checking the name
                // itself.
                if (slash1 < 0) {
                    //http://host:port/webcenter/pages/space
                    canHandle = true;
                } else {
                    GSName = postServletPath.substring(0, slash1);
                    postGSName = postServletPath.substring(slash1).trim();

                    // An empty name such as "/spaces//home" is rejected because GSName is empty.
                    if (GSName.length() > 0 && postGSName.length() > 0 && postGSName.charAt(0) == '/') {
                        // Only the single "/" after the name is left, which is the "<gs-name>/"
                        // form.
                        if (postGSName.length() < 2) {
                            //http://host:port/webcenter/pages/space/
                            canHandle = true;
                        } else {
                            // These are prefix checks, so "/homepage" or "/pages" are accepted as
                            // well and are resolved later by getPhysicalPageURI.
                            if (postGSName.startsWith("/home")) {
                                //http://host:port/webcenter/pages/space/home
                                canHandle = true;
                            } else if (postGSName.startsWith("/last")) {
                                //http://host:port/webcenter/pages/space/last
                                canHandle = true;
                            } else if (postGSName.startsWith("/page")) {
                                //http://host:port/webcenter/pages/space/page/pageTitle
                                canHandle = true;
                            } else if (postGSName.startsWith("/admin")) {
                                //http://host:port/webcenter/pages/space/admin
                                canHandle = true;
                            } else if (postGSName.startsWith("/sidebar")) {
                                //http://host:port/webcenter/pages/space/sidebar
                                canHandle = true;
                            }

                        }
                    }
                }
            }
        }


        _LOG.exiting(CLASS_NAME, METHOD_NAME);

        return canHandle;
    }

    public String getAdfFacesSkin() {
        final String METHOD_NAME = "getAdfFacesSkin";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String skinName = null;
        try {
            MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            SpaceMetadata metadata = getMetadata(session, true);
            skinName = metadata.getUiMetadata().getSkin();
            // Only values starting with "#" or "$" are treated as EL; any other skin name is used
            // as a literal.
            if (skinName != null && (skinName.startsWith("#") || skinName.startsWith("$"))) {
                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ValueExpression valueEx =
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(facesCtx.getELContext(),
                                                                                           skinName, Object.class);
                // A string that the factory still reports as literal text is kept as written
                // rather than evaluated.
                if (!valueEx.isLiteralText()) {
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME, "Evaluating skin EL {0}", valueEx.getExpressionString());
                    }
                    Object value = valueEx.getValue(facesCtx.getELContext());
                    // A null EL result leaves the raw expression string as skinName, which is then
                    // looked up as a generic site resource and normally falls back to the
                    // superclass skin.
                    if (value != null) {
                        skinName = value.toString();
                    }
                }
            }
            // The skin is used only when a generic site resource of that name exists for the
            // current scope and its metadata file is present; every other path sets skinName to
            // null.
            if (skinName != null && skinName.length() > 0) {

                Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope(); //Identify the Scope
                GenericSiteResource siteRes =
                    ShellUtils.getSkinResource(scope, session, skinName); //Find the generic site resource with the same skin name.
                if (siteRes != null) { //If found the generic site resource
                    String skinMetadataFile = siteRes.getMetadataFile();
                    if (skinMetadataFile != null && skinMetadataFile.length() > 0) { //If skin is not empty, then lets see if we can find in MDS

                        if (_LOG.isFinest()) {
                            _LOG.finest(" Found the skin = " + siteRes.getMetadataFile() +
                                        " in generic-site-resource.xml for scope = " + scope.getName() +
                                        " whose skin Name is = " + skinName);
                        }
                        //Check if skin actually exits
                        boolean skinExists = ShellUtils.doesStreamedResourceExist(skinMetadataFile, session);
                        if (!skinExists) { // if no then set skin to null to allow super class behaviour

                            if (_LOG.isFinest()) {
                                _LOG.finest(" The skin with name = " + skinName +
                                            " does not exit in  classpath/MDS for scope = " + scope.getName());
                            }
                            skinName = null;
                        }
                    } else {
                        skinName = null;
                    }
                } else { // If Generic Site Resource is not found, then fall back to the super class skin
                    if (_LOG.isFinest()) {
                        _LOG.finest(" The skin with name = " + skinName +
                                    " does not exit in  generic-site-resource.xml for scope = " + scope.getName());
                    }
                    skinName = null;
                }
            }
        } catch (Exception e) {
            // Any failure while reading metadata or resolving the skin is logged and the
            // superclass skin is used, so a broken skin setting never stops the page from
            // rendering.
            _LOG.warning("Couldn't retrieve the skin name from gs metadata due to : " + e.getMessage());
            if (_LOG.isFinest()) {
                _LOG.finest(e);
            }
        }

        // Both null and empty names fall back to the superclass default.
        if (skinName == null || skinName.length() <= 0) {
            skinName = super.getAdfFacesSkin();
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, skinName);
        return skinName;
    }

    /**
     * Finds the appropriate physical page URI for the context URI of supplied request. If null value is returned,
     * framework assumes that supplied context cannot be handled.
     *  
     * @param request Active request
     * @return physical page URI 
     * 
     */
    public String getPhysicalPageURI(HttpServletRequest request) throws ShellException,
                                                                        WebCenterAuthenticationException,
                                                                        WCAuthorizationException {
        final String METHOD_NAME = "getPhysicalPageURI";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String requestURI = request.getRequestURI();
        // The context path is removed so that all later checks work on application-relative paths
        // such as "/faces/...".
        String relativeURL = requestURI.substring(request.getContextPath().length());

        // We can notavoid the getApplicationScopingId method call in either the
        // isPageURL flow or the postlogout flow as handlerDefaultContextURL
        // is needed in consequent execution not related to either of these 2 flows.
        boolean isPageURL = isPhysicalURL(relativeURL);
        boolean isPostLogout = isURLAccessedPostLogout(request);

        // This is the virtual context URL, which differs from relativeURL for physical page
        // requests; the space name is taken from it, not from relativeURL.
        String contextURL = WebCenterShellManager.getInstance().getContextURL(request);

        String currentViewId = relativeURL;
        if (relativeURL.startsWith("/faces")) { // ;jsessionid is already taken out of relative url
            // Removes the "/faces" prefix, so "/faces/a/b.jspx" becomes "/a/b.jspx" and can be
            // compared with view ids stored in metadata.
            currentViewId = relativeURL.substring("/faces".length(), relativeURL.length());
        }

        String communityName = getApplicationScopingId(contextURL)[0];
        String currentUserName = WebCenterSecurityUtils.getUserName();
        // Rebuilding the space's own context URL from the decoded name gives the prefix length
        // used to cut off the sub-path.
        String handlerDefaultContextURL = constructContextURL(communityName);
        // For a contextURL of "/spaces/team/page/x" this leaves "/page/x". The substring assumes
        // contextURL begins with the rebuilt URL; a name that changes when decoded gives a
        // different length.
        String postContextURL = contextURL.substring(handlerDefaultContextURL.length());

        // Block access while the application is being exported or imported
        boolean isApplicationLocked = false;
        // An export or import of the whole application blocks every space page until the lock is
        // released.
        try {
            isApplicationLocked =
                    LockService.isLocked("applicationExport", "applicationExport") || LockService.isLocked("applicationImport",
                                                                                                           "applicationImport");
        } catch (MDSException e) {
            // Suppress the Mds exception if any and assume that the application is not locked and continue with normal flow
            isApplicationLocked = false;
        }
        if (isApplicationLocked) {
            String errorPage = "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp";
            // Returning null for the block page itself lets it render instead of redirecting to
            // itself in a loop.
            if(relativeURL.contains("WCLifecycleApplicationBlockPage")) 
                return null;
            else
                return errorPage;
        }

        // The checks below run in a fixed order: application lock, space existence, lifecycle
        // lock, reserved URIs, unauthorized page, self-registration, view permission, offline
        // page, offline state, page permission, then virtual page routing. Moving a step can
        // expose a page before its gate runs, or cause redirect loops.
        Space community = null;
        SpaceType metadata = null;
        boolean inheritFromParent = false;

        try {
            MDSSession mdsSession = getWCAppMDSSession();

            // Let us first get the spaces. If the spaces is not created or deleted or there is some exception the following
            // statement will throw which we will catch
            community = _getSpace(communityName);
            // A space with a security parent takes its subscription settings from the parent, so
            // its own self-registration settings are ignored below.
            if (community.getSecurityParent() != null) {
                inheritFromParent = true;
            }
            metadata = community.getMetadata(mdsSession, true);

        } catch (SpacesException e) {
            WebCenterSensorUtils.incrementErrorCounter(communityName);
            ShellUtils.takeOutOpenTab(handlerDefaultContextURL, request);
            return _getSpaceNotFoundPageURL(communityName);
        }

        UiMetadata uim = metadata.getUiMetadata();
        // A space held by a lifecycle process is blocked for every user, moderators included, and
        // this runs before any permission check.
        boolean blockAccess = GroupSpaceLifecycleHelper.isLocked(metadata.getGuid());
        if (blockAccess) {
            if (_LOG.isInfo()) {
                _LOG.info("Returning blocked page as the gs is blocked by lifecycle process." +
                          metadata.getDisplayName());
            }
            String url =
                WebCenterShellTabModel.appendParameter("oracle/webcenter/webcenterapp/view/pages/lifecycle/LifecycleBlockPage.jspx",
                                                       "resourceId", metadata.getDisplayName());
            return url;
        }

        // Sidebar and admin URIs are resolved before any of the permission checks below; only the
        // pages they map to can restrict access.
        String pageUrl = _getViewIdForReservedURI(postContextURL, handlerDefaultContextURL, uim);
        if (pageUrl != null) {
            return pageUrl;
        }

        // 1. if current is unauthorized, then always make that visible, otherwise people get redirectionLoops

        String unauthPage = metadata.getUiMetadata().getLoginFailedPage();
        // Both the space's configured unauthorized page and the default one are always allowed
        // through; redirecting away from either would loop.
        if (isPageURL && (currentViewId.equals(unauthPage) || currentViewId.equals("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx"))) {
            // disabling tabs on unauth page makes sense, if the user does not have access to the
            // group.
            // Note, this happens when setting public access to gs, and gs has unauthorized page in public access with
            // no permissions
            // for anyone to view that page.
            if (!SpacesSecurityUtils.canViewCommunity(currentUserName, communityName)) {
                WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_wa_hideScopeLevelTabs", Boolean.TRUE);
            }
            return null;
        }

        // 2. Either the current view id is self-reg or use does not have access to view the community. If the user
        // is not authenticated, then tell him to authenticate, otherwise, if the gs allows self-registration, then
        // go to self-reg. Otherwise, give an authorization error

        // Check whether this request is for the self-registration page
        String selfRegPage = uim.getSelfRegistration().getPage();
        // A blank configured page falls back to the default self-registration page, so both checks
        // below always have a page to compare against.
        if (selfRegPage == null || selfRegPage.trim().length() == 0) {
            selfRegPage = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx";
        }
        if (isPageURL && currentViewId.equals(selfRegPage)) {
            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "current page {0} is self reg, so checking for its usage restrictions", currentViewId);
            // Self-registration is open only when the space has its own settings and at least one
            // role may request membership.
            if (!inheritFromParent && isSubscriptionEnabled(metadata)) {
                WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_wa_hideScopeLevelTabs", Boolean.TRUE);
                _LOG.finest(CLASS_NAME, METHOD_NAME, "GS has been marked for self-reg, so allowing usage");
                return null;
            } else if (SpacesSecurityUtils.canModerateCommunity(currentUserName, communityName)) {
                // incidentally, also handles the space parent child hierarchy, wherein sub-spaces dont' have any
                // subscription, it will be fetched from the parent. And if the user comes to self-reg page, and if the
                // user has moderator permission to the space, then he sees self-reg page, which is the case for parent/child
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "user {0} is moderator of GS {1} so should be able to access selfReg",
                            new Object[] { currentUserName, communityName });
                return null;
            }

            _LOG.finest(CLASS_NAME, METHOD_NAME, "user {0} does not access to the self Reg page of GS {1}",
                        new Object[] { currentUserName, communityName });

            // An authenticated user without access gets an authorization error; an anonymous user
            // is asked to log in first.
            if (WebCenterSecurityUtils.isAuthenticated()) {
                throw new WCAuthorizationException();
            }
            throw new WebCenterAuthenticationException();
        }

        // 3. Whether self-registration or not, user not having access to view the community means
        //    Either the group space is not self-reg allowed - user needs to be authenticated or
        //                               - He needs to be logged out and authex needs to be shown
        //    Either the group-space is self-reg enabled. - User needs to be taken to group space

        if (!SpacesSecurityUtils.canViewCommunity(currentUserName, communityName)) {
            if (WebCenterSecurityUtils.isAuthenticated()) {
                // If the subscription approval workflow is disabled, then take them out of selfReg mode as subscibe is
                // not enabled
                // otherwise take them to the self reg page. This check is not needed if the gs is not parent-child as
                // it might happen only if we are in space parent child. The code looks consistent as sub-spaces will not
                // have any subscription enabled and would be fetching it from parent.
                if (!inheritFromParent && isSubscriptionEnabled(metadata)) {
                    return WebCenterShellTabModel.appendParameter(selfRegPage, "wc.contextURL", handlerDefaultContextURL);
                } else {
                    // The open tab is removed before the error so the space's tab does not persist
                    // after the user is refused.
                    ShellUtils.takeOutOpenTab(handlerDefaultContextURL, request);
                    throw new WCAuthorizationException();
                }
            }
            // OK, so the user is not authenticated and he does not have access to the space, so he needs to authenticate
            throw new WebCenterAuthenticationException();
        }

        // 4. User has access to the GS. Now, if user is going to offline page, then it should be allowed. If the
        //    user is a moderator, then it should be allowed. If the moderator has already performed the action
        //    of making group space online, then the page-shell infra must take the user back to either where he was,
        //    or some default location.
        String offlinePage = uim.getOfflinePage();
        // A blank configured page falls back to the default offline page.
        if (offlinePage == null || offlinePage.trim().length() == 0) {
            offlinePage = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/OfflinePage.jspx";
        }
        if (isPageURL && currentViewId.equals(offlinePage)) {
            // Moderators may always open the offline page, whether the space is online or not.
            if (SpacesSecurityUtils.canModerateCommunity(currentUserName, communityName)) {
                return null;
            }
            // this is to keep in sync with older behaviour where the authorization would fail only if the space is
            // offline. previously, the authorization check would get triggered after space access check.
            if (metadata.isOffline()) {
                WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_wa_hideScopeLevelTabs", Boolean.TRUE);
                return null;
            }
            // The space is online at this point. A request for the offline page with an origin URL
            // is sent back to that origin, and only after the user's access to it is checked
            // again.
            String originURL = request.getParameter("wc.originURL");
            // Only application-relative origins are followed, so the parameter cannot send the
            // user to another host or scheme.
            if (originURL != null && _isAppRelativeURL(originURL)) {
                Boolean canAccessOrigin =
                    _canAccessPage(request, communityName, currentUserName, originURL, originURL);
                // A null result means the permission was not granted, so it is treated the same as
                // a refusal.
                if (canAccessOrigin == null || !canAccessOrigin.booleanValue()) {
                    if (WebCenterSecurityUtils.isAuthenticated()) {
                        throw new WCAuthorizationException();
                    } else {
                        throw new WebCenterAuthenticationException();
                    }
                }
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, "getPhysicalPageURI",
                              "The request for offline page had been in response to {0}, and now that the space is online, let's go to where the user had wanted",
                              originURL);
                }
                return originURL;
            }
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "The request was a direct one specifically for the offline page so throwing authex");
            }
            // so he makes a request directly to get to the offlinePage, so authorization fails
            throw new WCAuthorizationException();
        }


        // 5. Now, get all the access out of the way, group Space is not offline
        //    OR the Moderator is currently in the process of making the group space online
        //    Otherwise, the user needs to be shown the usual offline page.
        if (metadata.isOffline() && !SpacesSecurityUtils.canModerateCommunity(currentUserName, communityName)) {
            return WebCenterShellTabModel.appendParameter(offlinePage, "wc.contextURL", handlerDefaultContextURL);
        }


        // 6. now let us get out the usual page security part here
        if (isPhysicalURL(relativeURL)) {
            Boolean canAccess = _canAccessPage(request, communityName, currentUserName, relativeURL, currentViewId);
            // Only an explicit TRUE grants access; both null and FALSE raise an error.
            if (canAccess != null && canAccess.booleanValue() == true)
                return null;
            else {
                if (WebCenterSecurityUtils.isAuthenticated()) {
                    throw new WCAuthorizationException();
                } else {
                    throw new WebCenterAuthenticationException();
                }
            }
        }


        // 7. Finally find the physical page routes for the virtual pages
        String view = null;
        // "/page/<title>" routes to a page by its title. Because this is a prefix check,
        // "/pages/x" also enters here with the title "x".
        if (postContextURL.startsWith("/page")) {
            int iAfterSlash = postContextURL.indexOf('/', 1);
            if (iAfterSlash >= 0) {
                String pageTitle = postContextURL.substring(iAfterSlash + 1);
                // The title is decoded with the request's character encoding, which may be null
                // when the client sent none.
                view = getViewIdForPageTitle(pageTitle, request.getCharacterEncoding());
                if (view != null) {
                    return WebCenterShellTabModel.appendParameter(view,
                                                                  "wc.contextURL", handlerDefaultContextURL);
                }
                if (WebCenterSecurityUtils.isAuthenticated()) {
                    throw new WCPageNotFoundRuntimeException(pageTitle);
                } else if (isPostLogout) {
                    // fall through
                } else {
                    throw new WebCenterAuthenticationException();
                }
            }
        }

        // A landing page applies only to anonymous users and takes priority over both "/last" and
        // the first visible page.
        String landingPage = getLandingPageURL(metadata);
        if (landingPage != null) {
            return WebCenterShellTabModel.appendParameter(landingPage,
                                                          "wc.contextURL", handlerDefaultContextURL);
        }


        // "/home" skips the last-accessed lookup and always goes to the default page.
        if (!"/home".equals(postContextURL)) {
            WCPagesManager pagesManager =
                WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
            WCConstants.RememberLastAccessedPage lastAccSetting =
                pagesManager.getRememberLastAccessedPageSetting(null);
            // "/last" forces the last-accessed page even when the setting does not remember it.
            boolean gotoLastAccessedPage = "/last".equals(postContextURL) ||
                WCConstants.RememberLastAccessedPage.WITHIN_SESSION.equals(lastAccSetting) ||
                WCConstants.RememberLastAccessedPage.ACROSS_SESSION.equals(lastAccSetting);

            if (_LOG.isFine()) {
                _LOG.fine("Going to last accessed page : " + gotoLastAccessedPage);
            }

            if (gotoLastAccessedPage) {
                try {
                    WebCenterTabManager tabManager =
                        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
                    // The cast assumes the primary tab for a space context URL is a
                    // GroupSpaceRootTabModel. A mismatch, and any other failure here, is only
                    // logged and the default page is used.
                    GroupSpaceRootTabModel currentTab =
                        (GroupSpaceRootTabModel)tabManager.findPrimaryTab(handlerDefaultContextURL);
                    // A root tab whose children are not preparable has hidden tabs, so its stored
                    // destination is ignored.
                    if (currentTab != null && currentTab.isChildrenPreparable()) {
                        String lastAccessedViewId = currentTab.getTabDestination();
                        if (isLastAccessedPageAvailable(lastAccessedViewId)) {
                            view = lastAccessedViewId;
                        }
                    }
                    if (view != null) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Last accessed page in group space {0} was {1}",
                                  new Object[] { communityName, view });
                    }
                } catch (Exception ex) {
                    _LOG.warning(ex);
                }
            }
        }

        // An empty last-accessed view is treated the same as none.
        if (view == null || view.equals("")) {
            view = _getPhysicalPage(request);
        }

        if (view != null && view.trim().length() > 0) {
            view = WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);

        } else {
            // This fallback view has no leading "/" and no context URL parameter, unlike the other
            // results.
            view = "oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ActivityStreamMainView.jspx";
        }
        return view;
    } // end of getPhysicalPageURI


    private boolean isSubscriptionEnabled(SpaceType metadata) {
        final String METHOD_NAME = "isSubscriptionEnabled";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        boolean atleastOneRoleEnabled = false;
        // Subscription counts as enabled only when self-registration is on and at least one
        // subscription role may request membership. A null metadata, self-registration switched
        // off, or an empty role list all give false.
        if (metadata != null && metadata.isSelfRegistration()) {
            // if any one approval is enabled then selfReg should be ok
            List<RoleWorkflowMetadata> subscriptionRoles =
                metadata.getWorkflowApproval().getSubscriptionApproval().getRoleWorkflow();
            if (subscriptionRoles != null && subscriptionRoles.size() > 0) {
                for (RoleWorkflowMetadata currRole : subscriptionRoles) {
                    if (_LOG.isFinest()) {
                        _LOG.finest("Current role being processed : " + currRole.getRoleName());
                    }
                    if (currRole.isCanRequest()) {
                        if (_LOG.isFinest()) {
                            _LOG.finest("Subscription enabled for role : " + currRole.getRoleName());
                        }
                        atleastOneRoleEnabled = true;
                        break;
                    }
                }
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, atleastOneRoleEnabled);

        return atleastOneRoleEnabled;
    }

    // helper that finds the view id based on pretty url key
    private String _getViewIdForReservedURI(String prettyKey, String handlerDefaultContextURL, UiMetadata uim) {
        String view = null;

        // The sidebar renders without chrome and uses the space's own sidebar page or the default
        // one.
        if (prettyKey.startsWith("/sidebar")) {
            view = uim.getSideBar();
            if (view == null) {
                view = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceSideBar.jspx";
            }
            view = WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
            view = WebCenterShellTabModel.appendParameter(view, "wc.chromeLevel", "noChrome");
        } else if (prettyKey.startsWith("/admin/simplifiedgeneral")) {
            view = _GS_ADMIN_PAGES_MAP.get(prettyKey);
            // Only the exact root admin URI gets the admin page template; the sub-pages keep their
            // own template.
            if ("/admin/simplifiedgeneral".equals(prettyKey)) {
                view = WebCenterShellTabModel.appendParameter(view, "wc.pageTemplate", "WC_ADMIN");
            }
            view = WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
        } else if (prettyKey.startsWith("/admin")) {
            // A sub-path that is not in the map leaves view null, and that null is passed on to
            // appendParameter unchanged.
            view = _GS_ADMIN_PAGES_MAP.get(prettyKey);
            if ("/admin".equals(prettyKey)) {
                view = WebCenterShellTabModel.appendParameter(view, "wc.pageTemplate", "WC_ADMIN");
            }
            view = WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
        }

        return view;
    }

    // helper that tells whether the view id is a page known to the page service that is not among
    // the pages the user may view; the list is read first, so that a failure to read it is thrown
    static boolean _isUnlistedPage(PageService service, String viewId) {
        List<PageDef> pages = service.getAllPages();
        if (service.getPageByViewID(viewId) == null) {
            return false;
        }
        for (PageDef page : pages) {
            if (viewId.equals(page.getViewID())) {
                return false;
            }
        }
        return true;
    }

    // helper that tells whether the given URL is a path within the application (no scheme, no host)
    private static boolean _isAppRelativeURL(String url) {
        // A URL starting with "//" or "\" is rejected even though it has no scheme, because
        // browsers can treat it as a link to another host.
        String trimmed = url.trim();
        if (trimmed.startsWith("//") || trimmed.startsWith("\\")) {
            return false;
        }
        // Any leading scheme such as "http:" or "javascript:" makes the URL non-relative. For
        // example, "/x/y" passes and "mailto:a" does not.
        return !trimmed.matches("^[A-Za-z][A-Za-z0-9+.\\-]*:.*");
    }

    // helper to decode URLs, defaults to UTF-8
    protected static String decodeURL(String url) {
        try {
            // URLDecoder turns "+" into a space and throws IllegalArgumentException on malformed
            // "%" sequences. That exception is not caught here.
            url = URLDecoder.decode(url, "utf-8");
        } catch (UnsupportedEncodingException exception) {
            _LOG.warning(exception);
        }
        return url;
    }

    private String _getPhysicalPage(HttpServletRequest request) throws ShellException,
                                                                       WebCenterAuthenticationException,
                                                                       WCAuthorizationException {
        final String METHOD_NAME = "_getPhysicalPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // The space name is taken from the request's context URL, not from the current space
            // context.
            String communityName = getScopeNameFromRequest(request);
            return getPhysicalPage(communityName); 
        } catch (WebCenterAuthenticationException e) {
            throw e;
        } catch (WCAuthorizationException e) {
            throw e;
        } catch (WebCenterException e) {
            throw new ShellException(WebCenterErrorBundle.SHELLHANDLER_CANNOT_OBTAIN_PHYSICAL_VIEW_ID,
                                     new Object[] { request.getRequestURI() }, e);
        }
    }

    /**
     * Returns TRUE when access is granted, null when the security manager or the page list refuses,
     * and FALSE when an error occurs. Callers treat both null and FALSE as a refusal.
     */
    private Boolean _canAccessPage(HttpServletRequest request, 
                                   String currentScope, 
                                   String currentUserName,
                                   String relativeURL,
                                   String currentViewId) {
        final String METHOD_NAME = "_canAccessPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            Space community = _getSpace(currentScope);

            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Found a community " + currentScope);
            }

            Boolean hasPermission = null;
            try {
                hasPermission =
                        community.getSecurityManager().canAccessPage(relativeURL, currentUserName);
            } catch (WCSecurityException e) {
                _LOG.severe(CLASS_NAME, e);
                throw new ShellException(WebCenterErrorBundle.COULD_NOT_RETRIEVE_SCOPING_ID, null,
                                         e);
            }

            // A non-null answer from the security manager is final; only a null answer reaches the
            // page-service check below.
            if (hasPermission != null) {
                if (hasPermission) {
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "User has access to page " +
                                  currentViewId);
                    }
                    return true;
                } else {
                    return null;
                }
            }

            MDSSession viewModeSession = MDSUtils.createViewModeSession();


            PageService service =
                PageServiceFactory.createInstance(new PageServiceConfig(viewModeSession,
                                                                        currentScope));

            // When the security manager has no answer, a page known to the page service is granted
            // only when it is among this space's pages that the user may view, as listed in a
            // view-mode session; other pages are granted. Any failure here returns false.
            if (_isUnlistedPage(service, currentViewId)) {
                return null;
            }

            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "returning true ");
            }
            return true;
        } catch (Exception e) {
            _LOG.warning(CLASS_NAME, e.toString());
        }

        return false;
    }

    // returns the view ID of the first visible page of this space, or a fallback page when none is visible
    private static String getPhysicalPage(String communityName) throws ShellException,
                                                                       WebCenterAuthenticationException,
                                                                       WebCenterException {
        final String METHOD_NAME = "getPhysicalPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // Always go to the first tab.
        // The ordering is page & page def ID order is the same as the order specified on the group page.

        if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, "Getting physical page for the GRoup Space: " + communityName);
        }
        PageService pageService =
            PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(),
                                                                    communityName));

        List<PageDef> pageDefs = pageService.getAllPages(); // tabs;
        // Both maps keep insertion order and are used to order the pages. A duplicate id or
        // content reference overwrites the earlier entry, so the list built from them may hold
        // fewer pages than getAllPages returned.
        LinkedHashMap<String, PageDef> tabsMapWithID = new LinkedHashMap<String, PageDef>();
        LinkedHashMap<String, PageDef> tabsMapWithPath = new LinkedHashMap<String, PageDef>();

        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        for (PageDef pageDef : pageDefs) {
            tabsMapWithID.put(pageDef.getId(), pageDef);
            tabsMapWithPath.put(pageDef.getContentMRef(), pageDef);
        }
        List<PageDef> tabs = new ArrayList<PageDef>(tabsMapWithID.size());
        WCPagesManager pagesManager = appCtx.getApplication().getPagesManager();
        pagesManager.orderPageObjectsIntoList(tabs, tabsMapWithID, tabsMapWithPath, communityName);

        // there is no default page and we did not check for home page, so check for the first accessible page
        for (PageDef page : tabs) {
            if (!page.isExcluded() && !page.isHidden()) {
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Got page: " + page.getViewID() +
                              " for group space");
                }
                return page.getViewID();
            }
        }

        // If we got this far, we found no pages that are both allowed and include in navigation
        _LOG.info(CLASS_NAME, METHOD_NAME, SpacesResourceBundle.NONE_PAGES_ACCESSIBLE,
                  new String[] { communityName });

        // When no page is visible, the user goes to administration if they may configure the
        // space, to the list of accessible pages if they may view it, and otherwise to the
        // no-pages page. The accessible-pages path carries the "/faces" prefix while the admin
        // path does not.
        String returnPage = "";

        if (SpacesSecurityUtils.canConfigureGroupSpace(communityName)) {
            returnPage = "/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx";
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Returning the administration page: " + returnPage +
                                        " for Group Space" + communityName + " as the user has access to Group Space Admin");
            }
        } else if (SpacesSecurityUtils.canViewCommunity(WebCenterSecurityUtils.getUserName(), communityName)) {
            returnPage = "/faces/oracle/webcenter/webcenterapp/view/pages/ListOfAccessiblePages.jspx";
        } else {
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, "User does not have access to the group space:" +
                            communityName);
            }
            returnPage = getNoPageAccessiblePage();
        }

        _LOG.info(CLASS_NAME, METHOD_NAME, SpacesResourceBundle.GET_PHYSICAL_PAGE_URL,
                  new String[] { returnPage, communityName,
                                 WebCenterSecurityUtils.getUserName() });

        _LOG.exiting(CLASS_NAME, METHOD_NAME);

        return returnPage;
    }

    protected static String getNoPageAccessiblePage() {
        return "/oracle/webcenter/webcenterapp/view/pages/security/NoPagesAccessible.jspx";
    }

    /**
     * Returns unauthorized page for the community
     * 
     * @param request active request
     * @return
     */
    @Override
    public String getUnAuthorizedPage(HttpServletRequest request) {

        final String METHOD_NAME = "getUnAuthorizedPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String unauthPage = null;

        // The name comes from the request, while the metadata below comes from the current space
        // context; these two can refer to different spaces.
        String communityName = getScopeNameFromRequest(request);
        if (_LOG.isFiner()) {
            _LOG.finer(CLASS_NAME, METHOD_NAME,
                       "Getting unauthorized page for group space" + communityName);
        }
        try {
            MDSSession mdsSession = getWCAppMDSSession();
            SpaceMetadata metadata = getMetadata(mdsSession, true);
            unauthPage = metadata.getUiMetadata().getLoginFailedPage();
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "UnAuthorized page from metadata :" +
                           unauthPage);
            }
        } catch (SpacesException ex) {
            _LOG.info(ex);
        }

        if (unauthPage == null || unauthPage.trim().length() == 0) {
            unauthPage = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx";
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "UnAuthorized page is null, getting it from constant:" +
                           unauthPage);
            }
        }
        // This check always passes, because the block above always sets a non-blank page.
        if (unauthPage != null && unauthPage.trim().length() > 0) {
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, " appending shell parameters to the URL");
            }
            unauthPage =
                    WebCenterShellTabModel.appendParameter(unauthPage, "wc.contextURL",
                                                           constructContextURL(communityName));
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "UnAuthorized URL :" + unauthPage);
            }
        }
        _LOG.info(CLASS_NAME, METHOD_NAME, SpacesResourceBundle.UNAUTH_PAGE_FOR_GS,
                  new String[] { unauthPage, communityName });
        _LOG.exiting(CLASS_NAME, METHOD_NAME, unauthPage);
        return unauthPage;
    }

    /**
     * Gets the space name from the contenxt relative uri of the http request.
     * 
     * @param request
     * @return
     */
    protected String getScopeNameFromRequest(HttpServletRequest request) {
        String contextURL = null;
        contextURL = WebCenterShellManager.getInstance().getContextURL(request);

        return getApplicationScopingId(contextURL)[0];
    }

    /**
     * This method is a static convenience method that returns the physical page view id of the given space,
     * with the space context URL appended.
     */
    public static String getPhysicalPageURI(String communityName) throws ShellException,
                                                                           WebCenterAuthenticationException,
                                                                           WebCenterException {
        String view = getPhysicalPage(communityName);

        if (view != null && view.trim().length() > 0) {
            view =
                    WebCenterShellTabModel.appendParameter(view, "wc.contextURL", WCApplicationContext.getCurrentInstance().getGroupSpaceURL(communityName));
        }
        return view;
    }

    /**
     * @param metadata
     * @return
     */
    protected String getLandingPageURL(SpaceType metadata) {
        try {
            if (WebCenterSecurityUtils.isAuthenticated()) {
                return null;
            }
            String spaceGuid = metadata.getGuid();
            final String customLandingPage =
                "/custom/oracle/webcenter/webcenterapp/view/templates/scoped/" +
                spaceGuid + "/Landing.jspx";

            final String landingPage;
            if (WebCenterUtils.existsDoc(customLandingPage)) {
                landingPage = customLandingPage;
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, "METHOD_NAME",
                              "EXT: found custom landing page for space " + spaceGuid + "path is :" +
                              customLandingPage);
                }
            } else {
                landingPage = metadata.getLandingPage();
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, "METHOD_NAME",
                                "EXT: found landing page for in space.xml " + spaceGuid + "path is :" +
                                landingPage);
                }
            }
            return landingPage;
        } catch (Exception ex) {
            _LOG.severe(ex);
        }
        return null;
    }

    /**
     * @param request
     */
    @Override
    protected String getChromeLevel(HttpServletRequest request) {
        String chromeLevel = null;
        try {
            chromeLevel = super.getChromeLevel(request);

            // In edit mode, pages render without chrome unless a chrome level was given
            // explicitly.
            if (chromeLevel == null && ModeContext.getCurrent().isInEditMode()) {
                // In edit mode, render without chrome when no chrome level was given.
                chromeLevel = "noChrome";
            }

            if (chromeLevel != null) {
                return chromeLevel;
            }

            String requestURI = request.getRequestURI();
            String relativeURL = requestURI.substring(request.getContextPath().length());
            boolean isPageURL = isPhysicalURL(relativeURL);

            // Admin pages keep the default chrome. Every other page, including non-physical URLs,
            // takes the chrome type from the space's metadata.
            if (!isPageURL ||
                    (!_GS_ADMIN_PAGES_MAP.containsValue(relativeURL) && !relativeURL.equals("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx"))) {
                MDSSession mdsSession = getWCAppMDSSession();
                SpaceMetadata metadata = getMetadata(mdsSession, true);
                chromeLevel = metadata.getUiMetadata().getShellChromeType();
            }

        } catch (SpacesException ex) {
            _LOG.severe("Unable to determine the chromeLevel due to =" + ex.getMessage());
            if (_LOG.isFinest()) {
                _LOG.finest(ex);
            }
        }
        return chromeLevel;
    }

    /**
     * @return
     */
    public String getScopeLabel() {
        String communityName = null;
        String displayName = null;
        try {
            communityName = SpacesUtils.getCurrentSpaceName();
            // An empty label is returned when there is no current space, because metadata lookups
            // would fail without one.
            if (communityName == null || communityName.trim().length() == 0) {
                // Errors will be thrown by ADF while looking
                // for resources or perform any
                // other work.
                return "";
            }
            MDSSession mdsSession = getWCAppMDSSession();

            Space community = _getSpace(communityName);
            SpaceType spaceType = community.getMetadata(mdsSession, true);
            displayName = spaceType.getDisplayName();
        } catch (WebCenterException ex) {
            _LOG.warning(ex);
        }

        // If the display name is missing or the metadata lookup failed, the internal space name is
        // shown instead.
        if (displayName == null) {
            displayName = communityName;
        }
        return displayName;
    }

    /**
     * @return
     */
    public WCShellTabModel createTabTree() throws ShellException, WebCenterAuthenticationException,
                                                  WebCenterException {
        final String METHOD_NAME = "createTabTree";
        String currentUserName = SecurityBean.getCurrent().getUserName();
        String communityName = SpacesUtils.getCurrentSpaceName();
        String spaceLogoSource = null;
        String displayName = null;


        WCShellTabModel tabTree = null;

        try {
            MDSSession mdsSession = getWCAppMDSSession();

            Space community = _getSpace(communityName);
            SpaceType spaceType = community.getMetadata(mdsSession, true);
            spaceLogoSource = spaceType.getLogo();
            displayName = spaceType.getDisplayName();
            // Users who cannot view the space, and non-moderators of an offline space, get a
            // single root tab with no children, so the space's pages are not listed.
            if (!SpacesSecurityUtils.canViewCommunity(currentUserName, communityName) ||
                (spaceType.isOffline() &&
                 !SpacesSecurityUtils.canModerateCommunity(WebCenterSecurityUtils.getUserName(), communityName))) {
                tabTree = createSingleNodeTabTree(WebCenterUtils.getContextURL(communityName));
            }

        } catch (WebCenterException ex) {
            _LOG.fine(ex);
            tabTree = createSingleNodeTabTree(WebCenterUtils.getContextURL(communityName));
        }

        if (tabTree == null) {

            tabTree = constructRootTab(null);
            tabTree.prepareChildren();
            List<WCShellTabModel> tabs = tabTree.getSubTabs();
            HttpServletRequest request = (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
            String currentPageViewId = WebCenterShellManager.getInstance().getPageURI(request);

            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, "createTabTree", "Current view id" + currentPageViewId);
            }
            // On the no-accessible-pages view, a hidden tab that is not persisted is added so that
            // the current URI still has a matching tab.
            if (getNoPageAccessiblePage().equals(currentPageViewId)) {
                String tabDestination =
                    WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME,
                                "createTabTree",
                                new StringBuilder().append("The page accessed is no page accessible page: ").append(tabDestination).append(", adding a new subtab for ").append(" no accessible page").toString());
                }
                WebCenterShellTabModel noPageAccessTab = new WebCenterShellTabModel();
                noPageAccessTab.setLabelKey(SpacesResourceBundle.LABEL_NO_ACCESS_PAGE);
                noPageAccessTab.setBundleName(_RESOURCE_BUNDLE_NAME);
                noPageAccessTab.setVisible(false);
                noPageAccessTab.setPersistable(false);
                noPageAccessTab.setTabDestination(tabDestination);
                noPageAccessTab.setParentTab(tabTree);
                tabs.add(noPageAccessTab);

            }
            ((WebCenterShellTabModel)tabTree).setSubTabs(tabs);

        }
        _LOG.exiting(CLASS_NAME, "createTabTree", tabTree);

        return tabTree;
    }

    /**
     * Parses scoping ID of a parent application from the given virtual context URL representing the current request.
     */
    public String[] getApplicationScopingId(String contextURL) {

        // The first segment of the context URL is skipped; the space name is the second segment.
        // For "/spaces/team%20a/page/x" the result is {"team a"}. With no second slash the result
        // is an empty name, and a leading "/" alone still yields "".
        int slash1 = contextURL.indexOf('/', 1);
        String appRelativeURL = slash1 < 0 ? "" : contextURL.substring(slash1);
        int slash2 = appRelativeURL.indexOf('/', 1);
        // With no third slash the rest after the leading "/" is taken whole, so "/spaces/team"
        // gives "team"; an empty remainder stays empty instead of failing on substring(1).
        String communityURL =
            slash2 < 0 ? appRelativeURL.length() < 1 ? appRelativeURL : appRelativeURL.substring(1) :
            appRelativeURL.substring(1, slash2);
        // The name is percent-decoded here, so callers compare and look up decoded names; decoding
        // again in _getSpace or constructContextURL can turn a literal "%" sequence into a
        // different character.
        communityURL = decodeURL(communityURL);
        return new String[] { communityURL };
    }

    /**
     * Returns the WCScope object (community) for the given virtual context URL representing the current request.
     */
    public Scope getScope(String contextURL) {
        return ServiceContext.getContext().findScope(getApplicationScopingId(contextURL)[0]);
    }

    @Override
    public boolean supportsPersonalEnvironment() {
        return false;
    }

    /**
     * Constructs context URL (virtual application URL) of a parent application for the given scoping ID.
     */
    public String constructContextURL(String writeableScope) {
        // A null scope gives a null URL, and _getSpaceNotFoundPageURL relies on this through the
        // default handler.
        if (writeableScope == null) {
            return null;
        }
        // Decoding here is applied on top of any decoding the caller has already done, so a name
        // containing a literal "%" can change again.
        writeableScope = decodeURL(writeableScope);
        return writeableScope != null ? sCommunityURLpattern + '/' + writeableScope : null;
    }


    @Deprecated
    public static String getURLpattern() {
        return sCommunityURLpattern;
    }

    /**
     * If a group space does not have a copyright message, returns super.getCopyrightMessage(),
     * which returns the default copyright message from farm's webcenter.ini file
     *
     * @return <String>  Copyright message in the group space metadata. If the groups space metadata 
     * does not have a copyright message defined, returns super.getCopyrightMessage()
     */
    public String getCopyrightMessage() throws ShellException {
        final String METHOD_NAME = "getCopyrightMessage";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        SpacesContext spacesCtx = SpacesContext.getCurrentInstance();
        try {
            String copyrightMessage =
                getMetadata(getWCAppMDSSession(), true).getUiMetadata().getCopyrightMessage();
            // The sentinel DEFAULT_MESSAGE marks a value meant to use the default, so the
            // superclass message is returned. A null value is returned as it is.
            if (copyrightMessage != null && copyrightMessage.equals(DEFAULT_MESSAGE)) {
                copyrightMessage = super.getCopyrightMessage();
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME, copyrightMessage);
            return copyrightMessage;
        } catch (Exception ex) {
            // A ShellException is rethrown unchanged; any other failure is wrapped with the
            // current space name.
            if (ex instanceof ShellException) {
                throw (ShellException)ex;
            } else {
                throw new ShellException(SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                         new Object[] { spacesCtx.getCurrentSpaceName() },
                                         ex);
            }
        }

    }

    /**
     * If a group space does not have a privacy policy URL, returns super.getPrivacyPolicyURL(),
     * which returns the default privacy policy URL from farm's webcenter.ini file
     *
     * @return <String>  A URL link that goes to a page describing the privacy policy associated
     * with accessing this group space. If the groups space metadata does not have the privacy policy page 
     * associated with it, returns super.getPrivacyPolicyURL()
     */
    public String getPrivacyPolicyURL() throws ShellException {

        final String METHOD_NAME = "getPrivacyURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        SpacesContext spacesCtx = SpacesContext.getCurrentInstance();
        try {
            String privacyPolicyURL =
                getMetadata(getWCAppMDSSession(), true).getUiMetadata().getPrivacyPolicyUrl();
            // The same sentinel marks a privacy URL that should use the superclass default.
            if (privacyPolicyURL != null && privacyPolicyURL.equals(DEFAULT_MESSAGE)) {
                privacyPolicyURL = super.getPrivacyPolicyURL();
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME, privacyPolicyURL);
            return privacyPolicyURL;
        } catch (Exception ex) {
            if (ex instanceof ShellException) {
                throw (ShellException)ex;
            } else {
                throw new ShellException(SpacesErrorBundle.COULD_NOT_GET_METADATA,
                                         new Object[] { spacesCtx.getCurrentSpaceName() },
                                         ex);
            }
        }
    }

    /**
     * Writes the tab state of the current request when the current user can view the current space.
     */
    public void persistRequestInfo(HttpServletRequest request) {
        final String METHOD_NAME = "persistRequestInfo";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        try {
            String communityName = SpacesUtils.getCurrentSpaceName();
            // The tab state is written only for users who can view the space. Any failure is
            // logged and the request continues.
            if (!SpacesSecurityUtils.canViewCommunity(WebCenterSecurityUtils.getUserName(),
                                                      communityName)) {
                return;
            }
            writeTabState(request);
        } catch (Exception ex) {
            _LOG.warning(ex);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Builds the group space root tab for the given context URL (the current request's one when empty).
     * Its children are not prepared when scope level tabs are to be hidden for this request.
     * @return
     */
    public WCShellTabModel constructRootTab(String contextURL) throws WebCenterException {
        if (contextURL == null || contextURL.length() == 0) {
            HttpServletRequest request = (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
            contextURL = WebCenterShellManager.getInstance().getContextURL(request);
        }

        WebCenterShellTabModel tabRoot =
            new GroupSpaceRootTabModel(contextURL);
        tabRoot.setLabel(getScopeLabel());

        // The flag is set earlier in the same request by getPhysicalPageURI. A missing flag means
        // the tabs are shown.
        Boolean hideTabs =
            (Boolean)WCApplicationContext.getCurrentInstance().getRequestScopeMap().get("o_w_wa_hideScopeLevelTabs");
        if (hideTabs == null) {
            hideTabs = new Boolean(false);
        }
        // Children are only switched off here; when the tabs are not hidden, the root tab keeps
        // its own default.
        if (hideTabs) {
            ShellUtils.setChildrenPreparable((GroupSpaceRootTabModel)tabRoot, !hideTabs);
        }

        // This never runs for this handler, because supportsPersonalEnvironment always returns
        // false.
        if (supportsPersonalEnvironment()) {
            tabRoot.setLocked(true);
        }
        return tabRoot;
    }

    public String computeContextURL(String relativeURL) {
        String contextURL = null;
        final String METHOD_NAME = "computeContextURL";

        _LOG.entering(CLASS_NAME, METHOD_NAME, relativeURL);
        //Check for system property for using gs name in pretty url
        String gsNameCheck = System.getProperty("oracle.webcenter.spaces.pretty.url.name");
        boolean gsNamePrettyUrlCheck;

        if (gsNameCheck == null || gsNameCheck.equals("")) {
            gsNamePrettyUrlCheck = true;
        } else {
            gsNamePrettyUrlCheck = Boolean.parseBoolean(gsNameCheck);
        }
        try {
            // The URL is decoded once here and decoded again inside getApplicationScopingId.
            relativeURL = decodeURL(relativeURL.trim());

            String[] gsDispName = getApplicationScopingId(relativeURL);

            if (gsDispName.length > 0) {
                //Obtain GS name from display name
                String gsName = _getSpaceNameFromDisplayName(gsDispName[0]);
                if (gsName != null && gsName.length() > 0) {


                    StringBuilder buf = new StringBuilder();
                    // indexOf finds the first match, so a display name that also appears in the
                    // earlier pattern segment is replaced at the wrong place.
                    buf.append(relativeURL.substring(0, relativeURL.indexOf(gsDispName[0])));
                    buf.append(gsName);
                    String appURL =
                        relativeURL.substring(relativeURL.indexOf(gsDispName[0]) + gsDispName[0].length());
                    if (appURL != null && !appURL.equals("")) {
                        buf.append(appURL);
                    }

                    contextURL = buf.toString();
                } else if (gsNamePrettyUrlCheck) {
                    //When pretty url is enabled and no group space is found for the display name, keep the URL as is
                    contextURL = relativeURL;
                } else {
                    contextURL = null;
                }
            }
        } catch (Exception e) {
            _LOG.warning("An error occurred while morphing the GS Name" + e.getMessage());
            if (_LOG.isFinest()) {
                _LOG.finest(e);
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);

        return contextURL;
    }

    protected SpaceMetadata getMetadata(MDSSession session, boolean readOnly) throws SpacesException {
        Space space = _getCurrentSpace();
        SpaceMetadata metadata = space.getMetadata(session, readOnly);

        return metadata;
    }

    private static String _getSpaceNameFromDisplayName(String displayName) throws SpacesException {

        return SpacesUtils.getGSNameFromDisplayName(displayName);



    }

    /**
     * Creates a root tab without children whose destination is the current WebCenter URI.
     * @param contextURL
     * @return
     * @throws ShellException
     * @throws WebCenterException
     */
    protected WCShellTabModel createSingleNodeTabTree(String contextURL) throws ShellException,
                                                                                WebCenterException {
        final String METHOD_NAME = "createSingleNodeTabTree";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String tabDestination = WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
        if (_LOG.isFiner()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Creating single node on tab destination: " + tabDestination);
        }

        // Built from constructRootTab, so the hide-tabs flag for the request still applies.
        WCShellTabModel rootTab = constructRootTab(contextURL);
        rootTab.setPersistable(false);
        rootTab.setTabDestination(tabDestination);
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        return rootTab;
    }


    private String _getSpaceNotFoundPageURL(String spaceName) {
        WebCenterShellHandlerFactory appHandlerFactory =
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        Map<String, String> parameterCart = new HashMap<String, String>();
        // The not-found page is tied to the default handler's context URL, because the requested
        // space has no valid context.
        parameterCart.put("wc.contextURL",
                          appHandlerFactory.getDefaultShellHandler().constructContextURL(null));
        parameterCart.put("missingGS", spaceName);
        parameterCart.put("gsScope", "groupspace");
        String urlToRedirectTo =
            WebCenterShellTabModel.appendParams(_GS_NOT_FOUND_PAGE, parameterCart);
        return urlToRedirectTo;
    }

    private static Space _getSpace(String spaceName) throws SpacesException {
        // The name is decoded again, so a name getApplicationScopingId has already decoded is
        // decoded twice.
        spaceName = decodeURL(spaceName);
        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager manager = managerFactory.getSpacesManager();
        return manager.getSpace(spaceName);
    }

    private static Space _getCurrentSpace() {
        return SpacesContext.getCurrentInstance().getCurrentSpace();
    }

    /**
     * This static field is set through registerURLpattern and is shared by all instances. Until it
     * is set, the prefix is the string "null".
     */
    private static String sCommunityURLpattern = null;
    private static final String CLASS_NAME = GroupSpaceShellHandler.class.getName();
    private static final ADFLogger _LOG = SpacesConstants.LOGGER;
    private static final String DEFAULT_MESSAGE = "DeFaUlT-MeSsAgE";
    private static final String _RESOURCE_BUNDLE_NAME = SpacesResourceBundle.class.getName();
    private static final String _GS_NOT_FOUND_PAGE =
        "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/SpaceNotFound.jspx";
    private static final String _COMMUNITY_ADMIN_TABROOT_REFERENCE = "#{communityAdminTabRoot}";
    /**
     * Keys are exact URI suffixes. "/admin" and "/admin/general" both map to the General page, and
     * lookups do not match on prefixes.
     */
    private static final Map<String, String> _GS_ADMIN_PAGES_MAP =
        new HashMap<String, String>();
    
    static {
        _GS_ADMIN_PAGES_MAP.put("/admin/attributes",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-CustomAttributes.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/roles", "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/members",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/systempages",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SystemPages.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/spacepages",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/general",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx");

        _GS_ADMIN_PAGES_MAP.put("/admin/services",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Services.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/subspaces",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SubSpaces.jspx");

        _GS_ADMIN_PAGES_MAP.put("/admin/resources",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Resources.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin", "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx");
        _GS_ADMIN_PAGES_MAP.put("/admin/simplifiedgeneral",
                                "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-GeneralSimplified.jspx");
    }

}
