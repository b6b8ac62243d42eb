/*
 * Chooses which resource catalog the current request should use by walking an ordered chain of
 * configured catalog ids until one resolves to an existing catalog document. getCatalogName first
 * honours a non-blank name already in request scope. Otherwise it branches on whether the current
 * scope is the default one, trying page-type-specific settings before general ones, and in
 * non-default scopes trying space-level settings before application-level ones. Each configured id
 * is turned into a metadata path by _getResourceCatalog, which queries generic site resources in
 * the current scope and MDS session and returns null on any miss. Callers therefore only test for
 * null or empty before moving to the next level.
 */
package oracle.webcenter.webcenterapp.internal.view.rc;

import java.util.Map;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.rc.model.config.DefaultResourceCatalogSelector;
import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.view.WebCenterFrameworkViewUtils;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

public class CatalogSelector extends DefaultResourceCatalogSelector {
    private static final String CLASS_NAME = CatalogSelector.class.getName();
    private static ADFLogger _LOG = ADFLogger.createADFLogger(CatalogSelector.class);

    /**
     * Fallback catalog path returned for non-default scopes when no configured level yields a
     * catalog; the default scope falls back to an empty string instead.
     */
    private static final String DEF_GS_CAT ="oracle/adf/rc/metadata/scopedMD/defaultScope/DefaultGroupSpaceCatalog";

