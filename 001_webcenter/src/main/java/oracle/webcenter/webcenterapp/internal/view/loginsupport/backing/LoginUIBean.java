/*
 * Backing bean for the login and logout pages. It picks the physical login page from the chrome
 * level tied to the success URL, and builds the link to the authentication servlet with a success
 * URL parameter. It also forwards a submitted username and password to a proxy page, and redirects
 * to a logout URL that carries the current page. The success URL is read from a request parameter
 * or, failing that, a session attribute under the same key. The login link target and login
 * success URL are computed once per bean and cached in transient fields. Errors are logged, shown
 * through the application context or sent as an HTTP error; getPhysicalLoginPageURI instead
 * declares WebCenterException.
 */
package oracle.webcenter.webcenterapp.internal.view.loginsupport.backing;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.RequestDispatcher;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.ADFContext;
import oracle.adf.share.Environment;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.authentication.AuthenticationServlet;
import oracle.adf.view.rich.component.rich.input.RichInputText;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;

/*
Classname :  LoginUIBean
Purpose: Login Handler class that provides methods through which a user
         can login using his username and password.
*/
public class LoginUIBean {
    
    private static final ADFLogger
        _LOG = ADFLogger.createADFLogger(LoginUIBean.class.getPackage());
    
    private static final String CLASS_NAME = LoginUIBean.class.getName();
    
    private static final String
        _WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    
    /**
     * The session attribute key is the authentication servlet's success URL key, and the request
     * parameter below reuses the same name.
     */
    private static final String _SUCCESS_URL_SESSION_ATTR =         
        AuthenticationServlet.ATTR_KEY_SUCCESS_URL;
                            
    private static final String _SUCCESS_URL_REQUEST_PARAM =         
        _SUCCESS_URL_SESSION_ATTR;
                            
    //inputTexts for the login form
    RichInputText userName;
    /**
     * Bound to the login form's input components through the setters; loginAction and the value
     * getters read them.
     */
    RichInputText passWord;
    
    /**
     * Link to the authentication servlet, filled by the first successful getLoginLinkTarget call.
     */
    transient String mLoginLinkTarget = null;
    /**
     * Success URL cached by _getLoginSuccessURL and passed to the servlet link.
     */
    transient String mLoginURL = null;
    
    /*
    * Method: getSuccessURLChromeLevelName
    * Purpose: returns the value of the "wc.chromeLevel" param on the success URL
    * The success URL is either expresesd as a request param on the URL that was
    * trying to be accessed (if this was a direct access) or as a session attribute
    * stored for retrieval the first time the login page is rendered within the session
    */
    public String getSuccessURLChromeLevelName() {
        
        final String METHOD_NAME = "getSuccessURLChromeLevelName";
        _LOG.entering(CLASS_NAME,"getSuccessURLChromeLevelName");
        
        String chromeLevel = ""; //null irritates the EL
        try {
            // The empty default is kept only when the lookup throws; a null result from the lookup
            // is passed through as null.
            chromeLevel = this._getSuccessURLChromeLevel();
        } catch (Exception e) {
            _LOG.severe(e);
        } finally {
            _LOG.exiting(CLASS_NAME,"getSuccessURLChromeLevelName", chromeLevel);            
        }
        return chromeLevel; 

    }
    
