/*
 * Script arguments extended with the resource index URN, stored under RESOURCE_INDEX, which
 * RESTClient reads as the starting point for its link lookups.
 */
package oracle.webcenter.portal.dt.propagation.rest;

import oracle.ide.Context;
import oracle.webcenter.portal.dt.propagation.ScriptArguments;
import oracle.webcenter.portal.dt.propagation.security.Credentials;

public class RESTProperties extends ScriptArguments {
    public static String RESOURCE_INDEX_URN_PROPERTY = "RESOURCE_INDEX";
    
    public RESTProperties(Context ctx, Credentials credentials, String resIndexUrn)
        throws Exception {
        super(ctx, credentials);
        setProperty(RESOURCE_INDEX_URN_PROPERTY, resIndexUrn);
    }
}
