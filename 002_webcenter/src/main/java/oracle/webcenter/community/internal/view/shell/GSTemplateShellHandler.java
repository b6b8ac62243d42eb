/*
 * Maps browser URLs for space templates to template scopes and back, and picks which page to show
 * for a template request. A URL pattern registered once and held in a static field is the prefix
 * for every context URL the handler accepts or builds. A request goes through getPhysicalPageURI:
 * an application-wide lock check, then template lookup, a lifecycle lock check, permission checks
 * and a choice of page. Template metadata, looked up by name through the template manager, feeds
 * both page selection and the tab tree built by createTabTree and constructRootTab. The two share
 * a request-scope flag that hides a template's tabs from users who may not view it.
 */
package oracle.webcenter.community.internal.view.shell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.exception.MDSException;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.lock.LockService;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.beans.SpaceType;
import oracle.webcenter.spaces.metadata.GSMetadata;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.MDSUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterSensorUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.internal.model.security.SecurityUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.GSTemplateTabRootModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCAuthorizationException;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

public class GSTemplateShellHandler extends GroupSpaceShellHandler {

  public GSTemplateShellHandler() {
    super();
  }

  @Override
  public void registerURLpattern(String urlPattern) {
    // The pattern is static, so every instance shares it and the most recent registration wins;
    // until it is called the pattern is null.
    sCommunityURLpattern = urlPattern;
  }

