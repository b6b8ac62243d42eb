/*
 * Maps WebCenter shell requests to what the shell should render. It loads chrome metadata and
 * panels into per-thread storage and decides whether a context URL belongs to this handler. It
 * turns pretty URLs (home, last, page titles, admin paths) into physical JSF view ids after lock
 * and security checks, and it finds or builds the tab models for the current request. initRequest,
 * reinitRequest or initRender must run before getShellTemplate or getShellPanel read that storage,
 * and cleanupRequest clears it. The static URL pattern set by registerURLpattern is shared by
 * every instance and drives canHandleContextURL, constructContextURL and the default context URL
 * used in the redirect targets.
 */
package oracle.webcenter.webcenterapp.internal.view.shell.handler;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.adf.view.rich.component.rich.RichDocument;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.exception.MDSException;
import oracle.webcenter.activitystreaming.internal.model.navigation.WCNavigation;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.generalsettings.model.SkinSetting;
import oracle.webcenter.lock.LockService;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.PageLeafTreeNode;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.security.SecurityUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.SecurityBean;
import oracle.webcenter.webcenterapp.internal.view.shell.PageDefTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.PersonalSpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ProfileContainerTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ServiceMainViewTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.SpaceRootTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellPanelImpl;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterTabManagerImpl;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterTransientTabModel;
import oracle.webcenter.webcenterapp.internal.view.webapp.WCPageNotFoundRuntimeException;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCAuthorizationException;
import oracle.webcenter.webcenterapp.security.WCSecurityException;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.beans.PanelType;
import oracle.webcenter.webcenterapp.shell.beans.ShellConfigType;
import oracle.webcenter.webcenterapp.shell.beans.ShellContentType;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellPanel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 * Default shell handler for the personal space: it reports a single defaultScope, a locked
 * PersonalSpaceRootTabModel root and a fixed fallback home page, and offers getChromeLevel,
 * getScopeLabel and isTabbedPageDisplayable as protected hooks that subclasses may override.
 */
public class WebCenterApplicationShellHandler implements WebCenterShellHandler {
 
    /**
     * Separator used to split the part of a context URL that follows the registered pattern into
     * path segments.
     */
    protected static final char SLASH_CHAR = '/';
    public static final String CHROMELEVEL_PARAM_NAME = "wc.chromeLevel";
    /**
     * Holds the shell content per thread, so requests running at the same time through one handler
     * instance each see their own chrome metadata; set by _fetchAndCacheShellMetadata, read
     * through getShellMetadata, removed by cleanupRequest.
     */
    private ThreadLocal<ShellContentType> mCachedShellMetadata =
    new ThreadLocal<ShellContentType>();
    /**
     * Shell panels keyed by panel name, built from the same document as mCachedShellMetadata;
     * getShellPanel reads this map and fails when it has not been set on the current thread.
     */
    private ThreadLocal<Map<String, WebCenterShellPanel>> mCachedShellPanels =
    new ThreadLocal<Map<String, WebCenterShellPanel>>();
    /**
     * Static, so a call to registerURLpattern on any instance changes the pattern for all of them;
     * it stays null until that call, and canHandleContextURL needs it set because
     * String.startsWith throws NullPointerException for a null argument.
     */
    private static String sWebCenterURLpattern = null;    
    private static final String CLASS_NAME = WebCenterApplicationShellHandler.class.getName();
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();    
    /**
     * Logger bound to the error bundle so that the message keys passed to warning, such as
     * ERROR_IN_GETTING_SECONDARY_TAB, resolve to text.
     */
    private static ADFLogger _LOG = 
        ADFLogger.createADFLogger(WebCenterApplicationShellHandler.class.getPackage(), WC_ERROR_BUNDLE);
    private static final String _RESOURCE_BUNDLE_NAME =  WebCenterResourceBundle.class.getName();

    /**
     * Relative URLs an anonymous user may open without the application-wide view permission;
     * canAccessPage matches them by exact string equality, so a trailing slash or a ;jsessionid
     * suffix makes a URL miss the set.
     */
    private static final Set<String> _PUBLIC_PAGES = 
        new HashSet<String>(Arrays.asList
                            ("/oracle/webcenter/webcenterapp/view/templates/publichtml/LoginGateway.jsp",
                             "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx",
                             "/oracle/webcenter/webcenterapp/view/templates/publichtml/MiniLoginPage.jsp",
                             "/oracle/webcenter/webcenterapp/view/templates/publichtml/WC_Login.jsp",
                             "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCErrorPage.jsp",
                             "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/AppSelfRegistration.jspx"));
    /**
     * Relative URLs a logged-in user who lacks the application-wide view permission may still
     * open; matched exactly like _PUBLIC_PAGES, and the repeated ProfileMainView entry collapses
     * into one set element.
     */
    private static final Set<String> _PAGES_ACCESSIBLE_WO_APP_VIEW_PERM = 
            new HashSet<String>(Arrays.asList
                                ("/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx",
                                 "/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-TemplatesTab.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/shared/GlobalSearchViewer.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/rss/RSSViewer.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/tagging/TagCenter.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/KudosMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx",
                                 "/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx"));

