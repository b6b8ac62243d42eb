package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

/**
 * Root tab model of the personal space.
 */
public final class PersonalSpaceRootTabModel extends SpaceRootTabModel {
  
  // --- Constructors
  //
  
  public PersonalSpaceRootTabModel(String contextURL) {
    super(contextURL);
    init();
  }

  //
  // --- Extensions (from TabModel)
  //
  
  public String getLabel() {
    final String METHOD_NAME = "getLabel";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    String computedLabel = null;
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    // The configured label expression is evaluated on every call when a faces context exists;
    // otherwise the inherited label is used.
    if ((facesCtx != null) && (mLabelExpr != null)) {
      // evaluate EL
      computedLabel = mLabelExpr;
      try {
        ValueExpression mLabelExpression = null;
        ValueExpression valueEx = 
          facesCtx.getApplication().getExpressionFactory().
          createValueExpression(facesCtx.getELContext(), computedLabel, Object.class);
        // determine if EL is value expression or literal
        if (!valueEx.isLiteralText())
          mLabelExpression = valueEx;
        // When the expression is literal text, mLabelExpression stays null and the resulting
        // exception is caught below, so the literal text itself becomes the label.
        if (_LOG.isFinest())
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Evaluating label EL {0}", mLabelExpression.getExpressionString());
        Object value = mLabelExpression.getValue(facesCtx.getELContext());
        if (value != null)
          computedLabel = value.toString();
      } catch (Exception ex) {
        // log the exception and move on
        _LOG.warning(ex);
      }
    }

    // if fallback needed then just use the parent label

    if (computedLabel == null)
      computedLabel = super.getLabel();

    return computedLabel;
  }
  
  public Map<String, Boolean> getAllowedOperations() throws WebCenterException {
    try {
      // Built once; the three entries are fixed and do not depend on the user.
      if (mAllowedOperations == null) {
        mAllowedOperations = new HashMap<String, Boolean>();
        mAllowedOperations.put(WebCenterShellTabModel.Operation.CLOSE_OTHER_PRIMARY_TABS.toString(), true);
        mAllowedOperations.put(WebCenterShellTabModel.Operation.REFRESH_CURRENT_TAB.toString(), true);
        mAllowedOperations.put("MANAGEPAGES", true);
      }
    } catch (Exception e) {
      // A WebCenterException is passed on unchanged, and any other exception is wrapped with the
      // unexpected-exception message.
      if (e instanceof WebCenterException)
        throw (WebCenterException)e;
      throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, null, e);      
    }
    return mAllowedOperations;
  }
  
  //
  // --- Extensions (from legacy NavModel)
  //

  public boolean isVisible() {
    // Personal WC Tabs are visible only if parent is visibile and personal webcenter is enabled
     return super.isVisible() && WebCenterSecurityUtils.canViewPersonalWebcenter();
  }
  
  public boolean isPersistable() {
    return true;
  }

  public boolean isChildrenPreparable() {
    return true;
  }
  
  /**
   * Intentionally a no-op: children are always preparable.
   */
  public void setChildrenPreparable(boolean value) throws WebCenterException {
  }
  
  //
  // --- Extensions (from WebCenterSpaceTabModel)
  //
  
  public String getScopeName() {
    return "defaultScope";
  }
  
  //
  // --- Extensions (from SpaceRootTabModel)
  //

  protected List<WCShellTabModel> getExtraTabs() {
    // The personal space adds no extra tabs.
    return null;    
  }
  
  /**
   * The scopeName argument is ignored, and visibility is always checked against "defaultScope" for
   * the current user.
   */
  protected boolean isTabbedPageDisplayable(PageDef pageDef, String scopeName) {
    // filter accessible pages from personal scope if any
    String currentUserName = WebCenterSecurityUtils.getUserName();
    return PageLeafTreeNode.canUserViewTab(pageDef, "defaultScope", currentUserName);
  }

  //
  // --- Implementation 
  //
  
  /**
   * Initialize this object.
   */
  private void init() {
    final String METHOD_NAME = "init";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    // disable editing of the label
    setLocked(true);

    // look for the label setting in the environment properties
    try {
      mLabelExpr =
        (String) WCApplicationContext.getCurrentInstance().getEnvProperties().get("oracle.webcenter.spaces.psLabel");
      if (_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "label expr from sys ppty = {0}", mLabelExpr);
      // convert to EL expression
      if (mLabelExpr != null && mLabelExpr.length() > 0)
        mLabelExpr = "#{" + mLabelExpr + "}";
    } catch (Exception e) {
      _LOG.severe(e);
    }

    // derive the label
    
    if (WebCenterSecurityUtils.isAuthenticated()) {
      setLabelKey(WebCenterResourceBundle.LABEL_MY_WORKPLACE);
      setBundleName(WC_RESOURCE_BUNDLE);
    } else {
      // use the application title when anonymous
      try {
        String appTitle = 
          WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getTitle();
        setLabel(appTitle);
      } catch (Exception ex) {
        // fall back to the default label
        _LOG.warning(CLASS_NAME, METHOD_NAME, ex.getLocalizedMessage());
        if (_LOG.isFine())
          _LOG.fine(ex);
        setLabelKey(WebCenterResourceBundle.LABEL_WEBCENTER_SPACES);
        setBundleName(WC_RESOURCE_BUNDLE);
      }
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  //
  // --- Instance data
  //

  // tab label EL expression loaded from the environment properties
  private String mLabelExpr = null;
  
  // transient: supports lazy loading
  private transient Map<String, Boolean> mAllowedOperations;

  private static final String CLASS_NAME = PersonalSpaceRootTabModel.class.getName();

  private final static ADFLogger _LOG = WCConstants.LOGGER;

  private final static String WC_RESOURCE_BUNDLE = WebCenterResourceBundle.class.getName();

  private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();

}
