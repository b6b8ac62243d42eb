package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.adf.controller.ControllerContext;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.component.rich.RichDocument;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.StreamedObject;
import oracle.mds.cust.CustomizationClass;
import oracle.mds.exception.MDSException;
import oracle.mds.query.Condition;
import oracle.mds.query.ConditionFactory;
import oracle.mds.query.ElementQuery;
import oracle.mds.query.ElementResult;
import oracle.mds.query.QueryFactory;
import oracle.mds.query.QueryItem;
import oracle.webcenter.framework.mds.MDSFCFQueryExecutor;
import oracle.webcenter.framework.mds.MDSQueryExecutor;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.handler.HandlerUpgradeContext;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.srm.SRMConstants;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.UiMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigMO;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigType;
import oracle.webcenter.webcenterapp.shell.beans.TabPersistenceType;
import oracle.webcenter.webcenterapp.shell.beans.TabPropertiesType;
import oracle.webcenter.webcenterapp.shell.beans.UrlParamsListType;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.MenuModel;
import org.apache.myfaces.trinidad.skin.Skin;
import org.apache.myfaces.trinidad.skin.SkinFactory;

/**
 * Basic utility methods for use by the user interface layer.
 */
public final class ShellUtils {

  /** Logger instance. */
  private static ADFLogger _LOG =
    ADFLogger.createADFLogger(ShellUtils.class.getPackage(), WebCenterErrorBundle.class.getName());

  
  /**
   * Returns the current scoping id from the ADF request scope.
   * @return the scoping id array stored in the request scope
   */
  public static String[] getCurrentScopingId() {
    ADFContext adfCtx = ADFContext.getCurrent();
    String[] scopeInfo = (String[]) adfCtx.getRequestScope().get("oracle.adf.context.application.scopingId");
    
    return scopeInfo;
  }
  

