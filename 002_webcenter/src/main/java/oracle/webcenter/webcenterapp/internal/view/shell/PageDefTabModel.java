package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.HashMap;
import java.util.Map;

import javax.faces.application.Application;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.model.security.WCAdfPageOperation;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Tab model for one page definition, with the permitted page operations worked out once per
 * instance and cached.
 */
public final class PageDefTabModel extends WebCenterShellTabModel {
  
  /**
   * Common allowable operations on Pages.
   */
  public enum Operation {
    HIDETAB,
    DELETEPAGE,
    CHANGENAME,
    PAGESETTINGS,
    ADDCONTENT,
    ADDTOPERSONAL,
    VIEWLINKS,
    VIEWTAGS,
    COPYPAGE,
    SETPAGEACCESS,
    SHOWPAGEINFO,
    EMAIL_PAGE_URL    
  }
  
  /**
   * A null pageDef is rejected at once; a null scopeName is accepted here but getAllowedOperations
   * later dereferences it.
   */
  public PageDefTabModel(PageDef pageDef, String contextURL, String scopeName) {
    super();
    if (pageDef == null)
      throw new IllegalArgumentException("Argument 'pageDef' must not be NULL");
    mScopeName = scopeName;
    mPageDef = pageDef;
    String titleKey = pageDef.getTitleKey();
    String titleBundleName = pageDef.getTitleBundleName();
    // The localized key and bundle are used only when both are present; otherwise the literal page
    // title becomes the label.
    if (titleKey != null && titleBundleName != null) {
      setLabelKey(pageDef.getTitleKey());
      setBundleName(pageDef.getTitleBundleName());
    } else {
      setLabel(pageDef.getTitle());
    }
    setIconSource(mPageDef.getIcon());
    String tabDestination = 
          WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getPageViewId(mPageDef);
    // The context URL is added to the page view id as the "wc.contextURL" request parameter.
    tabDestination = appendParameter(tabDestination, "wc.contextURL", contextURL);
    setTabDestination(tabDestination);
  }

  public boolean isVisible() {
    final String METHOD_NAME = "isVisible";
    _LOG.entering(CLASS_NAME, "isVisible");
    // Hide tabs whose label ends with the configured tab hiding marker.
    String endStr = ShellUtils.getTabHiddingString();
    // A label that ends with the configured marker hides the tab whatever the superclass decides.
    if (endStr != null && getLabel().endsWith(endStr))
      return false;
    
    return super.isVisible();
  }

  public PageDef getPageDef() {
    return mPageDef;
  }

