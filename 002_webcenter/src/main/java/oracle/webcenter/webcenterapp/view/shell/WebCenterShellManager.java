package oracle.webcenter.webcenterapp.view.shell;

import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterTabManagerImpl;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;

import org.apache.myfaces.trinidad.context.PageResolver;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Stateless singleton reached through getInstance; all per-request state lives in request
 * attributes, so one instance serves every thread.
 */
public final class WebCenterShellManager
{
  public static final String SHELLCONTEXTURL_PARAM_NAME =
    "wc.contextURL";
  
  public static final String SHELLCONTENT_PARAM_NAME =
    "wc.contentSource";
  
  private final static String _MENUMODEL_SESSION_BEAN_NAME =
      "o_w_w_i_v_s_tabManager.menuModel";
      
  /**
   * EL expression form of the session bean name, so the menu model can be resolved by expression.
   */
  private final static String _MENUMODEL_REFERENCE =
      "#{" + _MENUMODEL_SESSION_BEAN_NAME + "}";

  private final static String CLASS_NAME = WebCenterShellManager.class.getName();
  private final static ADFLogger _LOG =
      ADFLogger.createADFLogger(WebCenterShellManager.class.getPackage(), 
                                WebCenterErrorBundle.class.getName());
  
  public static WebCenterShellManager getInstance()
  {
    return _THIS;
  }

  /**
   * Accesses current request for the shell handler and returns it to the caller.
   *
   * @param request the current request
   * @return   the current shell handler
   */
  public WebCenterShellHandler getShellHandler(HttpServletRequest request)
  {
    // Returns null until some caller has stored a handler under this attribute for the current
    // request.
    return (WebCenterShellHandler) request.getAttribute(SHELLHANDLER_ATTRIBUTE);
  }
  
  /**
   * Gets the shell context URL stored on the current request.
   *
   * @param request the current request
   * @return the shell context URL
   */
  public String getContextURL(HttpServletRequest request)
  {
    return (String) request.getAttribute(CONTEXTURL_ATTRIBUTE);
  }
  
  /**
   * Navigates to the destination of the given tab.
   *
   * @param tab - The tab to navigate to
   */
  public void navigateToTab(WCShellTabModel tab)
  {
    (WCApplicationContext.getCurrentInstance()).navigateToURI(tab.getTabDestination());
  }

  /**
   * Does whatever is needed to navigate to the given tab decorating
   * the destination with a set of parameters.
   *
   * @param tab - The tab from which to determin the destination
   * @param params - The parameter names to add to the destination
   * @param values - The parameter values, matching {@code params} by position
   */
  public void navigateToTab(WCShellTabModel tab, 
                            List<String> params, List<String> values)
  {
    String compoundedViewId = tab.getTabDestination();
    // Values are matched to names by index, so values must hold at least as many entries as params
    // or the loop throws IndexOutOfBoundsException.
    for(int i=0; i < params.size(); i++)
    {
      // Each call wraps the previous result, so parameters appear in the order of the list.
      compoundedViewId =
          WebCenterShellTabModel.appendParameter(compoundedViewId, params.get(i),
                                                 values.get(i));  
    }
    (WCApplicationContext.getCurrentInstance()).navigateToURI(compoundedViewId);
  }

  /**
   * Navigates to the given destination, passing the tab label
   * as a request parameter.
   *
   * @param label   for identification the tab to launch
   * @param tabDestination destination to change to
   */
  public void launchTab(String label, String tabDestination)
  {
    (WCApplicationContext.getCurrentInstance()).navigateToURI(WebCenterShellTabModel
        .appendParameter(tabDestination,
                         WebCenterShellManager.TABLABEL_REQUEST_PARAM,
                         label));
  }

  /**
   * Accesses the shell menu model. This is the model that defines the tabs which are shown on the
   * shell's menu (i.e navigation bar).
   * The model is obtained from the application's tab manager.
   *
   * @return the tab menu model, or null if it could not be obtained
   */
  public WebCenterShellMenuModel getShellMenuModel()
  {
    // Any failure, including a cast failure when the tab manager is not a WebCenterTabManagerImpl,
    // is logged and turns into a null return.
    try {
      final String METHOD_NAME = "getShellMenuModel";
      _LOG.entering(CLASS_NAME, METHOD_NAME);

      WebCenterTabManagerImpl tabManager =
          (WebCenterTabManagerImpl) (WCApplicationContext.getCurrentInstance()).getApplication().getPagesManager().getTabManager();
      WebCenterShellMenuModel menuModel = tabManager.getMenuModel();

      _LOG.exiting(CLASS_NAME, METHOD_NAME, menuModel);
      return menuModel;
    }
    catch(Exception e)
    {
     _LOG.severe(e);
    
      return(null);
    } 
  }
  
