/*
 * Picks the site template that frames the screen for the current request, and exposes its jspx
 * view path, its id and its seeded chrome level. Every public getter goes through
 * _getSiteTemplateNode, which tries three sources in turn: a template matched by jspx from the
 * current navigation item, a resource already cached in the faces request map, and finally a
 * resolved id. The id is resolved through a chain of fallbacks: the request property, the admin
 * and outlook markers, the page definition, space or application metadata, and last the gsDefault
 * id. A resolved resource is found by id through the generic site resources manager and cached in
 * the request map for the rest of the request.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.util.ArrayList;
import java.util.List;

import javax.el.ELContext;
import javax.el.ValueExpression;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.sitestructure.SiteStructureContext;
import oracle.webcenter.portalframework.sitestructure.SiteStructureResource;
import oracle.webcenter.portalframework.srm.SRMConstants;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCSiteTemplatesManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

/**
 * Has no instance fields; the only per-request state it keeps is the resource cached in the faces
 * request map under PAGE_TEMPLATE_FOR_CURR_REQUEST.
 */
public class WCSiteTemplatesManagerImpl implements WCSiteTemplatesManager
{
    public WCSiteTemplatesManagerImpl()
    {
        super();
    }

    /**
     * Retrieves the view ID of the page template
     * that is to be used for the currently requested portal application screen
     *
     * @return String - view ID the jspx for the screen to be used
     */
    public String getCurrentSiteTemplateViewId()
    {
        final String METHOD_NAME = "getCurrentSiteTemplateViewId";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // A view id placed in ADF request scope under this key takes priority over every other
        // source, including the resolved template.
        String pageTemplateViewId = (String) ADFContext.getCurrent()
                                       .getRequestScope()
                                       .get("o_w_w_currentShellTempPath");
        
        // In page edit mode, when there is no request-scope override, the built-in shell template
        // path is used instead of a resolved site template.
        if(pageTemplateViewId == null && ModeContext.getCurrent().isInEditMode())
        {
            pageTemplateViewId = "/oracle/webcenter/webcenterapp/view/templates/WebCenterAppShellTemplate.jspx";
        }
        
        // An empty string from request scope counts as unset, so it falls through to the jspx of
        // the resolved template.
        if(pageTemplateViewId == null || pageTemplateViewId.length() <= 0)
        {
            pageTemplateViewId = _getSiteTemplateNode().getJspx();
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, pageTemplateViewId);

        return pageTemplateViewId;
    }

    public GenericSiteResource getCurrentSiteTemplate()
    {
        final String METHOD_NAME = "getCurrentSiteTemplate";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // Can be null when no template could be resolved, even after the gsDefault fallback.
        GenericSiteResource res = _getSiteTemplateNode();
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, res);
        
