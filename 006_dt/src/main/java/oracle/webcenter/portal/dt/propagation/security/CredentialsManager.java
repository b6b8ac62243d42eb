/*
 * Keeps one CredentialsManager per application in a static map, keyed by the ADF context name
 * taken from the IDE context's workspace. Each manager wraps the Credentials it was created with.
 * Callers first use getOrCreateCredentialsManager to register credentials for a workspace, then
 * getCredentialsManager to look them up; the lookup returns null until a manager exists for that
 * name. Both static methods synchronize on the class, so reads and writes of the map never
 * overlap.
 */
package oracle.webcenter.portal.dt.propagation.security;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.ResourceBundle;
import java.util.logging.Level;

import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;

public final class CredentialsManager {
    private final static String CLASS_NAME = CredentialsManager.class.getName();
    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(CLASS_NAME);
    /**
     * Maps application name to manager; entries are only added here and never removed, and all
     * access goes through the two synchronized lookups.
     */
    private static HashMap sCredentialsCache = new HashMap(5);
    private Credentials mCredentials;

    public final static synchronized CredentialsManager
        getCredentialsManager(Context ideContext) throws Exception {
        String appName =
            ADFContextUtils.getADFContextName(ideContext.getWorkspace());
        CredentialsManager mgr =
            (CredentialsManager)sCredentialsCache.get(appName);
        return mgr;
    }

    public final static synchronized CredentialsManager
        getOrCreateCredentialsManager(Context ideContext,
                                      Credentials credentials) throws Exception {
        final String METHOD_NAME = "getOrCreateCredentialsManager";
        String appName =
            ADFContextUtils.getADFContextName(ideContext.getWorkspace());
        CredentialsManager mgr =
            (CredentialsManager)sCredentialsCache.get(appName);
        // An existing manager wins: credentials passed on a later call for the same application
        // are ignored, not merged or replaced.
        if (mgr == null) {
            if (sLogger.isLoggable(Level.FINE)) {
                sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                             MessageFormat.format(sResourceBundle.getString("CREDENTIAL_MGR_CREATED"),
                                                  appName));
            }
            mgr = new CredentialsManager(credentials);
            sCredentialsCache.put(appName, mgr);
        }
        return mgr;
    }


    private CredentialsManager(Credentials credentials) throws Exception {
        mCredentials = credentials;
    }

    public Credentials getCredentials() {
        return mCredentials;
    }


}
