/*
 * Backing bean for a resource viewer page that builds its tab title, People Connections document
 * title, task-flow parameters and user name from the current request. getTitle and getUsername
 * read request parameters and fall back to a translated label or the name from
 * WebCenterSecurityUtils. getParametersMap copies every request parameter into the Trinidad page
 * flow scope, then adds a flag for the list or search task flow when both the id and the path
 * parameters match. getUserDisplayName resolves the name from getUsername, and
 * getPeopleConnDocTitle puts that display name into a title chosen from the current page URI.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

import org.apache.myfaces.trinidad.context.RequestContext;

public class ResourceViewerBean extends TaskFlowViewerBean {
    /**
     * The bundle class's fully qualified name serves as the bundle identifier passed to
     * getTranslatedMessage.
     */
    private static final String _WC_RESOURCE_BUNDLE =
        WebCenterResourceBundle.class.getName();

    public String getTitle() {
        final String METHOD_NAME = "getTitle";
        ms_logger.entering(CLASS_NAME, METHOD_NAME);
        // Reads the wc.tabLabel parameter; a missing parameter gives null and leads to the
        // fallback below.
        String title =
            (String)FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get(_REQUEST_ATTRIBUTE_LABEL);
        if (ms_logger.isFinest()) {
            ms_logger.finest(CLASS_NAME, METHOD_NAME,
                             "request param for title = {0}", title);
        }
        // the title is shown as sent: a request parameter is never evaluated as an expression
        if (title == null) {
            // The no-title label is translated with no substitution arguments.
            title =
                    WebCenterUtils.getTranslatedMessage(_WC_RESOURCE_BUNDLE, WebCenterResourceBundle.LABEL_NO_TITLE, null);
            
        }
        ms_logger.exiting(CLASS_NAME, METHOD_NAME, title);
        return title;
    }
    
    public String getPeopleConnDocTitle(){
        final String METHOD_NAME = "getPeopleConnDocTitle";
        ms_logger.entering(CLASS_NAME, METHOD_NAME);
        // The page URI of the current servlet request is the lookup key into
        // peopleConnMainViewToTitleMap.
        String currentPage = 
            WebCenterShellManager.getInstance().getPageURI((HttpServletRequest)
                                                FacesContext.getCurrentInstance().getExternalContext().getRequest());
        // Pages not in the map give null, which is returned untranslated.
        String title = peopleConnMainViewToTitleMap.get(currentPage);
        if (title != null) {
            // The map value is a bundle key, formatted with the display name as its only argument;
            // for example, KudosMainView.jspx selects LABEL_PEOPLECONN_KUDOS_DOC_TITLE filled with
            // the user's display name.
            title = WebCenterUtils.getTranslatedMessage(_WC_RESOURCE_BUNDLE, title, new Object[]{getUserDisplayName()});
        }
        return title;
    }

    /**
     * Without a FacesContext, a new empty map lets callers read keys without a null check;
     * anything written to it is discarded.
     */
    private static Map getRequestParameterMap() {
        FacesContext context = FacesContext.getCurrentInstance();
        if (context != null) {
            return context.getExternalContext().getRequestParameterMap();
        }
        return new HashMap();

    }

    /**
     * Returns the live page flow scope rather than a copy, so callers that change the result
     * change the scope; without a RequestContext, a new empty map is returned.
     */
    public Map getParametersMap() {
        Map requestParameterMap = getRequestParameterMap();
        RequestContext requestContext = RequestContext.getCurrentInstance();
        if (requestContext != null) {
            // Merge the request parameters into the page flow scope and
            // drop resourceScope when it is not set in the request.
            Map pageFlowScope = requestContext.getPageFlowScope();
            logMap("Page Flow Scope in getParametersMap", pageFlowScope);
            // Request values overwrite entries of the same name, but keys missing from this
            // request stay in the scope from earlier requests, which is why resourceScope is
            // removed explicitly.
            pageFlowScope.putAll(requestParameterMap);
            if (!requestParameterMap.containsKey("resourceScope")){
                pageFlowScope.remove("resourceScope");
            }
            
            String tfId = (String)requestParameterMap.get(TASKFLOW_ID_PARAM);
            String tfPath = (String)requestParameterMap.get(TASKFLOW_PATH_PARAM);
            // Both the id and the path must match. For example, wc.taskFlowId=search-view together
            // with the searchResults.xml path stores the string "false" under
            // keywordsInputRendered, while a matching id with a different path sets nothing.
            if (LIST_SERVICE_TASKFLOW_ID.equals(tfId) && LIST_SERVICE_TASKFLOW_PATH.equals(tfPath)){
                pageFlowScope.put(HARD_CODE_PARAM_SHOW_LIST, String.valueOf(true));
            }else if (SEARCH_SERVICE_TASKFLOW_ID.equals(tfId) && SEARCH_SERVICE_TASKFLOW_PATH.equals(tfPath)) {
                pageFlowScope.put(KEYWORDS_INPUT_RENDERED, String.valueOf(false));
            }
            return pageFlowScope;
        }
        return new HashMap();
    }

    public String getUsername() {
        String username = null;
        getRequestParameterMap();
        // An empty wc.username counts as absent, so control falls through to resourceId.
        if ((username =
             (String)getRequestParameterMap().get("wc.username")) != null &&
            username.length() > 0) {
            return username;
        }
        // fall back to resourceId, then to the current user
        if ((username =
             (String)getRequestParameterMap().get("resourceId")) != null &&
            username.length() > 0) {
            return username;
        }
        // Used only when neither parameter gives a non-empty value.
        return WebCenterSecurityUtils.getUserName();
    }

    public String getUserDisplayName() {
        String username = getUsername();
        String displayName = WebCenterSecurityUtils.getDisplayName(username);
        // A null or empty display name falls back to the raw username, so the result is null only
        // when getUsername returns null.
        if (displayName == null || displayName.length() <= 0) {
            displayName = username;
        }
        return displayName;
    }

    private static final String _REQUEST_ATTRIBUTE_LABEL = "wc.tabLabel";
    private static final String LIST_SERVICE_TASKFLOW_ID=  "list-instance-view-task-flow";
    private static final String LIST_SERVICE_TASKFLOW_PATH=  "/oracle/webcenter/list/view/jsf/regions/list-instance-view-task-flow.xml";
    private static final String SEARCH_SERVICE_TASKFLOW_ID=  "search-view";
    private static final String SEARCH_SERVICE_TASKFLOW_PATH=  "/oracle/webcenter/search/controller/taskflows/searchResults.xml";
    private static final String TASKFLOW_ID_PARAM=  "wc.taskFlowId";
    private static final String TASKFLOW_PATH_PARAM=  "wc.taskFlowPath";
    private static final String HARD_CODE_PARAM_SHOW_LIST=  "showList";
    private static final String KEYWORDS_INPUT_RENDERED =  "keywordsInputRendered";
    
    private final static ADFLogger ms_logger =
        ADFLogger.createADFLogger(ResourceViewerBean.class);
    private final static String CLASS_NAME =
        ResourceViewerBean.class.getName();

    private static final List<String> ms_ourKeys =
        Arrays.asList("resourceId", "resourceType", "wc.taskFlowId",
                      "wc.taskFlowPath", _REQUEST_ATTRIBUTE_LABEL);
    
    /**
     * Maps People Connections page URIs to title bundle keys; both profile gallery pages share one
     * key. The map is filled once in the static block below and is only read afterwards.
     */
    private static final Map<String,String> peopleConnMainViewToTitleMap = new HashMap<String, String>();
    static {
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/KudosMainView.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_KUDOS_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_WALL_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_CONNECTIONS_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_PROFILE_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_ACTSTREAM_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx", WebCenterResourceBundle.LABEL_PEOPLECONN_PROFILE_GAL_DOC_TITLE);
        peopleConnMainViewToTitleMap.put("/oracle/webcenter/webcenterapp/view/pages/peopleconn/UserProfileGallery.jspx",WebCenterResourceBundle.LABEL_PEOPLECONN_PROFILE_GAL_DOC_TITLE);
    }
    
    /*
     * Logs every entry of the map at finest level.
     */
    private static final void logMap(String title, Map map) {
        // The check avoids walking the whole map when finest logging is off.
        if (ms_logger.isFinest()) {
            Iterator itor = map.keySet().iterator();
            Object key;
            while (itor.hasNext()) {
                key = itor.next();
                ms_logger.finest("{0} has value ({1}) = {2}",
                                 new Object[] { title, key, map.get(key) });
            }
        }
    }
    

}
