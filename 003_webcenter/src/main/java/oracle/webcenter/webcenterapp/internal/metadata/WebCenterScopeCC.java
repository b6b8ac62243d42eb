package oracle.webcenter.webcenterapp.internal.metadata;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * The scope customization layer: the GUID of the current scope (space), shared by its users.
 * Without a current scope the layer has no value.
 */
public class WebCenterScopeCC extends CustomizationClass {

    private String mLayerName = "scope";

    public WebCenterScopeCC() {
    }

    public WebCenterScopeCC(String layerName) {
        mLayerName = layerName;
    }

    @Override
    public CacheHint getCacheHint() {
        return CacheHint.MULTI_USER;
    }

    @Override
    public String getName() {
        return mLayerName;
    }

    @Override
    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        WCApplicationContext ctx = WCApplicationContext.getCurrentInstance();
        Scope scope = ctx == null ? null : ctx.getCurrentScope();
        return scope == null ? null : new String[] { scope.getGUID() };
    }
}
