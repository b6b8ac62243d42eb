package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.HashMap;
import java.util.Map;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.webapp.UIComponentELTag;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.component.WebCenterShellPanel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * JSP tag for a WebCenter shell panel component. The tag passes its name
 * attribute on to the component and prepares the shell tabs for the current
 * request.
 */
public final class WebCenterShellPanelTag extends UIComponentELTag {

  // ----------------------------------------------------------
  // METHODS FROM SUPERCLASS
  // ----------------------------------------------------------

  /**
   * Returns the component type that will be created during evaluation of this
   * tag
   */
  @Override
  public String getComponentType() {
    return COMPONENT_TYPE;
  }

  /**
   * No renderer type is set for this component.
   */
  @Override
  public String getRendererType() {
    return null;
  }

  /**
   * Sets property values on the component
   */
  @Override
  protected void setProperties(UIComponent component) {
    super.setProperties(component);

    _setDynamicProperty(component, "expanded",
        mExpandedExpression);

    // The name is put even when null, so a reused component can have its name cleared.
    component.getAttributes().put("name", mName);
  }
  

  private void _setDynamicProperty(UIComponent component,
      String propertyName, ValueExpression expression)
  {
    // A tag without an expanded attribute leaves any existing value on the component untouched.
    if (expression == null)
    {
      return;
    }
    if (!expression.isLiteralText())
    {
      component.setValueExpression(propertyName, expression);
    }
    else
    {
      // A literal value is stored as its plain string, so the component sees the text rather than
      // an expression to evaluate.
      component.getAttributes().put(propertyName, expression.getExpressionString());
    }
  }


  // JSP set methods. //////////////////////////////////////////////////////////

  public void setName(String name) {
    mName = name;
  }



  // Local attributes. ///////////////////////////////////////////////////////

  private String mName = null;
  private ValueExpression mExpandedExpression = null;


  public static final String COMPONENT_TYPE =
      WebCenterShellPanel.class.getName();

  private static final String _PREPARE_TABS_PAGE_PARAM = "prepareTabs";
  private static final String CLASS_NAME = WebCenterShellPanelTag.class.getName();
  
  private static final ADFLogger _LOG =
    ADFLogger.createADFLogger(WebCenterShellPanel.class.getPackage(),
                              WebCenterErrorBundle.class.getName());
  
  /**
   * Request-scoped marker keyed by this class name, so tab preparation runs at most once per
   * request however many panel tags are evaluated.
   */
  private static final String _REQUEST_PROCESSING_COMPLETE =
        CLASS_NAME + ".REQUEST_PROCESSING_COMPLETE";




  public void setExpanded(ValueExpression expanded) {
    mExpandedExpression = expanded;
  }

