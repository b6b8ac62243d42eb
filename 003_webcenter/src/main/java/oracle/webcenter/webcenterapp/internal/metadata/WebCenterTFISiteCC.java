/*
 * Supplies MDS customization values for one layer, named "site" unless a name is passed to the
 * constructor. When the application context reports a current task flow ID, getValue returns the
 * base value plus a task-flow-specific one, for example ID "tf1" gives {"webcenter",
 * "webcenter_tf1"}; otherwise it returns only {"webcenter"}.
 */
package oracle.webcenter.webcenterapp.internal.metadata;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * If TFI is enabled then accept the customization classes coming
 * from the tfi and webcenter layers else accept only the webcenter
 * layer customization classes.
 */

public class WebCenterTFISiteCC extends CustomizationClass {

    private String mLayerName = "site";
    private String mLayerValue = "webcenter";

    public WebCenterTFISiteCC() {

    }

    public WebCenterTFISiteCC(String layerName) {
        mLayerName = layerName;
    }

    @Override
    public CacheHint getCacheHint() {
        // The returned values do not depend on the user, so the hint lets them be shared across
        // all users.
        return CacheHint.ALL_USERS;
    }

    @Override
    public String getName() {
        return mLayerName;
    }

    @Override
    public String[] getValue(RestrictedSession sess, MetadataObject mo) {

        String[] customizationValues = { mLayerValue };

        String taskFlowID =
            WCApplicationContext.getCurrentInstance().getCurrentTaskFlowID();

        if (taskFlowID != null) {

            String siteID = mLayerValue;
            customizationValues =
                    new String[] { siteID, siteID + "_" + taskFlowID };
        }

        return customizationValues;
    }
}