  /**
   * Refresh the top level tabs.
   */
  public static void refreshTopLevelTabs() {
    final String METHOD_NAME = "refreshTopLevelTabs";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    
    FacesContext facesCtx = FacesContext.getCurrentInstance();
    Map requestScope = facesCtx.getExternalContext().getRequestMap();
    UIComponent topLevelTabs = (UIComponent) requestScope.get(ID_PRIMARY_TAB_COMPONENT_NAME);
    
    if (_LOG.isFinest())
      _LOG.finest(CLASS_NAME, METHOD_NAME, "top level tabset = {0}", topLevelTabs);
    
    if (topLevelTabs != null) {
      RequestContext reqCtx = RequestContext.getCurrentInstance();
      // The partial refresh targets the enclosing region, not the tab set itself, so the whole
      // primary tab bar is redrawn.
      UIComponent primaryTabBar = BackingBeanUtils.getContainer(topLevelTabs, UIXRegion.class); 
      
      if (_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "primary tab bar region is {0}", primaryTabBar);
      
      reqCtx.addPartialTarget(primaryTabBar);
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * Refresh scope level tabs i.e. all tabs in a group space.
   */
  public static void refreshScopeLevelTabs() {
    final String METHOD_NAME = "refreshScopeLevelTabs";
      _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      FacesContext facesCtx = FacesContext.getCurrentInstance();
      
      Map requestScope = facesCtx.getExternalContext().getRequestMap();
      UIComponent scopeLevelTabs = (UIComponent) requestScope.get(_SCOPETABS_REQUEST_ATTR);
      
      if (_LOG.isFinest())
        _LOG.finest(CLASS_NAME, METHOD_NAME, "scopeLevelTabs = {0}", scopeLevelTabs);
  
      if (scopeLevelTabs != null) {
          RequestContext reqCtx = RequestContext.getCurrentInstance();
          
          // The launcher is looked up relative to the tab set's parent, so the id is the
          // naming-container path below that parent.
          UIComponent tabPopupLauncher = scopeLevelTabs.getParent().findComponent(_TAB_POPUP_LAUNCHER_RELATIVE_ID);
          
          if (_LOG.isFinest())
              _LOG.finest(CLASS_NAME, METHOD_NAME, "tab popup launcher = {0}", tabPopupLauncher);

          if (tabPopupLauncher != null) {
              reqCtx.addPartialTarget(tabPopupLauncher);
          }
      }

      HttpServletRequest request = (HttpServletRequest) facesCtx.getExternalContext().getRequest();

      WebCenterShellManager shellManager = WebCenterShellManager.getInstance();
      String contextURL = shellManager.getContextURL(request);
      
      WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
          .getApplication().getPagesManager().getTabManager();
      
      WCShellTabModel currentTab = tabManager.getTabForCurrentRequest();
      
      if (currentTab != null) {
          WCShellTabModel parentTab = currentTab.getParentTab();
          // The index is taken before the refresh because the refresh may remove or hide the
          // current tab. A row index read afterwards could then point at a different tab.
          int indexOfCurrentTab = (parentTab == null) ?
              tabManager.getTabs().indexOf(currentTab) : parentTab.getSubTabs().indexOf(currentTab);
          
          // Remove the context related tabs from MM map
          removeContextEntriesFromMMFlatMap(null);
          
          tabManager.refreshTab(contextURL);
          
          // Add the context related tabs into MM map
          addContextEntriesIntoMMFlatMap(null);
          
          // Check whether the current tab still exists
          currentTab = tabManager.getTabForCurrentRequest();
          if ((currentTab == null) || (!(currentTab.isVisible())))
              ShellUtils.navigateToNextSecondaryTab(parentTab, indexOfCurrentTab);
      }
      
    } catch (Exception e) {
      // Display the error to the end-user
      if (e instanceof WebCenterException)
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      else
        WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(
              WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_IN_PAGE_REFRESH, null, e));
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  
  public static Map<String, String> getRecognizedWCParams(
      HttpServletRequest request) {

    Map requestParams = request.getParameterMap();

    Map<String, String> recognizedParams = new HashMap<String, String>();

    for (Object paramObj : requestParams.keySet()) {
      String param = (String)paramObj;
      // Only parameters with the "wc." prefix are collected, each reduced to its first value.
      if (param.startsWith("wc."))
        recognizedParams.put(param, getRequestParamFromMap(requestParams, param));
    }
    return recognizedParams;
}
  
  
  /**
   * Refresh the current document's title for rendering in the shell
   */
  public static void refreshCurrentDocument() {

    UIComponent document =
      _findDocumentComponent(FacesContext.getCurrentInstance().getViewRoot());
    if (document != null) {
      List<UIComponent> children = document.getChildren();
      for (UIComponent comp : children) {
      if (comp != null)
        RequestContext.getCurrentInstance().addPartialTarget(comp);
      }
    }
  }

  /**
   * Checks for the existence of the page with the passed-in URL.
   * First, check if there is an entry in MDS corresponding to this page.
   * If not found, then check whether a jspx/jsp exists with
   * the passed in path.
   */
  public static boolean doesPageExist(String pagePath) {
    final String METHOD_NAME = "doesPageExist";
    _LOG.entering(CLASS_NAME, METHOD_NAME, pagePath);
    boolean pageFound = false;
    //first check if there is an entry in MDS corresponding to this page
    //if not found then check whether a jspx/jsp exists with
    //the path below
    ADFContext adfCtx = ADFContext.getCurrent();
    MDSSession mdsSession = (MDSSession) adfCtx.getMDSSessionAsObject();
    try {
      // Existence is tested by fetching the object. An MDS exception means it is not in MDS, and
      // the check falls through to the file system.
      mdsSession.getMetadataObject(pagePath);
      pageFound = true;
    } catch (MDSException mex) {
      _LOG.fine(mex);
    }

    if (!pageFound) {
      HttpServletRequest hreq = (HttpServletRequest) adfCtx.getEnvironment().getRequest();
      // The existing session is used and none is created, so this step needs a session to be
      // present.
      String filePath = hreq.getSession(false).getServletContext().getRealPath(pagePath);
      try {
        // Opening and immediately closing the file is the existence test. Any IO failure counts as
        // not found.
        new FileInputStream(filePath).close();
        pageFound = true;
      } catch (IOException ioex) {
        _LOG.fine(ioex);
      }
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, pageFound);
    return pageFound;
  }


  // Helper method for refreshCurrentDocument()
  private static RichDocument _findDocumentComponent(UIComponent comp) {
    assert comp != null;

    Iterator<UIComponent> children = comp.getFacetsAndChildren();
    while (children.hasNext()) {
      UIComponent child = children.next();
      if (child instanceof RichDocument)
        return (RichDocument)child;

      if (child.getChildCount() > 0)
        return _findDocumentComponent(child);
    }

    return null;
  }

  /**
   * Tells whether the current scope is a personal scope i.e. home scope.
   * @return True if the current scope is a personal scope, false if not.
   */
  public static boolean isPersonalScope() {
    // A missing attribute parses as false.
    return Boolean.valueOf(
        (String) ADFContext.getCurrent().getRequestScope().get("oracle.adf.context.application.isPersonalScope"));
  }

  /**
   * Returns the {@link TabPersistenceType} object from shell-config.
   * If the object is not created yet, an empty instance will be set into
   * shell-config before returning.
   *
   * @param mdsSession session against which to do the MO lookup.
   */
  public static TabPersistenceType getOrCreateTabPersistence(MDSSession mdsSession) throws MDSException {
      // retrieving the list of store tabs
      MOReference shellConfigRef =
          mdsSession.getMOReference("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml");
      ShellConfigMO shellConfigMO =
          (ShellConfigMO)mdsSession.getMutableMO(shellConfigRef);
      ShellConfigType shellConfig = (ShellConfigType)shellConfigMO.getBean();
      TabPersistenceType tabPersistence = shellConfig.getTabPersistence();
      // A missing tab persistence element is created on the mutable object. It is persisted only
      // when the caller flushes the session.
      if (tabPersistence == null) {
          // init tabPersistence object
          ObjectFactory shellConfigFactory = ObjectFactory.create(shellConfigMO);
          tabPersistence = shellConfigFactory.createTabPersistenceType();
          shellConfig.setTabPersistence(tabPersistence);
      }
      return tabPersistence;

  }

  /**
   * Returns the destination to select a tab for the current request, including
   * any clarifying tab selector parameters that took part in the request.
   * @param  request   the servlet request
   * @return view-id, path and query portion of the URI to be loaded 
   */
  public static String generateTabDestination(HttpServletRequest request) {

    final String METHOD_NAME = "generateRequestViewId";
    
    Map parameterMap = request.getParameterMap();
    String viewId = WebCenterShellManager.getInstance().getViewId(request);
    // Each tab selector parameter is appended with its value from this request, so the destination
    // selects the same tab.
    for (UrlParamsListType.UrlParamType param : getTabSelectorParameters()) {
      viewId = WebCenterShellTabModel.appendParameter(viewId, param.getName(),
                  getRequestParamFromMap(parameterMap, param.getName()));
    } 
    _LOG.finest(CLASS_NAME, METHOD_NAME, "Generated view-id = {0}", viewId);
    return viewId;
  }

  /**
   * Returns a {@link List} of {@link UrlParamsListType.UrlParamType} that are to be used as tab 
   * selector parameters
   */
  public static List<UrlParamsListType.UrlParamType> getTabSelectorParameters() {
    // Built lazily and shared by all requests. The first call may read shell-config; later calls
    // return the cached list.
    if (sTabSelectorParams == null)
      _readShellConfigForParams();
    return sTabSelectorParams;
  }

  /**
   * Removes any space traces from tab persistence in shell-config.xml for the given space URL.
   * @param contextURL context URL of the space to remove
   */
  public static void removeSpaceTracesFromShellConfig(String contextURL) {
    if (contextURL == null)
      throw new IllegalArgumentException("Argument 'contextURL' must not be NULL");
    try {
      // A new MDS session is used so that the flush below commits only this change.
      MDSSession mdsSessionForUpdate = WCApplicationContext.getCurrentInstance().createMDSSession();

      // retrieving the list of store tabs
      MOReference shellConfigRef =
          mdsSessionForUpdate.getMOReference("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml");
      ShellConfigMO shellConfigMO =
          (ShellConfigMO)mdsSessionForUpdate.getMutableMO(shellConfigRef);
      ShellConfigType shellConfig = (ShellConfigType)shellConfigMO.getBean();
      TabPersistenceType tabPersistence = shellConfig.getTabPersistence();
      TabPropertiesType tabToDel = null;
      if (tabPersistence != null) {
          List<TabPropertiesType> savedTabs = tabPersistence.getTab();
          // Only the first saved tab with a matching context URL is removed, and changes are
          // flushed only when one was found.
          for (TabPropertiesType tab: savedTabs) {
              if (contextURL.equals(tab.getScopeContextURL())) {
                  tabToDel = tab;
                  break;
              }
          }

          if (tabToDel != null) {
              // remove the space traces from MDS file
              tabPersistence.getTab().remove(tabToDel);
              mdsSessionForUpdate.flushChanges();
          }
      }
    }
    catch (MDSException ex) {
      _LOG.warning(ex);
    }
  }

  /**
   * Returns a {@link List} of <b>names</b> of parameters whose values should be 
   * persisted across successive requests
   * @return a list of names of parameters
   */
  public static List<String> getPersistableParameters() {
    if (sPersistableParams == null)
      _readShellConfigForParams();
    return sPersistableParams;
  }

  /**
   * Returns a {@link List} of ALL persistable parameters not used for tab 
   * selection.
   */
  public static List<String> getNonTabSelectorParameters() {
    if (sNonTabSelectorParameters == null)
      _readShellConfigForParams();
    return sNonTabSelectorParameters;
  }

  /**
   * Returns a {@link List} of <b>names</b> of parameters that should never
   * be persisted - this list would include parameters like 'leave' 
   * and 'status', for example
   * @return a list of names of parameters
   */  
  public static List<String> getNonPersistableParameters() {
      return WCConstants.nonPersistableParams;
  }

  // Helper method: Reads the shell settings file to read parameter settings
  private static void _readShellConfigForParams() {
    final String METHOD_NAME = "_readShellConfigForParams";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try {
      
      // Only the first caller builds the three parameter lists. The flag is re-checked inside the
      // lock, so callers that were waiting find it set and skip the MDS read.
      synchronized (sReadShellConfigForParamsDone) {
      
        if (!Boolean.TRUE.equals(sReadShellConfigForParamsDone)) {
        
        MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
        MetadataObject mo = mdsSession.getMetadataObject("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml");
        // Reads through the shared MDS session rather than a new one, because nothing here is
        // changed or flushed.
        ShellConfigType shellConfig = (ShellConfigType) mo.getBean();
        
        // Build the parameters' list
        sTabSelectorParams = new ArrayList<UrlParamsListType.UrlParamType>();
        UrlParamsListType urlParams = shellConfig.getTabSelectorURLParameters();
  
        if (urlParams != null ) {
          // Selector entries are kept whole because callers need each parameter's name.
          // Persistable entries below keep only the name.
          for (Object obj : urlParams.getUrlParam()) {
            UrlParamsListType.UrlParamType param = (UrlParamsListType.UrlParamType)obj;
            sTabSelectorParams.add(param);
          }
        }
        
        sPersistableParams = new ArrayList<String>();
        urlParams = shellConfig.getPersistableURLParameters();
  
        if (urlParams != null ) {
          for (Object obj : urlParams.getUrlParam()) {
            UrlParamsListType.UrlParamType param = (UrlParamsListType.UrlParamType)obj;
            sPersistableParams.add(param.getName());
          }
        }
        
        // The initial capacity is only a sizing hint: five persistable names and two tab selectors
        // give a capacity of three.
        sNonTabSelectorParameters = 
          new ArrayList<String>(Math.max(0, sPersistableParams.size() - sTabSelectorParams.size()));

        // The order of persistable names is kept. A name is dropped when it matches any tab
        // selector name exactly. For example, persistable [a, b, c] with selectors [b] gives [a,
        // c].
        for (String persistableParamName : sPersistableParams) {
          boolean bTabSelector = false;
          for (UrlParamsListType.UrlParamType tabSelParam: sTabSelectorParams) {
              // do not add if it is a tab selector parameter
              if (persistableParamName.equals(tabSelParam.getName())) {
                bTabSelector = true;
                break;
              }
          }
    
          if (bTabSelector == false)
              sNonTabSelectorParameters.add(persistableParamName);
        }

        // The flag is set only after all three lists are built. If the MDS read throws, it stays
        // false and a later call tries again.
        sReadShellConfigForParamsDone = true;

        }
      }

    }
    catch (MDSException mex) {
      _LOG.warning(CLASS_NAME, METHOD_NAME, 
                   WebCenterErrorBundle.UNABLE_TO_READ_SHELL_CONFIG_FOR_PARAMS, 
                   mex.getLocalizedMessage());
      if (_LOG.isFinest())
        _LOG.finest(mex);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  /**
   * A feature-aware variant of {@link #doGetPossibleChromeLevels()} - executes the query
   * via {@link MDSFCFQueryExecutor}
   * 
   * @return a map of SelectItem, keyed by id
   */
  public static Map<String, SelectItem> getPossibleChromeLevels()
  {
      final MDSQueryExecutor<Map<String, SelectItem>, RuntimeException> executor =
          new MDSQueryExecutor<Map<String, SelectItem>, RuntimeException>()
      {
          public Map<String, SelectItem> execute()
          {
              return doGetPossibleChromeLevels();
          }
      };
      
      // The query is wrapped in the feature-aware executor, which runs the inner executor's
      // execute.
      final MDSFCFQueryExecutor<Map<String, SelectItem>, RuntimeException> fcfExecutor =
          new MDSFCFQueryExecutor<Map<String, SelectItem>, RuntimeException>(executor);
      
      return fcfExecutor.execute();      
  }
  
  /**
   * @return a map of SelectItem, keyed by id
   */
  private static Map<String, SelectItem> doGetPossibleChromeLevels()
  {
      // For a template, define the list of chrome choices
      // should be done with an id, label approach. The id should match what's in the site-template id
      Condition isWCdocument = 
        ConditionFactory.createNameCondition("/oracle/webcenter/webcenterapp/metadata", "shell-config.xml", true);

      // Only get the shellContent elements
      Condition isShellContent = 
              ConditionFactory.createElementCondition(new QueryItem("http://xmlns.oracle.com/webcenter/webcenterapp/shell",
                                                                    "shellContent")); 

      MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
      ElementQuery findShellContents = QueryFactory.createElementQuery(mdsSession, isWCdocument.and(isShellContent));
          
      try
      {
          // add the items we need back from the query
          QueryItem idQueryItem = new QueryItem("", "id");
          QueryItem displayNameQueryItem = new QueryItem("", "displayName");
          
          findShellContents.addRetrievedItem(idQueryItem);
          findShellContents.addRetrievedItem(displayNameQueryItem);
          
          FacesContext facesCtx = FacesContext.getCurrentInstance();
          Application app = facesCtx.getApplication();
          Iterator<ElementResult> iShellContent = findShellContents.execute();
          
          sPossibleChromeLevels = new HashMap<String, SelectItem>();
          
          while (iShellContent.hasNext())
          {
              ElementResult er = iShellContent.next();
              // pull out the value bits here
              String displayName = (String)er.getItemValue(displayNameQueryItem);
              // The display name is evaluated as an EL expression to produce the label. A null
              // name gives a null label.
              String itemLabel = 
                  (displayName == null) ? 
                  null : (String) app.evaluateExpressionGet(facesCtx, displayName, String.class);
              String itemValue = (String)er.getItemValue(idQueryItem);
              // The result is keyed by id. A later element with the same id replaces an earlier
              // one.
              sPossibleChromeLevels.put(itemValue, new SelectItem(itemValue, itemLabel));
          }
          
      }
      finally
      {
          // The query is closed even if execution or EL evaluation throws.
          findShellContents.close();
      }
      
      return sPossibleChromeLevels;
  }


  /**
   * Returns index of group space tab for the given group space;
   * @param  groupSpaceName group space name of the form space:<space-name> or template:<template-name>
   * @return index of space tab, if it is available in the tabs list; -1 otherwise
   * @precondition   groupSpaceName is not null.
   */
  public static int indexOfGroupSpaceTabByName(String groupSpaceName) {

    String groupSpaceContextUrl = null;
    
  	// Template scopes resolve to the template URL and others to the group space URL. Both go
  	// through indexOfSpaceTab, which returns -1 for a null URL.
  	if (SpacesUtils.isTemplateScope(groupSpaceName))
      groupSpaceContextUrl = WCApplicationContext.getCurrentInstance()
          .getGSTemplateURL(SpacesUtils.getTemplateNameFromScope(groupSpaceName));
  	else
      groupSpaceContextUrl = WCApplicationContext.getCurrentInstance()
          .getGroupSpaceURL(groupSpaceName);
  	
  	return indexOfSpaceTab(groupSpaceContextUrl);

  } // indexOfGroupSpaceTabByName

  
  /**
   * Returns the index for the given space context within the current tab list.
   */
  public static int indexOfSpaceTab(String contextURL)
  {
  	if (contextURL == null)
  		return -1;

    WebCenterShellMenuModel menuModel =
    	WebCenterShellManager.getInstance().getShellMenuModel();

    return indexOfSpaceTab(contextURL, menuModel);
  }

  /**
   * Returns the index for the given space context within the current tab list.
   */
  public static int indexOfSpaceTab(String contextURL,
                                    WebCenterShellMenuModel menuModel)
  {
	if (contextURL == null)
		return -1;
	
	if (menuModel == null)
		return -1;

    // The row key is cleared so that row indices address the top-level rows. It is restored before
    // returning so callers see the model as it was.
    Object rowKeyBackup = menuModel.getRowKey();
    menuModel.setRowKey(null);

    int iTargetSpaceTab = -1;

    int totalTabs = menuModel.getRowCount();
    for (int iTab = 0; iTab < totalTabs; iTab++)
    {
      Object tab = menuModel.getRowData(iTab);

      // Only space root tabs carry a scope context URL. Other tab types at the same level are
      // skipped.
      if ((tab instanceof SpaceRootTabModel) &&
          (contextURL.equals(((SpaceRootTabModel)tab).getScopeContextURL())))
      {
        iTargetSpaceTab = iTab;
        break;
      }
    }

    menuModel.setRowKey(rowKeyBackup);
    return iTargetSpaceTab;
    
  }


  // Returns the index for the currently selected primary tab
  public static  int indexOfCurrentPrimaryTab() throws WebCenterException
  {
      final String METHOD_NAME = "indexOfCurrentPrimaryTab";
  
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
        .getApplication().getPagesManager().getTabManager();
    
    WCShellTabModel currentPrimaryTab = tabManager.getTabForCurrentRequest();
    
    // If currentTab is null then this is not a tab navigation.
    if (currentPrimaryTab == null)
    	return -1;

    // Get the parent tab
    while (currentPrimaryTab.getParentTab() != null)
    	currentPrimaryTab = currentPrimaryTab.getParentTab();
      
    return tabManager.getTabs().indexOf(currentPrimaryTab);
  }

  /**
   * Returns the value of a request parameter.
   * 
   * @param paramNane the request parameter name
   * @return the value of the requested parameter
   */
  public static Object getRequestParameter(String paramNane) {

    ExternalContext extContext =
      FacesContext.getCurrentInstance().getExternalContext();

    Map requestParams = extContext.getRequestParameterMap();

    return requestParams.get(paramNane);
  }
  
  
  public static String getAppContextPath() {
    // Cached from the first request that calls this method, then shared by all later calls.
    if (contextPath == null) {
      ExternalContext extContext =
        FacesContext.getCurrentInstance().getExternalContext();
      HttpServletRequest request = (HttpServletRequest)extContext.getRequest();
      contextPath = request.getContextPath();
    }
    
    return contextPath;
  }
  
  public static void doLoginChallenge(String successURL,
                                      HttpServletRequest request,
                                      HttpServletResponse response)
    throws IOException
  {
    final String METHOD_NAME = "doLoginChallenge";
    
    _LOG.entering(CLASS_NAME, METHOD_NAME, successURL);
    
    // Perform login challenge, remembering the success URL in the session
    String authServlet = request.getContextPath() + "/adfAuthentication";
    String redirectURL = WebCenterShellTabModel.appendParameter(authServlet,
                                                                "login", "true");
    // A failed login (the security check's login_fail) keeps its flag, for the login page to show it.
    if (request.getParameter("login_fail") != null)
      redirectURL = WebCenterShellTabModel.appendParameter(redirectURL, "login_fail", "true");
   
    // The success URL is stored in the session before the redirect, because the authentication
    // servlet reads it after the login completes.
    ADFContext.getCurrent().getSessionScope().put(
      "success_url",
      request.getContextPath() + successURL);

    response.sendRedirect(redirectURL);
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);    
  }
  
  
  public static String getLogoutUrl(String endURL, boolean appendContext) {
    
    // With appendContext false, the path is relative to the application root.
    String authServlet = appendContext ? getAppContextPath() + "/adfAuthentication" : "/adfAuthentication";
    String redirectURL = WebCenterShellTabModel.appendParameter(authServlet,
                                                                "logout", "true");

    redirectURL = WebCenterShellTabModel.appendParameter(redirectURL,
                                                         "end_url", endURL);
    
    return redirectURL;
  }

  public static String getLogoutUrl() {
    String endURL = WCApplicationContext.getCurrentInstance().getSpacesURL();
    return getLogoutUrl(endURL, true);
  }

  /**
   * Returns the request parameter for the given parameter name.
   *
   * @param parameterMap MAP containing the request parameters (e.g. from "request.getParameterMap()")
   * @param paramName the request parameter's name
   * @return the request's parameter value
   */
  public static String getRequestParamFromMap(final Map parameterMap, final String paramName)
  {
  	String value = null;
  	
  	final Object valueOrValues = parameterMap.get(paramName);
  	
  	// A parameter map may hold either a single string or a string array. Only the first array
  	// value is used. For example, {"a": ["x","y"]} gives "x"; an empty array or a missing key
  	// gives null.
  	if (valueOrValues instanceof String)
  		value = (String) valueOrValues;
  	else if (valueOrValues instanceof String[])
  	{
  		final String[] values = (String[]) valueOrValues;
  		
  		if (values.length > 0)
  			value = values[0];
  	}
  	
  	return value;
  }

  /**
   * Returns the chrome level history map. If it doesn't exist
   * in the session, creates an empty one and adds it to the session
   * before returning it.
   * @param session session
   * @return HashMap containing contextURL to chrome level entries
   */
  public static Map<String, String> getOrCreateChromeLevelHistory(HttpSession session) {
      // The map is created on first use and stored in the session. Changes made to the returned
      // map later must be marked dirty separately if they need to be persisted.
      Map<String, String> history =
           (Map<String, String>)session.getAttribute(_CHROMELEVEL_HISTORY_SESSION_ATTR);
      if (history == null) {
          history = new HashMap<String, String>();
          session.setAttribute(_CHROMELEVEL_HISTORY_SESSION_ATTR, history);
      }
      return history;
  }

  /**
   * The roster is created on first use and stored in the session properties. Callers then change
   * the returned set in place.
   */
  public static Set<String> getOrCreatePageEditRoster() {
    Map<String, Object> wcSessionProperties = WCApplicationContext.getCurrentInstance().getSessionProperties();
    Set<String> roster = (Set<String>)wcSessionProperties.get(_PAGEEDIT_ROSTER_PPTY);
    if (roster == null) {

        roster = new HashSet<String>();
        wcSessionProperties.put(_PAGEEDIT_ROSTER_PPTY, roster);

    }
    return roster; 
  }
  
  /**
   * Mark the session roster dirty so that it gets persisted.
   */
  public static void markPageEditRosterDirty() {
      // The page edit roster lives inside the WebCenter session properties, so that whole
      // attribute is marked dirty.
      markSessionAttributeDirty("o_w_wa_sessionProperties");
  }


  /**
   * Use in concert with {@link #removeSecondaryTab(WCShellTabModel)}.
   * Intended to be used when a secondary tab gets removed or hidden. In such a case, the current
   * request that it is being served currently becomes invalid. Our fallback will be to select the
   * next navigable tab starting at the given index, then the previous ones going left.
   * 
   * IMPORTANT: We use the index of the previously selected tab below because we do not know the 
   * current tab whose invocation failed or that was hidden. It is important that we have a previous
   * reference to the tab rather than finding an index within a list at the time when this error
   * occurred - the reason being that MM will remove/hide the tab data, thus invalidating the
   * row index.  
   * 
   * @param parentTab     the parent of one or many secondary tabs
   * @param currentTabIndex   index of the previous tab to the one currently open
   * @post   new URI is loaded in the request, if available 
   */
  public static void navigateToNextSecondaryTab(WCShellTabModel parentTab, int currentTabIndex)
  {
		try
		{
			WCShellTabModel destinationSubTab = null;
			List<WCShellTabModel> subTabs;
			
			// A saved index of -1 means the tab was not found in its parent, so there is no
			// reference point to search from.
			if (currentTabIndex == -1)
				return;
			
			// Use the subtabs of the given parent tab, or the primary tabs if there is none
			
			if (parentTab == null)
				subTabs = WCApplicationContext.getCurrentInstance().getApplication()
				    .getPagesManager().getTabManager().getTabs();
      else
				subTabs = parentTab.getSubTabs();

			int nSubTabs = subTabs.size();

			// Searches forward from the saved index, including that index, then backward. For
			// example, with five tabs, an index of 2 and tabs 2 to 4 hidden, tab 1 is chosen.
			for (int iSubTab = currentTabIndex; iSubTab < nSubTabs; iSubTab++)
			{
				destinationSubTab = subTabs.get(iSubTab);
				
				if ((destinationSubTab != null) && (_isNavigable(destinationSubTab)))
				{
					// Yes, we have a properly selected secondary tab.
					break;
				}
				
				destinationSubTab = null;
			}
			
			if (destinationSubTab == null)
			{
				for (int iSubTab = currentTabIndex - 1; iSubTab >= 0; iSubTab--)
				{
					destinationSubTab = subTabs.get(iSubTab);

					if ((destinationSubTab != null) && (_isNavigable(destinationSubTab)))
					{
						// Yes, we have a properly selected secondary tab.
						break;
					}
					
					destinationSubTab = null;
				}
			}
		    
		      // Navigate to some tab if found.
		    if (destinationSubTab != null)
		    {
		    	String dest = destinationSubTab.getTabDestination();
		    	
		    	// A tab destination is navigated within the application. Otherwise the navigable
		    	// destination is a full redirect, and the response is marked complete so JSF
		    	// renders nothing more.
		    	if ((dest != null) && (dest.length() > 0))
		    	{
		    		WCApplicationContext.getCurrentInstance().navigateToURI(dest);
		    	}
		    	else
          {
            String navDest = ((WebCenterShellTabModel)destinationSubTab).getNavigableDestination();
		    		
		    		if ((navDest != null) && (navDest.length() > 0))
		    		{
				    	FacesContext facesCtx = FacesContext.getCurrentInstance();
				      facesCtx.getExternalContext().redirect(navDest);
				      facesCtx.responseComplete();
		    		}
		    	}
		    }
		}
		catch (Exception e)
		{
		  if (e instanceof WebCenterException)
		    WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
		  else
		    WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(
		          WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_IN_NAVIGATING_TO_SECONDARY_TAB, null, e));
		}
  }   

  
  /**
   * Variant of navigateToNextSecondaryTab(WCShellTabModel parentTab, int currentTabIndex)
   * that uses the focus row of the shell menu model as the reference point.
   */
  public static void navigateToNextSecondaryTab()
  {

      WebCenterShellTabModel destinationSubTab = null;
      MenuModel menuModel = WebCenterShellManager.getInstance().getShellMenuModel();
      // The model's current row key is shared state. It is saved here and restored in the finally
      // block, even when navigation throws.
      Object rowKeyBackup = menuModel.getRowKey();

      try
      {
          // Use the focus rowKey as the reference point
          // and start moving down and up (bi-directionally)
          // to look for the next tab to be selected
          menuModel.setRowKey(menuModel.getFocusRowKey());

          int iCurrentSubTab = menuModel.getRowIndex();
          int nSubTabs = menuModel.getRowCount();

          // Move down first (increment)
          for (int iSubTab = iCurrentSubTab + 1; iSubTab < nSubTabs; iSubTab++)
          {
              menuModel.setRowIndex(iSubTab);
              destinationSubTab = (WebCenterShellTabModel)menuModel.getRowData();

              if (_isNavigable(destinationSubTab))
                  // Yes, we have a properly selected secondary tab.
                  break;

              destinationSubTab = null;
          } // for each tab

          // Second, only if a viable tab has NOT been found so far
          // then move up the selection (decrement)
          if (destinationSubTab == null)
          {
              for (int iSubTab = iCurrentSubTab - 1; iSubTab >= 0; iSubTab--)
              {
                  menuModel.setRowIndex(iSubTab);
                  destinationSubTab =
                          (WebCenterShellTabModel)menuModel.getRowData();

                  if (_isNavigable(destinationSubTab))
                      // Yes, we have a properly selected secondary tab.
                      break;
                  destinationSubTab = null;
              } // for
          } // if

          // Navigate to some tab if found.
          if (destinationSubTab != null)
          {

              String dest = destinationSubTab.getTabDestination();
              if ((dest != null) && (dest.length() > 0))
              {
                  WCApplicationContext.getCurrentInstance().navigateToURI(dest);
              }
              else
              {
                  String navDest = destinationSubTab.getNavigableDestination();

                  if ((navDest != null) && (navDest.length() > 0))
                  {
                      FacesContext facesCtx = FacesContext.getCurrentInstance();
                      facesCtx.getExternalContext().redirect(navDest);
                      facesCtx.responseComplete();
                  }
              }
          }
      }
      catch (Exception e)
      {
          if (e instanceof WebCenterException)
            WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
          else
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(
                  WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_IN_NAVIGATING_TO_SECONDARY_TAB, null, e));
      } finally
      {
          // Restore the selected row key in the menu
          menuModel.setRowKey(rowKeyBackup);
      }
  }
  
	/**
	 * Use when we are closing a tab that is currently open in the browser.
	 * If the space tab is in the menu model it gets hidden there; otherwise
	 * its traces are removed from the shell-config MDS file.
	 * @param contextURL    context of a tab being deleted
	 */
	public static void takeOutOpenTab(String contextURL, HttpServletRequest hreq)
	{
            final String METHOD_NAME = "takeOutOpenTab";
		try 
		{
			// Get the applicable tab model, if any
			WebCenterShellMenuModel menuModel =
				WebCenterShellManager.getInstance().getShellMenuModel();
			if (menuModel != null) 
			{
				if (_LOG.isFiner()) {
					_LOG.finer("trying to take out open tab for " + contextURL);
				}
				// Only a space tab currently in the menu model is hidden. If it is not found, its
				// saved traces in shell-config are removed instead.
				int tabIndex = indexOfSpaceTab(contextURL);
				if (tabIndex >= 0) 
				{
					// we have a tab
					menuModel.hidePrimaryTab(tabIndex);
					if (_LOG.isFiner()) {
						_LOG.finer("hide tab at index " + tabIndex);
					}
				}
				else 
				{
					removeSpaceTracesFromShellConfig(contextURL);
				}
			}
			else 
			{
				if (_LOG.isFiner()) {
					_LOG.finer("trying to take out shell-config for " + contextURL);
				}
				removeSpaceTracesFromShellConfig(contextURL);
			}
		} 
		catch (Exception exe) 
		{
			_LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(
					WebCenterErrorBundle.class.getName(),
					WebCenterErrorBundle.ERROR_CLEAR_DELETE_TAB, null),
					null);
			_LOG.severe(exe);
		}
	}

