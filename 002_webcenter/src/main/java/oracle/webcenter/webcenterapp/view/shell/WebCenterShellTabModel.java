package oracle.webcenter.webcenterapp.view.shell;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.context.FacesContext;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * A subtab model used within the WebCenter Shell.
 * Separate instances of this class are typically used to represent both primary tabs and 
 * subtabs within the WebCenter Shell. This model object is generally used in cases 
 * where your tabs are created dynamically.
 */
public class WebCenterShellTabModel implements WCShellTabModel, Serializable {

  /** 
   * The tab destination property name. 
   */
  public static final String VIEWID_PROPERTY    = "tabDestination";
  public static final String CHILDREN_PROPERTY  = "subTabs";

  /**
   * Constructs a new instance of WebCenterShellTabModel and initializes the
   * label and view id properties to the given values.
   */
  public WebCenterShellTabModel(String label, String destination) 
  {
    setLabel(label);
    setTabDestination(destination);
  }

  /**
   * Constructs a new instance of WebCenterShellTabModel and initializes it with values from
   * <code>baseTab</code>; plus it will have parameters appended to its view id.
   */
  public WebCenterShellTabModel(WebCenterShellTabModel baseTab, Map<String, String> params) 
  {
    mLocked = baseTab.mLocked;
    mVisible = baseTab.mVisible;
    mLabel = baseTab.mLabel;
    mLabelExpression = baseTab.mLabelExpression;
    mLabelKey = baseTab.mLabelKey;
    mBundleName = baseTab.mBundleName;
    mPermissionCheckExpression = baseTab.mPermissionCheckExpression;
    // The subtab list is shared with baseTab rather than copied, so changes to it show through
    // both tabs. The icon, description, help topic and parent are not
    // carried over.
    mSubTabs = baseTab.mSubTabs;
    // Parameters are appended to whatever query the base destination already has; a name that is
    // already present is not replaced.
    mTabDestination = appendParams(baseTab.mTabDestination, params);
  }

  /**
   * Default constructor.
   */
  public WebCenterShellTabModel() {
    super();
  }

