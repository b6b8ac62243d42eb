package oracle.webcenter.portal.dt.propagation;

import java.util.Properties;

import oracle.adf.share.dt.jdev.ADFContextUtils;
import oracle.ide.Context;
import oracle.webcenter.portal.dt.propagation.security.Credentials;

/**
 * Arguments of a propagation run against a portal server, held as properties: the application
 * name of the workspace and the server user's credentials.
 */
public class ScriptArguments extends Properties {
    public static final String APP_NAME_PROPERTY = "webcenter.app.name";
    public static final String APP_USER_PROPERTY = "webcenter.app.user";
    public static final String APP_PASSWORD_PROPERTY = "webcenter.app.pwd";

    public ScriptArguments(Context ctx, Credentials credentials) throws Exception {
        setProperty(APP_NAME_PROPERTY, ADFContextUtils.getADFContextName(ctx.getWorkspace()));
        setProperty(APP_USER_PROPERTY, credentials.getUserName());
        setProperty(APP_PASSWORD_PROPERTY, new String(credentials.getPassword()));
    }
}