  public void setRendered(ValueExpression rendered) {
    final String METHOD_NAME = "setRendered";
    _LOG.entering(CLASS_NAME, METHOD_NAME, rendered);
    super.setRendered(rendered);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  

  @Override
  public int doStartTag() throws JspException {

    // The tag may be evaluated several times within one request, so
    // _prepareTabsForCurrentRequest() is invoked only on the first evaluation.
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    Map requestScope = facesCtx.getExternalContext().getRequestMap();
    Object requestHasBeenProcessed = requestScope.get(_REQUEST_PROCESSING_COMPLETE);
    
    if (requestHasBeenProcessed == null)
    {
    // CHECK IF WE NEED TO PREPARE TABS FOR THIS REQUEST.
      boolean prepareTabs = true;
      // A postback prepares tabs only when something has put the refresh-tabs attribute into the
      // request; a plain postback keeps the existing tabs.
      if (RequestContext.getCurrentInstance().isPostback() && null == requestScope.get(WCConstants.REFRESH_TABS_ATTR)) {
        prepareTabs = false;
      }
      Map bindings = (Map) requestScope.get("bindings");
      // Only an explicit Boolean.FALSE in the page bindings suppresses preparation; a missing
      // value or any other value leaves it on.
      if ((null != bindings) && (Boolean.FALSE.equals(bindings.get(_PREPARE_TABS_PAGE_PARAM))))
      {
        prepareTabs = false;
      }
      
      if (prepareTabs) {
        _prepareTabsForCurrentRequest(facesCtx);
      }
      // The marker is set even when preparation was skipped or failed, so later tags in the same
      // request never retry it.
      requestScope.put(_REQUEST_PROCESSING_COMPLETE, true);
    }
    return super.doStartTag();
  }

  @Override
  public int doEndTag() throws JspException {

    return super.doEndTag();
  }
 

  @Override
  public void release() {
    // Resets the attributes so a pooled tag instance carries no name or expression into its next
    // use.
    super.release();
    mName = null;
    mExpandedExpression = null;
  }
  

  /**
   * Errors never propagate to the page: WebCenter errors are displayed as they are and anything
   * else is wrapped in a ShellException before display.
   */
  private static void _prepareTabsForCurrentRequest(FacesContext facesCtx) {

    final String METHOD_NAME = "_prepareTabsForCurrentRequest";

    _LOG.entering(CLASS_NAME, METHOD_NAME);
    long startTimeStamp = System.currentTimeMillis();
    
    try {
      
      ExternalContext extCtx = facesCtx.getExternalContext();
      HttpServletRequest request = (HttpServletRequest)extCtx.getRequest();
      
      Map<String, String> requestParameterMap = 
        extCtx.getRequestParameterMap();
      
      WebCenterShellManager shell = WebCenterShellManager.getInstance();
      shell.getContextURL(request);
      WebCenterShellHandler handler = shell.getShellHandler(request);
      WebCenterShellMenuModel menuModel = shell.getShellMenuModel();
      WebCenterTabManager tabManager = 
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
      
      // THE PAGE'S BINDINGS MAY MARK THE CURRENT PAGE AS NON-PERSISTABLE.
      boolean currentPagePersistable = true;
      Map bindings = (Map) request.getAttribute("bindings");
      if (null == bindings)
      {
        // NO BINDINGS: TREAT THE PAGE AS NON-PERSISTABLE.
        currentPagePersistable = false;
      }
      else
      {
        // Only an explicit Boolean.FALSE for persistURI marks the page non-persistable; a missing
        // entry keeps it persistable.
        if (Boolean.FALSE.equals(bindings.get("persistURI")))
        {
          currentPagePersistable = false;
        }
      }


      // Ensure that tabs are up-to-date before figuring out selected tab.
      handler.prepareTabs();

      boolean openAsTransientTabInPS = false;
      if (extCtx.getSessionMap().get("o_w_w_openAsTransientTab") != null)
      {
        // The session flag is removed as it is read, so it applies to one request only.
        openAsTransientTabInPS = (Boolean)extCtx.getSessionMap().remove("o_w_w_openAsTransientTab");
      }
      
      Object focusRowKey = menuModel.getFocusRowKey();
      
      // check the condition for the existence of the current page
      // in the menu-model.
      if ((focusRowKey == null) || openAsTransientTabInPS)  // look for the request-recipe-match tab location in menumodel.
      {
        if(_LOG.isFiner())
	        _LOG.finer(CLASS_NAME, METHOD_NAME, "The current request is for something that " +
	                   "is not listed in the menu-model, so updating menu-model appropriately.");
        
        // backup the rowKey that the menu-model was pointing at before reshuffling.
        Object rowKeyBackup = menuModel.getRowKey();
        
        // The row key is saved and restored around this walk, so the model's current position is
        // the same afterwards.
        menuModel.setRowKey(null);  // ensure we start from the root node.
        int tIndex=0;
        // A transient tab always searches from subtree 0 instead of the current primary tab.
        if (!openAsTransientTabInPS)
        {
          tIndex = ShellUtils.indexOfCurrentPrimaryTab();
        }
        menuModel.updateMapForSubtree(tIndex);
        // restore rowKey
        menuModel.setRowKey(rowKeyBackup);
        
        focusRowKey = menuModel.getFocusRowKey();
        // If the focus is still unknown after rebuilding the map, preparation stops and the error
        // is shown.
        if (focusRowKey == null) {
          throw new ShellException(WebCenterErrorBundle.CANNOT_DETERMINE_TAB_IN_FOCUS, null, null);
        }
      }
      
      WebCenterShellTabModel focusTab = menuModel.getFocusRowData();
      
      // FETCH ALL THE NON-TAB-SELECTOR TYPE PARAMETERS FROM THE CURRENT
      // REQUEST AND ADD THEM TO THE FOCUSED TAB SO THAT THEY CAN BE PERSISTED.
      Map<String, String> updatedTabParamsMap = new HashMap<String, String>(focusTab.getParameterMap());
      
      for (String param: ShellUtils.getNonTabSelectorParameters())
      {
          // Parameters absent from the request are put with a null value, overwriting any value
          // the tab already had.
          updatedTabParamsMap.put(param, requestParameterMap.get(param));
        }
        // REBUILD TAB URL WITH THE PARAMETER FROM THE CURRENT REQUEST.
        focusTab.setTabDestination(
                WebCenterShellTabModel.appendParams(focusTab.getPathInfo(), updatedTabParamsMap));
      
      // CHECK WHETHER WE NEED TO SUPPRESS UPDATE OF THE CURRENT PRIMARY TAB.
      boolean updateMenuModel = true;
      String tabHideStr = ShellUtils.getTabHiddingString();
      if (tabHideStr != null)
      {
        String labelStr = focusTab.getLabel();
        // A focused tab whose label ends with the hiding string keeps its state; only the tab
        // manager is still marked dirty.
        if ((labelStr != null) && (labelStr.endsWith(tabHideStr)))
        {
          // SET THE FLAG TO FALSE TO INDICATE THAT THE UPDATION OF PRIMARY TAB SHOULD NOT HAPPEN.
          updateMenuModel = false;
        }
      }
      
      if (updateMenuModel)
      {
        menuModel.processFocusOnRowKey(focusRowKey, currentPagePersistable);
      }
      tabManager.markAsDirty();
    } 
    catch(WebCenterException ex) {
      WCApplicationContext.getCurrentInstance().displayError(ex);
    }
    catch (Exception ex) {
      
      boolean bError2bShown = true;      
      // A NullPointerException is logged with the parameter lists and shown to the user at most
      // once per session, tracked by a session flag.
      if(ex instanceof NullPointerException) {
        
        // LOG IT AS INTERNAL ERROR AND SHOW JUST ONCE PER SESSION        
        
        _LOG.internal(ex);
        _LOG.internal("nonTabSelectorParameters = {0}", _iterableToString(ShellUtils.getNonTabSelectorParameters()));
        _LOG.internal("persistableParameters = {0}", _iterableToString(ShellUtils.getPersistableParameters()));
        _LOG.internal("tabSelectorParameters = {0}", _iterableToString(ShellUtils.getTabSelectorParameters()));        

        final String SESSION_KEY = "o_w_wa_encountered7696598";
        
        Map sessionScope = facesCtx.getExternalContext().getSessionMap();
        Object alreadyShown = sessionScope.get(SESSION_KEY);
        if(alreadyShown != null)
          bError2bShown = false;  // already shown
        else
          sessionScope.put(SESSION_KEY, Boolean.TRUE);
      }
      
      // PROCEEDING WITH SHOWING THE ERROR TO THE USER.
      if(bError2bShown) {
        
        // RUNTIME ERROR: TAB PREPARATION FOR REQUEST FAILED
        // CAUSE: THE FRAMEWORK HAS ENCOUNTERED AN ERROR PERFORMING TAB PREPARATION FOR THE CURRENT REQUEST.
        // ACTION: PLEASE SEE FURTHER ERROR MESSAGE(S).
        ShellException presentableEx = new ShellException (
            WebCenterErrorBundle.ERROR_PREPARING_TABS_FOR_REQUEST, null,
            ex);
        
        WCApplicationContext.getCurrentInstance().displayError(presentableEx);
      }
    }

    if(_LOG.isFinest())
      _LOG.finest(CLASS_NAME, METHOD_NAME,
          "Tab preparation for current request completed, ms: {0}",
          System.currentTimeMillis() - startTimeStamp);

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  

  private static String _iterableToString(Iterable list) {
        
    // A null iterable prints as "null" so the log lines never fail on it.
    if(list != null)
      return "{" + WebCenterUtils.getCommaSeparatedList(list) + "}";
    else
      return "null";            
  }  

}
