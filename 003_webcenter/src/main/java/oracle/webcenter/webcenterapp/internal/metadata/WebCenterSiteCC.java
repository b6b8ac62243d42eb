/*
 * Gives the metadata framework a constant customization layer. The layer name is the default or
 * the one set at construction, and the value never changes, so the ALL_USERS hint lets one result
 * serve everyone.
 */
package oracle.webcenter.webcenterapp.internal.metadata;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;

/**
 * The site customization layer: one value, "webcenter", shared by all users.
 */
public class WebCenterSiteCC extends CustomizationClass {

    private String mLayerName = "site";
    private String mLayerValue = "webcenter";

    public WebCenterSiteCC() {
    }

    public WebCenterSiteCC(String layerName) {
        mLayerName = layerName;
    }

    @Override
    public CacheHint getCacheHint() {
        return CacheHint.ALL_USERS;
    }

    @Override
    public String getName() {
        return mLayerName;
    }

    @Override
    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        // Builds a new one-element array on each call, so a caller that changes the array does not
        // change the stored value.
        return new String[] { mLayerValue };
    }
}