	/**
	 * Use when we are closing the tab of the current request.
	 * Removes that secondary tab from the tab manager.
	 */
	public static void takeOutSecondaryTabForCurrentRequest()
	{
    final String METHOD_NAME = "takeOutSecondaryTabForCurrentRequest";

		try
		{
			WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
			    .getApplication().getPagesManager().getTabManager();
		
			removeSecondaryTab(tabManager.getTabForCurrentRequest());
		} 
		catch (Exception exe)
		{
			_LOG.severe(CLASS_NAME, METHOD_NAME, WebCenterUtils.getTranslatedMessage(
					WebCenterErrorBundle.class.getName(),
					WebCenterErrorBundle.ERROR_CLEAR_DELETE_TAB, null),
					null);
			_LOG.severe(exe);
		}
	}

	/**
	 * Removes the given secondary tab from the tab manager and refreshes the
	 * menu model flat map entries of its parent space. If the parent tab's
	 * destination is the removed tab, the parent's destination is reset.
	 * 
	 * @param tabToRemove  Specific tab asked to be deleted
	 * 
	 * @throws WebCenterException
	 */
	public static void removeSecondaryTab(WCShellTabModel tabToRemove) throws WebCenterException
	{
    final String METHOD_NAME = "removeSecondaryTab";
    _LOG.entering(CLASS_NAME, METHOD_NAME, tabToRemove);
		    
    WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
        .getApplication().getPagesManager().getTabManager();
    
    if (tabToRemove != null) {
        
        WCShellTabModel parentTab = tabToRemove.getParentTab();
        

        if (_LOG.isFinest())
            _LOG.finest(CLASS_NAME, METHOD_NAME, "parentTab is {0}", 
                        parentTab);

        if (parentTab != null) {
          // The parent is treated as a space root tab. Its flat-map entries are removed before the
          // tab is removed and added again afterwards, so the map reflects the reduced subtree.
          removeContextEntriesFromMMFlatMap(((SpaceRootTabModel)parentTab).getScopeContextURL());
          
          // Compared before removal. If the parent would still point at the removed tab, its
          // destination is cleared so the parent can resolve to another sub-tab.
          if (tabToRemove.getTabDestination().equals(parentTab.getTabDestination())) {
              // Reset destination of the parent tab in order for the next getTabDestination()
              // call to possibly provide the next sub-tab (that is possibly different from
              // the void tab destination).
      
              if (_LOG.isFine())
                  _LOG.fine(CLASS_NAME, METHOD_NAME, 
                            "Resetting destination of parent tab ({0})", parentTab);
              
              parentTab.setTabDestination(null);
          }
          
          // Remove the tab now
          tabManager.removeTab(tabToRemove);
          addContextEntriesIntoMMFlatMap(((SpaceRootTabModel)parentTab).getScopeContextURL());
        }
    }

		_LOG.exiting(CLASS_NAME, METHOD_NAME);
	}