        return res;
    }

    /**
     * Retrieves the chromeLevel of the page template
     * that is to be used for the currently requested portal application screen.
     * Only a seeded chromeLevel attribute is taken into account.
     *
     * @return String - the chrome level, or null if none is set
     */
    public String getCurrentSiteTemplateChromeLevel()
    {
        final String METHOD_NAME = "getCurrentSiteTemplateChromeLevel";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        String chromeLevel = null;
        
        GenericSiteResource siteTemplateNode = _getSiteTemplateNode();
        
        // Checks for a null resource and for a resource without attributes before the attribute
        // map lookup.
        if (siteTemplateNode != null && siteTemplateNode.getAttributes() != null)
        {
            GenericSiteResourceAttribute chromeLevelAttr = 
                (GenericSiteResourceAttribute)siteTemplateNode.getAttributesMap().get("o_w_w_v_s_chromeLevel");

            // An attribute that is present but not seeded is ignored, and null is returned as if
            // it were absent.
            if (chromeLevelAttr != null && chromeLevelAttr.isSeeded())
            {
                chromeLevel = chromeLevelAttr.getValue();
            }
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, chromeLevel);
        return chromeLevel;
    }

    /**
     * Retrieves the ID of the page template that is to be used for the currently requested portal application screen
     *
     * @return String
     */
    public String getCurrentSiteTemplateId()
    {
        final String METHOD_NAME = "getCurrentSiteTemplateId";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // Runs the same resolution as the other getters; within one request, after the first call,
        // the fallback path is answered from the request-map cache.
        String siteTmplID = _getSiteTemplateNode().getId();
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, siteTmplID);
        
        return siteTmplID;
    }
    
    /**
     * Tries the navigation item first, then the request cache, then full id resolution. Failures
     * in each step are logged and swallowed, so the method returns null rather than throwing when
     * nothing usable is found. Only a result from the fallback path is stored in the request map.
     * A result from the navigation item is not cached and is looked up again on every call.
     */
    private GenericSiteResource _getSiteTemplateNode()
    {
        final String METHOD_NAME = "_getSiteTemplateNode"; 
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        Scope currScope = null;
        MDSSession mdsSession = null;
        
        GenericSiteResource siteRes = null;
        String pageTemplateId = null;
        
        /** First trying to find out if current screen's nav node has a page template selected for use */
        siteRes = _getSiteTemplateForCurrentNavigation();
        
        if (siteRes == null)
        {
            ExternalContext extCtx = FacesContext.getCurrentInstance().getExternalContext();
            
            /* Only search for page template to use if haven't done it already for this request */
            siteRes = (GenericSiteResource)extCtx.getRequestMap().get(PAGE_TEMPLATE_FOR_CURR_REQUEST);

            // A cache miss runs the whole resolution below. A hit skips all metadata lookups.
            if (siteRes == null)
            {           
                try
                {
                    WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                    currScope = appCtx.getCurrentScope();
                    mdsSession = appCtx.getMDSSession();
                    
                    ADFContext adfCtx = ADFContext.getCurrent();
                    // The wc.pageTemplate value is read through the application context from the
                    // request parameters and the session scope.
                    pageTemplateId = appCtx.getRequestProperty("wc.pageTemplate", 
                                                               adfCtx.getEnvironment().getRequestParameterMap(), 
                                                               adfCtx.getSessionScope());
                    
                    // True only when the caller named a concrete template id. Such ids are later
                    // used verbatim, and EL evaluation is skipped for them. Example:
                    // wc.pageTemplate=myTmpl gives true, while WC_ADMIN, WC_OUTLOOK, null or an
                    // empty value give false.
                    boolean requestedTemplate = pageTemplateId != null && 
                                                pageTemplateId.length() > 0 &&
                                                !"WC_ADMIN".equals(pageTemplateId) &&
                                                !"WC_OUTLOOK".equals(pageTemplateId);
                    
                    
                    // On an admin screen in a non-default scope, the GS admin template id is tried
                    // first, then the application-wide admin id if that is empty. In the default
                    // scope only the application-wide admin id is used.
                    if ("WC_ADMIN".equals(pageTemplateId))
                    {
                        pageTemplateId = null;
                        
                        if (!currScope.isDefault())
                        {
                            pageTemplateId = 
                                WebCenterConfig.getInstance()
                                .getWebCenterMetadata(mdsSession, true).getDefaultGSAdminSiteTemplateId();
                        }
                        
                        if (pageTemplateId == null || pageTemplateId.length() <= 0)
                        {
                            pageTemplateId = 
                                WebCenterConfig.getInstance()
                                .getWebCenterMetadata(mdsSession, true).getDefaultAdminSiteTemplateId();
                        }
                        
                        _logMsgAtFineLevel(METHOD_NAME, 
                                           "Selected page template for admin screen is - {0}", 
                                           new Object[]{pageTemplateId});
                    }
                    
                    // The outlook marker is replaced by the application's default outlook template
                    // id. An empty result falls through to the page-based lookup below.
                    if ("WC_OUTLOOK".equals(pageTemplateId))
                    {
                        pageTemplateId = 
                         WebCenterConfig.getInstance()
                         .getWebCenterMetadata(mdsSession, true).getDefaultOutlookSiteTemplateId();
                        
                        _logMsgAtFineLevel(METHOD_NAME, 
                                           "Selected page template for outlook screen is - {0}", 
                                           new Object[]{pageTemplateId});
                    }
                    
                    // No usable explicit or marker-derived id, so the page being rendered is
                    // checked first and then scope metadata.
                    if (pageTemplateId == null || pageTemplateId.length() <= 0)
                    {                
                        PageService pageService = 
                            PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, currScope.getName()));
                        
                        // Maps the current servlet request to a page URI, which is then used to
                        // find the page definition dynamically mapped to it.
                        String viewId = WebCenterShellManager.getInstance().getPageURI((HttpServletRequest)adfCtx.getEnvironment().getRequest());
                        PageDef pageDef = pageService.getDynamicMappingPage(viewId);
                        
                        // A PAGE_TEMPLATE_ID custom attribute is read only from pages created by
                        // the page service.
                        if (pageDef != null && pageDef.isCreatedByPageService())
                        {
                            pageTemplateId = (String)(pageDef.getCustomAttributeValueMap().get("PAGE_TEMPLATE_ID"));
                        }
                        
                        if (pageTemplateId != null && pageTemplateId.length() > 0)
                        {                    
                            _logMsgAtFineLevel(METHOD_NAME, 
                                               "Page level page template found from pageDef is - {0}",
                                               new Object[]{pageTemplateId});
                        }
                        else if (currScope.isDefault())
                        {
                            // In the default scope, role pages get the BRP default template. A
                            // role page is one whose name starts with roles_ or whose content
                            // reference is a business role page. Any other page, or an empty BRP
                            // id, falls back to the application default template.
                            if (pageDef != null && 
                                pageDef.isCreatedByPageService() &&
                                (pageDef.getName().startsWith("roles_") || 
                                 PageUtils.isBusinessRolePage(pageDef.getContentMRef())))
                            {
                                pageTemplateId = 
                                    WebCenterConfig.getInstance()
                                    .getWebCenterMetadata(appCtx.getMDSSession(), true).getDefaultBRPSiteTemplateId();
                                
                                _logMsgAtFineLevel(METHOD_NAME, 
                                                   "Selected page template for BRP pages is - {0}", 
                                                   new Object[]{pageTemplateId});
                            }
                            
                            if (pageTemplateId == null || pageTemplateId.length() <= 0)
                            {
                                pageTemplateId = 
                                    WebCenterConfig.getInstance()
                                    .getWebCenterMetadata(appCtx.getMDSSession(), true).getDefaultSiteTemplateId();
                            }
                        }
                        else
                        {
                            // In a non-default scope, the id comes from the space template's
                            // metadata when the scope is a template scope, and otherwise from the
                            // current space's metadata.
                            if (SpacesUtils.isTemplateScope(currScope.getName()))
                            {
                                SpacesTemplateManagerFactory templateManagerFactory = 
                                    (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
                
                                SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
                    
                                pageTemplateId = 
                                    manager.getTemplate(SpacesUtils.getTemplateNameFromScope(currScope.getName()))
                                           .getMetadata(mdsSession, true)
                                           .getUiMetadata()
                                           .getGsSiteTemplateId();
                                
                                _logMsgAtFineLevel(METHOD_NAME, 
                                                   "page template defined in spaces template metadata is - {0}", 
                                                   new Object[]{pageTemplateId});
                            }
                            else
                            {
                                pageTemplateId = 
                                    SpacesContext.getCurrentInstance()
                                                 .getCurrentSpace()
                                                 .getMetadata(mdsSession, true)
                                                 .getUiMetadata()
                                                 .getGsSiteTemplateId();
                                
                                _logMsgAtFineLevel(METHOD_NAME, 
                                                   "page template defined in spaces metadata is - {0}", 
                                                   new Object[]{pageTemplateId});
                            }
                            
                            /* Try again */
                            if (pageTemplateId == null || pageTemplateId.length() <= 0)
                            {
                                // When the space-level id is empty, the application's GS default
                                // template is tried, then the application default template.
                                WebCenterType wcType = 
                                    WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession, true);
                                
                                pageTemplateId = wcType.getDefaultGSSiteTemplateId();
                                
                                _logMsgAtFineLevel(METHOD_NAME, 
                                                   "page template for gs defined in application metadata is - {0}", 
                                                   new Object[]{pageTemplateId});
                                
                                if (pageTemplateId == null || pageTemplateId.length() <= 0)
                                {
                                    pageTemplateId = wcType.getDefaultSiteTemplateId();
                                    
                                    _logMsgAtFineLevel(METHOD_NAME, 
                                                       "default page template for application defined in application metadata is - {0}", 
                                                       new Object[]{pageTemplateId});
                                }
                            }
                        }
                    }
                    
                    // Ids from markers, metadata or page attributes may be EL expressions, so they
                    // are evaluated first. An id supplied in the request is used exactly as given.
                    if (pageTemplateId != null && pageTemplateId.length() > 0)
                    {
                        if (!requestedTemplate)
                        {
                            pageTemplateId = _getRealPageTemplateId(pageTemplateId);
                        }
                        // Stays null when the lookup does not match exactly one siteTemplate
                        // resource in the current scope.
                        siteRes = _getPageTemplateResource(currScope, mdsSession, pageTemplateId);
                    }
                }
                catch (Exception e)
                {
                    // The error is swallowed so the gsDefault fallback below still runs. siteRes
                    // is still unset at this point, because the lookup is the last assignment in
                    // the try block.
                    WebCenterUtils.gobbleUpException(_LOG, CLASS_NAME, METHOD_NAME,
                        "Couldn't determine what page template to use due to {0}", new Object[]{e.getMessage()}, e);
                }
                
                try
                {
                    // Clearing pageTemplateId is what triggers the gsDefault fallback. A resource
                    // whose jspx is null, empty or not an existing page is rejected this way.
                    if (siteRes != null)
                    {
                        String jspxPath = siteRes.getJspx();
                        
                        if(jspxPath == null || jspxPath.length() <= 0 || !ShellUtils.doesPageExist(jspxPath))
                        {
                            /*
                             * If failed determine the jspx path of a valid site resource or
                             * if the page template jspx resource doesn't exist then try gsDefault
                             * site template.
                             */                        
                            pageTemplateId = null;
                        }
                    }
                    else
                    {
                        pageTemplateId = null;
                    }
                    
                    // Example: metadata names a template whose jspx page no longer exists.
                    // doesPageExist returns false, pageTemplateId is cleared, and gsDefault is
                    // looked up in the same scope instead.
                    if (pageTemplateId == null || pageTemplateId.length() <= 0)
                    {
                        pageTemplateId = "oracle.webcenter.spaces.siteTemplate.gsDefault";
                        
                        if (_LOG.isFine())
                        {
                            _LOG.fine("Determined the pageTemplateId to be " + pageTemplateId);
                        }
                        
                        siteRes = _getPageTemplateResource(currScope, mdsSession, pageTemplateId);
                    }
                }
                catch (Exception e)
                {
                    WebCenterUtils.gobbleUpException(_LOG, CLASS_NAME, METHOD_NAME,
                        "Error in getting the page template due to {0}", new Object[]{e.getMessage()}, e);                
                }
                
                // Null here means even gsDefault was not found. The failure is logged as severe
                // and nothing is cached, so the next call repeats the whole resolution.
                if (siteRes == null)
                {
                    _LOG.severe(CLASS_NAME, METHOD_NAME,
                        WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(), WebCenterErrorBundle.ERROR_DETERMINING_TEMPLATE, null), 
                        null);
                }
                else
                {
                    // Cached only for the current request. Later calls in the same request take it
                    // from the request map.
                    extCtx.getRequestMap().put(PAGE_TEMPLATE_FOR_CURR_REQUEST, siteRes);
                }
            }
            else
            {
                _logMsgAtFineLevel(METHOD_NAME, 
                                   "Page template to use is already cahched in request scope, so got it from there - {0}", 
                                   new Object[]{siteRes});
            }
        }
        else
        {
            _logMsgAtFineLevel(METHOD_NAME,
                              "Got the page template from current navigation item - {0}", new Object[]{siteRes});
        }
        
        return siteRes;
    }
    
    /*
     * Utility method to log messages at fine level
     */
    private void _logMsgAtFineLevel(String methodName, String msg, Object[] args)
    {
        if (_LOG.isFine())
        {
            _LOG.fine(CLASS_NAME, methodName, msg, args);
        }
    }
    
    /*
     * This method tries to find out if the current navigation item has a page template
     * chosen if true, then returns that as template to use. If no such page template found then
     * null is returned. No error is thrown.
     */
    private GenericSiteResource _getSiteTemplateForCurrentNavigation()
    {
        final String METHOD_NAME = "_getSiteTemplateForCurrentNavigation";
        GenericSiteResource pageTemplToUse = null;
        
        try
        {
            String currentSiteTempViewId = null;
            
            SiteStructureResource curSelection = SiteStructureContext.getInstance().getCurrentResource();
            
            if (curSelection != null)
            {
                // The pageTemplate parameter holds a jspx path, so the template is matched by jspx
                // here rather than by id.
                currentSiteTempViewId = (String)curSelection.getParameters().get("pageTemplate");
                
                if (currentSiteTempViewId != null && currentSiteTempViewId.length() > 0)
                {
                    WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                
                    GenericSiteResourcesManager manager = GenericSiteResourcesManagerFactory.getInstance().getManager();
                    
                    GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
                    queryOptions.setResourceScope(appCtx.getCurrentScope());
                    queryOptions.setResourceType("siteTemplate");
                    queryOptions.setJspx(currentSiteTempViewId);
                    
                    // TRUE, FALSE and NEVER visibilities are all included, so templates that are
                    // not shown still match.
                    List<SRMConstants.ResourceVisibility> visList = new ArrayList<SRMConstants.ResourceVisibility>();
                    visList.add(SRMConstants.ResourceVisibility.TRUE);
                    visList.add(SRMConstants.ResourceVisibility.FALSE);
                    visList.add(SRMConstants.ResourceVisibility.NEVER);
                    
                    queryOptions.setVisibleType(visList);
                    
                    List<GenericSiteResource> listOfRes = manager.getResources(appCtx.getMDSSession(), queryOptions);
                    
                    // Zero matches and several matches are both treated as no template for this
                    // navigation item.
                    if (listOfRes != null && listOfRes.size() == 1)
                    {
                        pageTemplToUse = listOfRes.get(0);
                    }
                }
            }
        }
        catch (Exception e)
        {
            // The error is swallowed and null is returned, so _getSiteTemplateNode goes on to its
            // other sources.
            WebCenterUtils.gobbleUpException(_LOG, CLASS_NAME, METHOD_NAME,
                    "Couldn't find the page template to use for current navigation item due to {0}", new Object[]{e.getMessage()}, e);
        }
        
        return pageTemplToUse;
    }
    
    /**
     * Looks up a siteTemplate resource by id in the given scope across all three visibilities, and
     * returns it only for exactly one match. Manager exceptions propagate to the catch blocks in
     * _getSiteTemplateNode.
     */
    private GenericSiteResource _getPageTemplateResource(Scope scope, MDSSession mdsSession, String pageTempId) throws GenericSiteResourcesException
    {
        GenericSiteResourcesManager manager = GenericSiteResourcesManagerFactory.getInstance().getManager();
        
        GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
        queryOptions.setResourceScope(scope);
        queryOptions.setResourceType("siteTemplate");
        queryOptions.setId(pageTempId);
        
        List<SRMConstants.ResourceVisibility> visList = new ArrayList<SRMConstants.ResourceVisibility>();
        visList.add(SRMConstants.ResourceVisibility.TRUE);
        visList.add(SRMConstants.ResourceVisibility.FALSE);
        visList.add(SRMConstants.ResourceVisibility.NEVER);
        
        queryOptions.setVisibleType(visList);
        
        List<GenericSiteResource> listOfRes = manager.getResources(mdsSession, queryOptions);
        
        if (listOfRes != null && listOfRes.size() == 1)
        {
            return listOfRes.get(0);
        }
        
        return null;
    }
    
    /**
     * Treats an id starting with # or $ as an EL value expression and evaluates it against the
     * current faces context; any other id is returned unchanged. Example: #{bean.tmpl} evaluating
     * to shellA returns shellA, and if it evaluates to null, #{bean.tmpl} itself is returned.
     */
    private String _getRealPageTemplateId(String pageTempId)
    {
        final String METHOD_NAME = "_getRealPageTemplateId";
        String realId = pageTempId;
        
        if (realId != null && (realId.startsWith("#") || realId.startsWith("$")) )
        {
            FacesContext facesCtx = FacesContext.getCurrentInstance();
            
            ELContext elCtx = facesCtx.getELContext();
            ValueExpression valueEx 
                    = facesCtx.getApplication().getExpressionFactory()
                                .createValueExpression(elCtx, realId, String.class);
            
            // Text that starts with # or $ but contains no expression parses as literal and is
            // kept as is.
            if ( !valueEx.isLiteralText() )
            {                
                if (_LOG.isFinest())
                {
                    _LOG.finest(CLASS_NAME, METHOD_NAME, 
                        "Evaluating page template id EL {0}", valueEx.getExpressionString());
                }
                
                String value = (String)valueEx.getValue(elCtx);
                
                if (value != null)
                {
                    realId = value;    
                }
            }
            
            // An empty evaluated value is replaced by the original id, so the result is never
            // empty for an input that starts with # or $.
            if (realId == null || realId.length() <= 0)
            {
                realId = pageTempId;
            }
        }
        
        return realId;
    }
    
    /**
     * Request-map key under which _getSiteTemplateNode caches the resource it resolves for the
     * current request.
     */
    private static final String PAGE_TEMPLATE_FOR_CURR_REQUEST = "o_w_w_i_v_s_pageTemplateForCurrReq";
    
    private static final ADFLogger _LOG = WCConstants.LOGGER;    
    private static final String CLASS_NAME = WCSiteTemplatesManagerImpl.class.getName();
}