    /**
     * Returns null when no chrome level is found in any of the three places.
     */
    private String _getSuccessURLChromeLevel() {
        
        final String METHOD_NAME = "_getSuccessURLChromeLevel";
        _LOG.entering(CLASS_NAME,"_getSuccessURLChromeLevel");          
        
        ADFContext adfCtx = ADFContext.getCurrent();
        Environment env = adfCtx.getEnvironment();
        HttpServletRequest request = (HttpServletRequest)env.getRequest();
        
        // A chrome level given directly on the request wins over one carried inside the success
        // URL.
        String chromeLevel = request.getParameter("wc.chromeLevel");
        
        if (_LOG.isFinest())
            _LOG.finest(CLASS_NAME,METHOD_NAME,"chromeLevel request param = {0}",chromeLevel);        
        
        if (chromeLevel == null) {
            
            // The request parameter is checked first; the session attribute is only read when a
            // session already exists, because getSession(false) does not create one.
            String success_url = request.getParameter(_SUCCESS_URL_REQUEST_PARAM);
             
            //not found? - look in session attribute
            if (success_url == null && request.getSession(false) != null) 
                success_url = (String) request.getSession(false).getAttribute(_SUCCESS_URL_SESSION_ATTR);
            
            if (_LOG.isFinest())
                _LOG.finest(CLASS_NAME,METHOD_NAME,"determined success_url = {0}",success_url);
            
            if (success_url != null) {
            
                // The tab model is built only to parse the success URL's parameters; its first
                // constructor argument is null.
                WebCenterShellTabModel tabModel = new WebCenterShellTabModel(null,success_url);
                chromeLevel = (String) tabModel.getParameterMap().get("wc.chromeLevel");
                
                if (_LOG.isFinest())
                    _LOG.finest(CLASS_NAME,METHOD_NAME,"chromeLevel param extracted from success_url = {0}",chromeLevel);
                
                
            }
            
                           
        }
        
        _LOG.exiting(CLASS_NAME,"_getSuccessURLChromeLevel", chromeLevel);
        
        return chromeLevel;


    }
    
    /**
     * noChrome selects the minimal login page. Any other value, including null, looks up the login
     * page definition in the default scope. That page is served through /faces when its
     * PAGE_EDITED attribute reads true; otherwise the standard login JSP is used.
     */
    public String getPhysicalLoginPageURI() throws WebCenterException {
                
        final String METHOD_NAME = "getPhysicalLoginPagePath";
        _LOG.entering(CLASS_NAME,"getPhysicalLoginPagePath");                

        String physicalLoginPageURI;
               
        // Calls the private lookup directly, so exceptions here propagate instead of being logged
        // as in getSuccessURLChromeLevelName.
        String chromeLevel = _getSuccessURLChromeLevel();
        
        if ("noChrome".equals(chromeLevel)) {
            physicalLoginPageURI ="/oracle/webcenter/webcenterapp/view/templates/publichtml/MiniLoginPage.jsp";
        } else {
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            PageService pageService = ShellUtils.getPageServiceInstance("defaultScope", appCtx.getMDSSession());
            
            //If the login.jspx page has been edited, then use the edited JSPX, so the designer can use the login page in page designer.
            PageDef pagedef = pageService.getPageByContentMRef("/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx");
            // new Boolean(String) is true only for "true" in any case; a missing attribute (null)
            // gives false.
            boolean isEdited=new Boolean((String)pagedef.getCustomAttributeValueMap().get("PAGE_EDITED"));
            if(isEdited)
                physicalLoginPageURI = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx";
            else
                physicalLoginPageURI = "/oracle/webcenter/webcenterapp/view/templates/publichtml/WC_Login.jsp";
        }
        
        _LOG.exiting(CLASS_NAME,"getPhysicalLoginPagePath", physicalLoginPageURI);
        
        return physicalLoginPageURI;
        
    }
    
    /**
     * Implements the logout event listener
     * @param e
     */
    public void doLogout(ActionEvent e) {
        
        final String METHOD_NAME = "doLogout";         
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);                
        
