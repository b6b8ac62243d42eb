/*
 * Interface through which callers reach the application's configuration metadata and its managers;
 * WCApplicationContext.getApplication obtains the instance from the WCApplicationFactory
 * registered with FactoryFinder. Security, preferences and links managers are asked for with the
 * MDS session to work in, while the pages and site templates managers take no session. Only the
 * configuration and security manager lookups declare WebCenterException.
 */
package oracle.webcenter.webcenterapp.application;

import oracle.adf.mbean.share.config.webcenter.spaces.WebcenterSpacesAppSoaConfig;
import oracle.mds.core.MDSSession;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterMetadata;
import oracle.webcenter.webcenterapp.links.WCLinksManager;
import oracle.webcenter.webcenterapp.preferences.WCPreferencesManager;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCSiteTemplatesManager;

/**
 * The application: its configuration and its managers.
 */
public interface WCApplication
{
    /**
     * Returns the application configuration metadata (webcenter-config.xml).
     */
    public WebCenterMetadata getApplicationConfig() throws WebCenterException;

    public WCSecurityManager getSecurityManager(MDSSession session) throws WebCenterException;

    /**
     * The global security manager can be asked for with an explicit PolicyStore or, in the
     * overload below, with the session alone; which store the shorter form uses is up to the
     * implementation.
     */
    public WCSecurityManager getGlobalSecurityManager(MDSSession session, PolicyStore policyStore)
        throws WebCenterException;

    public WCSecurityManager getGlobalSecurityManager(MDSSession session) throws WebCenterException;

    public WCPreferencesManager getPreferencesManager(MDSSession session);

    public WCLinksManager getLinksManager(MDSSession session);

    public WCPagesManager getPagesManager();

    public WCSiteTemplatesManager getSiteTemplatesManager();

    public String getApplicationName();

    public WebcenterSpacesAppSoaConfig getConnectionConfig();

    public boolean isMultiTenantModeEnabled();
}