	/**
	 * Removes the primary tab for the given space context from Tab Manager and MM Map
	 * 
	 * @param contextURL
	 * @throws WebCenterException
	 */
  public static void removeSpaceTab(String contextURL) throws WebCenterException
  {
    final String METHOD_NAME = "removeSpaceTab";
            _LOG.entering(CLASS_NAME, METHOD_NAME, contextURL);

    WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
        .getApplication().getPagesManager().getTabManager();

    WCShellTabModel tabToRemove = tabManager.findPrimaryTab(contextURL);
    
    if (tabToRemove != null) {
        removeSpaceTab(tabToRemove);
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

	/**
	 * Removes the primary tab from Tab Manager and MM Map
	 * 
	 * @param tabToRemove
	 * @throws WebCenterException
	 */
  public static void removeSpaceTab(WCShellTabModel tabToRemove) throws WebCenterException
  {
      final String METHOD_NAME = "removeSpaceTab";
              _LOG.entering(CLASS_NAME, METHOD_NAME, tabToRemove);
  
      WebCenterTabManager tabManager = WCApplicationContext.getCurrentInstance()
          .getApplication().getPagesManager().getTabManager();
  
      if (tabToRemove != null) {
          tabManager.removeTab(tabToRemove);
          ((WebCenterTabManagerImpl)tabManager).invalidateMenuModel();
      }
  
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
    

    /**
     * Sets the childrenPreparable property in the SpaceRootTabModel.
     * When the tab turns preparable, its context entries are removed from
     * the menu model map, its destination is reset and the tab is refreshed.
     * @param tab SpaceRootTabModel
     * @throws WebCenterException
     */
    public static void setChildrenPreparable(SpaceRootTabModel tab, 
                                             boolean childrenPreparable) 
      throws WebCenterException {
        // Acts only on a change from not preparable to preparable. Other changes just store the
        // flag.
        if(!tab.isChildrenPreparable() && childrenPreparable){
            // when we turn tab to preparable with the property, remove context of page from MM Map
            // otherwise we could delete a page which the user can't currently see
            // (causing navigation errors)
            ShellUtils.removeContextEntriesFromMMFlatMap(tab.getScopeContextURL());
            // The tab leaves the tab manager's map under its destination while it still has it.
            WebCenterTabManagerImpl tabManager = (WebCenterTabManagerImpl)WCApplicationContext
                .getCurrentInstance().getApplication().getPagesManager().getTabManager();
            tabManager.removeSubTreeFromMap(tab);
            // The destination is cleared and the tab refreshed so it does not keep pointing at a
            // page the user may no longer be able to see.
            tab.setTabDestination(null);
            tabManager.refreshTab(tab.getScopeContextURL());
        }
        tab.setChildrenPreparable(childrenPreparable);
        
    }

	/**
	 * Deferred removal of a tab. Stores the tab in a queue in the session
	 * so that it can be removed later by {@link #clearTabDeletionQueue()}.
	 *
	 * @param tabToRemove
	 * @throws WebCenterException
	 */
	public static void queueTabForDeletion(WCShellTabModel tabToRemove) throws WebCenterException
	{
    final String METHOD_NAME = "queueTabForDeletion";
    _LOG.entering(CLASS_NAME, METHOD_NAME, tabToRemove);
        
    if (tabToRemove == null)
    return;
    
    Map<String, Object> sessionScope = ADFContext.getCurrent().getSessionScope();
    List<WCShellTabModel> tabsQueueForDeletion = (ArrayList<WCShellTabModel>)sessionScope.get(TABS_QUEUE_FOR_DELETION);
    
    // The queue is created on first use and kept in the session scope, so it collects tabs across
    // requests until it is cleared.
    if (tabsQueueForDeletion == null) {
        tabsQueueForDeletion = new ArrayList<WCShellTabModel>();
      sessionScope.put(TABS_QUEUE_FOR_DELETION, tabsQueueForDeletion);
    }
    
    tabsQueueForDeletion.add(tabToRemove);
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
	}
		
	/**
	 * Iterates thru the tabs queued for deletion in the session
	 * and removes each of them.
	 *
	 * @throws WebCenterException
	 */
  public static void clearTabDeletionQueue() throws WebCenterException
  {
    final String METHOD_NAME = "clearTabDeletionQueue";
    _LOG.entering(CLASS_NAME, METHOD_NAME);    
    
    List<WCShellTabModel> tabsQueueForDeletion = 
        (ArrayList<WCShellTabModel>)ADFContext.getCurrent().getSessionScope().get(TABS_QUEUE_FOR_DELETION);
    
    if (tabsQueueForDeletion != null) {
        for (WCShellTabModel tabToRemove : tabsQueueForDeletion) {
          // Group space root tabs are removed as primary tabs by their context URL. Any other
          // queued tab is removed as a secondary tab.
          if (tabToRemove instanceof GroupSpaceRootTabModel)
            removeSpaceTab(((GroupSpaceRootTabModel)tabToRemove).getScopeContextURL());
          else
            removeSecondaryTab(tabToRemove);
        }
        tabsQueueForDeletion.clear();
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }		

	/**
	 * Removes the requested page customization for this page.
         * This call creates a new MDS Session, removes the requested customization
         * and then flushes it.
	 *
         * @param pageName    full path of the page
         * @param custClass   {@link CustomizationClass} that this page contains
	 */
	public static void removePageCustomization(String pageName, CustomizationClass custClass)
    throws WebCenterException
	{
    final String METHOD_NAME = "removePageCustomization";
		_LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {pageName, custClass});

		try 
		{
			MDSSession mdsSession = WCApplicationContext.getCurrentInstance().createMDSSession();
			MOReference pageMOReference = MOReference.create(pageName);
			
			// Simply remove without any checks
			mdsSession.deleteCustomization(pageMOReference, custClass);
			// Deletes the customization without checking that it exists first, then commits it
			// with the flush.
			mdsSession.flushChanges();
		}
		catch (Exception e) 
		{
		  WebCenterException wcEx = null;
		  
		  if (e instanceof WebCenterException)
	      wcEx = (WebCenterException)e;
	    else
	      wcEx = new WebCenterException(WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_DROPPING_PAGE_CUST, null, e);
	            
	    // Non-WebCenter exceptions are wrapped with the page-customization error key. Both kinds
	    // are rethrown to the caller.
	    throw wcEx;
		}

		_LOG.exiting(CLASS_NAME, METHOD_NAME);
	}

  /**
   * Returns TRUE if a tab is visible & navigable.
   * Returns FALSE if a tab cannot be navigated because it is not visible or is an activity tab
   */
  private static boolean _isNavigable(WCShellTabModel tab)
  {
    // Activity tabs are never chosen as a fallback destination, even when they are visible.
    return tab.isVisible() && !(tab instanceof ActivityTabModel);
  }

/**
   * Removes the given context sub-tree from MM Flat Map 
   * @param contextURL
   */
	public static void removeContextEntriesFromMMFlatMap(String contextURL)
	{
		WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
		WebCenterShellMenuModel menuModel = shellMgr.getShellMenuModel();
		// A null or empty URL falls back to the context of the current request.
		if (contextURL == null || contextURL.length() == 0)
			contextURL = shellMgr.getContextURL((HttpServletRequest)FacesContext.getCurrentInstance()
                .getExternalContext().getRequest());
    
		// 1. Save the rowKey first
		Object rowKeyBackup = menuModel.getRowKey();
		// The row key is cleared so the index from indexOfSpaceTab refers to top-level rows. It is
		// saved first and restored afterwards because other code relies on the current row.
		menuModel.setRowKey(null);
		
		// 2. Remove the subtree from map
		menuModel.removeSubtreeFromMap(indexOfSpaceTab(contextURL));
		
		// 3. Restore the rowKey
		menuModel.setRowKey(rowKeyBackup);
	}
	
	/**
   * Add the given context sub-tree into MM Flat Map
   * @param contextURL
   */
	public static void addContextEntriesIntoMMFlatMap(String contextURL)
	{
		WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
		WebCenterShellMenuModel menuModel = shellMgr.getShellMenuModel();
		if (contextURL == null || contextURL.length() == 0)
			contextURL = shellMgr.getContextURL((HttpServletRequest)FacesContext.getCurrentInstance()
                .getExternalContext().getRequest());
    
		// 1. Save the rowKey first
		Object rowKeyBackup = menuModel.getRowKey();
		// Same row-key handling as in removeContextEntriesFromMMFlatMap. The index must be
		// resolved against the top-level rows.
		menuModel.setRowKey(null);
		
		// 2. Update the map for the subtree
		menuModel.updateMapForSubtree(indexOfSpaceTab(contextURL));
		
		// 3. Restore the rowKey
		menuModel.setRowKey(rowKeyBackup);
	}
	
  public static String getAbsoluteURL(String contextPath, String destinationURI) {    
    StringBuilder urlToRedirectBuilder = new StringBuilder(contextPath);
    boolean shouldAppendFacesPath = true;

    // A query string is ignored when choosing the prefix. For example, "/spaces/home?x=1" with
    // context "/wc" gives "/wc/spaces/home?x=1", and "page.jspx" gives "/wc/faces/page.jspx".
    int questMarkPos = destinationURI.indexOf('?');
    if (questMarkPos > 0) {
      String justViewId = destinationURI.substring(0, questMarkPos);
      if (justViewId.endsWith(".jsp") || justViewId.startsWith("/faces") || justViewId.startsWith("/spaces"))
        shouldAppendFacesPath = false;
    } 
    else if (destinationURI.endsWith(".jsp") || destinationURI.startsWith("/faces") || 
             destinationURI.startsWith("/spaces"))
      shouldAppendFacesPath = false;    
    
    if (shouldAppendFacesPath)
        urlToRedirectBuilder.append("/faces");

    // A leading slash is added when it is missing, so the context path and the destination are
    // always joined by exactly one slash.
    urlToRedirectBuilder.append(destinationURI.startsWith("/") ? destinationURI : "/" + destinationURI);
    
    return urlToRedirectBuilder.toString();
  }
  
  public static void markSessionAttributeDirty(String objectKey) {
    Map<String, Object> sessionMap = ADFContext.getCurrent().getSessionScope();
    
    // Marking a session attribute dirty is akin to putting the attribute.
    
    sessionMap.put(objectKey, sessionMap.remove(objectKey));
  }
  
  public static void markPageFlowScopeDirty() {
    ControllerContext conCtx = ControllerContext.getInstance();
    RequestContext reqCtx = RequestContext.getCurrentInstance();
    Map<String, Object> pageFlowMap = reqCtx.getPageFlowScope();
    conCtx.markScopeDirty(pageFlowMap);
  }

  /**
   * Check if the hide/delete operation is possible:
   * There must exist at least one other visible PageDefTabModel, or, for non-admin users,
   * the community administration tab, besides the given item.
   * 
   * @param parentTab  space root tab
   * @param clickedTab tab being hidden or deleted (as long it is not an empty place holder)
   * @param isAdmin    whether the current user has admin privileges.
   * @return  true if the operation can be carried out, false otherwise (with an error message
   * displayed)
   */
  public static boolean checkAndReportOperationPossible(WCShellTabModel parentTab, 
                                                        WCShellTabModel clickedTab,
                                                        boolean isAdmin) {
    List<WCShellTabModel> subTabs = parentTab.getSubTabs();
    
      for (WCShellTabModel tab : subTabs) {
        // The clicked tab is excluded. The operation is allowed only if some other visible page
        // tab exists, or, for non-admin users, the visible community administration tab.
        if (tab.isVisible() && !clickedTab.equals(tab)) { 
          if((tab instanceof PageDefTabModel) ||    
             ("/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx".equals(tab.getPathInfo()) && !isAdmin)) {
        
              return true;
          }
        }
      }
    
      // Error - there must exist at least one other PageDefTabModel (in that was case, just
      // report that there is a need to create at least one more page first).
      BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN,
                                       WP_ERROR_BUNDLE,
                                       WebCenterErrorBundle.HIDE_DELETE_OPERATION_NOT_POSSIBLE,
                                       null);

      return false;
  }


  /**
   * The method is used to determine main view id for Service Id passed in. This is very specific to
   * OOTB services which don't have service meta data for OOTB pages. New service or custom service which render pages with
   * no page definitions OR PageDefService based pages can't make use of this method. 
   * 
   * @param serviceID @ServiceAdapter identifier to retrieve OOTB page main view id
   * @return  The main pageinstance's view id or null if that is not found. 
   */
  public static String getServiceMainViewId(String serviceID) {
    // Only the services listed in the static map resolve. Any other id gives null.
    return (String)serviceIdToMainViewMap.get(serviceID);
  }

    /**
     * Checks the display mode of the current GroupSpace. Returns true if the current space's
     * shell chrome type is "gsDefault" or the current site template is one of the seeded
     * site templates in {@link #nonDefaultSeededSiteTemplates}; false otherwise.
     *
     * @return a boolean specifying whether GS is in non-default seeded display mode or not.
     * @throws SpacesException  is thrown while reading the space metadata.
     */
    public static boolean isGSInNonDefaultSeededDisplayMode() throws SpacesException {
      boolean gsInNonDefaultSeededDisplayMode = false;

      SpacesContext spaces = SpacesContext.getCurrentInstance();
      Space currentSpace = spaces.getCurrentSpace();
       
          WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
          
          // check the shell chrome type of the current space
          if (currentSpace != null) {
              MDSSession mdsSession = appCtx.getMDSSession();
              // Only the metadata of the current space is checked. Without a current space, the
              // result is always false.
              UiMetadata umData = currentSpace.getMetadata(mdsSession, true).getUiMetadata();
              String chromeType = umData.getShellChromeType();
              if(chromeType != null && chromeType.length() > 0 && chromeType.equals("gsDefault"))
                  gsInNonDefaultSeededDisplayMode = true;
              if(!gsInNonDefaultSeededDisplayMode) {
                      // check if selected site template supports non-default display mode.
                  String siteTemplateId = 
                      appCtx.getApplication().getSiteTemplatesManager().getCurrentSiteTemplateId();
                  // Only membership in the template map matters. The stored values are never read.
                  if( nonDefaultSeededSiteTemplates.get(siteTemplateId) != null) {
                      gsInNonDefaultSeededDisplayMode = true;
                  }
              }
          }
      return gsInNonDefaultSeededDisplayMode;
  }

  /** 
     * 
     * @return Tab name ending value from the environment properties
     */
    public static final String getTabHiddingString() {
      if (sHideTabEndingWith == null) {
        // The trimmed value is cached after the first read. A missing property stays null and is
        // looked up again on each call.
        sHideTabEndingWith =
                 (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get("oracle.webcenter.spaces.hideTabsEndingWith");
        if (sHideTabEndingWith != null) {
          sHideTabEndingWith = sHideTabEndingWith.trim();
        }
      }
      return sHideTabEndingWith;
    }
  
    public static final boolean disableLastAccessPageBehavior() {
      if (sDisableLastAccessPageBehavior == null) {
        // This is read from a JVM system property, not from the environment properties used by the
        // other flags. It is cached after the first read.
        sDisableLastAccessPageBehavior = Boolean.getBoolean("oracle.webcenter.spaces.disableLastAccessPageBehavior");
      }
      return sDisableLastAccessPageBehavior;    
    }

    /**
     * Searches and returns a Boolean indicating 
     * whether the last accessed page needs to be loaded every time user enters the space vs. only once during
     * an entire session.
     * @return  Boolean indicating whether last accessed page should be reloaded every time.
     */
    public static final boolean disableLastAccessPageBehaviorWithinSession() {
        if (sDisableLastAccessPageBehaviorWithinSession == null) { 
          String strValue = (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get
                      ("oracle.webcenter.spaces.disableLastAccessPageBehavior.withinSession");
            // Any value other than a case-insensitive "true", including a missing one, gives
            // false.
            sDisableLastAccessPageBehaviorWithinSession = new Boolean(strValue);
            _LOG.fine("Disable last accessed page behavior WITHIN session : " + 
                          sDisableLastAccessPageBehaviorWithinSession);
        }
        return sDisableLastAccessPageBehaviorWithinSession;
    }
    
    public static PageService getPageServiceInstance(String scopeName, MDSSession mdsSession) {
        final String METHOD_NAME = "getPageServiceInstance";
    
        PageService pageService = null;
        try {
            // Creation failures are logged and give null, so callers must check for null.
            pageService = PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));

        } catch (Exception e) {
            // don't throw an exception. just log it.
            _LOG.warning(e);
        }
        return pageService;
    }

    /**
     * Returns a Boolean indicating whether non-space tabs are never displayed - based on the property
     * oracle.webcenter.spaces.displayNonSpaceTabs that should exist within the portal context.
     * @return  Boolean indicating whether non-space tabs are never displayed
     */
    public static final boolean isNonSpaceTabsDisplayedNever() {
        final String METHOD_NAME = "isNonSpaceTabsDisplayedNever";
    
        if (sDisplayNonSpaceTabsNever == null) {
            String value = (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get
                        ("oracle.webcenter.spaces.displayNonSpaceTabs");
            _LOG.fine(CLASS_NAME, METHOD_NAME, "oracle.webcenter.spaces.displayNonSpaceTabs = {0}", 
                      new Object[] { value });
            
            if (value != null)
                value = value.trim();
            
            // The value is trimmed and compared case-insensitively. Both flags come from the same
            // property, so at most one of the two can be true.
            if ("NEVER".equalsIgnoreCase(value))
                sDisplayNonSpaceTabsNever = new Boolean(true);
            else 
                sDisplayNonSpaceTabsNever = new Boolean(false);
        }

        return sDisplayNonSpaceTabsNever;
    }

    /**
     * Returns a Boolean indicating whether non-space tabs are displayed only when in focus - based on
     * the property oracle.webcenter.spaces.displayNonSpaceTabs that should exist within the portal context.
     * @return  Boolean indicating whether non-space tabs are displayed only when in focus
     */
    public static final boolean isNonSpaceTabsDisplayedWhenInFocus() {
        final String METHOD_NAME = "isNonSpaceTabsDisplayedWhenInFocus";
    
        if (sDisplayNonSpaceTabsWhenInFocus == null) {
            String value = (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get
                        ("oracle.webcenter.spaces.displayNonSpaceTabs");
            _LOG.fine(CLASS_NAME, METHOD_NAME, "oracle.webcenter.spaces.displayNonSpaceTabs = {0}", 
                       new Object[] { value });
            
            if (value != null)
                value = value.trim();
            
            if ("WHEN_IN_FOCUS".equalsIgnoreCase(value))
                sDisplayNonSpaceTabsWhenInFocus = new Boolean(true);
            else 
                sDisplayNonSpaceTabsWhenInFocus = new Boolean(false);
        }

        return sDisplayNonSpaceTabsWhenInFocus;
    }
    
    /**
     * Returns the pages, tabs for the visible/exposed pages
     * @param scopeName
     * @return  List<PageDef>  contains list of ordered pages
     */
    public static List<PageDef> getOrderedPagesInScope(String scopeName) {
        // get tabs for all pages that have declared and published pageDef service
        // note, this could include non-accessible page (based on visibility or hide mdsaction privilege)
        List<PageDef>  ret = new ArrayList<PageDef>();
        try {
            List<WCShellTabModel> tabs = 
                WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabsForPageServicePages(scopeName);
            if(tabs != null) {
                 for(WCShellTabModel tab : tabs) {  
                     // Only visible page definition tabs contribute, in the order the pages
                     // manager returned them.
                     if(tab instanceof PageDefTabModel){
                         PageDefTabModel pageDefTab = (PageDefTabModel)tab;
                         if(pageDefTab.isVisible()) {
                             PageDef pageDef = pageDefTab.getPageDef();
                              ret.add(pageDef);
                          }
                      }
                  }
              }
         }catch(WebCenterException e) {
            _LOG.warning(e);
        }
        return ret;
    }
    
  /* Helper method to migrate desktop skins to generic site resources. This adds the custom desktop
   * skin(s) that are not yet registered as skin resources to MDS.
   * HandlerUpgradeContext contains the session to work on.
   * @param upgradeContext
   */
    public static void migrateSkinsToPS3(HandlerUpgradeContext upgradeContext) {
        final String METHOD_NAME = "migrateSkinsToPS3";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{upgradeContext});
        try {
            MDSSession mdsSession = upgradeContext.getSession(); 
            // Get all the skins available.
            SkinFactory skinFactory = SkinFactory.getFactory();
            Iterator<String> availableSkinIDsItr = skinFactory.getSkinIds();
            FacesContext fctx = FacesContext.getCurrentInstance();
            // Traverse through the skins, if added by customer, then it ends with ".custom.desktop"; not go for the SKIN families.
            while (availableSkinIDsItr.hasNext()) {
                // Each skin is migrated in its own try block, so a failure on one skin does not
                // stop the others.
                try {
                    Skin currSkin = null;
                    String skinExtends = null;
                    String skinId = availableSkinIDsItr.next();
                    // Only skins whose id ends with the custom desktop suffix are migrated. All
                    // other skin ids are skipped.
                    if (skinId.endsWith(_DESKTOP_CUSTOM_SKIN)) {
                        currSkin = skinFactory.getSkin(fctx, skinId);
                        if (currSkin != null) {
                            String currSkinFamily = currSkin.getFamily();
            //See whether skins with the current family exists in GSR.If yes, we already have the skin.
            //
            GenericSiteResourcesManager manager = GenericSiteResourcesManagerFactory.getInstance().getManager();
            GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
            queryOptions.setResourceScope(ServiceContext.getContext().getDefaultScope());
            queryOptions.setResourceType("skin");
            // Look for the skin resource whose id is same as the family, those are the root of the skin.
            queryOptions.setId(currSkinFamily);
            List<GenericSiteResource> siteTemplates = manager.getResources(mdsSession, queryOptions);
            // A skin resource whose id equals the skin family already exists in this scope, so
            // this skin was migrated before and is skipped.
            if (siteTemplates != null && siteTemplates.size() > 0) {
                    //already have a copy of the skin
                    continue; // Skip to the next skin id.
            }
            GenericSiteResource resToAdd = new GenericSiteResource();
            resToAdd.setResourceType("skin");
            resToAdd.setResourceScope(ServiceContext.getContext().getDefaultScope());
            resToAdd.setId(currSkinFamily);
            resToAdd.setDisplayName(currSkinFamily);
            resToAdd.setSeeded(true);
            resToAdd.setVisible(true);
            resToAdd.setVersion("11.1.1.2.0");
            // Need to be unique, its ps auto generated skin family.
            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("skinFamily", currSkinFamily, true));
            // Actual skinId
            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("skinId", skinId, true));
            //skin css path
            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("skinCssPath", currSkin.getStyleSheetName(), true));

            // Need to get the base skin. 
            try {
                // The base skin is read from a private field through reflection. If that fails,
                // the parent falls back to the default desktop skin.
                Field parentSkinField = currSkin.getClass().getDeclaredField("_baseSkin");
                parentSkinField.setAccessible(true);
                Skin parentSkin = (Skin)parentSkinField.get(currSkin);
                skinExtends = parentSkin.getId();
            } catch (Exception e) {
                if (_LOG.isFine()) {
                    _LOG.fine(e);
                }
            }
            if(skinExtends == null) {
                skinExtends = "default.desktop";
            }
            _LOG.info(CLASS_NAME, METHOD_NAME, "Parent skin id {0} for skin {1}.", new Object[] {skinExtends, skinId});
            resToAdd.getAttributes().add(new GenericSiteResourceAttribute("skinExtends", skinExtends, true));
            resToAdd = manager.addResource(mdsSession, resToAdd);
            _LOG.info(CLASS_NAME, METHOD_NAME, "Added resource " + resToAdd + " successfully");
          }
        }
          } catch (Exception e) {
            _LOG.severe("Exception while migrating a paticular skin, continuing with adding other skin(s)");
            _LOG.severe(e);
          }
        }
      } catch (Exception e) {
        _LOG.severe("Severe error while migrating skin(s).");
        _LOG.severe(e);
      }
    }
    