  /**
   * Gets the view id (JSP page name, e.g. /pages/pageA.jspx) associated 
   * with the Current Request URI. The technique used is to check the request 
   * attributes for a viewId, and, if none is found there, try to grab one 
   * derived from the request.
   *
   * @param request the current request
   * @return the view id for this request URI, preceded by a /
   */
  public String getViewId(HttpServletRequest request)
  {
    final String METHOD_NAME = "getViewId";
    String viewId = 
        (String)request.getAttribute(VIEWID_REQUEST_ATTRIBUTE);
    // The cached attribute is set by initRequest; without that call the view id is rebuilt from
    // the raw URI on every call.
    if (viewId == null)
    {
      _LOG.fine(CLASS_NAME, METHOD_NAME, 
                "No view-id cached yet; trying to derive it from the request");
      /*
           * Request URIs are of the form:
           *   /(contextRoot)/(servletPath)/(viewId = /pages/pageA.jspx)
           * We care about the viewId so grab from the 3rd slash to the end
           */
      String requestURI = request.getRequestURI();
      // The servlet path starts where the context path ends; for /ctx/faces/pages/pageA.jspx at 4
      // (at 0 in the root context).
      int iStartServletPath = request.getContextPath().length();
      if (iStartServletPath >= 0)
      {
        // The next slash ends the servlet path (10 in the example), so the view id becomes
        // /pages/pageA.jspx; a URI with fewer segments yields null.
        int iStartViewId = requestURI.indexOf('/', iStartServletPath + 1);
        if (iStartViewId >= 0)
          viewId = requestURI.substring(iStartViewId);
      }
    }
    return viewId;
  }

  /**
   * Gets the associated physical URI with the Current Request URI.
   * @param request the current request
   * @return the physical URI for this request URI, preceded by a /
   */
  public String getPageURI(HttpServletRequest request) {
    return (String) request.getAttribute(PAGEURI_REQUEST_ATTRIBUTE);
  }

  /**
   * Gets the current resource uri
   *
   * @return String - Returns the current resource uri
   */

  public String getCurrentResourceURI()
  {
    final String METHOD_NAME = "getCurrentResourceURI";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String viewId = null;
    MDSSession mdsSession = null;
    try{
      WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
      Scope currScope = appCtx.getCurrentScope();
      // Uses an edit-mode MDS session so the page definition document can be fetched for update
      // below.
      mdsSession = appCtx.createEditModeMDSSession();
      PageService pageService =
        PageServiceFactory.createInstance(new PageServiceConfig(mdsSession,
                                                                currScope.getName()));
      viewId = getPageURI((HttpServletRequest)
                                                ADFContext.getCurrent().getEnvironment().getRequest());
      PageDef pageDef = pageService.getPageByContentMRef(viewId);
      //Check if the current request is for content page and the page is derived from a page template 
      if (pageDef!=null && "siteTemplateContainer".equals(pageDef.getType())) 
      {
       _LOG.info("Current request is for a page template.");
       //Now find out the name of the page template and the corresponding page template page definition file name.
       Document containerPageDefDocument = pageService.getPageDefDocumentForUpdate(viewId);
       Element rootElement = containerPageDefDocument.getDocumentElement();
       NodeList execNodeList = rootElement.getElementsByTagName("executables");
       if(execNodeList!=null && execNodeList.getLength()>0)
       {
        Element executablesElem = (Element)execNodeList.item(0);
        NodeList pageNodeList = executablesElem.getElementsByTagName("page");
        if(pageNodeList!=null && pageNodeList.getLength()>0)
        {
         Element pageElem = (Element)pageNodeList.item(0);
         String pathAttr = pageElem.getAttribute("path");
         if(pathAttr != null)
         {
           // A leading dot is forced so the first dot always marks the start of the directory
           // part, even when the path has no package prefix.
           if(!pathAttr.startsWith("."))
           {pathAttr = "." + pathAttr;}
           //Extract page template directory.
           int firstDotIndex = pathAttr.indexOf(".");      
           int lastDotIndex = pathAttr.lastIndexOf(".");
          // Keeps everything up to and including the last dot, so with path .a.b.fooPageDef the
          // directory becomes /a/b/ after dots turn into slashes.
          String templateDir = pathAttr.substring(firstDotIndex, lastDotIndex+1);
           templateDir=templateDir.replace(".", "/");
          if(_LOG.isFine())
          _LOG.fine("page template directory is "+ templateDir);
          
          //Extract page template page definition file name.
           String siteTempDefName=pathAttr.substring(lastDotIndex+1);
           if(_LOG.isFine())
           _LOG.fine("page template page defination file name is "+siteTempDefName);
          
           //Extract page template name.
           int pageDefIndex=siteTempDefName.indexOf("PageDef");
           // Assumes the file name contains PageDef; if it does not, indexOf returns -1 and
           // substring throws, which the catch below logs.
           String siteTempName=siteTempDefName.substring(0, pageDefIndex);
          if(_LOG.isFiner())
          _LOG.finer("page template name is "+siteTempName);
         
          //Construct page template viewId.
         StringBuilder sb =new StringBuilder(templateDir);
         // Continuing the example, fooPageDef gives the view id /a/b/foo.jspx.
         sb.append(siteTempName).append(".jspx");
         viewId=sb.toString();
         if(_LOG.isFine())
         _LOG.fine(CLASS_NAME, METHOD_NAME,"page template view id is - {0}",new Object[]{viewId});
        }
       } 
      }
      }
  }catch(Exception e){
      // On failure the method still returns whatever viewId held at that point, the physical page
      // URI or null.
      _LOG.severe("Couldn't get the current request uri due to : "+e.getLocalizedMessage());
      if(_LOG.isFine())
      _LOG.fine(e);
     
    }
    finally
    {
      if (mdsSession != null)
        mdsSession.release();
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME, viewId);
    return viewId;
  }

