/*
 * Supplies the shell tab model for the root tab of a space template. getScopeName turns the tab's
 * context URL into a scope name. getIconSource, getLabel and getNavigableDestination each turn
 * that scope name into a template name, then read the template's metadata or URL through the
 * current application context. getTabsForPageServicePages loads every page of the scope through a
 * page service and builds one page tab per page. It then makes this tab's destination the first
 * page tab's destination. The allowed operations are built once and cached in a transient map, and
 * no extra tabs are ever added.
 */
package oracle.webcenter.webcenterapp.internal.view.shell;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.PageServiceFactory;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

// This is the model of the root tab when in a group space template's context
public class GSTemplateTabRootModel extends GroupSpaceRootTabModel {
    private static final String CLASS_NAME = GSTemplateTabRootModel.class.getName();
    private static ADFLogger _LOG = WCConstants.LOGGER;
    /**
     * Bundle name passed when an unexpected failure in getNavigableDestination is wrapped in a
     * WebCenterException.
     */
    private static final String WC_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();

    public GSTemplateTabRootModel(String contextURL) {
        super(contextURL);
    }

    /**
     * Resolves the template from the scope through _getTemplate and reads the icon from its
     * metadata in the current MDS session. Any exception, such as an unresolved scope or template,
     * is logged only at finest level, so the caller just gets null.
     */
    @Override
    public String getIconSource() {
        final String METHOD_NAME = "getIconSource";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        String iconSource = null;
        String templateScopeName = null;
        String templateName = null;
        
        try
        {
            templateScopeName = getScopeName();
            templateName = SpacesUtils.getTemplateNameFromScope(templateScopeName);
            
            if (_LOG.isFinest()) 
                _LOG.finest(CLASS_NAME, METHOD_NAME, "spaceName = {0}", templateName);
            
            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();            
    
            SpaceTemplate template = _getTemplate(templateName);            
            iconSource = template.getMetadata(mdsSession, true).getIcon();            
        }
        catch (Exception ex)
        {
            if (_LOG.isFinest())
                _LOG.finest(ex);
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, iconSource);
        
        return iconSource;
    }

    /**
     * Drops the first path segment of the context URL and looks up the rest as a scope. For
     * example, "/spaces/t1" gives slash1 = 7 and the lookup key "t1". With no slash after the
     * first character, the empty string is looked up. Returns null when no scope matches.
     */
    @Override
    public String getScopeName() {
        String contextURL = getScopeContextURL();
        int slash1 = contextURL.indexOf('/', 1);
        String appRelativeURL = (slash1 < 0) ? "" : contextURL.substring(slash1 + 1);

        // The segment is percent-decoded before the lookup, so an encoded key such as "a%20b" is
        // looked up as "a b".
        appRelativeURL = _decodeURL(appRelativeURL);

        Scope sc = ServiceContext.getContext().findScope(appRelativeURL);
        if (sc == null) {
            return null;
        }

        return sc.getName();
    }

    /**
     * The label starts as the empty string, so any failure returns "" after a warning. A null
     * display name in the metadata is returned as null.
     */
    @Override
    public String getLabel() {
        final String METHOD_NAME = "getLabel";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        String label = "";

        try {
            String templateScopeName = getScopeName();
            String templateName = SpacesUtils.getTemplateNameFromScope(templateScopeName);

            MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();            
    
            SpaceTemplate template = _getTemplate(templateName);
            
            label = template.getMetadata(mdsSession, true).getDisplayName();

            String displayName = label;
            
            if (displayName != null && !displayName.equals(""))
            {
                // The display name is used as a key into the spaces resource bundle. The
                // translation replaces the raw name only when it is non-empty; otherwise the
                // metadata value is kept.
                displayName = WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesResourceBundle", label, null);
                
                if (displayName != null && !displayName.equals(""))
                    label = displayName;
            }

            if (_LOG.isFinest())
                _LOG.finest(CLASS_NAME, METHOD_NAME, "displayName = {0}", label);
            
        } catch (Exception ex) {
            _LOG.warning(WebCenterErrorBundle.ERROR_IN_GETTING_TAB_LABEL, new Object[] { ex.getLocalizedMessage() });

            if (_LOG.isFinest())
                _LOG.finest(ex);
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, label);
        
        return label;
    }

    /**
     * Returns the navigable URL for the group space template
     */
    @Override
    public final String getNavigableDestination() throws WebCenterException {
        try {
            String templateName = getScopeName();

            // get the URL for the group space template
            String templateURL = WCApplicationContext.getCurrentInstance().getGSTemplateURL(SpacesUtils.getTemplateNameFromScope(templateName));
            
            // return the navigable URL
            return WCApplicationContext.getCurrentInstance().getNavigableURL(templateURL);
        } catch (Exception e) {
            // WebCenterExceptions pass through unchanged and every other failure is wrapped with
            // the unexpected-navigable-path message, so callers only ever see WebCenterException.
            if (e instanceof WebCenterException) {
                throw (WebCenterException) e;
            } else {
                throw new WebCenterException(WC_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_ERROR_IN_GETTING_NAVIGABLE_PATH, null, e);
            }
        }
    }

