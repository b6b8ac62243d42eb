/*
 * Per-thread application context. getCurrentInstance returns the instance cached in a ThreadLocal,
 * or creates one through the WCApplicationContextFactory found in FactoryFinder under that
 * interface's canonical name. The static initializer hands getCurrentInstance to the superclass as
 * its context provider, so lookups through WebCenterApplicationContext reach the same per-thread
 * instance. Concrete subclasses supply MDS sessions, metadata objects, URLs, navigation and
 * edit-layer control through the abstract methods. The cache is tied to the thread, not the
 * request, so releaseCachedContext must be called when the work on a thread ends, or the next work
 * on that thread gets the same instance.
 */
package oracle.webcenter.webcenterapp.context;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.application.WCApplicationContextFactory;
import oracle.webcenter.framework.application.context.WebCenterApplicationContext;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.peopleconnections.preference.PreferencesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.concurrent.WCLockManager;

/**
 * The application context of the current request. One instance is cached per thread
 * (the request being served) until releaseCachedContext is called.
 */
public abstract class WCApplicationContext
    extends WebCenterApplicationContext
{
    static
    {
        // The method reference defers the lookup to each call, so every caller gets the context of
        // its own thread rather than one captured when the class loaded.
        setContextProvider(WCApplicationContext::getCurrentInstance);
    }

    /**
     * Returns the context of the current request, creating it through the registered
     * WCApplicationContextFactory when this thread has none.
     */
    public static WCApplicationContext getCurrentInstance()
    {
        // Fast path: the ThreadLocal is private to this thread, so no locking is needed around the
        // check-then-create sequence below.
        WCApplicationContext ctx = sCurrent.get();
        if (ctx == null)
        {
            // FactoryFinder returns null before init or when no such factory is configured; then
            // null is returned and nothing is cached, so the next call looks again. A factory
            // class that fails to instantiate surfaces here as FactoryFinder's
            // IllegalStateException.
            WCApplicationContextFactory factory = (WCApplicationContextFactory)
                FactoryFinder.getFactory(WCApplicationContextFactory.class.getCanonicalName());
            if (factory != null)
            {
                ctx = factory.getWCApplicationContext();
                // A null from the factory is stored as null, which get reads the same as absent,
                // so the next call asks the factory again.
                sCurrent.set(ctx);
            }
        }
        return ctx;
    }

    /**
     * Drops the context cached for the current thread.
     */
    public static void releaseCachedContext()
    {
        // remove drops the thread's entry entirely, so the next getCurrentInstance on this thread
        // builds a fresh context through the factory.
        sCurrent.remove();
    }

    /**
     * Tells whether the application is customized, i.e. whether documents under /custom are
     * looked up before the seeded ones. Set by the environment property "wcApplicationCustomized".
     */
    public static Boolean isWCApplicationCustomized()
    {
        WCApplicationContext ctx = getCurrentInstance();
        // A missing context or a missing property both give FALSE.
        Object value = ctx == null ? null : ctx.getEnvProperties().get("wcApplicationCustomized");
        // The value is trimmed and parsed case-insensitively: " TRUE " gives true, while "yes" or
        // "1" give false. The result is never null.
        return Boolean.valueOf(value != null && Boolean.parseBoolean(value.toString().trim()));
    }

    /**
     * Returns the application, from the registered WCApplicationFactory.
     */
    public WCApplication getApplication()
    {
        // The factory is looked up on every call; FactoryFinder creates it once and shares it, so
        // this costs a map lookup. Null means no WCApplicationFactory is configured.
        WCApplicationFactory factory = (WCApplicationFactory)
            FactoryFinder.getFactory(WCApplicationFactory.class.getCanonicalName());
        return factory == null ? null : factory.getWebCenterApplication();
    }

    /**
     * Returns the MDS session of the current request.
     */
    public MDSSession getMDSSession()
    {
        // The session comes from the thread's ADFContext, not from this instance or from
        // createMDSSession; the cast assumes that context holds an MDSSession.
        return (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    }

    public abstract String getSpacesURL();

    public abstract MDSSession createMDSSession();

    public abstract MDSSession createEditModeMDSSession();

    public abstract MDSSession createCustomizeModeMDSSession();

    public abstract MetadataObject getViewModeMO(MDSSession session, String documentPath,
                                                 boolean isPersonalizeMode)
        throws WebCenterException;

    public abstract MetadataObject getEditModeMO(MDSSession session, String documentPath,
                                                 boolean isPersonalizeMode)
        throws WebCenterException;

    public abstract String getSpacesResourcesPath();

    public abstract String getSpacesScriptsUrl();

    public abstract String getServicesScriptsUrl();

    public abstract String getGroupSpaceURL(String groupSpaceName);

    public abstract String getGSTemplateURL(String templateName);

    public abstract String getRequestProperty(String key, Map parameterMap, Map sessionMap);

    public abstract String getCurrentTaskFlowID();

    public abstract String getChromeLevelForCurrentRequest();

    public abstract void setCurrentScope(Scope scope);

    public abstract String getCurrentWebCenterURI();

    public abstract String getCurrentScopedWebCenterURI();

    public abstract String getNavigableURL(HttpServletRequest hreq, String destinationURI);

    public abstract String getNavigableURL(String viewIdWithParams);

    public abstract String getNavigableURL(String viewIdWithParams,
                                           Map<String, String> overridingNavigationParams);

    public abstract void navigateToURI(String viewIdWithParams,
                                       Map<String, String> overridingNavigationParams);

    public abstract WCLockManager getWCLockManager();

    public abstract Map getRequestScopeMap();

    public abstract Map<String, Object> getSessionProperties();

    public abstract void launchInEditMode(String viewIdWithParams);

    public abstract Map<String, Object> getEnvProperties();

    public abstract void displayError(WebCenterException ex);

    public abstract void displayWarning(String resourceBundleClassName, String key, String[] args);

    public abstract String getApplicationURL();

    public abstract String getProtocol();

    public abstract void setEditLayer(String layer);

    public abstract void unsetEditLayer();

    public abstract String getHomeURL(Scope scope);

    public abstract PreferencesManager getPreferencesManager();

    public abstract MDSSession getSiteCCSession(String documentPath);

    public abstract MDSSession getTFISiteCCSession(String documentPath);

    public abstract GenericSiteResource getCurrentPageTemplate();

    public abstract GenericSiteResource getPreviouslySetPageTemplate();

    /**
     * Holds the per-thread instance read and written by getCurrentInstance and cleared by
     * releaseCachedContext.
     */
    private static final ThreadLocal<WCApplicationContext> sCurrent = new ThreadLocal<WCApplicationContext>();
}