  @Override
  public boolean canHandleContextURL(final String contextURL) {
    final String METHOD_NAME = "canHandleContextURL";
    _LOG.entering(CLASS_NAME, METHOD_NAME);


    // Accepts only a non-null URL that starts with the pattern plus a slash and has at least one
    // character after it: with pattern "/p", "/p/" is rejected and "/p/x" is accepted.
    boolean canHandle = false;
    if (contextURL == null || !contextURL.startsWith(sCommunityURLpattern + "/")) {
      canHandle = false;
    } else {
      String postServletPath = contextURL.substring(sCommunityURLpattern.length() + 1);
      if (postServletPath.length() > 0) {
        canHandle = true;
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return canHandle;
  }

  @Override
  public String computeContextURL(String relativeURL) {

    // The scope is read from the URL before the trim and decode below, but getApplicationScopingId
    // decodes it too, so the display name it yields matches the decoded URL.
    String[] templateScopeName = getApplicationScopingId(relativeURL);
    String displayName = null;
    String templateName = null;
    String contextURL = null;
    //Need to decode the relative url as the decoded scope name has been used
    try {
      relativeURL = decodeURL(relativeURL.trim());

      displayName = SpacesUtils.getTemplateNameFromScope(templateScopeName[0]);
      // The display name taken from the URL is looked up among templates to get the template's
      // name, which then replaces the display name in the URL.
      templateName = _getTemplateNameFromDisplayName(displayName);
      if (templateName != null && templateName.length() > 0) {
        //Need a builder here as the new string is a concatenation of diff strings
        StringBuilder buf = new StringBuilder();
        //First add the part of the URL before the display name.
        buf.append(relativeURL.substring(0, relativeURL.indexOf(displayName)));
        //Now add the template name
        buf.append(templateName);
        //Finally add the remaining part of the original url
        String appURL =
          relativeURL.substring(relativeURL.indexOf(displayName) + displayName.length());
        if (appURL != null && !appURL.equals("")) {
          buf.append(appURL);
        }

        contextURL = buf.toString();
      } else {
        // No template matched the display name, so the decoded URL is used unchanged.
        contextURL = relativeURL;
      }
    } catch (Exception e) {
      // relativeURL was reassigned inside the try, so this is the decoded URL when decoding
      // succeeded. This includes the case where the display name is not in the URL, where indexOf
      // gives -1 and substring throws.
      contextURL = relativeURL;
      _LOG.warning("An error ocurred while getting the context url" + e.getMessage());
      if (_LOG.isFinest()) {
        _LOG.finest(e);
      }
    }
    return contextURL;
  }

  @Override
  public String[] getApplicationScopingId(String contextURL) {
    // The search starts at index 1 to skip the leading slash; for "/spaces/spacetemplate/abc" the
    // first slash after it is at 7, giving the scope "spacetemplate/abc". Without a second slash the
    // scope id is the empty string.
    int slash1 = contextURL.indexOf('/', 1);
    String appRelativeURL = (slash1 < 0) ? "" : contextURL.substring(slash1 + 1);

    appRelativeURL = decodeURL(appRelativeURL);
    // Callers use only element 0 of this one-element array.
    return new String[] { appRelativeURL };
  }

  @Override
  public String constructContextURL(String writeableScope) {
    if (writeableScope == null) {
      return null;
    }
    // Decoding first lets an encoded scope still match the "spacetemplate" check below.
    writeableScope = decodeURL(writeableScope);
    // A template's scope ("spacetemplate/<name>") gives the URL of the template of that name, so
    // the URL pattern's "spacetemplate" is not repeated.
    if (writeableScope.contains("spacetemplate")) {

      return sCommunityURLpattern + "/" + SpacesUtils.getTemplateNameFromScope(writeableScope);
    }
    // Any other scope is appended to the pattern as it stands, for example "abc" gives pattern +
    // "/abc".
    return (writeableScope != null ? (sCommunityURLpattern + "/" + writeableScope) : null);
  }

  @Override
  public String getScopeLabel() {

    String communityName = null;

    String displayName = null;
    try {
      MDSSession mdsSession = getWCAppMDSSession();
      // The current template comes from the scope of the current application context, not from any
      // argument.
      SpaceTemplate community = _getCurrentTemplate();
      displayName = community.getMetadata(mdsSession, true).getDisplayName();
      String templDisplayName = displayName;
      if (templDisplayName != null && !templDisplayName.equals("")) {
        // Only for seeded templates is the stored display name treated as a key into the spaces
        // resource bundle; the translated text replaces it only when it is non-empty.
        if (community.getMetadata(mdsSession, true).isSeeded()) {
          templDisplayName =
              WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                  displayName, null);
          if (templDisplayName != null && !templDisplayName.equals("")) {
            displayName = templDisplayName;
          }
        }

      }

    } catch (Exception ex) {
      _LOG.warning("Error ocurred while getting display name" + ex.getMessage());
      if (_LOG.isFiner()) {
        _LOG.finer(ex);
      }
    }
    // communityName is never assigned, so when the metadata could not be read the label is null.
    if (displayName == null) {
      displayName = communityName;
    }
    return displayName;
  }


  @Override
  public String getPhysicalPageURI(final HttpServletRequest request) throws ShellException,
                                                                            WebCenterAuthenticationException,
                                                                            WCAuthorizationException {
    final String METHOD_NAME = "getPhysicalPageURI";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String requestURI = request.getRequestURI();
    // Stripping the context path leaves the URI relative to the web application, for example
    // "/ctx/faces/a.jspx" with context "/ctx" gives "/faces/a.jspx".
    String relativeURL = requestURI.substring(request.getContextPath().length());
    boolean isPageURL = isPhysicalURL(relativeURL);
    isURLAccessedPostLogout(request);
    final String contextURL = WebCenterShellManager.getInstance().getContextURL(request);


    String currentViewId = relativeURL;
    // The "/faces" prefix is removed so the view id can be compared with page paths such as the
    // login-failed page: "/faces/x/y.jspx" becomes "/x/y.jspx".
    if (relativeURL.startsWith("/faces")) {
      currentViewId = relativeURL.substring("/faces".length(), relativeURL.length());
    }

    // The template name comes from the shell manager's context URL for the request, not from the
    // requested page path.
    String scopeName = getApplicationScopingId(contextURL)[0];
    String gsTemplateName = SpacesUtils.getTemplateNameFromScope(scopeName);

    String currentUserName = WebCenterSecurityUtils.getUserName();

    String handlerDefaultContextURL = constructContextURL(gsTemplateName);

    contextURL.substring(handlerDefaultContextURL.length());
    boolean isApplicationLocked = false;
    try {
      // An application-wide lock from an export or an import is checked before anything else, so
      // while either runs no template is looked up and every request gets the block page.
      isApplicationLocked =
          LockService.isLocked("applicationExport") ||
          LockService.isLocked("applicationImport",
                               "applicationImport");
    } catch (MDSException e) {
      //Treat the application as not locked.
      isApplicationLocked = false;
    }
    if (isApplicationLocked) {
      final String errorPage =
        "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp";

      // Keep the same user's viewId while blocking
      if (relativeURL.contains("WCLifecycleApplicationBlockPage")) {
        return null;
      }
      return errorPage;
    }

    SpaceTemplate template = null;
    SpaceType gsType = null;

    try {
      MDSSession mdsSession = getWCAppMDSSession();
      template = _getTemplate(gsTemplateName);

      gsType = template.getMetadata(mdsSession, true);


    } catch (SpacesException e) {
      // A template that cannot be loaded counts as an error for that name, its open tab is closed,
      // and the user is sent to the not-found page.
      WebCenterSensorUtils.incrementErrorCounter(gsTemplateName);
      ShellUtils.takeOutOpenTab(handlerDefaultContextURL, request);
      return _getSpaceNotFoundPageURL(gsTemplateName);
    }
    gsType.getUiMetadata();
    // The space type's GUID is checked for a lifecycle lock, and if one is held a block page is
    // returned with the display name in the resourceId parameter.
    boolean blockAccess = GroupSpaceLifecycleHelper.isLocked(gsType.getGuid());
    if (blockAccess) {
      if (_LOG.isInfo()) {
        _LOG.info("Returning blocked page as the gs is blocked by lifecycle process." +
                  gsType.getDisplayName());
      }
      return WebCenterShellTabModel.appendParameter("oracle/webcenter/webcenterapp/view/pages/lifecycle/LifecycleBlockPage.jspx",
                                                    "resourceId", gsType.getDisplayName());

    }
    String unauthPage = gsType.getUiMetadata().getLoginFailedPage();

    // The template's own login-failed page and the shared Unauthorised page are always let
    // through, so a user without access can still be shown them.
    if (isPageURL &&
        (currentViewId.equals(unauthPage) ||
         currentViewId.equals("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx"))) {

      //If the user is a non-member, don't display the tabs.
      if (!SpacesSecurityUtils.canViewSpacesTemplate(gsTemplateName)) {
        //this will make sure all tabs are hidden for non-member.
        WCApplicationContext.getCurrentInstance().getRequestScopeMap().put("o_w_wa_hideScopeLevelTabs",
                                                                           Boolean.TRUE);

      }
      return null;
    } else if (!SpacesSecurityUtils.canViewSpacesTemplate(gsTemplateName)) {
      // Logged-in users get an authorization error and their tab for the template is removed.
      // Anonymous users get an authentication error instead.
      if (SecurityUtils.isLoggedInUser()) {
        ShellUtils.takeOutOpenTab(handlerDefaultContextURL, request);
        throw new WCAuthorizationException();
      } else {
        throw new WebCenterAuthenticationException();
      }
    }

    else {

      if (isPhysicalURL(relativeURL)) { // physical URL so check for same scope
        // A direct page URL is shown only when _canAccessPage returns TRUE; null (explicit denial)
        // and false (a failure) both end in an exception chosen by login state.
        Boolean canAccess =
          _canAccessPage(request, gsTemplateName, currentUserName, relativeURL, currentViewId);
        if (canAccess != null && canAccess) { // Same scope
          return null;
        } else {
          if (SecurityUtils.isLoggedInUser()) {
            throw new WCAuthorizationException();
          } else {
            throw new WebCenterAuthenticationException();
          }
        }
      }

      String view = null;

      //Use the default landing page if one is set
      String landingPage = getLandingPageURL(gsType);
      // A landing page configured on the template takes priority over its first visible page.
      // Either choice gets the template's context URL appended as wc.contextURL.
      if (landingPage != null) {
        return WebCenterShellTabModel.appendParameter(landingPage, "wc.contextURL",
                                                      handlerDefaultContextURL);
      }

      if (view == null || view.equals("")) {
        view = _getPhysicalPage(request);
      }

      if (view != null && view.trim().length() > 0) {
        view =
            WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
      } else {
        // When no page could be found, the template's activity stream view is returned, with no
        // context URL parameter.
        view =
            "oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ActivityStreamMainView.jspx";
      }
      return view;

    }

  }

  @Override
  public WCShellTabModel createTabTree() throws ShellException, WebCenterAuthenticationException,
                                                WebCenterException {
    final String METHOD_NAME = "createTabTree";


    WebCenterSecurityUtils.getUserName();


    String templateName = null;
    String spaceLogoSource = null;
    String displayName = null;
    WCShellTabModel tabTree = null;
    String contextUrl = null;


    HttpServletRequest request = null;

    try {
      // The request is taken from the ADF context because this method receives no request
      // argument.
      request = (HttpServletRequest) ADFContext.getCurrent().getEnvironment().getRequest();
      SpaceTemplate template = _getCurrentTemplate();
      MDSSession mdsSession = getWCAppMDSSession();
      templateName = template.getName(mdsSession);
      SpaceType spaceType = template.getMetadata(mdsSession, true);
      spaceLogoSource = spaceType.getLogo();
      displayName = spaceType.getDisplayName();
      String templDisplayName = displayName;
      if (templDisplayName != null && !templDisplayName.equals("")) {
        // Unlike getScopeLabel, the display name is looked up in the bundle whether or not the
        // template is seeded.
        templDisplayName =
            WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle",
                                                displayName, null);
        if (templDisplayName != null && !templDisplayName.equals("")) {
          displayName = templDisplayName;
        }
      }


      contextUrl = WebCenterShellManager.getInstance().getContextURL(request);


      // A user who may not view the template gets a tree with a single node instead of the
      // template's tabs.
      if (!SpacesSecurityUtils.canViewSpacesTemplate(templateName)) {
        tabTree = createSingleNodeTabTree(contextUrl);
      }
    } catch (WebCenterException ex) {
      _LOG.fine(ex);
      tabTree = createSingleNodeTabTree(WebCenterUtils.getContextURL(templateName));
    }

    if (tabTree == null) {


      // Passing null makes constructRootTab read the context URL from the current request.
      tabTree = constructRootTab(null);
      tabTree.prepareChildren();
      List<WCShellTabModel> tabs = tabTree.getSubTabs();
      final String currentPageViewId = WebCenterShellManager.getInstance().getPageURI(request);

      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Current view id" + currentPageViewId);
      }

      // When the current page is the no-page-accessible page, a hidden subtab pointing at the
      // current URI is added, so the page being shown has a tab of its own.
      if (getNoPageAccessiblePage().equals(currentPageViewId)) {

        String tabDestination =
          WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();

        if (_LOG.isFinest()) {
          _LOG.finest(CLASS_NAME, METHOD_NAME,
                      "The page accessed is no page accessible page: " + tabDestination +
                      ", adding a new subtab for " + " no accessible page");
        }
        //Add a hidden, non-persistable tab for the no accessible page
        WebCenterShellTabModel noPageAccessTab = new WebCenterShellTabModel();
        noPageAccessTab.setLabelKey(SpacesResourceBundle.LABEL_NO_ACCESS_PAGE);
        noPageAccessTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        noPageAccessTab.setVisible(false);
        noPageAccessTab.setPersistable(false);
        noPageAccessTab.setTabDestination(tabDestination);
        noPageAccessTab.setParentTab(tabTree);

        tabs.add(noPageAccessTab);
      }
      ((WebCenterShellTabModel) tabTree).setSubTabs(tabs);
      // The whole tree is marked non-persistable, like the hidden tab above.
      tabTree.setPersistable(false);
    }