    /**
     * Returns a catalog path without its .xml suffix or leading slash, the empty string for the
     * default scope when nothing resolves, or DEF_GS_CAT for other scopes.
     */
    @Override
    public String getCatalogName(Map context) {
        final String METHOD_NAME = "getCatalogName";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String resourceCatalogId = null;
        Scope currScope = null;
        MDSSession mdsSession = null;
        String catalogInRequest = null;

        try {
            //check if catalogName is created and cached in request
            catalogInRequest = (String)ADFContext.getCurrent().getRequestScope().get("WebCenterCatalogName");
            // A value already in request scope short-circuits the whole lookup; because of the
            // trim, a whitespace-only value such as "  " counts as absent and triggers a full
            // resolution.
            if (catalogInRequest == null || catalogInRequest.trim().length() < 1) {
                //Single or multiple catalogs per application

                //Get Application Context
                WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
                currScope = appCtx.getCurrentScope();
                // The same MDS session and scope are passed to every _getResourceCatalog call
                // below, so all levels are looked up against one view of the metadata.
                mdsSession = appCtx.getMDSSession();

                //Create PageService instance
                PageService pageService =
                    PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, currScope.getName()));

                //Get PageDef for current page
                String viewId = WebCenterShellManager.getInstance().
                    getPageURI((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
                // pageDef may be null when the view is not a page the page service knows; both
                // branches then skip the page-type-specific levels and start at the general page
                // level.
                PageDef pageDef = pageService.getPageByContentMRef(viewId);
                WebCenterType webcenterMetadata =
                    WebCenterConfig.getInstance().getWebCenterMetadata(mdsSession, true);
                // Default scope order: the site template or business role setting first (at most
                // one applies, chosen by page type), then the general PS pages setting, then the
                // empty string.
                if (currScope.isDefault()) {
                    if (pageDef != null) {
                        if ("siteTemplateContainer".equals(
                                pageDef.getType())) {
                            //Current page is a site template
                            //Get RC id defined at PS site template level, if available
                            resourceCatalogId = webcenterMetadata.getRcForPSSiteTemplates();
                            catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);
                            if(_LOG.isFiner()) {
                                _LOG.finer(CLASS_NAME, METHOD_NAME, "RC selected for PS Site Template = "+catalogInRequest);
                            }
                        } else if (pageDef.isCreatedByPageService() && 
                                   (pageDef.getName().startsWith("roles_") || 
                                    PageUtils.isBusinessRolePage(pageDef.getContentMRef()))) {             
                            //Current page is a business role page
                            //Get RC id defined at PSBRP level, if available
                            resourceCatalogId = webcenterMetadata.getRcForPSBRPages();
                            catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);
                            if(_LOG.isFiner()) {
                                _LOG.finer(CLASS_NAME, METHOD_NAME, "RC selected for PSBRP Pages = "+catalogInRequest);
                            }
                         }
                     }
                
                    // Reached both when the page-specific level was skipped and when it was
                    // configured but did not resolve, so a page-specific id pointing at a missing
                    // catalog falls through to this level.
                    if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                        //Get RC id defined at PS level, if available
                        resourceCatalogId = webcenterMetadata.getRcForPSPages();
                        catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);                    
                        if(_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME, "RC selected for PSPages = "+catalogInRequest);
                        }
                    }
                
                    // Normalises null to empty, so the default scope returns an empty string
                    // rather than null on a clean miss.
                    if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                        //Couldn't find catalog defined at any level - set to ""
                        catalogInRequest = "";
                    }
                } else {
                    //Spaces pages
                    if (pageDef != null && "siteTemplateContainer".equals(pageDef.getType())) {
                        //Current page is a space site template
                        //Get RC id defined at GS site template level, if available
                        resourceCatalogId =
                                SpacesContext.getCurrentInstance().getCurrentSpace().getMetadata(mdsSession,
                                                                                                true).getUiMetadata().getRcForGSSiteTemplates();
                        // The space-level site template setting is tried before the
                        // application-level one; if the space value resolves, the
                        // application-level lookup inside this block is skipped.
                        catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);
                        if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                            //Get RC id defined at PS GS site template level, if available
                            resourceCatalogId = webcenterMetadata.getRcForGSSiteTemplates();
                            catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);
                            if (_LOG.isFiner()) {
                                _LOG.finer(CLASS_NAME, METHOD_NAME, "RC selected for Spaces Site Template = " + catalogInRequest);
                            }
                        }
                    }                    
                    // Non-default order continues with the space's general setting, then the
                    // application's general GS setting, then DEF_GS_CAT, each tried only while
                    // nothing has resolved yet.
                    if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                        //Get RC id defined at GS level, if available
                        resourceCatalogId =
                                SpacesContext.getCurrentInstance().getCurrentSpace().getMetadata(mdsSession,
                                                                                                true).getUiMetadata().getRcForGSPages();
                        catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);                
                        if(_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME, "RC selected for SpacesPages = "+catalogInRequest);
                        }
                    }
                
                    if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                        //Get RC id defined at PS GS level, if available
                        resourceCatalogId = webcenterMetadata.getRcForGSPages();
                        catalogInRequest = _getResourceCatalog(resourceCatalogId, mdsSession, currScope);
                        if(_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME,
                                       "RC selected for GS pages at Application level = " + catalogInRequest);
                        }
                    }
                    // Because of this last step, a non-default scope returns a non-empty path
                    // unless an exception interrupted the chain.
                    if (catalogInRequest == null || catalogInRequest.length() <= 0) {
                        //Set catalog to Default Group Spaces catalog
                        catalogInRequest = DEF_GS_CAT;
                        if(_LOG.isFiner()) {
                            _LOG.finer(CLASS_NAME, METHOD_NAME, " Default RC selected for Group Spaces = "+catalogInRequest);
                        }
                    }
               } 
            }
        } catch (Exception e) {
            // The exception is not rethrown; the method returns whatever catalogInRequest held at
            // that point, which is null if the failure came before any level resolved, so a
            // failure in a non-default scope also skips the DEF_GS_CAT fallback.
            _LOG.warning("Couldn't retrieve id of the resource catalog to be used due to :" + e.getMessage());
            if (_LOG.isFinest()) {
               _LOG.finest(e);
            }
        }
        _LOG.fine("Selected catalog for current request is - " + catalogInRequest);
        _LOG.exiting(CLASS_NAME, METHOD_NAME, catalogInRequest);
        return catalogInRequest;
    }


    /**
     * Turns a configured catalog id into an MDS document path, returning null when the id is null
     * or empty, when no catalog resource is found, when its metadata file does not exist, or when
     * anything throws.
     */
    private String _getResourceCatalog(String resourceCatalogId, MDSSession mdsSession, Scope currScope) {
        String catalogInRequest = null;
        try {
            // The id goes through evaluateValueExpression and the result is cast to String; a
            // non-String result throws here and the catch turns it into null.
            if (resourceCatalogId != null && resourceCatalogId.length() > 0) {
                //The id might be an EL expression, evaluate it
                resourceCatalogId =
                        (String) WebCenterFrameworkViewUtils.evaluateValueExpression(resourceCatalogId);

                //Get GenericSiteResourcesManager instance
                GenericSiteResourcesManager manager =
                    GenericSiteResourcesManagerFactory.getInstance().getManager();

                //Define query criteria
                GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
                // The query filters on the current scope, the resourceCatalog type and the
                // evaluated id; only the first result is used.
                queryOptions.setResourceScope(currScope);
                queryOptions.setResourceType("resourceCatalog");
                queryOptions.setId(resourceCatalogId);

                //Query resource catalog resources
                GenericSiteResource catalog = manager.getResources(mdsSession, queryOptions).get(0);
                if (catalog != null) {
                    catalogInRequest = catalog.getMetadataFile();
                    // Existence is checked on the raw metadata path, and trimming happens only
                    // afterwards: for example "/a/b/Cat.xml" is checked as is and returned as
                    // "a/b/Cat".
                    boolean doesCatalogExist = ShellUtils.doesResourceExist(catalogInRequest, mdsSession);
                    if(doesCatalogExist) {
                        if (catalogInRequest.endsWith(".xml")) {
                            catalogInRequest = catalogInRequest.substring(0, catalogInRequest.length() - 4);
                        }
                        // Only one leading slash is removed.
                        if (catalogInRequest.startsWith("/")) {
                            catalogInRequest = catalogInRequest.substring(1,catalogInRequest.length());
                        }
                    } else 
                        catalogInRequest = null;
                }
            } else 
                catalogInRequest = null;
        } catch (Exception e) {
            // Failures are swallowed and logged only at finest level, so a broken configuration at
            // one level silently falls through to the next level in getCatalogName.
            catalogInRequest = null;
            if (_LOG.isFinest()) {
               _LOG.finest(e);
            }
        }
        return catalogInRequest;
    }
}