  /**
   * Computed once and cached in a transient field, so after deserialization it is rebuilt on the
   * next call.
   */
  public Map<String, Boolean> getAllowedOperations() {
    if (mAllowedOperations == null) {
      mAllowedOperations = new HashMap<String, Boolean>();
      
      // Template scopes get an empty map, so no operation is allowed on them.
      if (SpacesUtils.isTemplateScope(mScopeName))
        return mAllowedOperations;
      
      boolean isExcluded = false;
      boolean isCrossScopePage = false;
      boolean isServiceMainViewPage = false;
      boolean isSystemPage = false;
      
      //-- Determine if current tab is excluded using the EL from PageDef if exists.
      
      if (mPageDef != null) {
        String excludedEL = 
          (String)mPageDef.getCustomAttributeValueMap().get("wcExcluded");
        if (excludedEL != null) {
          FacesContext facesCtx = FacesContext.getCurrentInstance();
          Application app = facesCtx.getApplication();
          String excluded = 
            (String)app.getExpressionFactory().createValueExpression(facesCtx.getELContext(), excludedEL, 
                                                                     String.class).getValue(facesCtx.getELContext());
          // Only the string "true", in any case, marks the tab excluded; null or any other value
          // leaves it included.
          isExcluded = Boolean.valueOf(excluded);
        }
      }
      
      // Hide Tab and Page Info are always available even when a tab is excluded
      mAllowedOperations.put(Operation.HIDETAB.toString(), true);
      mAllowedOperations.put(Operation.SHOWPAGEINFO.toString(), true);
      mAllowedOperations.put(Operation.EMAIL_PAGE_URL.toString(), true);
      
      // Excluded tabs stop here with only the three operations above.
      if (isExcluded)
        return mAllowedOperations; // Other permissions are not relevant
      
      //-- Determine session user's tagging/linking capabilities and page permissions within the scope
      
      String pagePath = getPageDef().getContentMRef();
      isSystemPage = WCConstants.SYSTEM_PAGES_LIST.contains(pagePath);
      
      //-- Check if the tab is configured as a main view of a service.
      
      String serviceId = 
        (String)mPageDef.getCustomAttributeValueMap().get("WEBCENTER_SERVICE_ID");
      if (serviceId != null && serviceId.trim().length() > 0)
        isServiceMainViewPage = true;
      
      //-- Check if the page is a cross-scope page (e.g. linked page).
      
      String pageContentScope = WebCenterUtils.getScopeName(pagePath);
      // Service main view pages never count as cross-scope, even when their content lives in
      // another scope.
      if (!mScopeName.equals(pageContentScope) && !isServiceMainViewPage)
        isCrossScopePage = true;
      
      //-- Determine the tab operations based on tagging/linking capabilities
      
      // Service controlled pages can access tag/link functions without scope visiting permissions
      // so that all tags and in-links are rendered.
        mAllowedOperations.put(Operation.VIEWLINKS.toString(), true);
        mAllowedOperations.put(Operation.VIEWTAGS.toString(), true);
      
      //-- Determine the tab operations based on page permissions
      
      if (!isServiceMainViewPage && !"defaultScope".equals(mScopeName))
        mAllowedOperations.put(Operation.ADDTOPERSONAL.toString(), true);
      
      // Holding any one of these page permissions is enough to grant both ADDCONTENT and
      // PAGESETTINGS.
      WCAdfPageOperation[] pageOperationsForAddContent = 
      { WCAdfPageOperation.EDIT, 
        WCAdfPageOperation.BASE_UPDATE, WCAdfPageOperation.UPDATE, 
        WCAdfPageOperation.CUSTOMIZE 
      };
      
      // Evaluate page operation permissions
      
      if (!isCrossScopePage && !isSystemPage) {
        
        // Check for Add Content
        
        for (WCAdfPageOperation op : pageOperationsForAddContent) {
          // The loop stops at the first permission granted, so later checks are skipped.
          if (WebCenterSecurityUtils.hasPagePermission(op, pagePath, mScopeName)) {
            mAllowedOperations.put(Operation.ADDCONTENT.toString(), true);
            mAllowedOperations.put(Operation.PAGESETTINGS.toString(), true);
            break;
          }
        }
      }
      
      boolean hasManagePermission = 
        WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.ADMINISTER, pagePath, mScopeName);
      boolean hasRenamePermission = 
        WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.RENAME, pagePath, mScopeName);
      
      // Rename is allowed with either the administer or the rename permission.
      if (hasManagePermission || hasRenamePermission)
        mAllowedOperations.put(Operation.CHANGENAME.toString(), true);

      if (hasManagePermission && !isCrossScopePage)
        mAllowedOperations.put(Operation.SETPAGEACCESS.toString(), true);
      
      // Cross-scope pages can always be deleted from this scope without any DELETE permission
      // check.
      if (isCrossScopePage || WebCenterSecurityUtils.hasPagePermission(WCAdfPageOperation.DELETE, pagePath, mScopeName))
        mAllowedOperations.put(Operation.DELETEPAGE.toString(), true);
      
      // Copying is limited to ordinary pages: local, not bound to a service and not a system page.
      if (!isCrossScopePage && !isServiceMainViewPage && !isSystemPage)
        mAllowedOperations.put(Operation.COPYPAGE.toString(), true);
    }
    return mAllowedOperations;
  }

  /**
   * Returns the service ID associated with this tab if it is bound to a service, 
   * otherwise null if no binding exists.
   */
  public String getServiceId() {
    // A missing attribute leaves the field null, so the map is looked up again on every call.
    if (mServiceId == null) {
      Map custAttrs = mPageDef.getCustomAttributeValueMap();
      if (custAttrs != null)
        mServiceId = (String) custAttrs.get("WEBCENTER_SERVICE_ID");
    }
    return mServiceId;
  }
  
  //
  // Instance Data
  //
  
  private transient String mServiceId = null;
  private final PageDef mPageDef;
  private final String mScopeName;
  
  private transient Map<String, Boolean> mAllowedOperations;
  
  //
  // --- Constants 
  //
  
  private static final long serialVersionUID = 110101L;
  
  private static final String CLASS_NAME = PageDefTabModel.class.getName();
  
  private final static ADFLogger _LOG = 
    ADFLogger.createADFLogger(PageDefTabModel.class.getPackage(), WebCenterErrorBundle.class.getName());
}