    _LOG.exiting(CLASS_NAME, METHOD_NAME, tabTree);
    return tabTree;
  }

  @Override
  protected SpaceMetadata getMetadata(MDSSession session,
                                      boolean readOnly) throws SpacesException {
    SpaceTemplate template = _getCurrentTemplate();
    // The readOnly flag and session are passed through unchanged to the current template's
    // metadata lookup.
    SpaceMetadata metadata = template.getMetadata(session, readOnly);
    return metadata;

  }


  /**
   * Constructs and returns the root tab of the space template.
   * @param contextURL the context URL of the application for which the tab must be constructed;
   *   if null or empty, the context URL of the current request is used
   * @return the newly constructed tab with its label loaded
   * @throws WebCenterException
   */
  @Override
  public WCShellTabModel constructRootTab(String contextURL) throws WebCenterException {


    // If the caller didn't set the context URL, do it now.
    if (contextURL == null || contextURL.length() == 0) {
      HttpServletRequest request =
        (HttpServletRequest) ADFContext.getCurrent().getEnvironment().getRequest();
      contextURL = WebCenterShellManager.getInstance().getContextURL(request);
    }

    // Construct the root tab and set the contextURL
    WebCenterShellTabModel tabRoot = new GSTemplateTabRootModel(contextURL);
    tabRoot.setLabel(getScopeLabel());
    // The flag is set only by getPhysicalPageURI for a user who may not view the template; it is
    // absent otherwise, and absent counts as false.
    Boolean hideTabs =
      (Boolean) WCApplicationContext.getCurrentInstance().getRequestScopeMap().get("o_w_wa_hideScopeLevelTabs");

    if (hideTabs == null) {
      hideTabs = new Boolean(false);
    }

    if (hideTabs) {
      // Inside this branch hideTabs is true, so false is passed and the root's children are never
      // prepared, which leaves the tabs empty.
      ShellUtils.setChildrenPreparable((GSTemplateTabRootModel) tabRoot, hideTabs == false);
    }

    // When personal environments are supported the root tab is locked.
    if (supportsPersonalEnvironment()) {
      tabRoot.setLocked(true);
    }

    return tabRoot;
  }


  @Deprecated
  public static String getURLpattern() {
    // Returns the pattern shared by every instance, or null if registerURLpattern has not been
    // called.
    return sCommunityURLpattern;
  }

  private String _getPhysicalPage(final HttpServletRequest request) throws ShellException,
                                                                           WebCenterAuthenticationException,
                                                                           WCAuthorizationException {
    final String METHOD_NAME = "_getPhysicalPage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      // The template name is taken from the request's scope name, the same way _getCurrentTemplate
      // takes it from the application context.
      String templateName = SpacesUtils.getTemplateNameFromScope(getScopeNameFromRequest(request));
      return getPhysicalPage(templateName);
    } catch (WebCenterAuthenticationException e) {
      // Authentication and authorization failures are rethrown unchanged; only other
      // WebCenterExceptions are wrapped in a ShellException that names the request URI.
      throw e;
    } catch (WCAuthorizationException e) {
      throw e;
    } catch (WebCenterException e) {
      throw new ShellException(WebCenterErrorBundle.SHELLHANDLER_CANNOT_OBTAIN_PHYSICAL_VIEW_ID,
                               new Object[] { request.getRequestURI() }, e);
    }
  }


  private Boolean _canAccessPage(final HttpServletRequest request, final String currentScope,
                                 final String currentUserName, final String relativeURL,
                                 final String currentViewId) {

    final String METHOD_NAME = "_canAccessPage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      // currentScope holds a template name here, as passed by getPhysicalPageURI.
      SpaceTemplate template = _getTemplate(currentScope);
      if (_LOG.isFine()) {
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Found a community " + currentScope);
      }


      //We now need to find out what are the pages to which the user has access to in this group space

      Boolean hasPermission = null;
      try {
        hasPermission =
            template.getSecurityManager().canAccessPage(relativeURL, currentUserName);
      } catch (WCSecurityException e) {
        _LOG.severe(CLASS_NAME, e);
        // The security error is wrapped so it reaches the outer catch, which logs it and returns
        // false.
        throw new ShellException(WebCenterErrorBundle.COULD_NOT_RETRIEVE_SCOPING_ID,
                                 null, e);
      }

      // The outcomes are: an explicit grant returns true, an explicit denial returns null, and an
      // undecided result falls back to the template's pages as listed in a view-mode session.
      if (hasPermission != null) {
        if (hasPermission) {
          if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, "User has access to page " + currentViewId);
          }
          return true;
        } else {
          return null;
        }

      } else {
        MDSSession viewModeSession = MDSUtils.createViewModeSession();
        PageService service =
          PageServiceFactory.createInstance(new PageServiceConfig(viewModeSession,
                                                                  SpacesUtils.getTemplateScopeNameFromId(currentScope)));

        // A page known to the page service is granted only when it is among this template's pages
        // that the user may view; other pages are granted. A failure lands in the catch below and
        // returns false.
        if (_isUnlistedPage(service, currentViewId)) {
          // A null result makes the caller treat the page as denied, the same as an explicit
          // denial.
          return null;
        }
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME, "returning true ");
        }
        return true;
      }
    } catch (Exception e) {
      //e.getMessage may be null, so e.toString is used
      _LOG.warning(CLASS_NAME, e.toString());
      // Any failure, including the ShellException above, returns false, which the caller treats as
      // no access.
      return false;
    }


  }

  //At runtime redirect the user to the first accessible page if no page
  //is provided as the physical view id
  private static String getPhysicalPage(String templateName) throws ShellException,
                                                                    WebCenterAuthenticationException,
                                                                    WebCenterException {
    final String METHOD_NAME = "getPhysicalPage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    if (_LOG.isFine()) {
      _LOG.fine(CLASS_NAME, METHOD_NAME, "Getting physical page for the GRoup Space: " +
                templateName);
    }

    // Pages are read through the application's MDS session under the template's scope name.
    PageService pageService =
      PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(),
                                                              SpacesUtils.getTemplateScopeNameFromId(templateName)));

    List<PageDef> tabs = pageService.getAllPages();


    // Pages are taken in the order getAllPages returns them, and the first that is neither
    // excluded nor hidden wins. Its view id is returned without a "/faces" prefix.
    for (PageDef page : tabs) {
      if (!page.isExcluded() && !page.isHidden()) {
        if (_LOG.isFine()) {
          _LOG.fine(CLASS_NAME, METHOD_NAME, "Got page: " + page.getViewID() +
                    " for group space");
        }
        return page.getViewID();

      }
    }

    //Could not find the page for the GS
    _LOG.info(CLASS_NAME, METHOD_NAME, SpacesResourceBundle.NONE_PAGES_ACCESSIBLE,
              new String[] { templateName });
    String returnPage = "";
    // With no visible page, a user who may view the template gets the list of accessible pages
    // (this path keeps "/faces"), and others get the no-page-accessible page.
    if (SpacesSecurityUtils.canViewSpacesTemplate(templateName)) {
      returnPage = "/faces/oracle/webcenter/webcenterapp/view/pages/ListOfAccessiblePages.jspx";

    } else {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME,
                    "User does not have access to the group space:" + templateName);
      }

      returnPage = getNoPageAccessiblePage();

    }


    _LOG.info(CLASS_NAME, METHOD_NAME, SpacesResourceBundle.GET_PHYSICAL_PAGE_URL,
              new String[] { returnPage, templateName,
                             WebCenterSecurityUtils.getUserName() });
    _LOG.exiting(CLASS_NAME, METHOD_NAME);

    return returnPage;
  }


  private String _getSpaceNotFoundPageURL(String templateName) {
    //the page URL carries the missing template name as a parameter
    WebCenterShellHandlerFactory appHandlerFactory =
      (WebCenterShellHandlerFactory) FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
    // The parameters are wc.contextURL, which the default shell handler builds for a null scope,
    // the missing template's name, and the fixed scope kind "gstemplate".
    Map<String, String> parameterCart = new HashMap<String, String>();
    parameterCart.put("wc.contextURL",
                      appHandlerFactory.getDefaultShellHandler().constructContextURL(null));
    parameterCart.put("missingGS", templateName);
    parameterCart.put("gsScope", "gstemplate");
    String urlToRedirectTo =
      WebCenterShellTabModel.appendParams(_GS_NOT_FOUND_PAGE, parameterCart);
    return urlToRedirectTo;
  }

  private static SpaceTemplate _getCurrentTemplate() throws SpacesException {

    // The current template depends on the scope set in the application context, so it is only
    // defined while a request with a template scope is being served.
    String scopeName =
      WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
    String spaceTemplateName = SpacesUtils.getTemplateNameFromScope(scopeName);
    return _getTemplate(spaceTemplateName);
  }


  private static SpaceTemplate _getTemplate(String spaceTemplateName) throws SpacesException {

    // Every template lookup goes through the factory registered under the spaces template manager
    // constant.
    SpacesTemplateManagerFactory templateManagerFactory =
      (SpacesTemplateManagerFactory) FactoryFinder.getFactory(oracle.webcenter.spaces.SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);

    SpacesTemplateManager manager =
      templateManagerFactory.getSpacesTemplateManager();
    SpaceTemplate template = manager.getTemplate(spaceTemplateName);
    return template;
  }

  private String _getTemplateNameFromDisplayName(String displayName) throws SpacesException {

    String templateName = null;


    SpacesTemplateManagerFactory templateManagerFactory =
      (SpacesTemplateManagerFactory) FactoryFinder.getFactory(oracle.webcenter.spaces.SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);

    SpacesTemplateManager manager =
      templateManagerFactory.getSpacesTemplateManager();
    // The query matches templates by display name, and the trailing arguments 0, 0 are passed as
    // they are.
    SpacesQueryOptions sqo = new SpacesQueryOptions();
    sqo.setSearchDisplayName(displayName);
    List<GSMetadata> list = manager.getTemplates(sqo, null, 0, 0);
    // The loop keeps the name of the last entry in the list, and an empty result leaves the name
    // null, which computeContextURL treats as no match.
    for (GSMetadata template : list) {
      templateName = template.getName();
    }
    return templateName;
  }


  private static final String CLASS_NAME = GSTemplateShellHandler.class.getName();
  private static final ADFLogger _LOG = SpacesConstants.LOGGER;
  /**
   * Shared by every instance and set only through registerURLpattern.
   */
  private static String sCommunityURLpattern = null;

  private static final String _GS_NOT_FOUND_PAGE =
    "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/SpaceNotFound.jspx";

  private static final String _RESOURCE_BUNDLE_NAME =
    SpacesResourceBundle.class.getName();
}
