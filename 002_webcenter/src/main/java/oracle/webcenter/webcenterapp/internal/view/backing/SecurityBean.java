/*
 * Answers permission and role questions about the logged-in user for JSF pages, which reach an
 * instance through the #{security} expression that getCurrent evaluates. Most public checks
 * compute their answer through WebCenterSecurityUtils, SpacesSecurityUtils or checkPagePermission
 * and store it in a nullable Boolean field, so a null field means "not yet asked" and later calls
 * on the same bean reuse the stored value. The page-level checks go through checkPagePermission,
 * which first asks the scope's WCSecurityManager whether the current page URI may be accessed and
 * then tests page operations one by one. getSecurityManagerFromScope chooses that manager by
 * whether the scope is a workplace scope or a space. Several checks return false early in the
 * default scope, and some report exceptions through WCApplicationContext.displayError instead of
 * throwing them.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesSecurityUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WCAdfPageOperation;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

/**
 * 
 * SecurityBean
 * 
 * This class provides methods to check for Workplace Permissions & 
 * Roles of the logged in user.
 * 
 * <p>This is designed to be used in EL expressions through the
 * managed bean reference #{security}.
 * 
 */
public class SecurityBean {
  // Define the reference to this managed bean
  private static final String _MANAGED_BEAN_REFERENCE = "#{security}";
  
  public SecurityBean() {
    super();
  }

  /**
   * Returns the current security bean by evaluating the
   * managed bean reference.
   * 
   * @return The current security bean.
   */
  public static SecurityBean getCurrent() {
    // A current FacesContext is required, so this only works while a JSF request is being
    // processed.
    FacesContext facesCtx = FacesContext.getCurrentInstance();

    // Evaluating the EL reference lets JSF resolve or create the managed bean in its configured
    // scope, so callers get the same instance a page would, with its cached answers.
    return  (SecurityBean)
       facesCtx.getApplication().evaluateExpressionGet(facesCtx, 
                _MANAGED_BEAN_REFERENCE, SecurityBean.class);
  }

  /**
   * Checks to see if the user is logged in or not.
   *
   */
  public boolean isAuthenticated() {
    // The first answer is kept for the bean's lifetime, so a later change in login state is not
    // seen by this instance.
    if (this.isAuthenticated == null)
    {
      this.isAuthenticated = WebCenterSecurityUtils.isAuthenticated();
    }    
    
    return this.isAuthenticated;
  }
  
  /**
   * Returns the display name of the current user.
   * @return display name
   */
  public String getUserDisplayName()
  {
    // see if we need to get the display name for the current user.
    String latestUserName = WebCenterSecurityUtils.getUserName();    
    // The display name is recomputed only when the current user name differs from the stored one;
    // with the initial null field the first call always looks it up, and a second call for the
    // same user, say "user1", returns the stored name without a lookup.
    if (!latestUserName.equals(this.userName))
    {
      //fall back to the user name when no display name can be obtained
      try
      {
        // The user name is stored before the lookup, so if getDisplayName throws, the catch below
        // can still fall back to the new name.
        this.userName = latestUserName;
        this.userDisplayName = WebCenterSecurityUtils.getDisplayName(latestUserName);
        
        // An empty or null display name falls back to the login name, so pages never show a blank
        // name.
        if (userDisplayName == null || userDisplayName.equals(""))
          userDisplayName = userName;        
      }
      catch(Exception ex)
      {
        userDisplayName = userName;
      }
    }
      
    return this.userDisplayName;
  }

  /**
   * Returns the user name alone (used to display in faces pages)
   * @return user name
   */
  public String getUserName()
  {
    // Unlike getUserDisplayName this value is not cached and is read fresh on every call.
    return WebCenterSecurityUtils.getUserName();
  }

  /**
   * Returns the super-user's name (used to display in faces pages)
   * @return super user name
   */
  public String getSuperAdminUser()
  {
    // Returns a fixed literal and consults no security source.
    return "weblogic";
  }
  