    /**
     * Maps admin context-URL suffixes to admin view ids. getPhysicalPageURI looks up the whole
     * suffix, so "/admin/users" selects the users page. canHandleContextURL looks up only the
     * first segment, so it can only ever match the "/admin" key.
     */
    private static final Map<String, String> _WC_ADMIN_PAGES_MAP;
    static {
        _WC_ADMIN_PAGES_MAP = new HashMap<String, String>();
        _WC_ADMIN_PAGES_MAP.put("/admin/spaces", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx");
        _WC_ADMIN_PAGES_MAP.put("/admin/templates", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx");
        _WC_ADMIN_PAGES_MAP.put("/admin/services", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-ServiceConfig.jspx");
        
        _WC_ADMIN_PAGES_MAP.put("/admin/resources", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminSRM.jspx" );
        
        _WC_ADMIN_PAGES_MAP.put("/admin/roles", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Roles.jspx");
        _WC_ADMIN_PAGES_MAP.put("/admin/users", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx");
        _WC_ADMIN_PAGES_MAP.put("/admin/brpages", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx");
        _WC_ADMIN_PAGES_MAP.put("/admin/personalpages", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-PersonalPages.jspx");
        
        
        _WC_ADMIN_PAGES_MAP.put("/admin/systempages", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SystemPages.jspx");
        
        
        _WC_ADMIN_PAGES_MAP.put("/admin/general", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx");
        // A bare "/admin" suffix opens the same communities page as "/admin/spaces".
        _WC_ADMIN_PAGES_MAP.put("/admin", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx");
    }
    /**
     * Charset used to encode page titles in pretty URLs, and to decode them when the request does
     * not state an encoding.
     */
    private static final String _UTF_8 = "UTF-8";

    /**
     * Plus signs in a title taken from a URL are turned into blanks before the title is
     * URL-decoded; see getViewIdForPageTitle.
     */
    private static final char _PLUS_CHAR = '+';
    private static final char _BLANK_CHAR = ' ';
    private static final String _PAGE_MAXIMIZED_VIEW = "pageDefault";

    public WebCenterApplicationShellHandler() {
        super();
    }
    
    /**
     * Initializes WebCenter specific metadata on request-scope
     */
    public final void initRequest(HttpServletRequest request) throws ShellException
    {
        final String METHOD_NAME = "initRequest";
        _LOG.entering(CLASS_NAME, METHOD_NAME, request);
        // Each request fetches again, so the cached chrome always reflects the settings current
        // for this request rather than those of an earlier request on the same pooled thread.
        _fetchAndCacheShellMetadata(request);
    }
    
    /**
     * Re-fetches the shell metadata when the REFRESH_CHROME_ATTR flag
     * is present on the request
     */
    public final void initRender(HttpServletRequest request) 
    throws ShellException
    {
        // Only a Boolean.TRUE attribute triggers a refetch; a String "true" or any other value
        // leaves the metadata cached by initRequest in place.
        if (Boolean.TRUE.equals(request.getAttribute(WCConstants.REFRESH_CHROME_ATTR))) {
            _fetchAndCacheShellMetadata(request);
        }
    }
    
    /**
     * Reinitializes metadata that has already
     * been fetched in order to update it.
     */
    public final void reinitRequest()
    throws ShellException
    {
        // Takes the request from the current FacesContext, so this can only be called while a JSF
        // request is active on the thread.
        HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
        _fetchAndCacheShellMetadata(request);
    }

    /**
     * Removes all cached information associated with this 
     * handler and this thread
     */
    public final void cleanupRequest()
    {
        // Both ThreadLocals are removed so a pooled thread carries no shell data into its next
        // request; a later getShellPanel call on this thread then fails with a ShellException,
        // because reading the removed map throws inside its try block.
        mCachedShellMetadata.remove();
        mCachedShellPanels.remove();
    }
        
    /**
     * Resolves a chrome level, loads the matching shell-config document from MDS and caches its
     * content and panels on the current thread. The level comes from the first non-null source in
     * this order: edit mode, which forces noChrome; the per-request level; the getChromeLevel
     * hook; the current site template.
     */
    private void _fetchAndCacheShellMetadata(HttpServletRequest request) 
    throws ShellException
    {
        final String METHOD_NAME = "_fetchAndCacheShellMetadata";
        _LOG.entering(CLASS_NAME, METHOD_NAME);           
            
            // Access the MDS session of the application context for the current request
            getWCAppMDSSession();
            
        try {
            String chromeLevel = null;
            // Edit mode always uses noChrome, so the other sources are not consulted while a page
            // is being edited.
            if (ModeContext.getCurrent().isInEditMode())
                chromeLevel = "noChrome";        
            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            
            // First look for an explicitly-specified chrome-level.
            if (chromeLevel == null) {
                // An explicitly chosen chrome level for this request takes precedence over the
                // handler hook and the site template.
                chromeLevel = appCtx.getChromeLevelForCurrentRequest();
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Request-specific chrome-level = {0}", chromeLevel);
                }                        
            }            
            
            // Ask the shell-handler
            if (chromeLevel == null) {
                // Hook for subclasses; this class returns null here, so the site template decides
                // unless a subclass overrides getChromeLevel.
                chromeLevel = getChromeLevel(request);        
                if(_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Chrome-level from shell-handler = {0}", chromeLevel);
                }                        
            }
            
            // Ask the SiteTemplateManager
            if (chromeLevel == null) {
                // Last source: the chrome level recorded on the current site template.
                chromeLevel  = appCtx.getApplication().getSiteTemplatesManager().getCurrentSiteTemplateChromeLevel();
                if(_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Chrome-level from generic-site-resources registry = {0}", chromeLevel);
                }                        
            }     
            
            boolean isMigratedResource = false;
            try { // to determine if this is a migrated service
              // A site template whose version equals this fixed string is treated as migrated; any
              // failure while reading it, such as a missing current template, is logged at finest
              // and leaves the flag false.
              isMigratedResource = "11.1.1.2.0".equals(appCtx.getApplication().getSiteTemplatesManager().getCurrentSiteTemplate().getVersion());
            } catch (Exception ee) {
              if (_LOG.isFinest()) { _LOG.finest(ee); }
            }
            
            // With no chrome level and no migrated template nothing is loaded, and both
            // ThreadLocals keep whatever values they already held on this thread.
            if (chromeLevel != null || isMigratedResource) {
              // A migrated template without a chrome level gets noChrome and does not set the
              // shell template path attribute; every other case that reaches this block stores the
              // WebCenter app shell template path in request scope.
              if (isMigratedResource && chromeLevel == null) {
                // if it's a migrated resource and chromeLevel is still null, default to noChrome
                chromeLevel = "noChrome";
                if(_LOG.isFinest()) { _LOG.finest("Loading 'noChrome' shell-config for a migrated page template."); }      
              }
              else {
                // Regular case: there's a chrome level, so use the WebCenter app shell template
                ADFContext.getCurrent().getRequestScope().put("o_w_w_currentShellTempPath", "/oracle/webcenter/webcenterapp/view/templates/WebCenterAppShellTemplate.jspx");
              }
              
              if(_LOG.isFinest()) {
                  _LOG.finest(CLASS_NAME, METHOD_NAME, "Chrome-level from SiteTemplateManager = {0}",  chromeLevel); }      
                

                String shellConfigPath = null;
                
                // For example, a level of noChrome yields
                // /custom/oracle/webcenter/webcenterapp/metadata/shell/noChrome/shell-config.xml.
                String custShellConfigPath =
                         MessageFormat.format("/custom/oracle/webcenter/webcenterapp/metadata/shell/{0}/shell-config.xml",
                                               chromeLevel);
                
                String seededShellConfigPath =
                         MessageFormat.format("/oracle/webcenter/webcenterapp/metadata/shell/{0}/shell-config.xml", 
                                               chromeLevel);
                
                MetadataObject mo = null;
                
                // Documents are tried in this order, and the first one found in MDS wins: custom
                // for the level, seeded for the level, custom default, seeded default. The two
                // custom paths are tried only when the application is customized.
                Boolean isWCApplicationCustomized = WCApplicationContext.isWCApplicationCustomized();
                if (isWCApplicationCustomized && 
                   (mo = WebCenterUtils.getMOForDoc(custShellConfigPath)) != null )
                {
                    shellConfigPath = custShellConfigPath;
                    if (_LOG.isFinest()){
                        _LOG.finest(CLASS_NAME, METHOD_NAME,"Found custom shell config document {0}",
                                    custShellConfigPath);
                    }
                }  else if ((mo = WebCenterUtils.getMOForDoc(seededShellConfigPath)) != null) { 
                    shellConfigPath = seededShellConfigPath;
                    if (_LOG.isFinest()){
                        _LOG.finest(CLASS_NAME, METHOD_NAME,"Found out-of-the-box shell config document {0}",
                                    seededShellConfigPath);
                    }                    
                } else if (isWCApplicationCustomized &&
                           (mo = WebCenterUtils.getMOForDoc("/custom/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml")) != null ) {
                    shellConfigPath = "/custom/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml";
                    if (_LOG.isFinest()){
                        _LOG.finest(CLASS_NAME, METHOD_NAME,"Using the custom default shell config document {0}",
                                    seededShellConfigPath);
                    }                     
                }
                else if ((mo = 
                        WebCenterUtils.getMOForDoc("/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml")) != null)
                {
                    //fall-back to out-of-the-box default
                    shellConfigPath = "/oracle/webcenter/webcenterapp/metadata/shell/default/shell-config.xml";
                    if (_LOG.isFinest()){
                        _LOG.finest(CLASS_NAME, METHOD_NAME,"Using the out-of-the-box default shell config document {0}",
                                    seededShellConfigPath);
                    }
                }
                // If none of the four documents exists, mo is still null here; the resulting
                // exception is wrapped by the catch below into a ShellException with
                // CANNOT_GET_SHELL_CONFIG.
                ShellContentType shellMetadata = 
                    ((ShellConfigType)mo.getBean()).getShellContent();
                
                // The metadata is stored before the panels are built, so if panel building throws,
                // this thread holds the new metadata next to the panel map from an earlier call.
                mCachedShellMetadata.set(shellMetadata);

                List<PanelType> listOfPanels = shellMetadata.getPanel();
                // Sized to the panel count; if two panels share a name, the later one replaces the
                // earlier one in the map.
                Map<String, WebCenterShellPanel> shellPanels =
                    new HashMap<String, WebCenterShellPanel>(listOfPanels.size());
                
                if(shellMetadata != null) {
                    for (PanelType panelMetadata : listOfPanels){
                        //create new instance of WebCenterShellPanel for the panelMetadata
                        shellPanels.put(panelMetadata.getName(),
                                        new WebCenterShellPanelImpl(panelMetadata, shellConfigPath));
                        if (_LOG.isFinest()){
                            _LOG.finest(CLASS_NAME, METHOD_NAME, 
                                        "Read panel, name = {0}, rendered = {1}, expanded = {2}, locked = {3}",
                                        new Object[] {panelMetadata.getName(),
                                                      panelMetadata.getRendered(),
                                                      panelMetadata.getExpanded(),
                                                      panelMetadata.getLocked()});
                        }                      
                    }
                }
                
                // Only a complete map is published, so getShellPanel never sees a half-filled map
                // from this call.
                mCachedShellPanels.set(shellPanels);
                
                if(_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,"Successfully cached shell metadata for current request");
                }              
            }                            
        }
        catch (Exception e)
        {
            // Every failure in the lookup, including a null MetadataObject or a bad cast, surfaces
            // as one ShellException carrying the original cause.
            throw new ShellException(WebCenterErrorBundle.CANNOT_GET_SHELL_CONFIG,
                                     null, e);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);        
    }    
    
    /**
     * @see WebCenterShellHandler.registerURLpattern
     * Stores the URL pattern in sWebCenterURLpattern.
     */
    public void registerURLpattern(String urlPattern) {
        // Writes the shared static pattern that canHandleContextURL, constructContextURL and
        // getURLpattern read.
        sWebCenterURLpattern = urlPattern;
    }

    /**
     * Accepts a context URL equal to the registered pattern, or the pattern followed by a slash
     * and a known first segment. With a pattern of /webcenter: "/webcenter" and "/webcenter/"
     * pass; "/webcenter/home", "/webcenter/last/x", "/webcenter/page/Foo" and
     * "/webcenter/admin/users" pass. "/webcenterX" fails because the next character is not a
     * slash, and "/webcenter/spaces" fails because its first segment is unknown. A null URL
     * returns false.
     */
    public boolean canHandleContextURL(String contextURL) {
        boolean canHandle = false;
      
        if (contextURL!=null && contextURL.startsWith(sWebCenterURLpattern)) {      
            String postServletName = contextURL.substring(sWebCenterURLpattern.length());
            if (postServletName.length() < 1) {
                canHandle = true;
            }
            else if (postServletName.charAt(0) == SLASH_CHAR) {
                if (postServletName.length() < 2) {
                    canHandle = true;
                }
                else {
                    // The part after the pattern is cut at its second slash, so "/page/My+Page" is
                    // reduced to "/page" before the comparisons.
                    int iSlash = postServletName.indexOf(SLASH_CHAR, 1);
                    String postServletNamePattern = (iSlash<0? postServletName :  postServletName.substring(0,iSlash));
                            if("/home".equals(postServletNamePattern)) {
                                canHandle = true;
                            }
                            if("/last".equals(postServletNamePattern)) {
                                canHandle = true;
                            } else if ("/page".equals(postServletNamePattern)) {             
                                canHandle = true;
                            }
                        else if(_WC_ADMIN_PAGES_MAP.containsKey(postServletNamePattern)) {
                                canHandle = true;
                        }
                }
            }
        }
        return canHandle;
    }

    /**
     * Plain concatenation: "/webcenter" becomes "/webcenter/home", while a URL ending in a slash
     * gives a double slash.
     */
    public final String constructHomeContextURL(String contextURL){
        return contextURL+"/home";
    }    
       
    /**
     * Decides whether the current user may open a physical page. Without the application-wide view
     * permission, only the allow-lists apply. Otherwise plain .jsp pages pass and the security
     * manager decides for .jspx pages. Denials are reported by throwing
     * WebCenterAuthenticationException for anonymous users and WCAuthorizationException for
     * logged-in ones. False is returned only when the security manager raises a WebCenterException
     * other than a ShellException.
     */
    private boolean canAccessPage(String relativeURL) throws WebCenterAuthenticationException,
                                                             WCAuthorizationException,
                                                             ShellException  
    {
        final String METHOD_NAME = "canAccessPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // In this branch the method never returns false: it either returns true for an
        // allow-listed page or throws the exception that matches the login state.
        if (!WebCenterSecurityUtils.canViewPersonalWebcenter()) {
            if (SecurityUtils.isLoggedInUser()) {
                try {
                    // The configured unauthorized page is stored without the servlet prefix, so
                    // "/faces" is added to compare it with the request-relative URL.
                    String unauthorized_page =
                    "/faces" +
                    WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getUnauthorizedPage();
                    if (relativeURL.equals(unauthorized_page) || _PAGES_ACCESSIBLE_WO_APP_VIEW_PERM.contains(relativeURL))
                        return true;
                } catch (WebCenterException ex) {
                    throw new ShellException(WebCenterErrorBundle.CANNOT_GET_WCCONFIG_METADATA,
                          null, ex);
                }
                throw new WCAuthorizationException();
            } else {
                if (_PUBLIC_PAGES.contains(relativeURL)) {
                    return true;
                }                
                throw new WebCenterAuthenticationException();
            }
        }
        
        // Here's where we get into more specific security on whether the user can
        // access a specific page.
        // Find the security manager and ask whether the user can access the given
        // page under the current webcenter application context.
        
        // Plain .jsp pages (not .jspx) are always accessible
        if (relativeURL!=null && _isPlainJspPage(relativeURL)) {
                return true;
        }
        

        Boolean hasPermission = null;

        try {
            try {
                // The security manager comes from the application's MDS session; a
                // WCSecurityException while obtaining or querying it becomes a ShellException with
                // SECURITYMGR_IS_NULL.
                WCSecurityManager manager =
                    WebCenterConfig.getInstance().getSecurityManager(getWCAppMDSSession());
                hasPermission = 
                    manager.canAccessPage(relativeURL, 
                                          WebCenterSecurityUtils.getUserName());
            }
            catch (WCSecurityException e)
            {
                throw new ShellException(WebCenterErrorBundle.SECURITYMGR_IS_NULL, null, e);
            }
                
            // No answer from the security manager means the check succeeds.
            if (hasPermission == null)
                return true;
            
            // An explicit false sends anonymous users to authentication and logged-in users to
            // authorization failure; a null answer, checked just above, counts as permission.
            if (!hasPermission){
                if (!SecurityUtils.isLoggedInUser()) {
                    throw new WebCenterAuthenticationException();
               }
                 throw new WCAuthorizationException();
                    

            }
                
            return true;
        } 
        // ShellException is a failure, rethrow it.
        catch (ShellException e) { 
            // This handler comes first, so a ShellException propagates unchanged; only other
            // WebCenterException failures below are turned into a logged warning and a false
            // result.
            throw e;
        }

        catch (WebCenterException e) {
            _LOG.warning(CLASS_NAME, METHOD_NAME, e.toString());
            return false;
        }
    }
    
    /**
     * Strips path parameters after the first ';' before checking the suffix:
     * "/x/Page.jsp;jsessionid=1" gives "/x/Page.jsp" and true, while "/x/Page.jspx" gives false
     * because it does not end in ".jsp".
     */
    private static boolean _isPlainJspPage(String relativeURL) {
        int iParams = relativeURL.indexOf(';');
        String path = (iParams < 0 ? relativeURL : relativeURL.substring(0, iParams));
        return path.endsWith(".jsp");
    }

    /**
     * Returns the first viewable page of the default scope, or the
     * home page if there is none.
     * @return The physical page for the given context.
     * @throws ShellException
     * @throws WebCenterAuthenticationException
     * @throws WCAuthorizationException
     */
    private String getPhysicalPage(HttpServletRequest request) 
    throws ShellException, WebCenterAuthenticationException, WCAuthorizationException {
        final String METHOD_NAME = "getPhysicalPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String viewablePage = null;

        // Every exception from the scope lookup, including the authentication and authorization
        // exceptions it declares, is swallowed here, so this method falls back to the fixed page
        // instead of propagating them.
        try { 
            viewablePage = getViewablePageForCurrentScope("defaultScope");
        } catch(Exception ex) {
            _LOG.fine(CLASS_NAME, METHOD_NAME, "No viewable page exists for the current scope");
        }
        if (viewablePage != null) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning view id: {0}", viewablePage);
            return viewablePage;
        }

        _LOG.finest(CLASS_NAME, METHOD_NAME, "Returning home page as user has"
                + "permission to view webcenter");
        // Fallback returned whenever no viewable page was found for defaultScope.
        return "oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ActivityStreamMainView.jspx";
    }
    
/**
 * Gets the "Unauthorized Page" configured in webcenter-config.xml
 * @return The unauthorized page for the application, or null if the
 *         metadata cannot be read.
 */
public String getUnAuthorizedPage(HttpServletRequest req) 
{
    final String METHOD_NAME = "getUnAuthorizedPage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    try
    {
        // Reads the unauthorized page from the application configuration, which is loaded from
        // webcenter-config.xml.
        WebCenterType metadata = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
        String unAuthPage = metadata.getUnauthorizedPage();
        
        //Append context information 
        if ((unAuthPage != null) && (unAuthPage.trim().length() > 0))
        {
            // A null or all-blank configured page is returned unchanged; any other page gets a
            // wc.contextURL parameter set to the handler's default context URL, which is the
            // registered pattern.
            unAuthPage = 
                WebCenterShellTabModel.appendParameter(unAuthPage, 
                                                       "wc.contextURL",
                                                       constructContextURL(null));
        }
        
        return unAuthPage;
    }
    catch (WebCenterException e)
    {
        _LOG.severe(CLASS_NAME, METHOD_NAME, 
                    "Metadata for WebCenter not found, hence returning the defaultpage", 
                    e);
        // Null tells the caller that no configured page could be read.
        return null;
    }
}    

    /**
     * Picks the landing view id for a scope. A user without the view permission gets the
     * manage-spaces page if logged in, or an authentication exception if anonymous. Otherwise the
     * scope's pages are ordered by the pages manager and the first non-hidden one wins; with none,
     * the list of accessible pages is used.
     */
    private String  getViewablePageForCurrentScope(String currentScope) throws WebCenterAuthenticationException,
                                                                               WCAuthorizationException,
                                                                               WebCenterException
    {
        final String METHOD_NAME = "getViewablePageForCurrentScope";
        _LOG.entering(CLASS_NAME, METHOD_NAME, currentScope);
        if (!WebCenterSecurityUtils.canViewPersonalWebcenter()) {
            if (SecurityUtils.isLoggedInUser()) {
                return "/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx";
            } else {
                throw new WebCenterAuthenticationException();
            }
        }
        
        PageService pageService = 
            PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(), 
                                                                    currentScope));
        List<PageDef> pageDefs = pageService.getAllPages();
        LinkedHashMap<String, PageDef> tabsMapWithID = new LinkedHashMap<String, PageDef>();
        // Two indexes over the same pages, one by id and one by content path, both keeping the
        // order getAllPages returned; a later page with a repeated key replaces the earlier entry.
        LinkedHashMap<String, PageDef> tabsMapWithPath = new LinkedHashMap<String, PageDef>();
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        
        for (PageDef pageDef: pageDefs) {
            tabsMapWithID.put(pageDef.getId(), pageDef);
            tabsMapWithPath.put(pageDef.getContentMRef(), pageDef);
        }
        
        List<PageDef> tabs = new ArrayList<PageDef>(tabsMapWithID.size());
        

        WCPagesManager pagesManager = appCtx.getApplication().getPagesManager();
        
        // Fills the empty tabs list in place with the pages in their display order for the scope.
        pagesManager.orderPageObjectsIntoList(tabs, tabsMapWithID, tabsMapWithPath, currentScope); 

        String viewId = null;

        // return the first non-hidden page
        for(PageDef currPageDef : tabs) {
            // The viewId == null guard makes the first non-hidden page win even though the loop
            // visits every page.
            if(viewId == null && !(currPageDef.isHidden())) {
                viewId = currPageDef.getViewID();
            }
        }
        
        // If the currentScope is having no pages, redirect to the ListOfAccessiblePages.
        if(viewId == null || viewId.length() <= 0) {
            // Also covers a first visible page whose view id is empty.
            viewId = "/faces/oracle/webcenter/webcenterapp/view/pages/ListOfAccessiblePages.jspx";
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, viewId);
        
       return viewId;    
    }
 
    /**
     * Returns the tab for the current request, creating or re-registering tabs with the tab
     * manager as needed. First it looks for the primary tab of the context URL and then the tab of
     * the request. Then it tries the default view-id map, builds a tree on GET requests, or falls
     * back to a transient tab. People-connections tabs are rebuilt per context URL when the
     * display mode is not the default one. Any non-WebCenterException failure is wrapped with
     * UNABLE_TO_PREPARE_TAB.
     */
    public WCShellTabModel prepareTabs() throws WebCenterException {
        final String METHOD_NAME = "prepareTabs";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        WCShellTabModel rootTab = null, childTab = null, parentTab = null;
        
        try {

            ADFContext adfCtx = ADFContext.getCurrent();
            
            HttpServletRequest currentRequest = 
                (HttpServletRequest)adfCtx.getEnvironment().getRequest();
                        
            boolean openAsTransientTab = false;

            // A session flag; when it is set, a service main-view tab gets a transient
            // profile-gallery tab instead of the people-connections handling at the end.
            if(adfCtx.getSessionScope().get("o_w_w_openAsTransientTab") != null) {
                openAsTransientTab = (Boolean)adfCtx.getSessionScope().get("o_w_w_openAsTransientTab");
            }

            WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
            
            WebCenterTabManager tabManager =
                appCtx.getApplication().getPagesManager().getTabManager();

            String contextURL =
                WebCenterShellManager.getInstance().getContextURL(currentRequest);
            
            // On POST requests no tab tree is built or prepared here; only a missing request tab
            // is added as a transient child.
            boolean isPostRequest = currentRequest.getMethod().equals("POST");

            // When a primary tab exists, it is replaced just below by the tab matching the current
            // request, which may be null and then falls through to the default-map lookup.
            rootTab = tabManager.findPrimaryTab(contextURL);
            if (rootTab != null) {
                if (rootTab instanceof SpaceRootTabModel) {
                    
                    // A missing request-scope flag counts as false, so the children of a space
                    // root stay preparable unless hiding is requested.
                    Boolean hideTabs = (Boolean)appCtx.getRequestScopeMap().get("o_w_wa_hideScopeLevelTabs");
                    
                    if (hideTabs == null)
                        hideTabs = new Boolean(false);
                        
                    ShellUtils.setChildrenPreparable((SpaceRootTabModel)rootTab, !hideTabs);
                }
                // Switch to the tab of the current request
                rootTab = tabManager.getTabForCurrentRequest();                
            }
            
            if (rootTab == null) { //this is not a tab, may have got in the cache map using its viewID
                // Some pages are registered only under their view id, so this map is consulted
                // when no tab matched through the context URL.
                rootTab = tabManager.getTabForCurrentRequestFromDefaultMap();
                                
                if (rootTab != null) {
                    if (rootTab instanceof ProfileContainerTabModel) {
                        // In a non-default global display mode, a fresh people-connections tree is
                        // built for this context URL and attached under the scope's primary tab;
                        // otherwise the cached profile container gets the current context URL and
                        // is re-added at the root.
                        if (ShellUtils.isGSInNonDefaultSeededDisplayMode()) {
                            // The current scope tab is the one parent to the peopleconn-tab-node in the tree.
                            WCShellTabModel currentScopeTab = tabManager.findPrimaryTab(contextURL);
                            rootTab = createTransientPeopleConnTab(contextURL);
                            ((ProfileContainerTabModel)rootTab).setContextURL(contextURL);
                            ((ProfileContainerTabModel)rootTab).prepareUsername();
                            tabManager.addTab(rootTab, currentScopeTab);
                            return rootTab;
                        } else {
                            ((ProfileContainerTabModel)rootTab).setContextURL(contextURL);
                            ((ProfileContainerTabModel)rootTab).prepareUsername();
                            tabManager.addTab(rootTab, null);
                            return rootTab;
                        }
                    } else {
                        tabManager.addTab(rootTab, null);
                        return rootTab;
                    }
                } else {
                    // No tab matched either way, so the primary tab is looked up again to prepare
                    // its children lazily or build a new tree.
                    rootTab = tabManager.findPrimaryTab(contextURL);

                    // Children are prepared only once, when getSubTabs is still null, and the tab
                    // manager's view-id map is refreshed for the new subtree.
                    if (rootTab != null && rootTab.getSubTabs() == null && !isPostRequest ) {
                        rootTab.prepareChildren();
                        ((WebCenterTabManagerImpl)tabManager).updateViewIdToTabsMapForSubTree(rootTab);
                    } else if (rootTab == null && !isPostRequest) {
                        // With no primary tab on a GET request, a new personal-space tree is built
                        // and registered as a root.
                        rootTab = createTabTree(); 
                        tabManager.addTab(rootTab, null);
                    }
                    
                    // Find or create the child tab associated with the current request.
                    childTab = tabManager.getTabForCurrentRequest();
                    // Pages that map to no existing tab get a transient tab under the root; on a
                    // POST without a root the parent passed is null.
                    if(childTab == null)
                        tabManager.addTab(createTransientTab(currentRequest), rootTab);

                }
            } else if(rootTab instanceof SpaceRootTabModel && _LOG.isWarning() ) {                
                // Reached when the tab of the request is a space root itself, and only with
                // warning logging enabled. It collects the root and its subtabs, the user's last
                // accessed page for that scope and a short description of every page in the scope
                // into one diagnostic warning.
                try {
                    
                    String rootTabToStr = rootTab.toString();
                    
                    String subTabsToStr = null;
                    if(rootTab.getSubTabs() != null)
                        subTabsToStr = rootTab.getSubTabs().toString();
                    
                    // Collect diagnostic details for the warning
                    WCNavigation navigation = new WCNavigation();
                    String lastAccessedViewId = 
                        navigation.getLastAccessedPage(WebCenterSecurityUtils.getUserName(),
                                                       ((SpaceRootTabModel)rootTab).getScopeContextURL());   
                    String currentScopeName = ((SpaceRootTabModel)rootTab).getScopeName();
                    PageService pageService = 
                        PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(), 
                                                                                currentScopeName));
                    
                    List<PageDef> pageDefs = pageService.getAllPages();
                    
                    StringBuilder pageDefsToStr = new StringBuilder();
                    
                    if(pageDefs != null) {
                        for(PageDef pageDef : pageDefs) {
                            // Each page is described by its keywords, else its page info, else its
                            // content path, each followed by a comma.
                            if(pageDef.getKeywords() != null)
                                pageDefsToStr = pageDefsToStr.append(pageDef.getKeywords()).append(", ");
                            else if(pageDef.getPageInfo() != null)
                                pageDefsToStr = pageDefsToStr.append(pageDef.getPageInfo()).append(", ");
                            else
                                pageDefsToStr = pageDefsToStr.append(pageDef.getContentMRef()).append(", ");                            
                        }
                    }                   

                    _LOG.warning(CLASS_NAME, METHOD_NAME, 
                                 WebCenterErrorBundle.ERROR_IN_GETTING_SECONDARY_TAB,
                                 new Object[] { rootTabToStr, subTabsToStr, lastAccessedViewId, pageDefsToStr.toString() });
                } catch(Exception e) {
                    // Failures while gathering diagnostics are only logged, so they never change
                    // the tab returned.
                    _LOG.warning(e.getLocalizedMessage());
                    if(_LOG.isFinest())
                        _LOG.finest(e);
                }
            } else if (rootTab instanceof ServiceMainViewTabModel && openAsTransientTab) {
                // add a transient tab for the profile browser page.
                tabManager.addTab(createProfileGalleryTransientTab(currentRequest),
                                  tabManager.findPrimaryTab(contextURL)); 
            }
            
            // Assumes the parent of a service main-view tab is a ProfileContainerTabModel; a
            // parent of another type makes the cast fail and the exception is wrapped below.
            if(rootTab instanceof ServiceMainViewTabModel && !openAsTransientTab) {
                // In a non-default display mode, a transient people connections tab is created
                // when the parent tab belongs to a different context URL.
                if (ShellUtils.isGSInNonDefaultSeededDisplayMode() &&
                    !contextURL.equals(((ProfileContainerTabModel)rootTab.getParentTab()).getContextURL())) {
                    // The current scope tab is the one parent to the peopleconn-tab-node in the tree.
                    WCShellTabModel currentScopeTab = tabManager.findPrimaryTab(contextURL);
                    rootTab = createTransientPeopleConnTab(contextURL);
                    ((ProfileContainerTabModel)rootTab).setContextURL(contextURL);
                    ((ProfileContainerTabModel)rootTab).prepareUsername();
                    tabManager.addTab(rootTab, currentScopeTab);
                    ShellUtils.addContextEntriesIntoMMFlatMap(contextURL);
                } else
                    ((ProfileContainerTabModel)rootTab.getParentTab()).prepareUsername();
            }
        } catch(Exception e) {
            // WebCenterExceptions pass through unchanged; everything else is wrapped so callers
            // see one checked type.
            if(e instanceof WebCenterException)
                throw (WebCenterException)e;
            else
                throw new WebCenterException(WC_ERROR_BUNDLE, 
                                             WebCenterErrorBundle.UNABLE_TO_PREPARE_TAB,
                                             null, e);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
        // May return null, for example on a POST when no tab matched and the default map held
        // none.
        return rootTab;           
   }
  
    
    /**
     * Builds a non-persistable people-connections container for one context URL with seven locked
     * subtabs, in this order: my profile gallery, others' gallery, wall, activity stream,
     * connections, kudos and profile. Each destination carries wc.contextURL so the pages stay in
     * that context. The container itself opens the my-profile gallery and allows the HIDETAB
     * operation.
     */
    private WCShellTabModel createTransientPeopleConnTab(String contextURL) throws WebCenterException  {
        WebCenterShellTabModel peopleConnTab = new ProfileContainerTabModel();
        WebCenterShellTabModel myProfileWebTab = new ServiceMainViewTabModel();
        myProfileWebTab.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_GALLERY_TAB_TITLE);
        myProfileWebTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        // Both gallery tabs share a label key and a service id and differ only in their
        // destination page.
        myProfileWebTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx", 
                                                                                 "wc.contextURL",
                                                                                 contextURL));
        myProfileWebTab.setLocked(true);
        myProfileWebTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)myProfileWebTab).setServiceId("oracle.webcenter.peopleconnections.personalweb");
        
        WebCenterShellTabModel othersProfileWebTab = new ServiceMainViewTabModel();
        othersProfileWebTab.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_GALLERY_TAB_TITLE);
        othersProfileWebTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        othersProfileWebTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/UserProfileGallery.jspx", 
                                                                                     "wc.contextURL", 
                                                                                     contextURL));
        othersProfileWebTab.setLocked(true);
        othersProfileWebTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)othersProfileWebTab).setServiceId("oracle.webcenter.peopleconnections.personalweb");
        
        WebCenterShellTabModel wallMainViewTab = new ServiceMainViewTabModel();
        wallMainViewTab.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_WALL);
        wallMainViewTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        wallMainViewTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx", 
                                                                                 "wc.contextURL",
                                                                                 contextURL));
        wallMainViewTab.setLocked(true);
        wallMainViewTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)wallMainViewTab).setServiceId("oracle.webcenter.peopleconnections.wall");
        
        WebCenterShellTabModel activityStreamingMainViewTab = new ServiceMainViewTabModel();
        activityStreamingMainViewTab.setLabelKey(WebCenterResourceBundle.TAB_TITLE_AS);
        activityStreamingMainViewTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        activityStreamingMainViewTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ActivityStreamMainView.jspx", 
                                                                                 "wc.contextURL",
                                                                                 contextURL));
        activityStreamingMainViewTab.setLocked(true);
        activityStreamingMainViewTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)activityStreamingMainViewTab).setServiceId("oracle.webcenter.activitystreaming");
        
        WebCenterShellTabModel connectionMainViewTab = new ServiceMainViewTabModel();
        connectionMainViewTab.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_CONNECTIONS);
        connectionMainViewTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        connectionMainViewTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ConnectionsMainView.jspx", 
                                                                                       "wc.contextURL", 
                                                                                       contextURL));
        connectionMainViewTab.setLocked(true);
        connectionMainViewTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)connectionMainViewTab).setServiceId("oracle.webcenter.peopleconnections.connections");
        
        WebCenterShellTabModel kudosMainViewTab = new ServiceMainViewTabModel();
        kudosMainViewTab.setLabelKey(WebCenterResourceBundle.LABEL_PEOPLECONN_KUDOS);
        kudosMainViewTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        kudosMainViewTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/KudosMainView.jspx", 
                                                                                  "wc.contextURL", 
                                                                                  contextURL));
        kudosMainViewTab.setLocked(true);
        kudosMainViewTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)kudosMainViewTab).setServiceId("oracle.webcenter.peopleconnections.kudos");
        
        WebCenterShellTabModel profileMainViewTab = new ServiceMainViewTabModel();
        profileMainViewTab.setLabelKey(WebCenterResourceBundle.USER_INFO_PROFILE);
        profileMainViewTab.setBundleName(_RESOURCE_BUNDLE_NAME);
        profileMainViewTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/ProfileMainView.jspx",
                                                                                    "wc.contextURL",
                                                                                    contextURL));
        profileMainViewTab.setLocked(true);
        profileMainViewTab.setParentTab(peopleConnTab);
        ((ServiceMainViewTabModel)profileMainViewTab).setServiceId("oracle.webcenter.peopleconnections.profile");
        
        List<WCShellTabModel> peopleConnTab_subtabs = new ArrayList<WCShellTabModel>();
        peopleConnTab_subtabs.add(myProfileWebTab);
        peopleConnTab_subtabs.add(othersProfileWebTab);
        peopleConnTab_subtabs.add(wallMainViewTab);
        peopleConnTab_subtabs.add(activityStreamingMainViewTab);
        peopleConnTab_subtabs.add(connectionMainViewTab);
        peopleConnTab_subtabs.add(kudosMainViewTab);
        peopleConnTab_subtabs.add(profileMainViewTab);
        peopleConnTab.setTabDestination(WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/peopleconn/MyProfileGallery.jspx",
                                        "wc.contextURL", contextURL));
        peopleConnTab.setPersistable(false);
        peopleConnTab.setSubTabs(peopleConnTab_subtabs);
        // The map returned by getAllowedOperations is changed in place, so this only has an effect
        // if the tab returns its own mutable map.
        Map allowedOperations = peopleConnTab.getAllowedOperations();            
        allowedOperations.put(WebCenterTransientTabModel.Operation.HIDETAB.toString(),true);
        return peopleConnTab;
    }
    /**
     * Creates a tab for a request that has no tab yet. A page created by the page service gets a
     * PageDefTabModel unless its OPEN_AS_TRANSIENT_TAB attribute is exactly "true". Anything else
     * gets a non-persistable transient tab labelled from wc.tabLabel or the page's document title.
     */
    private WCShellTabModel createTransientTab(HttpServletRequest currentRequest)
    {
        final String METHOD_NAME = "createTransientTab";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ExternalContext extCtx = facesCtx.getExternalContext();
        
        String contextURL = 
            WebCenterShellManager.getInstance().getContextURL(currentRequest);
        
        String pagePath = 
            WebCenterShellManager.getInstance().getPageURI(currentRequest);
        
        String scopeName = appCtx.getCurrentScope().getName();
        MDSSession mdsSession = appCtx.getMDSSession();
        PageService pageService = 
            PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));        
        
        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "Looking for page with path {0} in page service of scope {1}",
                        new Object[] {pagePath, scopeName});
        }
        
        // The page is looked up by content path only in the current scope, so a page from another
        // scope falls back to a transient tab.
        PageDef pageDef = pageService.getPageByContentMRef(pagePath);
        boolean createPagedefTabModel = false;
        
        if (pageDef != null) {
            // Only the exact string "true" forces a transient tab; a missing attribute or any
            // other value keeps the page-definition tab for service-created pages.
            String createTransientTabModelStr = (String) pageDef.getCustomAttributeValueMap().get("OPEN_AS_TRANSIENT_TAB");
            if (pageDef.isCreatedByPageService() && !("true".equals(createTransientTabModelStr) ) )
                createPagedefTabModel = true;
        }
        
        WCShellTabModel tab;
        if (createPagedefTabModel) {
            if (_LOG.isFine())
                _LOG.fine(CLASS_NAME, METHOD_NAME, 
                          "Request is for pageserv page (that didnt have tab yet): {0}",
                          pageDef);
            
            tab = new PageDefTabModel(pageDef, contextURL, scopeName);
        
        } else {
        
            String requestTabDestination = ShellUtils.generateTabDestination(currentRequest);

            // The label is taken from the wc.tabLabel request property if one is present;
            // otherwise from the title of the first document in the view, and an empty string when
            // neither exists.
            String label = appCtx.getRequestProperty("wc.tabLabel", 
                                                     extCtx.getRequestParameterMap(),
                                                     extCtx.getSessionMap());                                                                     
            if (label != null) {
                if (_LOG.isFiner())
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Obtained label from URL: {0}", label);
            } else {
                UIViewRoot viewRoot = facesCtx.getViewRoot();
                if (viewRoot != null) 
                    label = _findDocumentTitle(viewRoot);
                if (_LOG.isFiner())                
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Label from document title = {0}", label);            
                if (label == null)
                    label = "";
            }

            tab = new WebCenterTransientTabModel(label, requestTabDestination);             
            
            Map parameterMap = tab.getParameterMap();
            String tabContextURL;
            // The context URL is appended only when the tab's own parameters lack a non-blank
            // wc.contextURL, so an explicit one in the request is kept.
            if(parameterMap == null || (tabContextURL = (String)parameterMap.get("wc.contextURL")) == null ||
               tabContextURL.trim().length() <= 0) 
                tab.setTabDestination(WebCenterShellTabModel.appendParameter(requestTabDestination,
                                                                             "wc.contextURL",contextURL));
    
            // Transient tabs are not written back when tab state is persisted.
            tab.setPersistable(false);

        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, tab);
        
        return tab;
    }
    
    // Creates a transient tab for the profile gallery page.
    private WCShellTabModel createProfileGalleryTransientTab(HttpServletRequest currentRequest)
    {
        // Unlike createTransientTab, this skips the page-service lookup and does not add a
        // wc.contextURL parameter to the destination.
        final String METHOD_NAME = "createProfileGalleryTransientTab";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ExternalContext extCtx = facesCtx.getExternalContext();
        
        currentRequest.getRequestURI();
        
        String label = appCtx.getRequestProperty("wc.tabLabel", 
                                                 extCtx.getRequestParameterMap(),
                                                 extCtx.getSessionMap());                                                                     
        if (label != null) {
            if (_LOG.isFiner())
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Obtained label from URL: {0}", label);
        } else {                    
            UIViewRoot viewRoot = facesCtx.getViewRoot();
            if (viewRoot != null) 
                label = _findDocumentTitle(viewRoot);
            if (_LOG.isFiner())                
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Label from document title = {0}", label);            
            if (label == null)
                label = "";
        }                    

        WCShellTabModel tab = new WebCenterTransientTabModel(label, ShellUtils.generateTabDestination(currentRequest));             
        tab.setPersistable(false);
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, tab);
        
        return tab;
    }
    
    // The document may be declared in a taskFlow within the page.
    // This method recursively descends the component tree to find the
    // first document and returns its title.
    private static String _findDocumentTitle(UIComponent component) 
      {  
        // Searches depth-first through getChildren in order and returns the title of the first
        // RichDocument found, or null when the subtree has none; facets are not part of
        // getChildren, so a document inside a facet is not found.
        String documentTitle = null;
          
        // If component is not a RichDocument, look at descendants to 
        // see if there's a RichDocument in them
        if (!(component instanceof RichDocument)) {
          Iterator iterator = component.getChildren().iterator();
          
          while(iterator.hasNext()) {
            Object child = (UIComponent)iterator.next();
            documentTitle = _findDocumentTitle((UIComponent)child);
            if(documentTitle != null)
              break;
          }
        }
        else
          documentTitle = ((RichDocument)component).getTitle();
    
        return documentTitle;
      }
    
    /**
     * Maps the request URI to the view id to forward to; null means the request is served as it
     * is. The checks run in this order: application lock, physical URL access, /page/<title>,
     * admin paths, landing page for anonymous users, /home, then /last or the remembered or
     * configured home page, falling back to getPhysicalPage.
     */
    public String getPhysicalPageURI(HttpServletRequest request) throws ShellException,
                                                                        WebCenterAuthenticationException,
                                                                        WCAuthorizationException
    {
        final String METHOD_NAME = "getPhysicalPageURI";
        String view = null;
        
        String requestURI = request.getRequestURI();

        boolean isPostLogout = isURLAccessedPostLogout(request);

        String relativeURL = requestURI.substring(request.getContextPath().length());
        
        boolean isApplicationLocked = false;
        try {
            // While an application export or import lock is held, every request goes to the block
            // page; an MDSException while checking counts as unlocked.
            isApplicationLocked = 
                    LockService.isLocked("applicationExport", 
                                         "applicationExport") ||
                    LockService.isLocked("applicationImport", 
                                         "applicationImport");
        } catch (MDSException e) {
            isApplicationLocked = false;
        }
        // Redirect to the application block page while the
        // application is being exported or imported
        if (isApplicationLocked) {
                String errorPage = "/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp";
                // Returning null for the block page itself keeps it from redirecting to itself.
                if (relativeURL.contains("WCLifecycleApplicationBlockPage"))
                    return null;
                else
                    return errorPage;
        }
       
        if (isPhysicalURL(relativeURL)) {
            // canAccessPage usually throws on denial, so the checks below run only when it
            // returned false. A post-logout anonymous request then falls through to the pretty-URL
            // handling instead of being sent to login.
            if (canAccessPage(relativeURL)) {
                return null;
            }
            if (SecurityUtils.isLoggedInUser()) {
                throw new WCAuthorizationException();
            } else if (!isPostLogout) {
                throw new WebCenterAuthenticationException();
            }
        }        
        
        String contextURL =
            WebCenterShellManager.getInstance().getContextURL(request);

        String handlerDefaultContextURL = constructContextURL(null);
        
        // Assumes the context URL starts with the default one: "/webcenter/page/My+Page" with
        // default "/webcenter" leaves "/page/My+Page".
        String postContextURL = contextURL.substring(handlerDefaultContextURL.length());

        if(postContextURL.startsWith("/page")) {
            // Using the example above, the slash after "/page" sits at index 5, so the title is
            // "My+Page"; a bare "/page" has no such slash and goes to the list of accessible
            // pages.
            int iAfterSlash = postContextURL.indexOf(SLASH_CHAR, 1);
            if (iAfterSlash < 0) {
                if(_LOG.isFiner()) {
                     _LOG.finer(CLASS_NAME, METHOD_NAME,
                                "Requested for page but no title specified, so directing the user " +
                                "to page showing list of all pages");
                }
                return WebCenterShellTabModel.appendParameter("/oracle/webcenter/webcenterapp/view/pages/ListOfAccessiblePages.jspx", 
                                                              "wc.contextURL", 
                                                              handlerDefaultContextURL);
            }
            String pageTitle = postContextURL.substring(iAfterSlash+1);
            if (_LOG.isFiner()) {
                _LOG.finer(CLASS_NAME, METHOD_NAME, "Requested for page with title {0}", pageTitle);
            }                            
            // The title is decoded with the request's character encoding, or UTF-8 when it has
            // none.
            view = getViewIdForPageTitle(pageTitle, request.getCharacterEncoding());
            
            if (view != null)
                return WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
            // An unknown title is a page-not-found error for logged-in users and a login prompt
            // for anonymous ones; an anonymous post-logout request continues with the rules below.
            if (SecurityUtils.isLoggedInUser()) {
                throw new WCPageNotFoundRuntimeException(pageTitle);
            } else if (!isPostLogout) { 
                throw new WebCenterAuthenticationException();
            }
        }
        
        if (_WC_ADMIN_PAGES_MAP.containsKey(postContextURL)) {
            
                // Admin pages get wc.pageTemplate=WC_ADMIN and then wc.contextURL.
                view = _WC_ADMIN_PAGES_MAP.get(postContextURL);
                view = WebCenterShellTabModel.appendParameter(view, "wc.pageTemplate", "WC_ADMIN");
                return WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
            
        } else {

            // Anonymous users may be routed through a landing page first.
            String processedURLForLanding = runThruLandingPage(relativeURL);
            
            // No landing page leaves the URL unchanged; any other result, such as the landing page
            // with wc.contentSource, is returned at once.
            if(processedURLForLanding == null || !processedURLForLanding.equals(relativeURL)) {
                return processedURLForLanding;
            }
            if("/home".equals(postContextURL)){
                view = getPhysicalPage(request);
                if (view != null && view.trim().length() > 0)
                    return WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
                else {
                    throw new ShellException(WebCenterErrorBundle.COULD_NOT_RETRIEVE_SCOPING_ID, null, null);
                }
            } else {
                try {
                    // /last reuses the destination of the in-memory primary tab. Every other
                    // suffix uses the user's stored personal-space page when the setting is
                    // ACROSS_SESSION, and the configured home page URL otherwise. Each candidate
                    // is used only if its page still exists.
                    if("/last".equals(postContextURL)) {
               
                        //retrieve the last accessed page from the in-memory cache
                        WebCenterTabManager tabManager =
                            WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();
                         
                        WCShellTabModel currentTab = tabManager.findPrimaryTab(handlerDefaultContextURL);
                        
                        String lastAccessedViewId = (currentTab == null ? null : currentTab.getTabDestination());
                        
                        if(isLastAccessedPageAvailable(lastAccessedViewId)){
                            return lastAccessedViewId;
                        }
                    }else {
                        WCPagesManager pagesManager = 
                            WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
                        if(WCConstants.RememberLastAccessedPage.ACROSS_SESSION.equals(pagesManager.getRememberLastAccessedPageSetting(null))) {
                            //retrieve the last accessed page from the JPA cache
                            WCNavigation navigation = new WCNavigation();
                            String lastAccessedViewId = 
                                navigation.getPersonalSpaceLastAccessedPage(WebCenterSecurityUtils.getUserName());
                            if(isLastAccessedPageAvailable(lastAccessedViewId)) {
                                if (_LOG.isFine())
                                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Returning the page that was last accessed, {0}", lastAccessedViewId);
                                return lastAccessedViewId;                                
                            }                                
                        } else {
                            //take the default home page set
                            String lastAccessedViewId =
                                WebCenterConfig.getInstance().getWebCenterMetadata(getWCAppMDSSession()).getHomePageUrl();
                                if(isLastAccessedPageAvailable(lastAccessedViewId)) {
                                    if (_LOG.isFine())
                                        _LOG.fine(CLASS_NAME, METHOD_NAME, "Returning the home page set",  lastAccessedViewId);
                                    return lastAccessedViewId;
                                }
                        }
                    }
                }catch (WebCenterException wex) {
                    // A WebCenterException here is only logged and the default page below is used.
                    _LOG.warning(wex);
                }
                
                view = getPhysicalPage(request);
                if (view != null && view.trim().length() > 0)
                    return WebCenterShellTabModel.appendParameter(view, "wc.contextURL", handlerDefaultContextURL);
                else {
                    throw new ShellException(WebCenterErrorBundle.COULD_NOT_RETRIEVE_SCOPING_ID, null, null);
                }                
            }
        }
    }

    /**
     * Parses the view id through a throwaway tab model to get its page path; a view id with no
     * path, including null, counts as unavailable.
     */
    protected boolean isLastAccessedPageAvailable(String viewId) {
        final String METHOD_NAME = "isLastAccessedPageAvailable";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        //check if the page is available in the scope currently set.
        WebCenterShellTabModel tabModel = new WebCenterShellTabModel();
        tabModel.setTabDestination(viewId);
        String pagePath = tabModel.getPathInfo();
        
        return (pagePath != null && ShellUtils.doesPageExist(pagePath));
    }
    /**
     * Returns the landing page with the original relative URL in wc.contentSource so the landing
     * page can continue to it, or the relative URL unchanged when there is no landing page.
     */
    private String runThruLandingPage(String relativeURL){

        final String METHOD_NAME = "runThruLandingPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        String landingPage = getLandingPage();
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Retrieved Landing Page = "+ landingPage + "relativeURL=" + relativeURL);
        if(landingPage!=null) {
            return WebCenterShellTabModel.appendParameter(landingPage, "wc.contentSource", relativeURL);
        }
        return relativeURL;
    }
    
    /**
     * Builds a /page/<title> URL for the current page when it was created by the page service, and
     * null otherwise. Under the "/spaces" context the page is first looked up in scope by URI,
     * then in every case by content path.
     */
    public String getPrettyURL() {
        final String METHOD_NAME = "getPrettyURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);        
        PageDef pageDef = null;
        HttpServletRequest request = (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
        WebCenterShellManager shellMgr = WebCenterShellManager.getInstance();
        String pageURI = shellMgr.getPageURI(request);
        String currentScopeName = WCApplicationContext.getCurrentInstance().getCurrentScope().getName();
        PageService pageService = 
            PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(), 
                                                                    currentScopeName));

        String contextUrl = shellMgr.getContextURL(request);

        if(contextUrl.equals("/spaces"))
            pageDef = pageService.getPageInScope(pageURI);

        if(pageDef == null)
            pageDef = pageService.getPageByContentMRef(pageURI);
        
        if(pageDef != null && pageDef.isCreatedByPageService())
            return constructPageURL(pageDef.getTitle());
        
        return null;
    } 

    /**
     * Only anonymous users get a landing page: the custom Landing.jspx when the application is
     * customized and the document exists, otherwise the one in the application configuration.
     * Errors are logged and yield whatever was found so far, usually null.
     */
    private static String getLandingPage(){
        final String METHOD_NAME = "getLandingPage";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String landingPage = null;
        try{
            boolean isAuthenticated = WebCenterSecurityUtils.isAuthenticated();
            if(!isAuthenticated){
                //look for custom landing page
                if (WCApplicationContext.isWCApplicationCustomized() && 
                    WebCenterUtils.existsDoc("/custom/oracle/webcenter/webcenterapp/view/templates/Landing.jspx"))
                {
                    landingPage = "/custom/oracle/webcenter/webcenterapp/view/templates/Landing.jspx";
                    
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME, 
                                  "EXT: found custom landing page for personal space path is :" + landingPage);
                    }
                }
                else
                {
                    // Get landing page from webcenter metadata
                    WebCenterType wpMetadata = 
                        WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig();
                    landingPage = wpMetadata.getLandingPage();
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME, 
                                    "EXT: found landing page in webcenter-config path is :" + 
                                    landingPage);                    
                    }
                }
            }
        } catch(Exception ex) {
            _LOG.severe(ex);
            return landingPage; 
        } finally {
          _LOG.exiting(CLASS_NAME, "getLandingPage", "Returned Landing Page="
                      + landingPage);
        }
        return landingPage;
    }

    /**
     * Builds contextURL + "/page/" + URL-encoded title: "My Page" under "/webcenter" gives
     * "/webcenter/page/My+Page", which getViewIdForPageTitle decodes back. Persistable request
     * parameters are then appended, except wc.contextURL, since the context is already the URL
     * prefix. Errors are shown through displayError, and the URL built up to that point, possibly
     * null, is returned.
     */
    private String constructPageURL(String title) {
        final String METHOD_NAME = "constructPageURL";
        _LOG.entering(CLASS_NAME, METHOD_NAME);        
        String prettyUrl = null;
        try{
            StringBuilder pURL = new StringBuilder();
            HttpServletRequest request = 
                (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();        
            
            String contextUrl = 
                WebCenterShellManager.getInstance().getContextURL(request);  
            // Falls back to the wc.contextURL request property when the shell manager yields no
            // context URL.
            if(contextUrl == null) {
                
                contextUrl = 
                    WCApplicationContext.getCurrentInstance().getRequestProperty("wc.contextURL",
                                                                                 request.getParameterMap(), 
                                                                                 ADFContext.getCurrent().getSessionScope());
            }
            if(title != null)
                title = URLEncoder.encode(title, _UTF_8);     
            else
                _LOG.warning(CLASS_NAME, METHOD_NAME, "Error constructing pretty URL.  Page title is null.");

            pURL.append(contextUrl);
            pURL.append("/page");
            pURL.append(SLASH_CHAR);
            pURL.append(title);
     
            prettyUrl = pURL.toString();

            Map requestParams = request.getParameterMap();
            for(String paramName : ShellUtils.getPersistableParameters()) { 
                if(requestParams.containsKey(paramName) && 
                   !"wc.contextURL".equals(paramName)) 
                    prettyUrl = WebCenterShellTabModel.appendParameter(prettyUrl, paramName, ShellUtils.getRequestParamFromMap(requestParams, paramName));
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(WC_ERROR_BUNDLE,
                                                                                              WebCenterErrorBundle.UNEXPECTED_EXCEPTION_MESG, 
                                                                                              null, e));
            }
        }
        return prettyUrl;
    }

    /**
     * Default implementation, always returns null so that the
     * chrome level is determined elsewhere.
     */
    protected String getChromeLevel(HttpServletRequest request) {
        // Hook for subclasses; this implementation always returns null, so the chrome level falls
        // through to the site template.
        String chromeLevel = null;        
        return chromeLevel;        
    }
    
    /**
     * Returns the page template from the cached ShellContentType
     */
    public final String getShellTemplate() throws ShellException
    {
        // Needs shell metadata cached on this thread by an earlier init call; otherwise
        // getShellMetadata returns null.
        return getShellMetadata().getPageTemplate();
    }
    
    public final void setAdfFacesSkin(String skinName){
        final String METHOD_NAME = "setAdfFacesSkin";
        // The skin cannot be set through this handler: the argument is ignored and only a warning
        // is logged.
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     WebCenterErrorBundle.SHELLHANDLER_SKIN_CHANGE_ATTEMPT);
        
    }
    
    public final void setShellTemplate(String templateViewId)
    {
        final String METHOD_NAME = "setShellTemplate";
        // The shell template cannot be set through this handler either: the argument is ignored
        // and only a warning is logged.
        _LOG.warning(CLASS_NAME, METHOD_NAME,
                     WebCenterErrorBundle.SHELLHANDLER_TEMPLATE_CHANGE_ATTEMPT);        
    }

    public WCShellTabModel createTabTree() throws ShellException, WebCenterAuthenticationException, WebCenterException
    {
        // Builds the root for the current request's context URL and prepares its children right
        // away.
        WCShellTabModel tabRoot = constructRootTab(null);
        tabRoot.prepareChildren();
        return tabRoot;
    }

    public WCShellTabModel constructRootTab(String contextURL) throws WebCenterException
    {
        // A null or empty context URL is replaced by the one of the current request.
        if(contextURL == null || contextURL.length() == 0) {
            HttpServletRequest request = 
                (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
            contextURL = WebCenterShellManager.getInstance().getContextURL(request);
        }

        WebCenterShellTabModel tabRoot = new PersonalSpaceRootTabModel(contextURL);

        // supportsPersonalEnvironment returns true in this class, so the root is locked unless a
        // subclass overrides it.
        if (supportsPersonalEnvironment()) {
            tabRoot.setLocked(true); 
        }                            

        return tabRoot;
    }
    
    protected String getScopeLabel() {
        // Logged-in users get the translated LABEL_MY_WORKPLACE text; anonymous users get null.
        if (SecurityUtils.isLoggedInUser()) {
            return WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                               WebCenterResourceBundle.LABEL_MY_WORKPLACE,
                                               null);
        }
        return null;
    }
    
    protected boolean isTabbedPageDisplayable(PageDef pageDef, String scopeName)
    {

        String currentUserName  = SecurityBean.getCurrent().getUserName();
        // The check uses defaultScope and the current user; the scopeName argument does not enter
        // it.
        return PageLeafTreeNode.canUserViewTab(pageDef, "defaultScope", currentUserName); 


    }    

    protected final boolean isURLAccessedPostLogout(HttpServletRequest request) {
        // Any non-blank wcPostLogout parameter marks the request as following a logout.
        String overridePageURL = request.getParameter("wcPostLogout");
        if (overridePageURL != null && overridePageURL.trim().length() > 0)
            return true;
        return false;
    }
    
    public String[] getApplicationScopingId(String contextURL) throws ShellException
    {
        // This handler serves only the defaultScope.
        String[] appIds = {"defaultScope"};
                       
       return appIds;
    }
    
    public boolean supportsPersonalEnvironment()
    {
        return true;
    }
    
    public Scope getScope(String contextURL)
    {
        return ServiceContext.getContext().findScope("defaultScope");        
    }
    
    /**
     * A null scope gives the registered URL pattern; any non-null scope gives null.
     */
    public String constructContextURL(String writeableScope) {
        return 
            (writeableScope == null ? getURLpattern() : null);
    }
    
    @Deprecated
    public static String getURLpattern() {
        return sWebCenterURLpattern;
    }
    
    protected ShellContentType getShellMetadata() {
        return mCachedShellMetadata.get();
    }

    /**
     * Resolves the skin from the user's preference, else the application configuration. A value
     * starting with # or $ is evaluated as EL when it is not literal text. The result must be
     * registered as a generic site resource whose metadata file exists in the classpath or MDS. A
     * name that fails any check, or is empty, becomes webcenter-fusion.
     */
    public String getAdfFacesSkin() {
        final String METHOD_NAME = "getAdfFacesSkin";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String skinName = null;
        try{

            skinName = SkinSetting.getPreferredSkin();
            if(skinName == null) {
               skinName = 
                   WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getSkin();                   
            }
            
            if (skinName != null && 
                (skinName.startsWith("#") ||
                 skinName.startsWith("$")) ) {
                

                FacesContext facesCtx = FacesContext.getCurrentInstance();
                ValueExpression valueEx = 
                    facesCtx.getApplication().getExpressionFactory().createValueExpression(facesCtx.getELContext(), 
                                                                                           skinName, 
                                                                                           Object.class);

                // A non-literal expression is evaluated; a null result keeps the expression text
                // as the skin name, which then fails the lookup and falls back to the default.
                if(!valueEx.isLiteralText()) {
                    if(_LOG.isFinest())
                        _LOG.finest(CLASS_NAME, METHOD_NAME, "Evaluating skin EL {0}", valueEx.getExpressionString());
                    Object value = valueEx.getValue(facesCtx.getELContext());
                    if(value != null) {
                        skinName = value.toString();
                    }
                }
            }
            
            if(skinName != null && skinName.length() > 0) {                                                                             
                //find if the skin exists in classpath, MDS or GSR

                WCApplicationContext wcappCtx = WCApplicationContext.getCurrentInstance();

                Scope scope = wcappCtx.getCurrentScope();
                MDSSession session = wcappCtx.getMDSSession();
                GenericSiteResource siteRes = ShellUtils.getSkinResource(scope,session, skinName);
                if (siteRes != null) {
                    String skinMetadataFile = siteRes.getMetadataFile();
                    if(skinMetadataFile != null && skinMetadataFile.length() > 0){
                        if (_LOG.isFinest()) {
                            _LOG.finest(" Found the skin = " + siteRes.getMetadataFile() + " in generic-site-resource.xml for scope = " + scope.getName() + 
                                        " whose skin Name is = " + skinName); 
                        }

                        boolean skinExists = ShellUtils.doesStreamedResourceExist(skinMetadataFile, session);
                        if(skinExists == false) {
                            if (_LOG.isFinest()) {
                                _LOG.finest(" The skin with name = " + skinName +
                                            " does not exit in  classpath/MDS for scope = " + scope.getName());                
                            }
                            skinName = null;
                        }
                    } else {
                        skinName = null;
                    }
                } else {           
                    if (_LOG.isFinest()) {
                        _LOG.finest(" The skin with name = " + skinName +
                                    " does not exit in  generic-site-resource.xml for scope = " + scope.getName());                
                    }                    
                    skinName = null;
                }    
            }
        } catch(Exception ex) {
            // If the exception comes after a skin name was found, that name is returned without
            // the site-resource check.
            _LOG.severe(ex);
        }
        
        if(skinName == null || skinName.length() <= 0) {
             skinName = "webcenter-fusion";
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, skinName);   
        return skinName;
    }

    public final WebCenterShellPanel getShellPanel(String panelName) throws ShellException
    {
        // A null name is rejected at once with INVALID_SHELL_PANEL_NAME.
        if (panelName == null) {
            throw new ShellException(WebCenterErrorBundle.INVALID_SHELL_PANEL_NAME,
                                     null, null);
        } else {
            Exception e = null;
            try {
                // Throws when this thread has no cached panels; that exception and a simple miss
                // both end in SHELLHANDLER_CANNOT_GET_PANEL_METADATA with the panel name, the
                // former also with the cause.
                WebCenterShellPanel panel = (mCachedShellPanels.get()).get(panelName);

                if (panel != null) {
                    return panel;
                }
            }
            catch (Exception ee)
            {
                e = ee;
                if (_LOG.isFinest()) { _LOG.finest(ee); }
            }

                throw new ShellException(WebCenterErrorBundle.SHELLHANDLER_CANNOT_GET_PANEL_METADATA,
                                         new Object[]{panelName},
                                         e);
            }
        }
        
        public boolean isPhysicalURL(String URL) {
            // Only URLs under /faces or the public HTML templates count as physical:
            // "/faces/x.jspx" is physical, "/home" is not.
            if (!URL.startsWith("/faces") &&
                    !URL.startsWith("/oracle/webcenter/webcenterapp/view/templates/publichtml/"))
                return false;
                return true;
            }
        
        public String getCopyrightMessage() throws ShellException {
            final String METHOD_NAME = "getCopyrightMessage";
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            try
            {
                WebCenterType.CopyrightMessageType cpType = 
                    WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getCopyrightMessage();
                String copyrightMessage = cpType.getCustomValue();
                if(copyrightMessage == null || copyrightMessage.length() == 0){
                    String copyrightKey = cpType.getDefaultResourceKey();
                    copyrightMessage = 
                            WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                copyrightKey,
                                                                null);
                }
                _LOG.exiting(CLASS_NAME, METHOD_NAME, copyrightMessage);
                return copyrightMessage;
            }
            catch (Exception wex)
            {
                if (wex instanceof ShellException)
                    throw (ShellException)wex;
                else
                    throw new ShellException(WebCenterErrorBundle.CANNOT_GET_WCCONFIG_METADATA,
                                                   null, wex);
            }
        }

        public String getPrivacyPolicyURL() throws ShellException {
            final String METHOD_NAME = "getPrivacyPolicyURL";
            try
            {
                // Returned as configured, possibly null; only a WebCenterException while reading
                // the configuration is wrapped.
                String privacyURL =
                    WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getPrivacyPolicyUrl();
                _LOG.exiting(CLASS_NAME, METHOD_NAME, privacyURL);
                return privacyURL;
            }
            catch (WebCenterException wex)
            {
                throw new ShellException(WebCenterErrorBundle.CANNOT_GET_WCCONFIG_METADATA,
                                               null, wex);
            }
        }
        
        public void persistRequestInfo(HttpServletRequest request) {
            writeTabState(request);
        }    

        protected final void writeTabState(HttpServletRequest request) {

            final String METHOD_NAME = "writeTabState";
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            
            // Only requests marked with a Boolean.TRUE persistable attribute update the access
            // time.
            boolean isPersistable = Boolean.TRUE.equals(request.getAttribute(WCConstants.CURRENT_PAGE_PERSISTABLE_ATTR));
                                    
            if (isPersistable) {
                try {    
                    WebCenterTabManager tabManager =
                        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();

                    WCShellTabModel currentTab = tabManager.getTabForCurrentRequest();
                    // The time is stamped on the parent of the current tab, or on the tab itself
                    // when it is top-level; a missing current tab throws and is only logged.
                    WCShellTabModel parentTab = currentTab.getParentTab();
                    if(parentTab == null)
                        parentTab = currentTab;
                    parentTab.setAccessedTime(new Timestamp(System.currentTimeMillis()));
               
                } catch(Exception ex) {
                    _LOG.warning(ex);
                }    
            }
            _LOG.exiting(CLASS_NAME, METHOD_NAME);    
        }
        
        /**
         * Finds the view id of the first page in the current scope whose title equals the decoded
         * title. A shared page found in defaultScope also gets a wc.pageScope parameter naming its
         * own context, unless that context is "/spaces". Null or empty titles and unmatched titles
         * return null.
         */
        protected static final String getViewIdForPageTitle(String encodedTitle, 
                                                            String encoding)
        {
            final String METHOD_NAME = "getViewIdForPageTitle";
            _LOG.entering(CLASS_NAME, METHOD_NAME, new Object[]{encodedTitle, encoding});

            String destination = null;
            PageDef pageDef = null;        
            WCApplicationContext wcappCtx = WCApplicationContext.getCurrentInstance();
            
            if (encodedTitle == null || encodedTitle.length() < 1)
                return null;
            // Plus signs become blanks before decoding, so an encoded plus survives: "a%2Bb" gives
            // "a+b", while "My+Page" gives "My Page".
            String title = encodedTitle.replace(_PLUS_CHAR, _BLANK_CHAR);

            try
            {
                if (encoding == null)
                {
                    _LOG.fine(CLASS_NAME, METHOD_NAME, "Chararacter encoding not specified on " +
                              "request, so using UTF-8");
                    encoding=_UTF_8;
                }
                title = URLDecoder.decode(title,encoding);
            }
            catch (UnsupportedEncodingException uex)
            {
                // With an unsupported encoding, the title keeps only the plus-to-blank replacement
                // and stays otherwise encoded.
                _LOG.warning(uex);
            }
            
            //NOTE: only the current scope is searched
            String currentScopeName = wcappCtx.getCurrentScope().getName();
            PageService pageService = 
                PageServiceFactory.createInstance(new PageServiceConfig(getWCAppMDSSession(),
                                                                        currentScopeName));
            List<PageDef> pageDefs = pageService.getAllPages();
            // A linear scan that stops at the first exact, case-sensitive title match, so with
            // duplicate titles the page returned first by getAllPages wins.
            for (PageDef pDef : pageDefs) {
                if (title.equals(pDef.getTitle())) {
                    destination = wcappCtx.getApplication().getPagesManager().getPageViewId(pDef);
                    pageDef = pDef;
                    break;
                }
            }

            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME, 
                            "tabDestination = {0}, current scope = {1}, pageDef = {2}",
                            new Object[] {destination, currentScopeName, pageDef});
            }
            
            if (destination != null && destination.length() >= 0 && pageDef != null && pageDef.isShared()) {
                
                WebCenterShellHandlerFactory mHandlerFactory = 
                    (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
                
                // Asks the shell handler factory which context URL would serve this destination.
                String pageContextURL = mHandlerFactory.computeContextURLForRedirection(destination);
                
                if (pageContextURL != null && 
                    currentScopeName.equals("defaultScope") &&
                    !(pageContextURL.equals("/spaces"))) {
                        destination = WebCenterShellTabModel.appendParameter(destination, "wc.pageScope", pageContextURL);
                }
    
            }
            
            _LOG.exiting(CLASS_NAME, METHOD_NAME, destination);
            return destination;
        }
      
        protected static final MDSSession getWCAppMDSSession() {
           // Every page-service and security lookup in this class goes through the MDS session of
           // the current application context.
           return WCApplicationContext.getCurrentInstance().getMDSSession();
        }
       
        public String computeContextURL(String relativeURL) {
            // Returns the given URL unchanged.
            return relativeURL;
        }
        
   }
