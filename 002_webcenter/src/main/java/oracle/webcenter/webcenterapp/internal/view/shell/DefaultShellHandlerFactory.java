/*
 * Builds a registry of shell handlers from the collated shell-handlers.xml resources and uses it
 * to turn request URLs into context URLs. The constructor reads each shell-handler entry, loads
 * and instantiates its class, registers its url-pattern values with it, and stores it in an
 * ordered list and a class-keyed map, optionally marking it as the default. computeContextURL
 * strips the context path and asks the first handler that accepts the remaining URL, falling back
 * to the wc.contextURL request parameter. computeContextURLForRedirection works backwards from a
 * /faces physical path under the space MDS root to a scope, then asks the handlers in turn for a
 * context URL. The list order follows the document order and decides which handler wins when
 * several match.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DefaultShellHandlerFactory implements WebCenterShellHandlerFactory {

  /**
   * Holds one handler per class; if two entries name the same class, the later instance replaces
   * the earlier one here, while both stay in mHandlers.
   */
  private final Map<Class, WebCenterShellHandler> mHandlersByClass =
    new HashMap<Class, WebCenterShellHandler>();
  /**
   * Kept in document order; every lookup scans it from the front, so earlier entries take
   * precedence over later ones.
   */
  private final List<WebCenterShellHandler> mHandlers =
    new ArrayList<WebCenterShellHandler>();
  /**
   * Set by any entry with default="true" (case-insensitive); if several entries are marked, the
   * last one read wins; stays null if none is.
   */
  private WebCenterShellHandler mDefaultHandler = null;
    
  private static final String SHELL_HANDLERS_FILE = "META-INF/shell-handlers.xml";

  private static final String CLASS_NAME = DefaultShellHandlerFactory.class.getName();
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(DefaultShellHandlerFactory.class.getPackage(),
       WebCenterErrorBundle.class.getName());

  /**
   * Constructor for DefaultShellHandlerFactory. The constructor reads the
   * shell-handlers.xml file to configure the shell handlers.
   */
  public DefaultShellHandlerFactory() throws ShellException {
        String METHOD_NAME = "DefaultShellHandlerFactory";
        try 
        {
            Document document = WebCenterResourceLoader.getInstance().getCollatedDocument(SHELL_HANDLERS_FILE);
            // Only direct children of the root are scanned; whitespace text and other nodes fail
            // the name check below and are skipped.
            NodeList shellHandlers = document.getDocumentElement().getChildNodes();
            for (int i = 0; i < shellHandlers.getLength(); i++) 
            {
                Node shellHandler = shellHandlers.item(i);

                if (shellHandler.getNodeName().equals("shell-handler")) 
                {
                    // If there is no handler-class child, this stays null, Class.forName fails,
                    // and the failure is reported through the catch below.
                    String handlerClass = null;
                    List<String> urlPatterns = new LinkedList<String>();
                    NodeList shellHandlerParams = shellHandler.getChildNodes();

                    // A repeated handler-class child overwrites the earlier one, while each
                    // url-pattern child is appended in order.
                    for (int j = 0; j < shellHandlerParams.getLength(); j++) {
                        Node shellHandlerParam = shellHandlerParams.item(j);
                        String paramName = shellHandlerParam.getNodeName();
                        if (paramName.equals("handler-class")) {
                            handlerClass = shellHandlerParam.getFirstChild().getNodeValue();
                        } 
                        else if (paramName.equals("url-pattern")) {
                            urlPatterns.add(shellHandlerParam.getFirstChild().getNodeValue());
                        }
                    }

                    try 
                    {
                        // Uses the thread context class loader so handler classes packaged with
                        // the application can be found; true runs static initializers now.
                        Class handlerClassObj = Class.forName(handlerClass,
                                                              true,
                                                              Thread.currentThread().getContextClassLoader());
                        // Requires a public no-argument constructor; any other class makes the
                        // cast or instantiation throw, aborting construction.
                        WebCenterShellHandler handler =
                            (WebCenterShellHandler)handlerClassObj.newInstance();
                        mHandlers.add(handler);
                        mHandlersByClass.put(handlerClassObj, handler);

                        for (String urlPattern : urlPatterns) {
                            handler.registerURLpattern(urlPattern);
                        }

                        Node isDefault = shellHandler.getAttributes().getNamedItem("default");
                        
                        if ((isDefault != null) && "true".equalsIgnoreCase(isDefault.getNodeValue())) {
                            mDefaultHandler = handler;
                        }
                    } 
                    catch (Exception ex) {
                        // This exception is itself caught by the outer catch and rewrapped, so the
                        // per-handler message survives only as the cause.
                        throw new ShellException(WebCenterErrorBundle.CANNOT_REGISTER_SHELLHANDLER,
                                                 new Object[] { handlerClass }, ex);
                    }
                }
            } // end of for
        } catch (Exception e) {
            // Any failure aborts the whole constructor, so no factory exists with a partial
            // handler set.
            throw new ShellException(WebCenterErrorBundle.COULD_NOT_SETUP_DEFAULT_SHELL_HANDLER_FACTORY, null,
                                     e);
        }
     }

  /**
   * Used when we first receive a request for a new client-side context. 
   * The method must return a context-URL.
   * @param request
   * @return
   */
  public String computeContextURL(HttpServletRequest request) {
    String contextURL = null;
    // Strips the context path, e.g. URI "/wc/spaces/home" with context path "/wc" gives
    // "/spaces/home".
    String relativeURL = request.getRequestURI().substring(request.getContextPath().length());

    WebCenterShellHandler shellHandler = getShellHandler(relativeURL);

    // The parameter may be absent, in which case null is returned.
    if (shellHandler != null) {
      contextURL = shellHandler.computeContextURL(relativeURL);
    } else {
      // if cannot be determined, look for wc.contextURL parameter
      contextURL = (String) request.getParameter("wc.contextURL");
    }

    return contextURL;
  }

  private static final String _ADFC_CONFIG_PATH =
      "/oracle/webcenter/webcenterapp/view/pageflows/adfc-config.xml"; // path of ADF config file
  /**
   * A scope with this name is passed to handlers as a null writable scope.
   */
  private static final String _DEFAULT_SCOPE = "defaultScope"; // no scope-name (only MDS-dir)
  private static final String _MDS_SEPARATOR = "/";

  /**
   * Used when a non-ADF JSF page is being accessed from the context
   * chrome. Since no wc.contextURL is available, we need to reverse-compute
   * it. The current implementation does this only for space-specific MDS
   * paths.
   * @param request
   * @return
   */
  public String computeContextURLForRedirection(HttpServletRequest request) {
    String contextURL = null;

    String requestURI = request.getRequestURI();

    // After the context path (empty for the root context), RequestURI should have a first slash, servlet-name, second slash

    int iServletPathStart = requestURI.indexOf('/', request.getContextPath().length());
    // Searches from the end of the context path, e.g. URI "/wc/faces/a/b.jspx" with context "/wc"
    // gives index 3.
    if (iServletPathStart < 0) {
      return null;
    }

    // Continuing the example, the next slash is at 9, so servlet is "/faces" and the physical path
    // is "/a/b.jspx".
    int iAfterServlet = requestURI.indexOf('/', iServletPathStart + 1);
    String servlet =
        (iAfterServlet < 0 ? requestURI.substring(iServletPathStart) :
         requestURI.substring(iServletPathStart, iAfterServlet));

    if (!"/faces".equals(servlet)) {
      return null;
    }

    // A URI that ends right after "/faces" has no physical path to map.
    if (iAfterServlet < 0) {
      return null;
    }

    // We are now left with the PHYSICAL path
    String physicalPath = requestURI.substring(iAfterServlet);

    // Check for main-views which are shared
    if (_SHARED_MAIN_VIEWS.contains(physicalPath)) {
      // Shared main views belong to no single space, so no context URL is derived for them.
      return null;
    }

    contextURL = computeContextURLForRedirection(physicalPath);

    return contextURL;
  }

  /**
   * Returns null unless the path lies under the space MDS root and some handler produces a URL for
   * the resolved scope.
   */
  public String computeContextURLForRedirection(String physicalPath) {
    final String METHOD_NAME = "computeContextURLForRedirection";

    _LOG.entering(CLASS_NAME, METHOD_NAME, physicalPath);

    String contextURL = null;
    final String SPACES_MDS_PATH = "/oracle/webcenter/page/scopedMD/";

    // Check if the path starts as a space-specific flow
    if (physicalPath.startsWith(SPACES_MDS_PATH)) {
      // extract the "ACTUAL" mds-path now
      int iGuidStart = SPACES_MDS_PATH.length();
      // E.g. "/oracle/webcenter/page/scopedMD/abc/pages/x.jspx" yields GUID "abc"; with no further
      // slash the rest of the path is used.
      int iAfterGuid = physicalPath.indexOf(_MDS_SEPARATOR, iGuidStart);
      String pagePathGuid =
          (iAfterGuid < 0 ? physicalPath.substring(iGuidStart) : physicalPath.substring(iGuidStart,
                                                                                        iAfterGuid));

      _LOG.finest(CLASS_NAME, METHOD_NAME, "Extracted scope-GUID = {0}", pagePathGuid);

      ServiceContext context = ServiceContext.getContext();
      // The scope name is read from this result without a null check.
      Scope scope = context.findScopeByGUID(pagePathGuid);

      String scopeName = scope.getName();
      _LOG.finest(CLASS_NAME, METHOD_NAME, "GUID resolved to scope ''{0}''", scopeName);

      // Only if this is a user-scope, we get a non-null value
      String writeableScope =
          (_DEFAULT_SCOPE.equals(scopeName) ? null : scopeName);

      // Handlers are asked in document order, and the first non-null URL ends the loop; if all
      // return null, null is returned.
      for (Iterator iterator = mHandlers.iterator(); iterator.hasNext(); ) {
        WebCenterShellHandler handler = (WebCenterShellHandler)iterator.next();

        // Compute the URL now
        contextURL = handler.constructContextURL(writeableScope);

        if (contextURL != null) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Non-NULL contextURL returned by shell handler {0}", handler);            
            break;
        }
      }
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME, contextURL);
    return contextURL;
  }

     /**
      * Returns the first handler, in document order, whose canHandleContextURL accepts the URL;
      * null for a null URL or when none accepts it.
      */
     public WebCenterShellHandler getShellHandler(String contextURL) {
        WebCenterShellHandler targetHandler = null;

        if (contextURL != null) {
            for (Iterator iterator = mHandlers.iterator(); iterator.hasNext(); ) {
                WebCenterShellHandler handler = (WebCenterShellHandler)iterator.next();
                if (handler.canHandleContextURL(contextURL)) {
                    targetHandler = handler;
                    break;
                }
            }
        }
        return targetHandler;
    }

     public WebCenterShellHandler getShellHandlerByClass(Class handlerClass) {
        // The lookup uses the exact Class object created at load time, so a subclass or a class
        // from another loader finds nothing.
        return (WebCenterShellHandler)mHandlersByClass.get(handlerClass);
    }

  /**
   * Null when no entry was marked default="true".
   */
  public WebCenterShellHandler getDefaultShellHandler() {
     return mDefaultHandler;
  }

  /*
   * Private statics for shared-flows called from the context MainView
   */
  private static Set _SHARED_MAIN_VIEWS = new HashSet();
  static {
    // Path for Tasks MainView
     _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/TasksMainView.jspx");

    // Path for Lists MainView
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ListsMainView.jspx");

    // Path for Group-Space MainViews
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceDocLibMainView.jspx");        
    // Matching is by exact string equality with the part of the URI after "/faces", which excludes
    // the query string, so any other spelling of these paths is not treated as shared.
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceActivityStreamMainView.jspx");

    // Group-space main views
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ForumMainView.jspx");
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AnnouncementsMainView.jspx");
    
    // Group-Space sidebar view
    _SHARED_MAIN_VIEWS.add("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceSideBar.jspx");

  }
}