 /**
  * Grants workplace use when the user holds the "view" action on the "webcenter" permission
  * target; the answer is cached after the first call.
  */
 public boolean isWorkplaceUser() throws WebCenterException
  {
    if (this.workplaceUser == null)
    {
      WebCenterPermission permission = new WebCenterPermission("webcenter", 
                                                               "view");
      this.workplaceUser = WebCenterSecurityUtils.hasPermission(permission);
    }
    
    return this.workplaceUser;
  }
  
  /**
   * Administrator status is the "manage" action on the same "webcenter" target, checked once and
   * cached.
   */
  public boolean isWebCenterAdministrator() throws WebCenterException
  {
    if (this.webCenterAdministrator == null)
    {
      WebCenterPermission permission = new WebCenterPermission("webcenter",
                                                               "manage");
      this.webCenterAdministrator = WebCenterSecurityUtils.hasPermission(permission);
    }
    
    return this.webCenterAdministrator;    
  }
  
  /**
   * Configuration rights are the "configure" action on the "webcenter" target, checked once and
   * cached.
   */
  public boolean isWebCenterConfigAllowed() throws WebCenterException
  {    
    if (this.webCenterConfigAllowed == null)
    {
      WebCenterPermission permission = 
          new WebCenterPermission("webcenter",
                                  "configure");
      this.webCenterConfigAllowed = 
          WebCenterSecurityUtils.hasPermission(permission);
    }
    
    return this.webCenterConfigAllowed;    
  }
  
  /**
   * Template creation is the "create-template" action on the "webcenter" target, checked once and
   * cached.
   */
  public boolean isCreateTemplateAllowed() throws WebCenterException
  {
    if (this.createTemplateAllowed == null)
    {
      WebCenterPermission permission = 
          new WebCenterPermission("webcenter",
                                  "create-template");
      this.createTemplateAllowed = 
          WebCenterSecurityUtils.hasPermission(permission);
    }
    return createTemplateAllowed;
  }
  