    public static GenericSiteResource getSkinResource(Scope scope, MDSSession mdsSession, final String resId) {
        final String METHOD_NAME = "getSkinResource";
        _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {scope, resId, mdsSession});
        GenericSiteResource res = null;
        try {
          
          GenericSiteResourcesManager manager = GenericSiteResourcesManagerFactory.getInstance().getManager();
          GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
          queryOptions.setResourceScope(scope);
          queryOptions.setResourceType("skin");
          // All three visibility types are requested so that hidden skins are matched as well.
          List<SRMConstants.ResourceVisibility> visList = new ArrayList<SRMConstants.ResourceVisibility>();
          visList.add(SRMConstants.ResourceVisibility.TRUE);
          visList.add(SRMConstants.ResourceVisibility.FALSE);
          visList.add(SRMConstants.ResourceVisibility.NEVER);
          queryOptions.setVisibleType(visList);
          List<GenericSiteResource> resList = new ArrayList<GenericSiteResource>();
          resList = manager.getResources(mdsSession, queryOptions);
          Iterator skinIterator = resList.iterator();
          while ( skinIterator.hasNext() ) {
            GenericSiteResource skin = (GenericSiteResource)skinIterator.next();
             GenericSiteResourceAttribute skinAttr = null;
             String skinFamily = null;
             // Return the first skin whose skin family matches the requested id
             skinAttr = (GenericSiteResourceAttribute)(skin.getAttributesMap().get("skinFamily"));
             // The first skin resource whose skinFamily attribute equals the id is returned. If
             // none matches or the query fails, the result is null.
             if (skinAttr != null && skinAttr.getValue() != null && skinAttr.getValue().equals(resId)) {
               res = skin;
               break;
             }
          }
        } catch (Exception e) {
          if (_LOG.isFiner()) {
            _LOG.finer(e);
          }
        }
        return res;
    }

  /**
   * Checks if a streamed resource exists in MDS.
   * @param resPath path of the resource
   * @param session session
   * @return true if the resource exists, false otherwise
   */
  public static boolean doesStreamedResourceExist(String resPath, MDSSession session) {
    boolean resExists = false;
    final String METHOD_NAME = "doesStreamedResourceExist";
    try {
      _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {resPath, session});
      StreamedObject strmObj = StreamedObject.getStreamedObject(session, resPath);
      // A null streamed object or any exception counts as not existing.
      if (strmObj != null)
        resExists = true;
    }
    catch (Exception e) {
      resExists = false; 
      if (_LOG.isFiner()) {
        _LOG.finer(e);
      }
    };
    return resExists;
  }

  /**
   * Checks if a resource exists in MDS.
   * @param resPath path of the resource
   * @param session session
   * @return true if the resource exists, false otherwise
   */
  public static boolean doesResourceExist(String resPath, MDSSession session) {
    boolean resExists = false;
    final String METHOD_NAME = "doesResourceExist";
    try {
      _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[] {resPath, session});
      // Any failure while fetching the object counts as not existing.
      session.getMetadataObject(resPath);
      resExists = true;
    }
    catch (Exception e) {
      resExists = false; 
      if (_LOG.isFinest()) {
        _LOG.finest(e);
      }
    };
    return resExists;
  }

    private static List<UrlParamsListType.UrlParamType> sTabSelectorParams = null;
    private static List<String> sPersistableParams = null;
    private static List<String> sNonTabSelectorParameters = null;
    private static Boolean sReadShellConfigForParamsDone = false;

    private static Boolean sDisableLastAccessPageBehavior = null;
    private static Boolean sDisableLastAccessPageBehaviorWithinSession = null;
    private static Boolean sDisplayNonSpaceTabsNever = null;
    private static Boolean sDisplayNonSpaceTabsWhenInFocus = null;
    private static final String ID_PRIMARY_TAB_COMPONENT_NAME = "wcTopLevelTabs";
    private static final String _SCOPETABS_REQUEST_ATTR = "o_w_wa_scopeLevelTabs";
    private static final String _TAB_POPUP_LAUNCHER_RELATIVE_ID = "tabPopUp:tabPopupLauncher";
    private static Map<String, SelectItem> sPossibleChromeLevels = null;
    private static String contextPath;
    
    private static final String CLASS_NAME = ShellUtils.class.getName();
    private static final String WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _CHROMELEVEL_HISTORY_SESSION_ATTR = "o_w_wa_chromeLevelHistory";
    private static final String TABS_QUEUE_FOR_DELETION = "o_w_w_i_v_s_tabsQueueForDeletion";
    private static final String _PAGEEDIT_ROSTER_PPTY = "pagesUnderEdit";
    private static String sHideTabEndingWith = null;
    private static final Map serviceIdToMainViewMap = new HashMap();
    static {
        // Map the service ID to the main page instance's request view id.
        // These are OOTB pages which don't have Page etity or service meta data embeds into their id OR
        // custom services which don't exposed page sets.
        serviceIdToMainViewMap.put("oracle.webcenter.search", "/oracle/webcenter/webcenterapp/view/pages/shared/GlobalSearchViewer.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.tagging", "/oracle/webcenter/webcenterapp/view/pages/tagging/TagCenter.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.people", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx");
        
        serviceIdToMainViewMap.put("oracle.webcenter.peopleconnections.wall", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.peopleconnections.connections", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.peopleconnections.profile", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.activitystreaming", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx");
        serviceIdToMainViewMap.put("oracle.webcenter.peopleconnections.personalweb", "/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx");
        
    }

    /* Seeded site templates whose display mode is non-default. */
    private static final Map nonDefaultSeededSiteTemplates = new HashMap();
    static 
    {
        nonDefaultSeededSiteTemplates.put("oracle.webcenter.spaces.siteTemplate.gsDefault", true);
        nonDefaultSeededSiteTemplates.put("oracle.webcenter.spaces.siteTemplate.pageDefault", true);
        nonDefaultSeededSiteTemplates.put("oracle.webcenter.spaces.siteTemplate.tabLess", true);
        nonDefaultSeededSiteTemplates.put("oracle.webcenter.spaces.siteTemplate.noChrome", true);
        nonDefaultSeededSiteTemplates.put("oracle.webcenter.spaces.siteTemplate.gsContent", true);
    }
    private static final String _DESKTOP_CUSTOM_SKIN = ".custom.desktop";
      
}