  /**
   * Gets the label for the subtab regardless was used to specify it: whether it was a set literally, or
   * it was initialized with a value expression or a message bundle; even if the latter two, the result of
   * evaluation may be different over time or depending on the rendering context.
   */ 
  @Override
  public String getLabel()
  {
    final String METHOD_NAME = "getLabel";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    String computedLabel = null;
    // The bundle key takes precedence over both the expression and the literal label, but only
    // when both key and bundle name are set.
    if(mLabelKey != null && mBundleName != null)
    {
      if(_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Evaluating label key {0} from bundle {1}", new Object[]{mLabelKey, mBundleName});

      computedLabel = WebCenterUtils.getTranslatedMessage(mBundleName, mLabelKey, null /* object */);
    }
    else
    {
      if(mLabelExpression != null)
      {
        try
        {
          FacesContext facesCtx =  FacesContext.getCurrentInstance();
          if(facesCtx != null)
          {
            if(_LOG.isFinest())
              _LOG.finest(CLASS_NAME, METHOD_NAME, "Evaluating label EL {0}", mLabelExpression.getExpressionString());

            final Object value = mLabelExpression.getValue(facesCtx.getELContext());
            if(value != null)
              computedLabel = value.toString();
          }
          else
          {
            if(_LOG.isFiner())
              _LOG.finer(CLASS_NAME, METHOD_NAME, "FacesContext is null so using label literally");
          }
        }
        catch(Exception ex)
        {
          _LOG.warning(ex);
        }
      }

      // An expression that evaluates to null, throws, or cannot run without a FacesContext falls
      // back to the raw label text, which may be the unevaluated EL string.
      if(computedLabel == null)
      {
        if(_LOG.isFinest())
          _LOG.finest(CLASS_NAME, METHOD_NAME, "Using literal label {0}", mLabel);

        computedLabel = mLabel;
      }
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, computedLabel);
    return computedLabel;
  }

  public final void setLabel(String label) 
  {
    final String METHOD_NAME = "setLabel";
    _LOG.entering(CLASS_NAME, METHOD_NAME, label);

    // Setting a literal label clears any bundle key, so getLabel() stops preferring the bundle
    // lookup.
    mLabelKey = null;
    mBundleName = null;
    mLabel = label;
    mLabelExpression = null;

    if(label != null)
    {
      FacesContext facesCtx =  FacesContext.getCurrentInstance();
      if(facesCtx != null)
      {
        ValueExpression valueEx =
          facesCtx.getApplication().getExpressionFactory()
             .createValueExpression(facesCtx.getELContext(), label, Object.class);

        // Only non-literal text (containing #{...} or ${...}) is kept as an expression. Plain text
        // is read back from mLabel alone. Without a FacesContext, even an EL string is treated as
        // a literal label.
        if(!valueEx.isLiteralText())
          mLabelExpression = valueEx;
      }
      else
      {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "FacesContext is null");
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /** Specifies the resource bundle key up in the bundle specified by the locator. */
  public void setLabelKey(String labelKey) 
  {
    // This clears the literal label but not mLabelExpression, so an expression set earlier still
    // applies until both key and bundle name are present.
    mLabel = null;
    mLabelKey = labelKey;
  }

  /** Specifies the locator of the resource bundle. */
  public void setBundleName(String bundleName) 
  {
    mLabel = null;
    mBundleName = bundleName;
  }

  public final boolean isLocked() {
    return mLocked;
  }

  public final void setLocked(boolean locked) {
    mLocked = locked;
  }

  public String getIconSource() {
    return mIconSource;
  }

  public final void setIconSource(String iconSource) {
    mIconSource = iconSource;
  }

  public final String getHelpTopicId() {
    return mHelpTopicId;
  }

  public final void setHelpTopicId(String helpTopicId) {
    mHelpTopicId = helpTopicId;
  }

  public final String getDescription() {
    return mDescription;
  }

  public final void setDescription(String description) {
    mDescription = description;
  }

  public final String getTabDestination() {
    return mTabDestination;
  }

  /**
   * Specifies destination to navigate to when the user selects this 
   * tab. It can be a viewId (which will be resolved at runtime) or navigateable URL.
   * It can optionally include page parameters.
   */
  public final void setTabDestination(String destination) 
  {
    final String METHOD_NAME = "setTabDestination";
    _LOG.entering(CLASS_NAME, METHOD_NAME, destination);

    mTabDestination = destination;

    // Cached values derived from the old destination are discarded. mPathInfo being null is the
    // flag that makes getPathInfo() and getParameterMap() parse again.
    mNavigableDestination = null;
    mPathInfo = null;
    if(mParams != null)
      mParams.clear();

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Resolves the tab destination to a navigable URL and caches the result.
   */
  public String getNavigableDestination() throws WebCenterException {
    final String METHOD_NAME = "getNavigableDestination";
    _LOG.entering(CLASS_NAME, METHOD_NAME);    

    // The resolved URL is cached until the destination changes. It is transient, so after
    // deserialization it is resolved again.
    if(mNavigableDestination == null) {   
      String tabDestination = getTabDestination();
      if(tabDestination != null)
        mNavigableDestination = 
          WCApplicationContext.getCurrentInstance().getNavigableURL(tabDestination);
    }
       
    _LOG.exiting(CLASS_NAME, METHOD_NAME, mNavigableDestination);    
    return mNavigableDestination;
  }

  public final List<WCShellTabModel> getSubTabs() {
    return mSubTabs;
  }

  public final void setSubTabs(List<WCShellTabModel> tabs) {
    mSubTabs = tabs;
  }

  /**
   * Gets whether this tab is visible.
   */
  public boolean isVisible() 
  {
    final String METHOD_NAME = "isVisible";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    boolean computedVisible = false;

    // We are visible, only if the visible boolean and permissions are ok.
    if(mVisible)
    {
      // Without a permission expression, the visible flag alone decides.
      if(mPermissionCheckExpression == null)
      {
        computedVisible = true;
      }
      else
      {
        try
        {
          FacesContext facesCtx =  FacesContext.getCurrentInstance();
          if(facesCtx != null)
          {
            if(_LOG.isFiner())
              _LOG.finer(CLASS_NAME, METHOD_NAME, "Evaluating EL {0}", mPermissionCheckExpression);

            // A null result, for example from an expression that resolves to nothing, fails at
            // unboxing. That exception is caught below and makes the tab hidden.
            computedVisible = evaluatePermissionCheckExpression();
          }
          else
          {
            if(_LOG.isFiner())
              _LOG.finer(CLASS_NAME, METHOD_NAME, "FacesContext is null so defaulting permission check to false");

            computedVisible = false;
          }
        }
        catch(Exception ex)
        {
          computedVisible = false;
          _LOG.severe(ex);
        }
      }
    }
    else
    {
      computedVisible = false;
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, computedVisible);
    return computedVisible;
  }

  /**
   * Sets whether this tab should be visible.
   */
  public void setVisible(boolean visible) 
  {
    mVisible = visible;
  }

  /**
   * Sets the permission check expression for the tab.
   * This expression must evaluate to a boolean. If the expression evaluates to false
   * for this tab, then isVisible() will return false.
   * The expression is given without the EL delimiters, which are added on evaluation;
   * for example: testBean.aBoolean
   */
  public final void setPermissionCheckExpression(String expression) 
  {
    mPermissionCheckExpression = expression;
  }

  private Boolean evaluatePermissionCheckExpression()
  {
    Boolean evaluationResult = null;
    FacesContext facesCtx =  FacesContext.getCurrentInstance();
    if(facesCtx != null)
    {
      ValueExpression valueExpression =
        facesCtx.getApplication().getExpressionFactory()
          .createValueExpression(facesCtx.getELContext(),
                                 "#{" + mPermissionCheckExpression + '}',
                                 Boolean.class);

      evaluationResult = (Boolean)valueExpression.getValue(facesCtx.getELContext());
    }
    return evaluationResult;
  }

  /**
   * Gets whether this object should maintain lifetime across a Portal Page navigation.
   */
  @Override
  public boolean isPersistable() 
  {
    return mPersistable;
  }

  /**
   * Set the persistability of this tab across a Portal Page navigation.
   */
  public void setPersistable(boolean persistable)
  {
    mPersistable = persistable;
  }

  /**
   * Gets the allowed operations for this subtab
   * The following operations may be specified:
   * <ul>
   *  <li>{@link WebCenterShellTabModel.Operation#CLOSE_PRIMARY_TAB}</li>
   *  <li>{@link WebCenterShellTabModel.Operation#CLOSE_OTHER_PRIMARY_TABS}</li>
   *  <li>{@link WebCenterShellTabModel.Operation#REFRESH_CURRENT_TAB}</li>
   * </ul>
   */
  @Override
  public Map<String, Boolean> getAllowedOperations() throws WebCenterException
  { 
    return mAllowedOperations;
  }

  /**
   * Sets the length label is truncated if it contains more than this count of TCHAR's (UTF-16 code units)
   */
  public void setLabelTruncationLength(int labelTruncationLength)
  {
    mLabelTruncationLength = labelTruncationLength;
  }

  /** 
   * Gets the length label is truncated if it contains more than this count of TCHAR's (UTF-16 code units)
   */
  public int getLabelTruncationLength()
  {
    return mLabelTruncationLength;
  }

  /**
   * Returns label for the tab, truncated to the length specified by #getLabelTruncationLength().
   * If label is longer than that, a language-sensitive ellipsis will be added at the end (or the
   * beginning, in case of right-to-left scripts). If null, null will be returned; if label's length is
   * less than or equal to the truncation length, it will be returned intact.
   */
  public final String getTruncatedLabel()
  {
    final int TRUNCATION_LENGTH = getLabelTruncationLength();
    final String fullLabel = getLabel();

    String truncatedLabel;
    // Labels up to the truncation length are returned unchanged. With the default of 18, a
    // 25-character label keeps its first 18 units in left-to-right locales, or its last 18 in
    // right-to-left ones, before the ellipsis is added.
    if(fullLabel == null || TRUNCATION_LENGTH >= fullLabel.length())
      truncatedLabel = fullLabel;
    else
    {
      // This assumes a Trinidad RequestContext is active whenever truncation is needed.
      if(RequestContext.getCurrentInstance().isRightToLeft())
        truncatedLabel = fullLabel.substring(fullLabel.length() - TRUNCATION_LENGTH);
      else
        truncatedLabel = fullLabel.substring(0, TRUNCATION_LENGTH);

      // The language-sensitive ellipsis
      truncatedLabel = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                           WebCenterResourceBundle.FORMAT_ELLIPSATED_STRING,
                                                           new Object[]{truncatedLabel});
    }

    return truncatedLabel;
  }
 
  /** 
   * Returns the part of the tab destination before the query string.
   */
  public final String getPathInfo() {
    if(mPathInfo == null)
      _doParseViewId();
    return mPathInfo;
  }

  /** 
   * Returns the decoded query parameters of the tab destination.
   */
  public final Map<String, String> getParameterMap() {
    if(mPathInfo == null)
      _doParseViewId();
    return mParams;
  }

  /** 
   * Compares another shell tab model by label and by view id for equality. 
   */
  @Override
  public boolean equals(Object o) 
  {
    if (o == null)
       return false;
 
    if (!(o instanceof WebCenterShellTabModel))
      return false;

    WebCenterShellTabModel that = (WebCenterShellTabModel)o;

    // Equality uses the evaluated label, so the result can vary with locale or EL context. It can
    // also change while the object sits in a hash collection.
    String thisLabel = getLabel();
    String thatLabel = that.getLabel();

    boolean bLabelsEqual =
      (thisLabel == null)
        ? thatLabel == null
        : thisLabel.equals(thatLabel);

    if(!bLabelsEqual)
      return false;

    String thisTabDestination = getTabDestination();
    String thatTabDestination = that.getTabDestination();

    boolean bURLsEqual =
      (thisTabDestination == null)
        ? thatTabDestination == null
        : thisTabDestination.equals(thatTabDestination);

    if(!bURLsEqual)
      return false;

    return true;
  }

  @Override
  public int hashCode() 
  {
    String label = getLabel();
    String tabDestination = getTabDestination();
    
    int labelHash = (label == null) ? 0 : label.hashCode();
    int viewIdHash = (tabDestination == null) ? 0 : tabDestination.hashCode();
    
    // This is consistent with equals because it uses the same two values, with null counting as 0.
    return labelHash + viewIdHash;
  }


  @Override
  public String toString()
  {
    List<WCShellTabModel> subTabs = getSubTabs();
    // The closing bracket is never appended, so the output stays open after the subtab count.
    return new StringBuilder(super.toString())
      .append("[")
      .append("label=")
      .append(getLabel())
      .append(", viewId=")
      .append(getTabDestination())
      .append(", n(subTabs)=")
      .append(subTabs == null ? 0 : subTabs.size())
      .toString();
  }

  public enum Operation {CLOSE_PRIMARY_TAB, CLOSE_OTHER_PRIMARY_TABS, REFRESH_CURRENT_TAB}; 

  /**
   * Appends <code>value</code> to the <code>viewId</code>as <code>param</code>=<code>value</code> parameter.
   * Parameter is encoded in UTF-8.
  */
  public static String appendParameter(String viewId, String param, String value) 
  {
    StringBuilder destinationBuilder = new StringBuilder(viewId);
    _appendParameter(destinationBuilder, param, value);
    return destinationBuilder.toString();
  }

  /**
   * Appends page parameters to a view id to result in a TabDestination.
   * Parameters will be encoded in UTF-8.
   */
  public static String appendParams(String destination, Map<String, String> params) 
  {
    if(params == null)
      return destination;

    StringBuilder destinationBuilder = new StringBuilder(destination);
    for(Map.Entry<String, String> entry:params.entrySet())
      _appendParameter(destinationBuilder, entry.getKey(), entry.getValue());
    return destinationBuilder.toString();
  }

  /**
   * Appends <code>value</code> to the <code>destination</code> as <code>param</code>=<code>value</code> parameter.
   * Parameter is encoded in UTF-8.
  */
  private static StringBuilder _appendParameter(StringBuilder destination, String param, String value) 
  {
    final String METHOD_NAME = "_appendParameter";
    // Null values are skipped entirely, with no separator and no name added.
    if(value != null) 
    {
      // The separator depends on the builder's current text. With no '?' yet, a '?' is added. A
      // trailing '?' needs nothing more. Otherwise '&' is added, so "/p" plus a=1 then b=2 becomes
      // "/p?a=1&b=2".
      final int iQuestionMark = destination.indexOf("?");
      if(iQuestionMark < 0)
        destination.append('?');
      else
        if(iQuestionMark < (destination.length() - 1))  
          destination.append('&');

      try
      {
        // Only the value is URL-encoded; the parameter name is appended as given, so a name
        // containing '&' or '=' will not parse back the same way.
        destination.append(param).append('=').append(URLEncoder.encode(value, _UTF_8));
      }
      catch(UnsupportedEncodingException ex)
      {
        _LOG.internal(ex);
        _LOG.internal(WebCenterErrorBundle.CANNOT_ENCODE_PARAMETER_INVALID_ENC, new Object[]{param, value, _UTF_8});
      }
    }
    return destination;
  }

  private void _doParseViewId()
  {
    final String METHOD_NAME = "_doParseViewId";

    String tabDestination = getTabDestination();
 
    // mParams is replaced with a fresh map even when the destination is null, so getParameterMap()
    // returns an empty map rather than null in that case. mPathInfo then stays null, so every
    // later call parses again.
    mParams = new HashMap<String, String>();
    if(tabDestination == null)
      return;

    final int iQuestionMark = tabDestination.indexOf('?');
    if(iQuestionMark < 0)
    {
      mPathInfo = tabDestination;
      return;
    }
    
    // Only the first '?' splits the path; later '?' characters stay inside parameter values.
    // Example: "/p?a=1&b=x%20y" gives path "/p" and params {a="1", b="x y"}.
    mPathInfo = tabDestination.substring(0, iQuestionMark);
    int iAfterValue;
    // Each pass starts at the separator ('?' or '&') just before a name=value pair; the loop ends
    // when no further '&' is found, since iAfterValue becomes negative.
    for(int iBeforeParam = iQuestionMark;iBeforeParam >= 0;iBeforeParam = iAfterValue)
    {
      iAfterValue = tabDestination.indexOf('&', iBeforeParam + 1);
      String paramValuePair = 
        iAfterValue < 0
          ? tabDestination.substring(iBeforeParam + 1)
          : tabDestination.substring(iBeforeParam + 1, iAfterValue);
        
      final int iEqualSign = paramValuePair.indexOf('=');
      // A pair without '=' maps its whole text to an empty value. Repeated names keep only the
      // last value, and names themselves are not decoded.
      final String paramName = iEqualSign < 0 ? paramValuePair : paramValuePair.substring(0, iEqualSign);
      final String paramValue = iEqualSign < 0 ? ""             : paramValuePair.substring(iEqualSign + 1);
      try
      {
        mParams.put(paramName, URLDecoder.decode(paramValue, _UTF_8));
      }
      catch(UnsupportedEncodingException ex)
      {
        _LOG.internal(ex);
        _LOG.internal(WebCenterErrorBundle.CANNOT_DECODE_PARAMETER_INVALID_ENC, new Object[]{paramName, paramValue, _UTF_8});
      }
    }
  }

  /**
   * Tells that this subtab was accessed at the specified time.
   */
  public void setAccessedTime(Timestamp time) 
  {
    mAccessedTime = time;
  }

  public Timestamp getAccessedTime()
  {
    return mAccessedTime;
  }

  public void prepareChildren()
    throws WebCenterException 
  {
    //do nothing. subclass may override to provide dynamic models for its children
  } 

  public WCShellTabModel getParentTab() {
    return mParentTab;
  }
  
  public void setParentTab(WCShellTabModel parentTab) {
    // The parent can be set only once; any later call throws, even one passing the same tab.
    if(mParentTab != null)
      throw new IllegalStateException("parentTab has allready been set on this tab.");
    mParentTab = parentTab;
  }

  /** Logger. */
  protected final static ADFLogger _LOG = WCConstants.LOGGER;
  private static final String CLASS_NAME = WebCenterShellTabModel.class.getName();

  /**
   * This field is transient and never rebuilt, so it is null after deserialization and
   * getAllowedOperations() then returns null.
   */
  private transient Map<String, Boolean> mAllowedOperations = new HashMap<String, Boolean>();
  
  private static final String _UTF_8 = "UTF-8";

  private static final long serialVersionUID = 110101L;

  private String                     mLabelKey                   = null;
  private String                     mBundleName                 = null;
  private String                     mLabel                      = null;
  /**
   * ValueExpression is not guaranteed to be serializable, even though this field is part of the
   * serialized state.
   */
  protected ValueExpression          mLabelExpression            = null;
  private String                     mDescription                = null;
  private String                     mTabDestination             = null;
  private String                     mIconSource                 = null;
  private String                     mHelpTopicId                = null;
  private boolean                    mVisible                    = true;
  private String                     mPermissionCheckExpression  = null;
  private java.sql.Timestamp         mAccessedTime               = null; 
  /**
   * This is the default truncation length in UTF-16 code units, used by getTruncatedLabel().
   */
  private int                        mLabelTruncationLength      = 18;
  private boolean                    mLocked                     = false;
  private boolean                    mPersistable                = true;
  private List<WCShellTabModel> mSubTabs                    = null;
  private WCShellTabModel       mParentTab                  = null;
  private transient String                     mNavigableDestination       = null;
  private transient String                     mPathInfo                   = null;
  private transient Map<String, String>        mParams                     = null;
}
