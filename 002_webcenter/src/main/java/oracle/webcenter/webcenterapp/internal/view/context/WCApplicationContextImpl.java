package oracle.webcenter.webcenterapp.internal.view.context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.controller.ControllerContext;
import oracle.adf.controller.ControllerException;
import oracle.adf.controller.binding.BindingUtils;
import oracle.adf.controller.internal.ControllerContextFwk;
import oracle.adf.controller.internal.ViewPortContextFwk;
import oracle.adf.model.BindingContext;
import oracle.adf.share.ADFContext;
import oracle.adf.share.Environment;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.mds.config.CustClassListMapping;
import oracle.mds.config.CustConfig;
import oracle.mds.config.MDSConfigurationException;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.mds.core.SessionOptions;
import oracle.mds.cust.CustClassList;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.community.internal.view.shell.GSTemplateShellHandler;
import oracle.webcenter.community.internal.view.shell.GroupSpaceShellHandler;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.application.context.WebCenterApplicationContext;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.framework.service.WCServiceViewUtils;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.peopleconnections.preference.PreferencesManagerFactory;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.srm.SRMConstants;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.mds.WCSessionOptionsFactoryImpl;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterSiteCC;
import oracle.webcenter.webcenterapp.internal.metadata.WebCenterTFISiteCC;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.concurrent.WCLockManagerImpl;
import oracle.webcenter.webcenterapp.internal.view.error.WCErrorHandlerImpl;
import oracle.webcenter.webcenterapp.internal.view.resource.WebCenterSpacesResourceLoader;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterResourceLoader;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The implementation class for WebCenter Application context.
 * Must never be used by applications directly
 */