  public boolean isGroupSpaceViewer() throws WebCenterException
  {
    final String METHOD_NAME = "isGroupSpaceViewer";
    // The scope comes from WCApplicationContext, and the default-scope test runs on every call,
    // before the cache is consulted.
    Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
    //No point checking if Default Group Scope
    if (currentScope.isDefault())
    {
      if (_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning false as we are in Personal Scope.");
        
      return false;
    }
      
    if (this.groupSpaceViewer == null)
    {      
      // Once stored, this answer is returned for any later non-default scope without being asked
      // again.
      this.groupSpaceViewer = 
          SpacesSecurityUtils.canViewCommunity(getUserName(), 
                                               currentScope.getName());
    }
    return this.groupSpaceViewer;
  }


  /**
   * Space creation is the "create-space" action on the "webcenter" target, checked once and
   * cached.
   */
  public boolean isCreateSpaceAllowed() throws WebCenterException
  {
    if (this.createSpaceAllowed == null)
    {
      WebCenterPermission permission = 
        new WebCenterPermission("webcenter",
            "create-space");
      this.createSpaceAllowed = 
        WebCenterSecurityUtils.hasPermission(permission);
    }
    return createSpaceAllowed;
  }

  public boolean isPageContextCommunityModerator()
  {
    final String METHOD_NAME = "isPageContextCommunityModerator";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
        
    try
    {
      // This check uses the scope from ServiceContext, which is the page's context, rather than
      // WCApplicationContext's current scope as isCommunityModerator does.
      Scope currentScope = ServiceContext.getContext().getScope();
      //the page context scope can be null
      if (currentScope == null)
        return false;
            
      if (this.pageContextCommunityModerator == null)
      {      
        this.pageContextCommunityModerator = 
          SpacesSecurityUtils.canModerateCommunity(getUserName(), currentScope.getName());
      }

      return this.pageContextCommunityModerator;
    }
    catch (Exception e)
    {      
      // Errors are shown to the user rather than thrown, and the cache field stays unset, so a
      // later call retries the lookup.
      if(e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(ERROR_BUNDLE_NAME,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }     
    }

    // Reached only after an exception, so a failure reads as "not a moderator".
    return false;
  }

  public boolean isCommunityModerator() throws WebCenterException
  {
    final String METHOD_NAME = "isCommunityModerator";
    // Same rule as isGroupSpaceViewer: the default scope always answers false, checked before the
    // cache.
    Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
    //No point checking if Default Group Scope
    if (currentScope.isDefault())
    {
      if (_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning false as we are in Personal Scope.");
        
      return false;
    }
      
    if (this.communityModerator == null)
    { 
      this.communityModerator = SpacesSecurityUtils.canModerateCommunity(getUserName(), currentScope.getName());
    }
    return this.communityModerator;        
  }

  public boolean isPageCreationAllowed() throws WebCenterException
  {
    if (this.pageCreationAllowed == null)
    {
      // The page path is passed as null, so this asks about creating pages in the current scope as
      // a whole rather than about a particular page.
      this.pageCreationAllowed = 
        WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.CREATE, null,
                                                 WCApplicationContext.getCurrentInstance().
                                                   getCurrentScope().getName());
    }
    return this.pageCreationAllowed;
  }
  
  /**
   * isResetPersonalizationAllowed
   *
   * @return true if reset personalization is allowed
   * on the current page for the logged in user
   * @throws WebCenterException
   */
  public boolean isResetPersonalizationAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isResetPersonalizationAllowed";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    
    try
    {
      if (this.resetPersonalizationAllowed == null)
      {
          // The cache is set to false before any lookup, so an exception below leaves a cached
          // false and later calls do not retry.
          this.resetPersonalizationAllowed = new Boolean(false);        
          
          //In the default scope only pages that belong to the default
          //scope are checked for personalization.
          String currScope = WCApplicationContext.getCurrentInstance().
          getCurrentScope().getName();
          String pagePath = WebCenterShellManager.getInstance().
                getPageURI((HttpServletRequest)FacesContext.getCurrentInstance().
                             getExternalContext().getRequest());           

          // Outside the default scope the permission is always checked; inside it, only pages
          // whose path resolves to "defaultScope" are checked, and other pages keep false.
          if (!currScope.equals("defaultScope") ||
              currScope.equals(WebCenterUtils.getScopeName(pagePath)))
              this.resetPersonalizationAllowed = 
                checkPagePermission(WCAdfPageOperation.PERSONALIZE);
      }
    }
    catch (Exception e)
    {
      if(e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(ERROR_BUNDLE_NAME,
                                 WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                 null, e));
      }
    }
    // The logged result is the cached field, which is false after an exception.
    _LOG.exiting(CLASS_NAME, METHOD_NAME, this.resetPersonalizationAllowed);
    return this.resetPersonalizationAllowed;
  }

