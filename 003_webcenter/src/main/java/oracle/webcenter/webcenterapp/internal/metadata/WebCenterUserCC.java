/*
 * Gives the metadata framework the user customization layer. The name is fixed at construction,
 * while the value is read from the security context on each call, so the USER hint keeps cached
 * results apart per user.
 */
package oracle.webcenter.webcenterapp.internal.metadata;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * The user customization layer: the unique id of the current user.
 */
public class WebCenterUserCC extends CustomizationClass {

    private String mLayerName = "user";

    public WebCenterUserCC() {
    }

    public WebCenterUserCC(String layerName) {
        mLayerName = layerName;
    }

    @Override
    public CacheHint getCacheHint() {
        return CacheHint.USER;
    }

    @Override
    public String getName() {
        return mLayerName;
    }

    @Override
    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        // Always a one-element array; if no unique id is available, the element is null but the
        // array is not.
        return new String[] { WebCenterSecurityUtils.getUserUniqueID() };
    }
}