public class WCApplicationContextImpl
    extends WCApplicationContext
{
    @Override
    public String getSpacesURL() {
        WebCenterShellHandlerFactory mHandlerFactory = 
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        WebCenterShellHandler defaultShellHandler = mHandlerFactory.getDefaultShellHandler();
        // A null argument asks the default shell handler for its base context URL.
        return defaultShellHandler.constructContextURL(null);
    }

    @Override
    public MDSSession createMDSSession() {
        return _createSession(WCSessionOptionsFactoryImpl.getViewModeMappings());
    }

    @Override
    public MDSSession createEditModeMDSSession() {
        return _createSession(WCSessionOptionsFactoryImpl.getEditModeMappings());
    }

    public MDSSession createCustomizeModeMDSSession() {
        return _createSession(WCSessionOptionsFactoryImpl.getCustModeMappings());
    }

    public MetadataObject getViewModeMO(MDSSession session, String documentPath, boolean isPersonalizeMode)
        throws WebCenterException {
        return WCSessionOptionsFactoryImpl.getViewModeMO(session, documentPath, isPersonalizeMode);
    }

    public MetadataObject getEditModeMO(MDSSession session, String documentPath, boolean isPersonalizeMode)
        throws WebCenterException {
        return WCSessionOptionsFactoryImpl.getEditModeMO(session, documentPath, isPersonalizeMode);
    }

    /**
     * Returns the path of the root folder for WebCenter Spaces related static resources like JS and CSS
     * @return the static resources root path
     */
    public String getSpacesResourcesPath() {
        // This is a fixed path, not resolved against the context path.
        return "/webcenter-spaces-resources";
    }

    public String getSpacesScriptsUrl() {
        return WebCenterSpacesResourceLoader.getSpacesScriptLibraryURI();
    }

    public String getServicesScriptsUrl() {
        return WebCenterSpacesResourceLoader.getServicesScriptLibraryURI();
    }

    @Override
    public String getGroupSpaceURL(String groupSpaceName) {
        WebCenterShellHandlerFactory mHandlerFactory = 
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        WebCenterShellHandler groupSpacesShellHandler = 
            mHandlerFactory.getShellHandlerByClass(GroupSpaceShellHandler.class);
        return groupSpacesShellHandler.constructContextURL(groupSpaceName);
    }

    @Override
    public String getGSTemplateURL(String templateName) {
        WebCenterShellHandlerFactory mHandlerFactory = 
            (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
        WebCenterShellHandler gsTemplateShellHandler = 
            mHandlerFactory.getShellHandlerByClass(GSTemplateShellHandler.class);
        return gsTemplateShellHandler.constructContextURL(templateName);
    }

    /**
     * Obtains a request property. The current request parameter map is looked up first; if no
     * value is found there, the lookup falls back to parameters stored in the session against
     * the ADFc control state of the request, provided the URI stored with them matches the
     * current request URI.
     * 
     * @param key               name of the property to obtain
     * @param parameterMap      request parameter map
     * @param sessionMap        session scope map
     * @return                  request property value, null if not found or not available
     */
    @Override
    public String getRequestProperty(String key, Map parameterMap, Map sessionMap) {
        // A value in the current request always wins over a stored fallback value.
        final String METHOD_NAME = "getRequestProperty";

        String paramValue = null;

        // First try and check if the param is part of current request and return it directly if found
        if (parameterMap != null) {
            String paramVal = ShellUtils.getRequestParamFromMap(parameterMap, key);
            if (paramVal != null) {
                return paramVal;
            }
        }

        // Not in the request, so look up the params stored in session for this ctrl state
        if (sessionMap != null && parameterMap != null) {
            // The session fallback needs both maps and the ADFc state id from the current request.
            // Without the state id, null is returned.
            String adfCtrlState = ShellUtils.getRequestParamFromMap(parameterMap, _ADFC_STATE_REQUEST_PARAM);
            if (adfCtrlState != null) {
                // Now we have both state parameter and request URI available, check if the stored URI matches current one
                String storedURI = (String)sessionMap.get("o.wc.wcapp.uri." + adfCtrlState);
                String currentURI = ADFContext.getCurrent().getEnvironment().getRequestURI();
                // Stored params are used only when they were saved for the same request URI. This
                // stops values kept for one page from leaking into another page that shares the
                // same controller state.
                if (currentURI.equals(storedURI)) {
                    // URI match found, so gather fallback request params stored earlier
                    Map<String, String> fallbackWCParams = 
                        (Map<String, String>)sessionMap.get("o.wc.wcapp.params." + adfCtrlState);
                    if (fallbackWCParams != null) {
                        paramValue = fallbackWCParams.get(key);
                        // Found value in fallback stored params
                        _LOG.fine(CLASS_NAME, METHOD_NAME, "For request param {0} got fallback value from session: {1}", new Object[] {key, paramValue});
                    }                    
                }
            }
        }
        // Returns null when the key is in neither the request nor a matching session entry. It
        // also returns null when the stored map has no such key.
        return paramValue;
    }

    @Override
    public String getCurrentTaskFlowID() {
        String taskFlowID = null;
        ControllerContextFwk controllerInstance = null;

        try {
            controllerInstance = ControllerContextFwk.getInstanceFwk();
            if (controllerInstance != null) {
                // The page root viewport has no parent, and for it no task flow id is returned.
                // Dots in the client id become underscores, so "r1.r2" gives "r1_r2".
                ViewPortContextFwk currentViewPort = controllerInstance.getCurrentViewPortFwk();

                // If the current viewPort is page root, then there is no task flow.
                if (currentViewPort != null && currentViewPort.getParentViewPort() != null &&
                    currentViewPort.getClientId() != null) {
                    // Replace the dots in the client id with underscores
                    taskFlowID = currentViewPort.getClientId().replace('.', '_');
                }
            }
        } catch (ControllerException e) {
            // Ignore.
        }

        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, "getCurrentTaskFlowID", " returning taskflow id " + taskFlowID);
        }

        return taskFlowID;
    }

    @Override
    public String getChromeLevelForCurrentRequest() {
        final String METHOD_NAME = "getChromeLevelForCurrentRequest";

        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String chromeLevel = null;
        ADFContext adfCtx = ADFContext.getCurrent();
        Map sessionScope = adfCtx.getSessionScope();

        Environment env = adfCtx.getEnvironment();
        HttpServletRequest request = (HttpServletRequest)env.getRequest();

        BindingContext bctx = BindingUtils.getBindingContext(sessionScope);

        // First, check current page's container bindings to see chrome level to be set
        String pagePath = WebCenterShellManager.getInstance().getPageURI(request);
        Map bindings = bctx.findBindingContainerByPath(pagePath);

        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "bctr for page {0} is {1}", new Object[] {
                        pagePath, bindings });
        }

        if (bindings != null) {
            // We have found a bctr for the page, inspect if it has any chrome level specified here
            chromeLevel = (String)bindings.get("wcChromeLevel");
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Chrome level obtained from current page's bindings is {0}", chromeLevel);
            }
        }

        if (chromeLevel == null) {
            // No chrome level from the page bindings, so fall back and get chrome level
            // value from originally set parameter
            chromeLevel =
                    getRequestProperty("wc.chromeLevel", env.getRequestParameterMap(),
                                       sessionScope);
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Chrome level obtained from current request property is {0}", chromeLevel);
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, chromeLevel);
        return chromeLevel;
    }

    @Override
    public Scope getCurrentScope() {
        return mCurrentScope;
    }

    public void setCurrentScope(Scope scope) {
        mCurrentScope = scope;
    }

    @Override
    public String getCurrentWebCenterURI() {
        HttpServletRequest request = 
            (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
        // Prepare request parameters to be carried over
        Map<String, String> wcParams = new HashMap<String, String>();
        // Get context
        String contextUrl = request.getParameter("wc.contextURL");
        // The context URL is taken from the request parameter, falling back to stored session
        // params. It is put into the map even when it stays null.
        if (contextUrl == null) {
            contextUrl = WCApplicationContext.getCurrentInstance().getRequestProperty("wc.contextURL", request.getParameterMap(), 
                                                                                      ADFContext.getCurrent().getSessionScope());
        }
        wcParams.put("wc.contextURL", contextUrl);
        // Check if there was a page template set
        String siteTemplateId = request.getParameter("wc.pageTemplate");
        // A blank or whitespace-only template id is not carried over.
        if ((siteTemplateId != null) && (siteTemplateId.trim().length() > 0)) {
            wcParams.put("wc.pageTemplate", siteTemplateId);
        }
        // Generate URL with context params and send it back
        return WebCenterShellTabModel.appendParams(getCurrentScopedWebCenterURI(), wcParams);
    }

    public String getCurrentScopedWebCenterURI() {
        HttpServletRequest request = 
            (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
        // Generate a scoped URI from the current view id
        Map requestParams = request.getParameterMap();
        String relURI = WebCenterShellManager.getInstance().getViewId(request);
        // Now, check if we need to carry over any right params
        for (String paramName : ShellUtils.getPersistableParameters()) {
            // Skip context URL, it is not carried over here
            if (requestParams.containsKey(paramName) && !"wc.contextURL".equals(paramName)) {
                relURI =
                        WebCenterShellTabModel.appendParameter(relURI, paramName, ShellUtils.getRequestParamFromMap(requestParams,
                                                                                                                    paramName));
            }
        }
        return relURI;
    }

    /**
     * Internal utility method to build a navigation URL for the provided destination URI.
     * For POST requests the absolute destination URL is returned as is; otherwise the
     * parameters of the current request are carried over and the origin URL of the
     * current request is added.
     *
     * @param hreq                  request to get destination URI and params from
     * @param destinationURI        destination URI to normalize
     * @return                      a normalized URI string
     */
    public String getNavigableURL(HttpServletRequest hreq, String destinationURI) {
        String urlToRedirectTo = null;
        if (destinationURI != null) {
            // For POST the incoming params are not carried over, because they would be form data.
            // Only the absolute destination URL is returned.
            if (hreq.getMethod().equals(_POST_REQ)) {
                // Use the destination URI without carrying parameters over if this is a POST request
                urlToRedirectTo =
                        ShellUtils.getAbsoluteURL(hreq.getContextPath(), destinationURI);
            } else {
                // We have a valid URI, now go normalize params
                String relativeURL = hreq.getRequestURI().substring(hreq.getContextPath().length());
                Map<String, String> parameterCart = new HashMap<String, String>();
                Enumeration<String> paramNames = hreq.getParameterNames();
                while (paramNames.hasMoreElements()) {
                    String paramName = paramNames.nextElement();
                    parameterCart.put(paramName, hreq.getParameter(paramName));
                }
                // Set origin URL
                parameterCart.put("wc.originURL", relativeURL);
                // Append the collected params to the destination URL
                urlToRedirectTo = WebCenterUtils.checkAndAppendParams(ShellUtils.getAbsoluteURL(hreq.getContextPath(), destinationURI),
                                                                      parameterCart);
            }
        }
        // Returns null when destinationURI is null.
        return urlToRedirectTo;
    }

    @Override
    public String getNavigableURL(String viewIdWithParams) {
        return getNavigableURL(viewIdWithParams, null);
    }

    @Override
    public String getNavigableURL(String viewIdWithParams,
                                  Map<String, String> overridingNavigationParams) {
        return _getNavigableURL(viewIdWithParams, overridingNavigationParams, true);
    }
    
    /**
     * Shared builder for the public getNavigableURL overloads and for navigation. It always
     * returns an absolute URL. When carryBackURLFromRequest is false, the back URL and its title
     * are taken only from overridingNavigationParams. A null override map is treated as empty.
     */
    private String _getNavigableURL(String viewIdWithParams,
                                   Map<String, String> overridingNavigationParams,
                                   boolean carryBackURLFromRequest) {
        final String METHOD_NAME = "getNavigableURL";

        if (overridingNavigationParams == null) {
            overridingNavigationParams = Collections.emptyMap();
        }

        ExternalContext extCtx = FacesContext.getCurrentInstance().getExternalContext();
        Map<String, String> currentParams = extCtx.getRequestParameterMap();

        Map<String, String> parameterCart = new HashMap<String, String>();
        String targetURI = null;
        try {
            // Generate correct URL using ADFc Controller Context
            int iQuestionMarkInViewId = viewIdWithParams.indexOf('?');
            String pathInfo = 
                iQuestionMarkInViewId < 0 ? viewIdWithParams : viewIdWithParams.substring(0, iQuestionMarkInViewId);
            String baseURI =
                ControllerContext.getInstance().getGlobalViewActivityURL(pathInfo.substring(1));
            if (iQuestionMarkInViewId >= 0) {
                StringBuilder uriBuilder = new StringBuilder(baseURI);
                // The separator depends on the base URI. With no '?' one is added. A trailing '?'
                // needs nothing. An existing query needs '&'. For example
                // "/ctx/faces/home?_adf.ctrl-state=x" plus "a=1" gives
                // "/ctx/faces/home?_adf.ctrl-state=x&a=1".
                int iQuestionMarkInBaseURI = baseURI.indexOf('?');
                if (iQuestionMarkInBaseURI < 0) {
                    uriBuilder.append('?');
                } else if (iQuestionMarkInBaseURI < (baseURI.length() - 1)) {
                    uriBuilder.append('&');
                }
                uriBuilder.append(viewIdWithParams.substring(iQuestionMarkInViewId + 1));
                targetURI = uriBuilder.toString();
            } else {
                targetURI = baseURI;
            }
        } catch (RuntimeException rex) {
            _LOG.fine(rex);

            _LOG.fine(CLASS_NAME, METHOD_NAME,
                      "Problem occurred while trying to generate ADFc URL for {0}, so now trying our own URL construction",
                      viewIdWithParams);
            // Fall back to handcrafted URL construction in case we fail locating a match

            // Prepare by normalizing external context and valid URI
            targetURI = extCtx.getRequestContextPath() + "/faces" + viewIdWithParams;

            // Also, now we'd need to carry over the ADF controller
            // state parameter from the previous request if present
            String adfcState = currentParams.get(_ADFC_STATE_REQUEST_PARAM);
            String adfcWindow = currentParams.get(_ADFC_WINDOW_REQUEST_PARAM);
            // Now carry over the ADFc params in parameter cart
            parameterCart.put(_ADFC_STATE_REQUEST_PARAM, adfcState);
            parameterCart.put(_ADFC_WINDOW_REQUEST_PARAM, adfcWindow);
        }

        // For non-ViewID URIs the above resultant URL contains a redundant `/faces` segment
        // after the context path, so we need to remove it
        for (String pattern : _NON_VIEWID_URI_PATTERNS) {
            if (viewIdWithParams.startsWith(pattern)) {
                // For a view id starting with one of these patterns, drop the first path segment
                // after the context path. For example "/ctx/faces/spaces/home" becomes
                // "/ctx/spaces/home" (and "/faces/spaces/home" "/spaces/home" at the root context):
                // the first slash from the end of the context path starts "/faces", and the next
                // slash ends it. If either slash is missing the URI is left unchanged.
                int iSlashFaces = targetURI.indexOf('/', extCtx.getRequestContextPath().length());
                if (iSlashFaces >= 0) {
                    int iAfterFaces = targetURI.indexOf('/', iSlashFaces + 1);
                    if (iAfterFaces >= 0) {
                        targetURI = new StringBuilder(targetURI).delete(iSlashFaces, iAfterFaces).toString();
                    }
                }
                // Only the first matching pattern is applied, so the segment is removed at most
                // once. The match uses startsWith, so "/spacesX" also counts as "/spaces".
                break;
            }
        }

        // Now collect params from URL returned by controller
        WebCenterShellTabModel targetURItab = new WebCenterShellTabModel(null, targetURI);
        String targetURIpath = targetURItab.getPathInfo();
        Map<String, String> targetURIparams = targetURItab.getParameterMap();
        for (String paramName : targetURIparams.keySet()) {
            parameterCart.put(paramName, targetURIparams.get(paramName));
        }

        HttpServletRequest request = 
            (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
        Map sessionScope = ADFContext.getCurrent().getSessionScope();
        // If we need to carry forward incoming request properties de-facto, do so here
        if (carryBackURLFromRequest) {
            // Add incoming backURL and backURLTitle if available
            String backURL = getRequestProperty(APP_BACK_URL, request.getParameterMap(), sessionScope);
            if (backURL != null) {
                parameterCart.put(APP_BACK_URL, backURL);
            }

            String backURLTitle = getRequestProperty("wc.backURLTitle", request.getParameterMap(), sessionScope);
            if (backURLTitle != null) {
                parameterCart.put("wc.backURLTitle", backURLTitle);
            }
        }
        // Now carry over or override any missing or properties provided
        for (String paramName : overridingNavigationParams.keySet()) {
            parameterCart.put(paramName, overridingNavigationParams.get(paramName));
        }

        // Finally use the path and params and append any context params
        targetURI = WebCenterShellTabModel.appendParams(targetURIpath, parameterCart);

        // Give back the final normalized URL
        StringBuilder urlBuilder =
            new StringBuilder(getProtocol()).append(request.getServerName())
                                            .append(':')
                                            .append(request.getServerPort())
                                            .append(targetURI);
        return urlBuilder.toString();
    }

    @Override
    public void navigateToURI(String viewIdWithParams) {
        navigateToURI(viewIdWithParams, null);
    }

    public void navigateToURI(String viewIdWithParams,
                              Map<String, String> overridingNavigationParams) {
        _navigateToURI(viewIdWithParams, overridingNavigationParams, true);
    }

    /**
     * Common path for every navigateToURI variant. The URL is built first, so a failure while
     * building it is not caught by the handler below.
     */
    private void _navigateToURI(String viewIdWithParams,
                                Map<String, String> overridingNavigationParams,
                                boolean carryBackURLFromRequest) {
        final String METHOD_NAME = "_navigateToURI";

        _LOG.entering(CLASS_NAME, METHOD_NAME, 
                      new Object[] { viewIdWithParams, overridingNavigationParams,
                                     carryBackURLFromRequest });

        FacesContext facesCtx = FacesContext.getCurrentInstance();

        final String targetURI =
            _getNavigableURL(viewIdWithParams, overridingNavigationParams, carryBackURLFromRequest);
        try {
            // Actual redirect from this request
            ExternalContext extCtx = facesCtx.getExternalContext();
            final HttpServletRequest request = (HttpServletRequest)extCtx.getRequest();
            // Clean up fallback params stored in session against the current ctrl state before navigating
            String adfCtrlState = ShellUtils.getRequestParamFromMap(request.getParameterMap(), _ADFC_STATE_REQUEST_PARAM);
            if (adfCtrlState != null) {
                Map<String, String> currentWCParams = ShellUtils.getRecognizedWCParams(request);
                if (!currentWCParams.isEmpty()) {
                    if (_LOG.isFiner()) {
                        _LOG.finer(CLASS_NAME, METHOD_NAME, "Cleaning up already existing fallback params map against ctrl state {0}", adfCtrlState);
                    }
                    Map sessionScope = extCtx.getSessionMap();
                    sessionScope.remove("o.wc.wcapp.uri." + adfCtrlState);
                    sessionScope.remove("o.wc.wcapp.params." + adfCtrlState);
                }
            }
            
            // Finally, go navigate over
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME, "Finally redirecting to {0}", targetURI);
            }
            // responseComplete must follow the redirect. Without it JSF would go on to render this
            // request into a response that has already been committed.
            facesCtx.getExternalContext().redirect(targetURI);

            // Respond directly, we don't want to have JSF handle this response any longer
            facesCtx.responseComplete();
        } catch (Exception ex) {
            _LOG.severe(ex);
            String errorMessage =
                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.CANNOT_NAVIGATE_TO_URL_SUMMARY,
                                                    new Object[] { targetURI });
            facesCtx.addMessage(null,
                                new FacesMessage(FacesMessage.SEVERITY_ERROR, errorMessage, null));
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    @Override
    public WCLockManager getWCLockManager() {
        return sLockManager;
    }

    @Override
    public Map getRequestScopeMap() {
        return ADFContext.getCurrent().getRequestScope();
    }

    @Override
    public Map<String, Object> getSessionProperties() {
        // The map is created on first use and kept in session scope. Later calls in the same
        // session return that same map, so changes to it persist for the session.
        Map sessionScope = ADFContext.getCurrent().getSessionScope();
        Map <String, Object> wcSessionProperties = (Map<String, Object>)sessionScope.get("o_w_wa_sessionProperties");
        if (wcSessionProperties == null) {
            wcSessionProperties = new HashMap<String, Object>();
            sessionScope.put("o_w_wa_sessionProperties", wcSessionProperties);
        }
        return wcSessionProperties;
    }

    /**
     * Utility method to save current rendered page in edit mode and navigate away to another page
     * @param viewIdWithParams
     */
    public void launchInEditMode(String viewIdWithParams) {
        // The return value is not used.
        FacesContext.getCurrentInstance();
        ModeContext.getCurrent().setEditMode();
        // We need it only if we are actually redirecting to another page
        WebCenterShellTabModel pathXtractor = 
                new WebCenterShellTabModel(null, viewIdWithParams);
        ShellUtils.getOrCreatePageEditRoster().add(pathXtractor.getPathInfo());
        ShellUtils.markPageEditRosterDirty();
        navigateToURI(viewIdWithParams);
    }
    
    @Override
    public Map<String, Object> getEnvProperties() {
        return sEnvProperties;
    }

    @Override
    public void displayError(WebCenterException ex) {
        WCErrorHandlerImpl.logAndDisplayError(ex);
    }

    public void displayWarning(String resourceBundleClassName, String key, String[] args) {
        WCErrorHandlerImpl.displayWarning(resourceBundleClassName, key, args);
    }

    /**
     * Reads the child elements of the document root. Only elements named "property" are used, and
     * other nodes such as whitespace text are skipped. Each one must have "name" and "value"
     * attributes. A missing one throws, and the error is wrapped as
     * ERROR_READING_ENVIRONMENT_CONFIG, while a WebCenterException is rethrown unchanged. Values
     * go into one static map shared by all instances, and a repeated name keeps the last value
     * read.
     */
    public static void loadEnvProperties(String propertiesFilePath)
        throws WebCenterException {

        final String METHOD_NAME = "loadEnvProperties";

        _LOG.entering(CLASS_NAME, METHOD_NAME, propertiesFilePath);

        NodeList envProperties;
        try {
            envProperties = WebCenterResourceLoader.getInstance().getCollatedDocument(propertiesFilePath).getDocumentElement().getChildNodes();
            for (int i = 0; i < envProperties.getLength(); i++) {
                Node envProperty = envProperties.item(i);
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, "Read node {0}", envProperty);
                }
                if ("property".equals(envProperty.getNodeName())) {
                    NamedNodeMap attrs = envProperty.getAttributes();
                    final String propertyName = attrs.getNamedItem("name").getNodeValue();
                    final String propertyValue = attrs.getNamedItem("value").getNodeValue();
                    
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, METHOD_NAME,
                                  "Read WebCenter environment property {0} = {1}",
                                  new Object[] { propertyName, propertyValue});
                    }
                    sEnvProperties.put(propertyName, propertyValue);
                }
            }
        } catch (Exception ex) {
            if (ex instanceof WebCenterException) {
                throw (WebCenterException)ex;
            } else {
                throw new WebCenterException(_WC_ERROR_BUNDLE,
                                             WebCenterErrorBundle.ERROR_READING_ENVIRONMENT_CONFIG,
                                             new Object[] { propertiesFilePath }, ex);
            }
        }
    }
    
    /**
     * Builds a session from the current MDS instance with only the given customization mappings.
     * Isolation level and locale are left null. Returns null when the mappings are rejected, so
     * callers must allow for a null session.
     */
    private static MDSSession _createSession(List<CustClassListMapping> mappings) {
        MDSInstance mdsi =
            (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
        // Setup session customization for create mode
        CustClassListMapping[] mappingArray = new CustClassListMapping[mappings.size()];
        mappings.toArray(mappingArray);
        // Create the session options for the customization class mappings
        SessionOptions options;
        try {
            options = new SessionOptions(null, null, // isolationLevel
                                         new CustConfig(mappingArray)); // custConfig
        } catch (MDSConfigurationException e) {
           return null; 
        }

         MDSSession session =
             mdsi.createSession(options, null); // view parameters
         return session;
     }

    @Override
    public String getApplicationURL() {
        HttpServletRequest request =
            (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
        StringBuilder urlBuilder =
            new StringBuilder(request.getScheme()).append("://").append(request.getServerName())
                                            .append(':')
                                            .append(request.getServerPort())
                                            .append(request.getContextPath());
        return urlBuilder.toString();
    }

    public String getProtocol() {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        final HttpServletRequest request =
            (HttpServletRequest)facesCtx.getExternalContext().getRequest();
        String protocol = request.getScheme();
        return protocol.concat("://");
    }

    public void setEditLayer(String layer) {
        // The layer is stored per session. It stays in effect until unsetEditLayer is called or a
        // navigation clears it.
        ADFContext.getCurrent().getSessionScope().put("WCAPP_LAYER", layer);
    }

    @Override
    public String getEditLayer() {
        String layer =
            (String)ADFContext.getCurrent().getSessionScope().get("WCAPP_LAYER");
        return layer;
    }

    public void unsetEditLayer() {
        ADFContext.getCurrent().getSessionScope().remove("WCAPP_LAYER");
    }

    /**
     * Always returns null, whatever scope is passed.
     */
    public String getHomeURL(Scope scope) {
        return null;
    }

    /**
     * EDIT and CUSTOMIZE turn on edit mode, store the mode name as the edit layer and ask for the
     * page to be added to the roster. Any other mode, including null, clears both. The request's
     * own back URL is not carried, so only the backURL argument is used, with resource type and id
     * appended when given. Failures are only logged, and no message is shown to the user.
     */
    public void navigateToURI(String viewIdWithParams, WebCenterApplicationContext.Mode composerMode, String backURL, 
                              String resourcetype, String resourceID) {
        Map<String, String> addtionalParams = new HashMap<String, String>();
        final String METHOD_NAME = "navigateToURI";

        _LOG.entering(CLASS_NAME, METHOD_NAME, 
                      new Object[] { viewIdWithParams, composerMode, backURL, resourcetype, resourceID});
        
        // Handle backurl
        if (backURL != null) {
            if (resourcetype != null) {
                backURL = WCServiceViewUtils.appendParameter(backURL, "wcsrmCurrType", resourcetype);
            }
            if (resourceID != null) {
                backURL = WCServiceViewUtils.appendParameter(backURL, "wcCurrentResource", resourceID);
            }
        
            addtionalParams.put(APP_BACK_URL, backURL);
        }
        
        try {
            // Handle mode
            boolean addToRoster = false;
            
            if ((composerMode != null) 
                    && ((WebCenterApplicationContext.Mode.EDIT.equals(composerMode)) 
                            || (WebCenterApplicationContext.Mode.CUSTOMIZE.equals(composerMode)))) {
                ModeContext.getCurrent().setEditMode();
                addToRoster = true;
                setEditLayer(composerMode.name());
            } else {
                ModeContext.getCurrent().unsetEditMode();
                unsetEditLayer();
            }
            
            if (addToRoster == true) {
                addtionalParams.put("addToRoster", "y");
            }
                 
            // Add correct context URL relevant to Composer flow
            addtionalParams.put("wc.contextURL", WebCenterUtils.getContextURL(ServiceContext.getContext().getScope().getName()));
            _navigateToURI(viewIdWithParams, addtionalParams, false);
        } catch (Exception ex) {
            _LOG.severe(ex);
            String errorMessage =
                "Unexpected error redirecting to " + viewIdWithParams;
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
     }

    public PreferencesManager getPreferencesManager() {
        return mPreferencesManager;
     }

    /**
     * The new session copies the isolation level and locale of the current ADF MDS session. Its
     * only mapping puts the WebCenterSiteCC layer on documentPath. Returns null on a configuration
     * error.
     */
    public MDSSession getSiteCCSession(String documentPath) {
        MDSSession session =
            (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        MDSInstance mdsi = session.getMDSInstance();
        // Setup the Customization classes for mapping the mds path

        CustClassListMapping MAPPING_SITE_REGISTRY_SPACEDOC =
            new CustClassListMapping(documentPath, null, null,
                                     new CustClassList(new CustomizationClass[] { new WebCenterSiteCC()}));
        CustClassListMapping[] mappingArray = { MAPPING_SITE_REGISTRY_SPACEDOC };

        // Create the session options for the customization class mappings
        SessionOptions options;
        try {
            options =
                    new SessionOptions(session.getSessionOptions().getIsolationLevel(), // isolationLevel
                                       session.getLocale(),
                                       new CustConfig(mappingArray)); // custConfig
        } catch (MDSConfigurationException e) {
            return null;
        }

        MDSSession registrySession =
            mdsi.createSession(options, null); // view parameters
        return registrySession;
     }
    
    /**
     * Same as getSiteCCSession, but the mapping stacks WebCenterSiteCC and then
     * WebCenterTFISiteCC, in that order.
     */
    public MDSSession getTFISiteCCSession(String documentPath) {
        MDSSession session =
            (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
        MDSInstance mdsi = session.getMDSInstance();
        // Setup the Customization classes for mapping the mds path

        CustClassListMapping MAPPING_SITE_REGISTRY_BASEDOC =
            new CustClassListMapping(documentPath, null, null,
                                     new CustClassList(new CustomizationClass[] { new WebCenterSiteCC(), new WebCenterTFISiteCC()}));
        CustClassListMapping[] mappingArray = { MAPPING_SITE_REGISTRY_BASEDOC };

        // Create the session options for the customization class mappings
        SessionOptions options;
        try {
            options =
                    new SessionOptions(session.getSessionOptions().getIsolationLevel(), // isolationLevel
                                       session.getLocale(),
                                       new CustConfig(mappingArray)); // custConfig
        } catch (MDSConfigurationException e) {
            return null;
        }

        MDSSession registrySession =
            mdsi.createSession(options, null); // view parameters
        return registrySession;
    }

    public GenericSiteResource getCurrentPageTemplate() {
        return getApplication().getSiteTemplatesManager().getCurrentSiteTemplate();
    }

    public GenericSiteResource getPreviouslySetPageTemplate() {

        final String METHOD_NAME = "getPreviouslySetPageTemplate";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        GenericSiteResource res = null;
        try {
            // retrieve previously set page template id from request
            String pageTemplateId =
                (String)FacesContext.getCurrentInstance().getExternalContext().getRequestParameterMap().get("wcs_previouslySetPageTemplate");

            if (pageTemplateId != null && pageTemplateId.length() > 0) {
                
                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME,
                              "Page Template used in last request is - {0}",
                              new Object[] {pageTemplateId});
                }

                // query site resource using id
                GenericSiteResourcesManager manager =
                    GenericSiteResourcesManagerFactory.getInstance().getManager();

                GenericSiteResourceQueryOptions queryOptions =
                    new GenericSiteResourceQueryOptions();
                queryOptions.setResourceScope(getCurrentScope());
                queryOptions.setResourceType("siteTemplate");
                queryOptions.setId(pageTemplateId);
                // All three visibility values are queried, so the template is found even when it
                // is hidden.
                List<SRMConstants.ResourceVisibility> visList =
                    new ArrayList<SRMConstants.ResourceVisibility>();
                visList.add(SRMConstants.ResourceVisibility.TRUE);
                visList.add(SRMConstants.ResourceVisibility.FALSE);
                visList.add(SRMConstants.ResourceVisibility.NEVER);
                queryOptions.setVisibleType(visList);
                
                // An empty result makes get(0) throw. That is caught below, so the method returns
                // null, as it also does when the request has no template id.
                res =
                        (GenericSiteResource)manager.getResources(getMDSSession(), queryOptions).get(0);
            }
        } catch (Exception e) {
            _LOG.warning(e.getLocalizedMessage());
            if (_LOG.isFine()) {
                _LOG.fine(e);
            }
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, res);
        return res;
    }

    private static PreferencesManager mPreferencesManager;

    static {
        mPreferencesManager =
                PreferencesManagerFactory.getInstance().createPreferencesManager(Utility.getAppOrTenantID(),
                                                                                 ServiceContext.getContext().getDefaultScope().getName(),
                                                                                 "oracle.webcenter.spaces",
                                                                                 WCConstants.DEFAULT_SETTINGS);
    }

    private Scope mCurrentScope;

    public static final String APP_BACK_URL = "wc.backURL";

    private static final String _POST_REQ = "POST";

    private static final Map<String, Object> sEnvProperties = new HashMap<String, Object>();

    private static WCLockManager sLockManager = new WCLockManagerImpl();

    private static final WCErrorHandlerImpl sErrorHandler = new WCErrorHandlerImpl();

    private static final String _ADFC_STATE_REQUEST_PARAM = "_adf.ctrl-state";

    private static final String _ADFC_WINDOW_REQUEST_PARAM = "_adf.winId";

    private static String _WC_ERROR_BUNDLE = 
            WebCenterErrorBundle.class.getName();

    private static String CLASS_NAME = WCApplicationContextImpl.class.getName();

    private static ADFLogger _LOG =
        ADFLogger.createADFLogger(WCApplicationContextImpl.class.getPackage(), _WC_ERROR_BUNDLE);

    /**
     * Following patterns are used to determine non-ViewID URI patterns that get added by ADFc URL generation
     */
    private static final String [] _NON_VIEWID_URI_PATTERNS = 
        new String [] { "/spaces", "/adfAuthentication", "/faces", "/wcAuthentication"};
}