  /**
   * Inspects the given request to determine and cache the view-id and physical URI
   * for the request. The view-id is cached under request attribute VIEWID_REQUEST_ATTRIBUTE
   * and the phsyical URI is stored under PAGEURI_REQUEST_ATTRIBUTE.
   *
   * @param request the current request
   */
  public void initRequest(HttpServletRequest request) {
    final String METHOD_NAME = "initRequest";

    // The path info after the servlet mapping is the view id; it is null for extension-mapped
    // requests, hence the URI fallback.
    String viewId = request.getPathInfo();
    if (viewId == null) {
      _LOG.fine(CLASS_NAME, METHOD_NAME,
        "Request's pathInfo accessor returned NULL, so compelled to parse the request URI");
      String requestURI = request.getRequestURI();
      int iAfterContext = requestURI.indexOf('/', 1);
      int iAfterServlet = iAfterContext < 0 ? -1 : requestURI.indexOf('/', iAfterContext + 1);
      // A URI with fewer than three slashes has no view id segment and caches null.
      viewId = (iAfterServlet < 0) ? null : requestURI.substring(iAfterServlet);
      _LOG.finer(CLASS_NAME, METHOD_NAME, "Parsed viewId = {0}", viewId);
    }
    request.setAttribute(VIEWID_REQUEST_ATTRIBUTE, viewId);

    // translate viewId to physical URI using the Trinidad PageResolver:
    String pagePath = null;
    RequestContext requestContext = RequestContext.getCurrentInstance();
    PageResolver pageResolver = requestContext.getPageResolver();
    if (pageResolver != null && viewId != null) {
      // The page resolver expects the view id without its leading slash; viewId always starts with
      // one here since both sources do.
      String viewIdWithoutSlash = viewId.substring(1);
      pagePath = pageResolver.getPhysicalURI(viewIdWithoutSlash);
      // The resolved path is normalised to start with a slash, matching the contract of
      // getPageURI.
      if (!pagePath.startsWith("/"))
        pagePath = "/" + pagePath;
      _LOG.finest(CLASS_NAME, METHOD_NAME,
        "resolved view-id {0} to physical URI {1}", 
        new Object[] {viewId, pagePath});
    }
    else {
      // no page resolver? use the viewId as the URI then...
      pagePath = viewId;
      _LOG.finest(CLASS_NAME, METHOD_NAME,
        "page resolver not available; using view-id {0} as path",
        viewId);
    }
    // Must run before getPageURI or getCurrentResourceURI, which only read this attribute.
    request.setAttribute(PAGEURI_REQUEST_ATTRIBUTE, pagePath);
  }

  /** Request attribute containing the shell context URL */
  public static final String CONTEXTURL_ATTRIBUTE =
    "wc.contextURL";

  /** Request attribute containing the current shell handler */
  public static final String SHELLHANDLER_ATTRIBUTE =
    WebCenterShellManager.class.getName() + ".SHELLHANDLER";
  
  /** Request attribute containing view-id value */
  public static final String VIEWID_REQUEST_ATTRIBUTE = 
    WebCenterShellManager.class.getName() + ".VIEWID";
    
  /** Request attribute containing physical page URI value */
  public static final String PAGEURI_REQUEST_ATTRIBUTE = 
    WebCenterShellManager.class.getName() + ".PAGEURI";
  
  public static final String TABLABEL_REQUEST_PARAM =
    "wc.tabLabel";
  
  /**
   * Prefix for per-panel attribute keys; the panel name follows the #.
   */
  public static final String COMPONENT_ATTRIBUTE_PREFIX = 
    WebCenterShellManager.class.getName() + ".PANEL#";
  
   
  public Set<String> getPanelNames() { 
    return null; 
  }
  
  /** constructor. */
  private WebCenterShellManager()
  {
    super();
  }


  /** the singleton instance. */
  private final static WebCenterShellManager _THIS =
    new WebCenterShellManager();

}
