package oracle.webcenter.webcenterapp.internal.model;

import java.security.Permission;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.page.model.security.CustomPagePermission;
import oracle.webcenter.page.model.security.PagePolicy;
import oracle.webcenter.page.model.security.PageSecurityManager;
import oracle.webcenter.security.common.IdentityWrapper;
import oracle.webcenter.security.common.PrincipalType;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.security.SecurityUtils;
import oracle.webcenter.webcenterapp.model.security.WCAdfPageOperation;
import oracle.webcenter.webcenterapp.model.security.WebCenterApplicationRoleWrapper;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;

/**
 * Represents a page in the tree of WebCenter pages
 */
public class PageLeafTreeNode
  extends PageTreeNode
{

  /**
   * Categories of pages in workplace
   */
  public enum PageCategory
  {
    PERSONAL, BUSINESS_ROLE, SYSTEM
  }


  /**
   * Creates a tree node for a page
   * 
   * @param pageDef
   *          page definition
   * @param scopeName
   *          scope this page belongs to
   * @param pageCategoryId
   *          page category
   * @param administrative
   *          whether tree node is administrative
   */
  public PageLeafTreeNode(PageDef pageDef,
                          String scopeName,
                          String pageCategoryId,
                          boolean administrative)
  {
    super();
    if (pageDef == null)
    {
      throw new IllegalArgumentException(
          "Argument 'pageDef' must not be NULL");
    }
    if (scopeName == null)
    {
      throw new IllegalArgumentException(
          "Argument 'scopeName' must not be NULL");
    }
    this.mPageDef = pageDef;
    this.mScopeName = scopeName;
    this.mPageCategoryId = pageCategoryId;
    this.mAdministrative = administrative;
  }


  @Override
  public String getDescription()
  {
    // get page definition's description
    String description = null;
    if (mPageDef != null)
    {
      String descKey = mPageDef.getDesc();
      String titleBundleName = mPageDef.getTitleBundleName();
      // We localize titles if bundle name is defined
      if ((descKey != null) && (titleBundleName != null))
      {
        description =
            PageUtils.getMessageWithBundleName(descKey, titleBundleName);
      }
      else
      {
        description = mPageDef.getDesc();
      }
    }
    return description;
  }


  /**
   * Gets page URL
   * 
   * @return page URL
   */
  @Override
  public String getPageURL()
  {
    String pageURL = null;
    if (mPageDef != null)
    {
      WCApplicationFactory appFactory =
          (WCApplicationFactory)FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
      WCPagesManager pgManager =
          appFactory.getWebCenterApplication().getPagesManager();
      // The URL is built from the non-localized title, not from getTitle, so it does not change
      // with the locale.
      pageURL = pgManager.getPageURL(mPageDef.getTitle(), mScopeName);
    }
    return pageURL;
  }

  @Override
  public Date getCreatedDate()
  {
    if (mPageDef != null)
    {
      Calendar calendar = mPageDef.getCreateDate();
      if (calendar != null)
        return calendar.getTime();
    }
    return null;
  }

  /**
   * Returns string representation of the node including its path in metadata
   * repository and its identifier (which is internal to the node). Should be
   * primarily used for debugging purposes.
   * 
   * @return string representation
   */
  @Override
  public String toString()
  {
    String toString = super.toString();
    if (mPageDef != null)
    {
      String pagePath = mPageDef.getContentMRef();
      if (pagePath != null)
      {
        toString =
            new StringBuilder().append("'").append(pagePath).append("' [").append(toString).append("]").toString();
      }
    }
    return toString;
  }

  /**
   * Gets title of page
   * 
   * @return title
   */
  @Override
  public String getTitle()
  {
    // Unlike getDescription, this method and the getters below do not check for null, because the
    // constructor rejects a null pageDef.
    String titleKey = mPageDef.getTitleKey();
    String titleBundleName = mPageDef.getTitleBundleName();
    // We localize titles if bundle name is defined
    if ((titleKey != null) && (titleBundleName != null))
    {
      return PageUtils.getMessageWithBundleName(titleKey, titleBundleName);
    }
    // Return non-localized title
    return mPageDef.getTitle();
  }

  @Override
  public String getCreator()
  {
    return mPageDef.getCreatedBy();
  }

  // Returns last update date
  @Override
  public Date getLastModified()
  {
    Calendar calendar = mPageDef.getLastUpdateDate();
    if (calendar != null)
      return calendar.getTime();
    return null;
  }

  // Gets list of permitted principals (comma separated)
  @Override
  public String getPermittedPrincipals()
  {
    final String METHOD_NAME = "getPermittedPrincipals";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    /*
     * Use page definition to get security target, then find page policies for
     * that target
     */
    if (mPermittedPrincipals == null)
    {
      try
      {
        /*
         * If node is not manageable, user is not allowed to know list of
         * permitted principals
         */
        if (!isManageable())
        {
          mPermittedPrincipals = ""; // Use empty string.
          return mPermittedPrincipals;
        }
        // Page service can give us security target
        PageService pageService =
          PageServiceFactory.createInstance(new PageServiceConfig(WCApplicationContext.getCurrentInstance().getMDSSession(),
                                                                  mScopeName));
        String targetId =
            pageService.getPageSecurityTarget(mPageDef.getContentMRef());
        // Get page security model, and gets string representation of each
        // identity wrapper and add each to a collection
        List<PagePolicy> policies =
            new PageSecurityManager().getPagePolicies(targetId);

        // Get GUID of relevant scope
        String scopeGUID =
            ServiceContext.getContext().findScope(mScopeName).getGUID();

        // A LinkedHashSet drops duplicate names, such as one principal granted by several
        // policies, and keeps them in policy order.
        Collection<String> principalNames = new LinkedHashSet<String>();
        for (PagePolicy policy : policies)
        {
          IdentityWrapper iw = policy.getIdentityWrapper();
          String principalName = iw.getPrincipal().getName();
          // Application roles need the scope specific role name
          if (PrincipalType.APPLICATION_ROLE.equals(iw.getTypeOfPrincipal()))
          {
            principalName =
                WebCenterSecurityUtils.getScopedRoleName(scopeGUID,
                                                         principalName);
          }
          // A policy whose name is null, blank, or mapped to null by the scoped-role lookup is
          // logged and skipped, so it never adds an empty entry to the list.
          if ((principalName == null) || (principalName.trim().length() < 1))
          {
            _LOG.warning(CLASS_NAME, METHOD_NAME,
                         WebCenterResourceBundle.WARNING_PRINICIPAL_NAME_NULL_MESSAGE,
                         mPageDef.getContentMRef());
          }
          else
          {
            principalNames.add(principalName);
          }
        }
        mPermittedPrincipals =
            WebCenterUtils.getCommaSeparatedList(principalNames);
        // An empty list is shown as the "-" label. That keeps it apart from the empty string
        // returned to a caller without manage rights, and from the "<message>" text stored when an
        // error occurs.
        if (mPermittedPrincipals.length() < 1) // no principals
        {
          mPermittedPrincipals = _LABEL_NO_PRINCIPALS;
        }
      }
      catch (Exception ex)
      {
        _LOG.warning(ex);
        // The error text is cached as the result, so later calls return it without trying again
        // until setPubliclyViewable clears the cache.
        mPermittedPrincipals = "<" + ex.getLocalizedMessage() + ">";
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, mPermittedPrincipals);
    return mPermittedPrincipals;
  }

  @Override
  public String getPageName()
  {
    return mPageDef.getName();
  }

  @Override
  public String getPagePath()
  {
    return mPageDef.getContentMRef();
  }

  @Override
  public String getViewId()
  {
    return mPageDef.getViewID();
  }

  @Override
  public String getPageId()
  {
    return mPageDef.getId();
  }

  @Override
  public boolean isMoveableBefore()
  {
    return mMoveableBefore;
  }

  @Override
  public boolean isMoveableAfter()
  {
    return mMoveableAfter;
  }

  @Override
  public boolean isMoveable()
  {
    return isRoleBased(mPageDef);
  }

  public void setMoveableBefore(boolean moveable)
  {
    mMoveableBefore = moveable;
  }

  public void setMoveableAfter(boolean moveable)
  {
    mMoveableAfter = moveable;
  }

  /**
   * Does this node represent a Page in the repository
   * 
   * @return true
   */
  @Override
  public boolean isDrivenByPage()
  {
    return true;
  }

  /**
   * Is this page not hidden (i.e. shown as a tab)
   * 
   * @return true if not hidden
   */
  @Override
  public boolean isShownAsTab()
  {
    return !(mPageDef.isHidden());
  }

  /**
   * Can user delete the node?
   * 
   * @return true if deleteable and false otherwise
   */
  @Override
  public boolean isDeleteable()
  {
    return
      WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.DELETE,
                                               mPageDef.getContentMRef(),
                                               mScopeName);
  }

  /**
   * Can user edit the node?
   * 
   * @return true if editable and false otherwise
   */
  @Override
  public boolean isEditable()
  {
    Scope currScope =
      WCApplicationContext.getCurrentInstance().getCurrentScope();
    String pagePath = mPageDef.getContentMRef();
    // In the default scope, page must belong to current scope
    if (currScope.isDefault())
    {
      // In the default scope, a page whose path belongs to another scope is never editable,
      // whatever permissions the user holds.
      if (!(currScope.getName().equals(WebCenterUtils.getScopeName(pagePath))))
        return false;
    }
    // Holding any one of these operations is enough for edit. They are checked in this order, and
    // the check stops at the first one granted.
    for (WCAdfPageOperation op : new WCAdfPageOperation[]
        { WCAdfPageOperation.EDIT,
          WCAdfPageOperation.BASE_UPDATE,
          WCAdfPageOperation.UPDATE,
          WCAdfPageOperation.CUSTOMIZE }
      )
    {
      if (WebCenterSecurityUtils.hasPagePermission(op, pagePath, mScopeName))
      {
        return true; // We can edit/update the page; exit immediately
      }
    }
    return false;
  }

  /**
   * Is this pages main view for the service?
   * 
   * @return true or false
   * @throws WebCenterException
   */
  public boolean isServiceMainView() throws WebCenterException
  {
    final String METHOD_NAME = "isServiceMainView";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    boolean isServiceMainView = false;
    try
    {
      String serviceId =
        (String)mPageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID");
      if ((serviceId != null) && (serviceId.trim().length() > 0))
      {
        isServiceMainView = true;
      }
    }
    catch (Exception e)
    {
      // Any other exception, such as a ClassCastException when the attribute is not a String, is
      // wrapped in a WebCenterException.
      if (e instanceof WebCenterException)
      {
        throw (WebCenterException)e;
      }
      else
      {
        // Convert any other exceptions into WebCenterException
        throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                     WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                     null, e, null);
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, isServiceMainView);
    return isServiceMainView;
  }

  /**
   * Can user copy the node?
   * 
   * @return true if copyable and false otherwise
   * @throws WebCenterException
   *           WebCenter exception
   */
  @Override
  public boolean isCopyable() throws WebCenterException
  {
    final String METHOD_NAME = "isCopyable";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try
    {
      String serviceId =
        (String)mPageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID");
      // Service main views, meaning pages with a non-blank WEBCENTER_SERVICE_ID, cannot be copied.
      // This is the inverse of isServiceMainView.
      if ((serviceId == null) || (serviceId.trim().length() < 1))
      {
        _LOG.exiting(CLASS_NAME, METHOD_NAME, true);
        return true;
      }
      else
      {
        _LOG.exiting(CLASS_NAME, METHOD_NAME, false);
        return false;
      }
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        throw (WebCenterException)e;
      }
      else
      {
        // Convert any other exceptions into WebCenterException
        throw new WebCenterException(_ERROR_BUNDLE_NAME,
                                     WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG,
                                     null, e, null);
      }
    }
  }

  /**
   * Gets page category such as personal, business role
   * 
   * @return category
   */
  @Override
  public String getPageCategory()
  {
    // The category id is compared with the enum constant names, such as "PERSONAL". Any other id,
    // including null and SYSTEM, has no label.
    if (PageCategory.PERSONAL.toString().equals(mPageCategoryId))
    {
      return
          WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                              WebCenterResourceBundle.LABEL_PERSONAL_PAGES,
                                              null);
    }
    if (PageCategory.BUSINESS_ROLE.toString().equals(mPageCategoryId))
    {
      return
          WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                              WebCenterResourceBundle.LABEL_ROLE_BASED_PAGES,
                                              null);
    }
    // If page category is anything besides Personal or Business Role,
    // we return null
    return null;
  }

  /**
   * Get page category icon
   * 
   * @return 1) null: for system pages or other unsupported page type 2) a
   *         String that shows appropriate icon for page type
   */
  @Override
  public String getPageCategoryIcon()
  {
    if (PageCategory.PERSONAL.toString().equals(mPageCategoryId))
    {
      return "/adf/webcenter/pageuser_qualifier.png";
    }
    if (PageCategory.BUSINESS_ROLE.toString().equals(mPageCategoryId))
    {
      return "/adf/webcenter/enterpriserole_flag.png";
    }
    // If page category is anything besides Personal or Business Role,
    // we return null
    return null;
  }

  /**
   * Is page manageable - i.e. should it show actions in page manager
   * 
   * @return true if user can do security actions on it
   */
  @Override
  public boolean isManageable()
  {
    // Caching means a permission change made elsewhere is not seen until setPubliclyViewable
    // clears the cache.
    if (mManageable == null)
    {
      // We lazy initialize manageability
      mManageable =
          new Boolean(
              WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.ADMINISTER,
                                                       mPageDef.getContentMRef(),
                                                       mScopeName));
    }
    return mManageable;
  }

  /**
   * Is this page part of another scope
   * 
   * @return true or false
   */
  @Override
  public boolean isCrossScopePage()
  {
    if (mCrossScopePage == null)
    {
      String pageScope = WebCenterUtils.getScopeName(mPageDef.getContentMRef());
      // The result is true when the scope name taken from the page path differs from the scope
      // this node was built for. A null scope name from the path also counts as cross-scope.
      if (!mScopeName.equals(pageScope))
      {
        mCrossScopePage = new Boolean(true);
      }
      else
      {
        mCrossScopePage = new Boolean(false);
      }
    }
    return mCrossScopePage;
  }

  /**
   * Is page viewable by everyone?
   * 
   * @return true if viewable
   */
  @Override
  public boolean isPubliclyViewable()
  {
    final String METHOD_NAME = "isPubliclyViewable";
    // Lazily computed
    if (mPubliclyViewable == null)
    {
      // Get MDS session
      MDSSession mdsSession =
        WCApplicationContext.getCurrentInstance().getMDSSession();
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession,
                                                                mScopeName));
      // A WCSecurityException is logged and swallowed, leaving the cache null so a later call
      // tries again. Any other exception reaches the caller.
      try
      {
        Permission viewPermissionOnPage =
            WebCenterSecurityUtils.getPermissionClassInstance(CustomPagePermission.class,
                                                              pageService.getPageSecurityTarget(mPageDef.getContentMRef()),
                                                              "view");

        String scopeGUID =
          WCApplicationContext.getCurrentInstance().getCurrentScope().getGUID();
        Principal anonymousRolePrincipal =
          WebCenterSecurityUtils.getAnonymousRole();
        /*
         * Without an anonymous role the page is not public; otherwise check
         * permission for the role
         */
        if (anonymousRolePrincipal != null)
        {
          Subject publicUserSubject = new Subject();
          publicUserSubject.getPrincipals().add(anonymousRolePrincipal);
          mPubliclyViewable =
              WebCenterSecurityUtils.getApplicationPolicy().hasPermission(publicUserSubject,
                                                                          viewPermissionOnPage);
        }
      }
      catch (WCSecurityException ex)
      {
        /*
         * Don't rethrow. Log and eat exception. This is best effort approach to
         * determine whether a page is public.
         */
        _LOG.info(CLASS_NAME, METHOD_NAME,
                  "Failed to determine public access on page {0} due to {1}",
                  new Object[]
                    { mPageDef.getContentMRef(), ex.getLocalizedMessage() });
        if (_LOG.isFine())
        {
          _LOG.finest(ex);
        }
      }
    }
    // A null cache value means the check failed or no anonymous role exists, and both count as not
    // public.
    return mPubliclyViewable != null && mPubliclyViewable;
  }

  /**
   * Marks page as viewable
   * 
   * @param publiclyViewable
   *          whether page is viewable by everyone
   * 
   * @throws WebCenterException
   *           general web center exception
   */
  public void setPubliclyViewable(boolean publiclyViewable) throws WebCenterException
  {
    final String METHOD_NAME = "setPubliclyViewable";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Prepare for cached values to be refreshed later
    mPubliclyViewable = null;
    mPermittedPrincipals = null;
    mManageable = null;
    // Create edit mode MDS session
    MDSSession mdsSession =
      WCApplicationContext.getCurrentInstance().createEditModeMDSSession();
    PageService pageService =
      PageServiceFactory.createInstance(new PageServiceConfig(mdsSession,
                                                              mScopeName));
    String pagePath = mPageDef.getContentMRef();
    if (_LOG.isFine())
    {
      _LOG.fine("Page whose public status is being modified: " + pagePath);
    }
    Permission viewPermissionOnPage =
        WebCenterSecurityUtils.getPermissionClassInstance(CustomPagePermission.class,
                                                          pageService.getPageSecurityTarget(pagePath),
                                                          "view");
    WCSecurityManager secMgr =
        WebCenterConfig.getInstance().getSecurityManager(mdsSession);
    String currScopeGUID =
      WCApplicationContext.getCurrentInstance().getCurrentScope().getGUID();
    Principal anonymousRolePrincipal =
      WebCenterSecurityUtils.getAnonymousRole();
    if (publiclyViewable)
    {
      // Grant view permission on page to anonymous user
      if (_LOG.isFine())
      {
        _LOG.fine("Granting view permission on page to anonymous role");
      }
      secMgr.grantPermission(anonymousRolePrincipal, null,
                             viewPermissionOnPage);

      // In the default scope, add a page entry for the anonymous role
      if ("defaultScope".equals(WCApplicationContext.getCurrentInstance().getCurrentScope().getName()))
      {
        pageService.addPageEntry("role/" +
                                 anonymousRolePrincipal.getName(), pagePath,
                                 mPageDef.getTitle(),
                                 !(isRoleBased(mPageDef)), true);
      }
      else
      {
        // Grant manage permission on page to Moderator role
        Permission managePermOnPage =
            WebCenterSecurityUtils.getPermissionClassInstance(CustomPagePermission.class,
                                                              pageService.getPageSecurityTarget(pagePath),
                                                              "manage");

        Principal moderatorRolePrincipal =
            WebCenterSecurityUtils.getApplicationRole(WebCenterSecurityUtils.getPolicyRoleName(currScopeGUID,
                                                                                               "Moderator"));
        String roleName = moderatorRolePrincipal.getName();
        // The policy map is keyed as "<permission class name>#<security target>". If the moderator
        // role already holds any permission on this target, no manage grant is added, so repeated
        // calls do not grant it twice.
        HashMap permMap =
          WebCenterSecurityUtils.getPermissionsRoleMap(roleName,
                                                       WebCenterSecurityUtils.getApplicationPolicy());

        Permission policyPerm =
          (Permission)permMap.get(CustomPagePermission.class.getCanonicalName() +
                                  "#" +
                                  pageService.getPageSecurityTarget(pagePath));
        if (policyPerm == null)
        {
          if (_LOG.isFine())
          {
            _LOG.fine("Granting manage permission on page to moderator role");
          }
          secMgr.grantPermission(moderatorRolePrincipal, null,
                                 managePermOnPage);
        }
      }
      
      /*
       * Ensure permission class is a special one that can determines if
       * anonymous or authenticated role have access
       */
      String currentPermClass = pageService.getPagePermission(pagePath);
      if (!(_CUSTOM_PAGE_PERM_CLASS_NAME.equals(currentPermClass)))
      {
        // Change page permission class
        pageService.changePagePermission(_CUSTOM_PAGE_PERM_CLASS_NAME,
                                         pagePath, true);
      }
    }
    else
    {
      // Revoke view permission on page from anonymous user
      if (_LOG.isFine())
      {
        _LOG.fine("Revoking view permission on page from anonymous role");
      }
      // The revoke path never uses currScopeGUID or the moderator grant, so manage permission
      // granted earlier to the moderator stays in place.
      secMgr.revokePermission(anonymousRolePrincipal, null,
                              viewPermissionOnPage);
      // Remove associated page grant
      pageService.removePageEntry("role/" +
                                  anonymousRolePrincipal.getName(), pagePath);
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Sets whether page should be shown as a tab
   * 
   * @param shownAsTab
   *          whether page should be shown as a tab?
   * 
   * @throws WebCenterException
   *           general web center exception
   */
  public void setShownAsTab(boolean shownAsTab)
    throws WebCenterException
  {
    final String METHOD_NAME = "setShownAsTab";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // This changes only the in-memory page definition and does not save it.
    mPageDef.setHidden(!shownAsTab);
  }

  /**
   * Does current page tree node match a set of filter criteria?
   * 
   * @param normalizedFilter
   *          normalized filter criteria
   * @return true if matches else false
   */
  public boolean matchesFilterCriteria(Map<String, Object> normalizedFilter)
  {
    final String METHOD_NAME = "matchesFilterCriteria";
    _LOG.entering(CLASS_NAME, METHOD_NAME, normalizedFilter);
    if (normalizedFilter == null)
    {
      return true;
    }
    // Assume filter criteria has not been matched
    boolean matchedPatternAcrossFields = false;
    // For the pattern search across fields, corresponding
    // key will be '*'. Assume it doesn't match.
    String patternAcrossFields =
      (String)normalizedFilter.get("*");
    // If no condition has been defined, then we match by default
    if (patternAcrossFields == null)
      matchedPatternAcrossFields = true;
    // Check if title matches
    String title = getTitle();
    if (title != null)
    {
      // Field values are upper-cased before the contains check, so the filter patterns are
      // expected to be upper-case already. For example, title "Home" becomes "HOME" and matches
      // pattern "OM".
      title = title.toUpperCase();
      // Check title condition
      String titlePattern =
        (String)normalizedFilter.get("title");
      // If condition is defined and page doesn't match, return false
      if ((titlePattern != null) && !(title.contains(titlePattern)))
      {
        return false;
      }
      if (!matchedPatternAcrossFields)
      {
        if (title.contains(patternAcrossFields))
          matchedPatternAcrossFields = true;
      }
    }
    // Check if category matches
    String category = getPageCategory();
    // If a field value is null, its field-specific filter is skipped instead of failing. The page
    // category is null for system pages, so system pages pass any category filter.
    if (category != null)
    {
      category = category.toUpperCase();
      // Category takes no part in the "*" search. Only the title and the creator can satisfy it.
      String categoryPattern =
        (String)normalizedFilter.get(_PAGE_CATEGORY_PROPERTY);
      // If condition is defined and page doesn't match, return false
      if ((categoryPattern != null) && !(category.contains(categoryPattern)))
      {
        return false;
      }
    }
    // Check if creator matches
    String creator = getCreator();
    if (creator != null)
    {
      creator = creator.toUpperCase();
      String creatorPattern =
        (String)normalizedFilter.get(_CREATOR_PROPERTY);
      // If condition is defined and page doesn't match, return false
      if ((creatorPattern != null) && !(creator.contains(creatorPattern)))
      {
        return false;
      }
      if (!matchedPatternAcrossFields)
      {
        if (creator.contains(patternAcrossFields))
          matchedPatternAcrossFields = true;
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, matchedPatternAcrossFields);
    // The method returns early, with no exiting log, when the filter is null or when a field
    // filter fails.
    return matchedPatternAcrossFields;
  }

  /**
   * Is page role based
   * 
   * @param pageDef
   *          page definition
   * @return true if role based else false
   */
  public static boolean isRoleBased(PageDef pageDef)
  {
    if (pageDef == null)
    {
      throw new IllegalArgumentException("Argument 'pageDef' must not be NULL");
    }
    // A page counts as role-based if either its name has the "roles_" prefix or its content path
    // is a business role page.
    return (pageDef.getName().startsWith("roles_") ||
            PageUtils.isBusinessRolePage(pageDef.getContentMRef()));
  }

  /**
   * Is page personal
   * 
   * @param pageDef
   *          page definition
   * @return true if personal else false
   */
  public static boolean isPersonal(PageDef pageDef)
  {
    if (pageDef == null)
    {
      throw new IllegalArgumentException("Argument 'pageDef' must not be NULL");
    }
    // A page counts as personal if either its name has the "personal_" prefix or its content path
    // is a personal page.
    return (pageDef.getName().startsWith("personal_") ||
            PageUtils.isPersonalPage(pageDef.getContentMRef()));
  }

  /**
   * Can administrator see this page? Check goes as follows: 1) If page is not
   * role based or user is not workplace administrator, then return true
   * 2) Obtain permission from page definition 3) Check for
   * each user role whether it has permission, if it does then return true else
   * return false
   * 
   * @param pageDef
   *          page definition
   * 
   * @param scopeName
   *          name of scope
   * 
   * @param userName
   *          name of user
   * 
   * @return true if page should be shown else false
   */
  public static boolean canUserViewTab(PageDef pageDef,
                                       String scopeName,
                                       String userName)
  {
    final String METHOD_NAME = "canUserViewTab";
    // Only role-based pages seen by a workplace administrator are filtered. Every other case,
    // including a page without a security target and any failure, returns true, so the tab is
    // shown.
    if (isRoleBased(pageDef))
    {
      if (WebCenterSecurityUtils.canAdministerWorkplace(userName))
      {
        try
        {
          WCSecurityManager secMgr =
              WebCenterConfig.getInstance().getSecurityManager(WCApplicationContext.getCurrentInstance().getMDSSession());
          // Collect application and enterprise roles of the user
          Collection userRoles = new ArrayList();
          userRoles.addAll(secMgr.getRoles(userName));
          userRoles.addAll(WebCenterSecurityUtils.getEnterpriseRoles(userName));
          if (SecurityUtils.isLoggedInUser())
          {
            // A logged-in user also counts as holding "Spaces-User", so a page granted to that
            // role is visible.
            userRoles.add(new WebCenterApplicationRoleWrapper("Spaces-User"));
          }
          //We need to get the securtyTarget from PageDefinition which
          //we can create Custom Page Permission
          String customPagePermissionTarget =
            pageDef.getSecurityTarget();
          if (customPagePermissionTarget != null)
          {
            CustomPagePermission viewPermission =
              new CustomPagePermission(customPagePermissionTarget,
                                       "view");
            //Getting all the roles that have permission to view the page
            Collection<Principal> rolesWithPermission =
                WebCenterSecurityUtils.getRolesHavingPermission(viewPermission,
                                                                secMgr);
            // The user's roles are compared with the permitted roles by name only, so an
            // application role and an enterprise role with the same name match.
            for (Object obj : userRoles)
            {
              // Find if any role has permission on this page,
              // if so return true other false
              Principal userRole = (Principal)obj;
              // A user's "administrator" role alone grants visibility only when it is the single
              // role allowed to view the page. Otherwise a role-based page meant for other roles
              // would always show for administrators.
              if (!(_ADMINISTRATOR_ROLE_NAME.equals(userRole.getName())))
              {
                for (Principal permittedRole : rolesWithPermission)
                {
                  if (permittedRole.getName().equals(userRole.getName()))
                  {
                    return true;
                  }
                }
              }
              else
              {
                /*
                 * For the administrator role, allow only if it is the only
                 * permitted role on the page
                 */
                if (((rolesWithPermission.size() == 1) &&
                     (userRole.getName().equals(((Principal)rolesWithPermission.iterator().next()).getName()))))
                  return true;
              }
            }
            return false;
          }
          else
          {
            // No security target on the page
            return true;
          }
        }
        catch (Exception e)
        {
          /*
           * Don't rethrow. Log and eat exception. If value can't be computed,
           * the tab is shown.
           */
          WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_GETTING_TAB_VISIBILITY,
                                           new Object[]
                                            { e.getLocalizedMessage() });
          if (WCConstants.ERROR_LOGGER.isFinest())
          {
            WCConstants.ERROR_LOGGER.finest(e);
          }
          return true;
        }
      }
    }
    return true;
  }

  /**
   * Checks if service corresponding to page is provisioned
   * 
   * @param pageDef
   *          page definition
   * @param scopeName
   *          name of scope
   * @return if page is a service main page, then lookup service and ask whether
   *         this scopes provisions it. If thats the case then return true else
   *         return false
   */
  public static boolean checkServiceProvisioned(PageDef pageDef,
                                                String scopeName)
  {
    boolean serviceProvisioned = false;
    // Get page's service identifier
    String serviceId =
      (String)pageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID");
    // If page is a service main view, then check if service is provisioned
    if ((serviceId != null) && (serviceId.trim().length() >= 1))
    {
      try
      {
        ScopeAPI scopeApi = CommandService.getScopeAPI(serviceId);
        // A service with no ScopeAPI is treated as not provisioned. So is a CommandException
        // thrown by the lookup.
        if (scopeApi == null)
        {
          if (_LOG.isFiner())
          {
            _LOG.finer(CLASS_NAME, "checkServiceProvisioned",
                       "Service : {0} does not implement cmd api",
                       new Object[]
                         { serviceId });
          }
        }
        else if (scopeApi.isProvisioned(scopeName))
        {
          serviceProvisioned = true;
        }
      }
      catch (CommandException ex)
      {
        /*
         * Don't rethrow. Log and eat since finding if service is provisioned is
         * a best effort mechanism.
         */
        _LOG.warning(ex);
      }
    }
    else
    {
      // By default we assume service provisioned
      serviceProvisioned = true;
    }
    return serviceProvisioned;
  }

  // Whether I can be moved before some other node
  private boolean mMoveableBefore = true;
  // Whether I can be moved after some other node
  private boolean mMoveableAfter = true;

  // page definition
  private final PageDef mPageDef;
  // Name of scope of a page
  private final String mScopeName;
  // Page category: personal, business role or system
  private final String mPageCategoryId;
  // Is page manageable? (e.g. should we show any actions)?
  private transient Boolean mManageable = null;
  // Does current page reside in another scope?
  private transient Boolean mCrossScopePage = null;
  // Is this node administrative?
  private final boolean mAdministrative;
  // Comma separated list of permitted principals
  private transient String mPermittedPrincipals = null;
  // Is page publicly viewable?
  private transient Boolean mPubliclyViewable = null;
  private static final String _PERMITTED_PRINCIPALS_PROPERTY =
    "permittedPrincipals";
  private static final String _PAGE_CATEGORY_PROPERTY = "pageCategory";
  private static final String _CREATOR_PROPERTY = "creator";
  private static final String _ADMINISTRATOR_ROLE_NAME = "administrator";
  // Label shown when no principals are present
  private static final String _LABEL_NO_PRINCIPALS = "-";
  // Error message bundle name
  private static final String _ERROR_BUNDLE_NAME =
    WebCenterErrorBundle.class.getName();
  // Resource message bundle name
  private static final String _RESOURCE_BUNDLE_NAME =
    WebCenterResourceBundle.class.getName();
  // Custom page permission class name
  private static final String _CUSTOM_PAGE_PERM_CLASS_NAME =
      CustomPagePermission.class.getName();
  private static final char _PLUS_CHAR = '+';
  private static final char _BLANK_CHAR = ' ';
  private static final String CLASS_NAME =
    PageLeafTreeNode.class.getName();
  // Logger
  private static final ADFLogger _LOG = WCConstants.LOGGER;

}