        try {            
            
            String endURL = null;
            FacesContext facesCtx = FacesContext.getCurrentInstance();        
            ExternalContext extCtx = facesCtx.getExternalContext();
            
            HttpServletRequest hreq  = (HttpServletRequest)extCtx.getRequest();
            // The current view id is the base; the current tab's parameters are appended below
            // when a tab is found.
            String currentPageWithparams = WebCenterShellManager.getInstance().getViewId(hreq);
            
            // We should NEVER NOT have a tabManager here, but the check code isn't working when the shell is there
            // using try .. catch while potential bug is fixed
            try {
                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                WebCenterTabManager tabManager = 
                    appCtx.getApplication().getPagesManager().getTabManager();
                WCShellTabModel tabModel = tabManager.getTabForCurrentRequest();
                if (tabModel != null) {
                    Map<String, String> wcParams = tabModel.getParameterMap();
                    currentPageWithparams =
                            WebCenterShellTabModel.appendParams(currentPageWithparams, wcParams);
                }
            } catch (Exception ee) {
                // A failure to read the tab is only logged, and logout carries on with the bare
                // view id.
                _LOG.fine("Ignorable error while log-out due to" + ee.getLocalizedMessage());
                if (_LOG.isFinest()) {                        
                    _LOG.finest(ee);                    
                } 
                
            }
            
            // The post-logout URL is the context URL with a wcPostLogout parameter holding the
            // current page and its parameters; getLogoutUrl then wraps it into the redirect
            // target.
            endURL = 
                    WebCenterShellTabModel.appendParameter(WebCenterShellManager.getInstance().getContextURL(hreq), "wcPostLogout", currentPageWithparams);            
        
            String redirectURL = ShellUtils.getLogoutUrl(endURL, true); 
                                 
            if (_LOG.isFinest()) {            
                _LOG.finest(CLASS_NAME,METHOD_NAME,"redirecting to : " + redirectURL);        
            }
            
            try {
                HttpServletResponse response = (HttpServletResponse)extCtx.getResponse();
                // If the redirect throws, the failure is only logged and responseComplete is not
                // reached.
                response.sendRedirect(redirectURL);
                facesCtx.responseComplete();   //terminate JSF lifecycle since we are sending a redirect              
            } catch (IOException ioEx) {
                _LOG.throwing(Level.SEVERE, CLASS_NAME, METHOD_NAME, ioEx);
            }
                        
        } catch (Exception ex) {
            
            // A WebCenterException is shown as is, and anything else is wrapped under the generic
            // errors-in-page key, so failures are displayed rather than thrown.
            if (ex instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(_WC_ERROR_BUNDLE,WebCenterErrorBundle.ERRORS_IN_PAGE,new Object[]{null},ex,null));
            }
        } finally {
            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        }
    
    }
    
      
    /**
     * A null cache is filled on the first call. If building fails, an error is displayed, null is
     * returned and the next call tries again.
     */
    public String getLoginLinkTarget() {
        
        final String METHOD_NAME = "getLoginLinkTarget";
        _LOG.entering(CLASS_NAME,"getLoginLinkTarget");            

        if (mLoginLinkTarget == null) {
            
            try {
                
                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                
                // Build the successURL param
                String successURL = this._getLoginSuccessURL();                
                if (_LOG.isFinest())
                  _LOG.finest(CLASS_NAME,METHOD_NAME,"successURL = {0}", successURL);

                if (_LOG.isFinest())
                  _LOG.finest(CLASS_NAME,METHOD_NAME,"successURL = {0}", successURL);
                                                       
                //URL location of the login servlet
                String navigableServletPath = appCtx.getNavigableURL("/wcAuthentication");
                
                //if not an absolute URL strip the leading context path
                if ((!navigableServletPath.startsWith("http://")) && 
                    (!navigableServletPath.startsWith("https://"))) {
                                       
                   // For a relative path, everything before the second slash is cut away, e.g.
                   // /ctx/wcAuthentication becomes /wcAuthentication.
                   navigableServletPath = navigableServletPath.substring(
                       navigableServletPath.indexOf('/',1));                   
                }
                
                if (_LOG.isFinest())
                    _LOG.finest(CLASS_NAME,METHOD_NAME,"navigableServletPath = {0}",navigableServletPath);                
 
                // Insertion order keeps the query parameters in the order they are put.
                Map<String,String> servletParams = new LinkedHashMap<String,String>(2);
                
                // This is the same parameter _getSuccessURLChromeLevel reads back when the login
                // page is rendered from this link.
                servletParams.put(_SUCCESS_URL_REQUEST_PARAM, successURL);
                
                mLoginLinkTarget = WebCenterShellTabModel.appendParams(navigableServletPath, servletParams);
                
            } 
            
            catch (Exception ex) {
                
                WebCenterException presentableEx;
                
                if (ex instanceof WebCenterException) {
                    WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
                } else {
                    presentableEx = 
                            new WebCenterException(_WC_ERROR_BUNDLE, WebCenterErrorBundle.ERRORS_IN_PAGE, null, ex);
                    WCApplicationContext.getCurrentInstance().displayError(presentableEx);
                }
            }
   
        }
        
        _LOG.exiting(CLASS_NAME,"getLoginLinkTarget", mLoginLinkTarget);
        
        return mLoginLinkTarget;
   
    }
    
    
    /**
     * Returns the cached value. If the first call comes on a postback, nothing is computed and
     * null is returned until a non-postback request fills it.
     */
    private String _getLoginSuccessURL() {
        final String METHOD_NAME = "_getLoginSuccessURL";
        _LOG.entering(CLASS_NAME, "_getLoginSuccessURL");            

        try {
                          
            //generate a new mLoginURL only if 
            //1. it is null as had not been set yet.    -OR-
            //2. The current page is not a postback, as is restored from viewstate              
            if (mLoginURL == null && !RequestContext.getCurrentInstance().isPostback()) {
                
                //if a login has been directed from a remote application they may supply the success URL 
                //back, so we won't have to deduce it here
                mLoginURL = (String)FacesContext.getCurrentInstance().
                    getExternalContext().getRequestParameterMap().get("wc.originURL");
                
                if (mLoginURL == null) {
                
                    // E.g. a current URI of /spaces/home gives /faces/spaces/home.
                    String relURI = "/faces" + WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
                                    
                    if (_LOG.isFinest())
                      _LOG.finest(CLASS_NAME, "_getLoginSuccessURL", "relative url for login is :" + relURI);
                          
                    mLoginURL = relURI;
                }
            }
                      
        } catch (Exception ex) {
            // Exceptions are only logged, and the cached value, possibly null, is returned.
            _LOG.severe(ex);
        }   finally {
             _LOG.exiting(CLASS_NAME, "_getLoginSuccessURL", mLoginURL);
        }            
        
        return mLoginURL;
        
    }

    //Event listener action for the login button
    public String loginAction() {
      
       // Returning null keeps JSF on the current view, while responseComplete stops JSF from
       // writing its own response after the forward.
       final String METHOD_NAME = "loginAction";
       _LOG.entering(CLASS_NAME,"loginAction");           
       
       ExternalContext ectx = FacesContext.getCurrentInstance().getExternalContext();
       HttpServletRequest request = (HttpServletRequest) ectx.getRequest();
       HttpServletResponse response = (HttpServletResponse) ectx.getResponse();

       try {
         
         String username = (String)getUserName().getValue(); 
         String password = (String)getPassWord().getValue();
              
         // The proxy page receives the credentials as request attributes of the forwarded request,
         // not as parameters.
         request.setAttribute("j_username", username);
         request.setAttribute("j_password", password);
         RequestDispatcher dispatcher = request.getRequestDispatcher("/oracle/webcenter/webcenterapp/view/pages/security/LoginProxy.jspx");    
         dispatcher.forward(request, response);         
         FacesContext.getCurrentInstance().responseComplete();
      
       } 
       
       catch (Exception e) {
         //unexpected errors should be reported to the http client
         try {
           // Any failure, including unbound input components, becomes a 500 carrying the
           // exception's message. If the response is already committed, sendError also fails and
           // that failure is only logged.
           response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getLocalizedMessage());
         }
         
         catch (Exception responseEx) {
           _LOG.severe(responseEx);
         }

       }
       
       finally {
         _LOG.exiting(CLASS_NAME,"loginAction");
       }

       
       return null;
     }
    

    //Binder methods for login input texts
    public void setUserName(RichInputText param) {
         userName = param;
    }
    
    public RichInputText getUserName() {
      return userName;
    }
   
    public void setPassWord(RichInputText param) {
     passWord = param;
    }
   
    public RichInputText getPassWord() {
      return passWord;
    }
    
    public String getUserNameValue() {
    // Requires setUserName to have bound the component first.
    return (String)userName.getValue();
    }
    
    public String getPassWordValue() {
    // Requires setPassWord to have bound the component first.
    return (String)passWord.getValue();
    }
    
    //**IMPORTANT**
    /* The getSiteStudioDesignerComment property returns the following comment which is 
     * required for Oracle UCM (Site Studio Dependency).  
     * 
     * Comment Syntax: One(1) line... No whitespace at the following line: 
     * 
     * 1: <!--IdcClientLoginForm=1-->
     * 
     * The comment is needed for requests to come into the login page.
     * DO NOT REMOVE OR CHANGE THIS!!*/
    public String getSiteStudioDesignerComment(){
      
      return "<!--IdcClientLoginForm=1-->";
      
    }

    
}