    /**
     * Returns a map containing a list of allowed operations.
     * For this type of root tab the close primary tab operation is the only 
     * allowed one.
     * 
     * @return map containing allowed operations as keys and the boolean value true
     * if that operation is allowed. Other operations are not in the map.  
     */
    @Override
    public Map<String, Boolean> getAllowedOperations()
    {
        // Built on first call and reused afterwards. Because the field is transient, it is null
        // again after deserialization and is rebuilt on the next call.
        if (mAllowedOperations == null)
        {
            mAllowedOperations = new HashMap<String, Boolean>();
            mAllowedOperations.put(WebCenterShellTabModel.Operation.CLOSE_PRIMARY_TAB.toString(), true);
        }
        
        return mAllowedOperations;
    }

    /**
     * Create extra tabs that need to be added to
     * this tab. Extra tabs are additional tabs that are not part of the model i.e. returned by getDefaultTabset() or getTabsForPageServicePages().
     * No extra tabs are created for a template.
     * @see WCShellTabModel
     */
    @Override
    public List<WCShellTabModel> getExtraTabs() {
        final String METHOD_NAME = "getExtraTabs";
        // A new empty list on each call, so a caller that adds to it does not affect later calls.
        List<WCShellTabModel> extraTabs = new ArrayList<WCShellTabModel>();
        return extraTabs;
    }

    /**
     * Create tabs for any additional pages created for this tab.
     */
    @Override
    public List<WCShellTabModel> getTabsForPageServicePages() throws WebCenterException {
        final String METHOD_NAME = "getTabsForPageServicePages";
        List<WCShellTabModel> tabs = new ArrayList<WCShellTabModel>();

        ADFContext adfContext = ADFContext.getCurrent();
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        WebCenterShellManager.getInstance();
        HttpServletRequest request = (HttpServletRequest) adfContext.getEnvironment().getRequest();
        String contextURL = getScopeContextURL();

        String scopeName = this.getScopeName();

        // A scope that cannot be resolved stops the method before any pages are loaded.
        if (scopeName == null) {
            throw new WebCenterException("The scope name is null");
        }

        // Load the pages of the template scope.
        MDSSession mdsSession = appCtx.createMDSSession();
        PageService pageService = PageServiceFactory.createInstance(new PageServiceConfig(mdsSession, scopeName));
        List<PageDef> pageDefs = pageService.getAllPages();

        for (PageDef pageDef : pageDefs) {
            // A tab is created for every page, including hidden ones. It is visible only when the
            // page is not hidden and isTabbedPageDisplayable accepts it for this scope.
            boolean visible = (!pageDef.isHidden() && isTabbedPageDisplayable(pageDef, scopeName));
            WebCenterShellTabModel tab = new PageDefTabModel(pageDef, contextURL, scopeName);

            tab.setVisible(visible);

            // Check if the page is redirected; if so, add the page scope to the tab destination
            if (pageDef.isShared()) {

                // For a shared page, the context URL for redirection is computed from the tab's
                // path info.
                WebCenterShellHandlerFactory mHandlerFactory = (WebCenterShellHandlerFactory) oracle.webcenter.framework.application.FactoryFinder
                        .getFactory(WebCenterShellHandlerFactory.class.getName());

                String pageContextURL = null;

                try {
                    pageContextURL = mHandlerFactory.computeContextURLForRedirection(tab.getPathInfo());

                } catch (Exception e) {
                    if (_LOG.isFinest()) {
                        _LOG.finest(e);
                    }

                    _LOG.warning(WebCenterErrorBundle.ERROR_IN_COMPUTING_CONTEXT_URL, new String[] { pageDef.getContentMRef(), pageDef.getTitle() });
                }

                // The page scope parameter is added only in "defaultScope" and only when the
                // computed URL is not "/spaces". For example, "/spaces/foo" gives a destination
                // with wc.pageScope=/spaces/foo appended.
                if ((pageContextURL != null) && scopeName.equals("defaultScope") && !pageContextURL.equals("/spaces")) {
                    String redirectURLHint = tab.getTabDestination();
                    tab.setTabDestination(WebCenterShellTabModel.appendParameter(redirectURLHint, "wc.pageScope", pageContextURL));

                }
            }

            tabs.add(tab);
        }

        // Use the first tab's destination as this tab's destination.
        if (tabs.size() > 0) {
            this.setTabDestination(tabs.get(0).getTabDestination());
        }

        return tabs;
    }

    /**
     * Decodes percent escapes and turns "+" into a space. If the encoding is unsupported, the
     * warning is logged and the input is returned unchanged. A malformed escape makes URLDecoder
     * throw IllegalArgumentException, which is not caught here.
     */
    private static String _decodeURL(String url) {
        // decode the URL as UTF-8
        try {
            url = URLDecoder.decode(url, "utf-8");
        } catch (java.io.UnsupportedEncodingException exception) {
            _LOG.warning(exception);
        }
        return url;
    }

  /**
   * Looks up the template manager factory and the manager again on every call, then returns
   * whatever the manager gives for the name.
   */
  private static SpaceTemplate _getTemplate(String spaceTemplateName) throws SpacesException {
      // get the template manager factory so we can retrieve the template manager
      SpacesTemplateManagerFactory templateManagerFactory = (SpacesTemplateManagerFactory) FactoryFinder
              .getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
      SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
      SpaceTemplate template = manager.getTemplate(spaceTemplateName);

      return template;
  }

    /**
     * Cache filled lazily by getAllowedOperations.
     */
    private transient Map<String, Boolean> mAllowedOperations;
}