  public boolean isPageUpdationAllowed() 
  {
    final String METHOD_NAME = "isPageUpdationAllowed";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    
    try
    {
      if (this.pageUpdationAllowed == null)
      {
          // The field is set to false first, so a missing page, an excluded page or an exception
          // all leave a cached false.
          this.pageUpdationAllowed = new Boolean(false);
          
          HttpServletRequest request = 
            (HttpServletRequest)FacesContext.getCurrentInstance().
              getExternalContext().getRequest(); 
          WCApplicationContext appCtx = 
            WCApplicationContext.getCurrentInstance();
          String currScope = appCtx.getCurrentScope().getName();
          MDSSession mdsSession = appCtx.getMDSSession();
          // A PageService for the current scope's MDS session resolves the request's page URI to
          // its PageDef; a URI with no PageDef leaves the answer false.
          PageService pageService = 
            PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, currScope));
          String pageURI    = 
            WebCenterShellManager.getInstance().getPageURI(request);
          PageDef pageDef = null;
              pageDef = pageService.getPageByContentMRef(pageURI);

          if (pageDef != null)
          {
            String pagePath = pageDef.getContentMRef();

            //In the default scope pages of other scopes
            //are excluded.
            if (currScope.equals("defaultScope") && 
                !currScope.equals(WebCenterUtils.getScopeName(pagePath)))
              return false;

            // Any one of these five operations is enough to allow updating, because
            // checkPagePermission returns true on the first one granted.
            this.pageUpdationAllowed = 
              checkPagePermission(WCAdfPageOperation.EDIT,
                                  WCAdfPageOperation.UPDATE,
                                  WCAdfPageOperation.BASE_UPDATE,
                                  WCAdfPageOperation.CUSTOMIZE,
                                  WCAdfPageOperation.MANAGE_SECURITY);
          }                        
      }
    }
    catch (Exception e)
    {
      if(e instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      else
        WCApplicationContext.getCurrentInstance().displayError(
          new WebCenterException(ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, e));
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, this.pageUpdationAllowed);
    return this.pageUpdationAllowed;
  }
  
  public boolean isPageDeletionAllowed() throws WebCenterException
  {
    if (this.pageDeletionAllowed == null)
    {
      // A single operation is checked here; the page and scope are read from the current request
      // when this runs for the first time.
      this.pageDeletionAllowed = checkPagePermission(WCAdfPageOperation.DELETE);
    }
    
    return this.pageDeletionAllowed;
  }
  
  /**
   * Two stages decide the result: the scope's security manager must allow access to the page, and
   * then at least one of the given operations must be granted on it. An empty or null operation
   * list therefore always yields false, even for an accessible page.
   */
  private boolean checkPagePermission(WCAdfPageOperation... pagePermissions) throws WebCenterException
  {
    HttpServletRequest request = 
      (HttpServletRequest)FacesContext.getCurrentInstance().
        getExternalContext().getRequest();
    // The scope comes from the service context and can be null, in which case nothing is allowed;
    // a null name falls back to defaultScope below.
    Scope scope = ServiceContext.getContext().getScope();
    if (scope == null)
      return false;
    // A null scope name is passed on as is: getSecurityManagerFromScope maps it to "defaultScope",
    // but hasPagePermission below receives null.
    String scopeId = scope.getName();
    String pagePath = 
        WebCenterShellManager.getInstance().getPageURI(request); 
    // The access check needs the servlet URI, while the operation checks use the bare page path;
    // for example the path "/a/b.jspx" is checked for access as "/faces/a/b.jspx".
    String pageURI = "/faces" + pagePath;
    // The access check uses the scope's own security manager, chosen by
    // getSecurityManagerFromScope.
    WCSecurityManager secMgr = getSecurityManagerFromScope(scopeId);
    //a non-null result means the page cannot be accessed
    if (secMgr.canAccessPage(pageURI, getUserName()) != null)
    {
      return false;
    }
    if (pagePermissions != null)
    {
      // Operations are tried in the order given, and the loop stops at the first one granted.
      for (WCAdfPageOperation op : pagePermissions)
      {
        if (WebCenterSecurityUtils.hasPagePermission(op, pagePath,scopeId))
          return true;
      }
    }

    return false;
  }

  private WCSecurityManager getSecurityManagerFromScope(String scopeId)
    throws WebCenterException
  {
    final String METHOD_NAME = "getSecurityManagerFromScope";

    _LOG.entering(CLASS_NAME, METHOD_NAME, scopeId);

    // A null scope id is mapped to "defaultScope" before the lookup, so the workplace test below
    // sees a name.
    if (scopeId == null)
    {
      scopeId = "defaultScope";
      _LOG.finest(CLASS_NAME, METHOD_NAME, "Scope id is NULL, defaulting..");
    }

    _LOG.finest(CLASS_NAME, METHOD_NAME, "Getting security manager for Scope :" + scopeId);
  
    MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();        
    // Workplace scopes use the application's configured security manager for the current MDS
    // session; any other id is looked up as a space through the spaces manager factory.
    if (WebCenterUtils.isWorkplaceScope(scopeId))
    {
      return WebCenterConfig.getInstance().getSecurityManager(mdsSession);
    } 
    else
    {
      SpacesManagerFactory managerFactory = (SpacesManagerFactory)FactoryFinder.
        getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
      SpacesManager manager = managerFactory.getSpacesManager();
      // The scope id must name an existing space, because the result of getSpace is used directly.
      return manager.getSpace(scopeId).getSecurityManager();
    }
  }
  
  public boolean isSpaceMemberManagementAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isSpaceMemberManagementAllowed";
    if (this.spaceMemberManagementAllowed == null)
    {
      // The default-scope test sits inside the null check, but returning false there does not
      // store anything, so every call in the default scope repeats the test.
      Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
      //No point checking if Default Group Scope
      if (currentScope.isDefault())
      {
        if (_LOG.isFinest())
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning false as we are in Personal Scope.");
        
        return false;
      }
      // Unlike the moderator checks, the user name is not passed, so the spaces utility decides
      // which user to check.
      this.spaceMemberManagementAllowed = SpacesSecurityUtils.canManageSpaceMembers(currentScope.getName());
    }
    return this.spaceMemberManagementAllowed;      
  }

  public boolean isConfigureSpaceAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isConfigureSpaceAllowed";
    if (this.configureSpaceAllowed == null)
    {
      // As in isSpaceMemberManagementAllowed, the default scope returns false without caching.
      Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
      //No point checking if Default Group Scope
      if (currentScope.isDefault())
      {
        if (_LOG.isFinest())
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning false as we are in Personal Scope.");
        
        return false;
      }
      this.configureSpaceAllowed = 
          SpacesSecurityUtils.canConfigureGroupSpace(currentScope.getName());        
    }      
    return this.configureSpaceAllowed;
  }
  
  public boolean isManageAllSpaceTemplatesAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isManageAllSpaceTemplatesAllowed";
    if (this.manageAllSpaceTemplatesAllowed == null)
    {
      // This global check needs no scope and is cached after the first call.
      this.manageAllSpaceTemplatesAllowed = 
        SpacesSecurityUtils.canManageSpaceTemplatesGlobally();
    }      
    return this.manageAllSpaceTemplatesAllowed;
  }
  
  public boolean isManageAllSpacesAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isManageAllSpacesAllowed";
    if (this.manageAllSpacesAllowed == null)
    {
      // Passing "*" instead of a space name asks about moderation across spaces rather than in the
      // current one.
      this.manageAllSpacesAllowed = 
          SpacesSecurityUtils.canModerateCommunity(getUserName(),
                                                   "*");
    }      
    return this.manageAllSpacesAllowed;
  }

  public boolean isConfigureAllSpacesAllowed() throws WebCenterException
  {
    final String METHOD_NAME = "isConfigureAllSpacesAllowed";
    if (this.configureAllSpacesAllowed == null)
    {
      // The same "*" argument is used for configuration rights across spaces.
      this.configureAllSpacesAllowed = SpacesSecurityUtils.canConfigureGroupSpace("*");        
    }      
    return this.configureAllSpacesAllowed;
  }
  
  // Cached values
  private String userName = null;
  /**
   * Only meaningful together with userName, which records the user this display name was computed
   * for.
   */
  private String userDisplayName = null;
  /**
   * Each Boolean field below is null until its check first runs; after that its value is reused
   * for the rest of this bean's lifetime.
   */
  private Boolean isAuthenticated = null;
  private Boolean workplaceUser = null;
  private Boolean webCenterAdministrator = null;
  private Boolean webCenterConfigAllowed = null;
  private Boolean createTemplateAllowed = null;
  private Boolean groupSpaceViewer = null;
  private Boolean createSpaceAllowed = null;
  private Boolean pageContextCommunityModerator = null;
  private Boolean communityModerator = null;
  private Boolean pageCreationAllowed = null;
  private Boolean pageDeletionAllowed = null;
  private Boolean pageUpdationAllowed = null;
  private Boolean resetPersonalizationAllowed = null;

  //Spaces related method cached values
  private Boolean spaceMemberManagementAllowed = null;
  private Boolean configureSpaceAllowed = null;
  private Boolean manageAllSpaceTemplatesAllowed = null;
  private Boolean manageAllSpacesAllowed = null;
  private Boolean configureAllSpacesAllowed = null;
  
  private static final String CLASS_NAME = SecurityBean.class.getName();
  private static final String ERROR_BUNDLE_NAME = WebCenterErrorBundle.class.getName();
  /**
   * The logger is created for this class's package, with the error bundle as its resource bundle.
   */
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(SecurityBean.class.getPackage(), WebCenterErrorBundle.class.getName());    
  
}
