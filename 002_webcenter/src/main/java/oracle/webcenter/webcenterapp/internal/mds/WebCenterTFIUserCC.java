package oracle.webcenter.webcenterapp.internal.mds;

import oracle.mds.core.MetadataObject;
import oracle.mds.core.RestrictedSession;
import oracle.mds.cust.CacheHint;
import oracle.mds.cust.CustomizationClass;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * A user customization class whose values also include the current task flow ID.
 */
public class WebCenterTFIUserCC extends CustomizationClass {
    /**
     * Default layer name when the no-argument constructor is used.
     */
    private String mLayerName = "user";

    /**
     * Constructs a new WebCenterTFIUserCC object.
     */
    public WebCenterTFIUserCC() {
        super();
    }

    /**
     * Constructs a new WebCenterTFIUserCC object with the given layer name.
     * @param layerName the customization layer name
     */
    public WebCenterTFIUserCC(String layerName) {
        super();
        mLayerName = layerName;
    }

    public CacheHint getCacheHint() {
        // Values differ per user and per current task flow, so MDS caches them per request.
        return CacheHint.REQUEST;
    }

    public String getName() {
        return mLayerName;
    }

    public String[] getValue(RestrictedSession sess, MetadataObject mo) {
        // The plain user value comes first, so user-wide customizations are always applied; the
        // task-flow value, when present, follows it.
        String userCustID = WebCenterSecurityUtils.getUserUniqueID();
        
        String[] customizationValues = { userCustID };
        String taskFlowID = WCApplicationContext.getCurrentInstance().getCurrentTaskFlowID();
        if (taskFlowID != null) {
            // For example, user "u1" in task flow "tf" yields {"u1", "u1_tf"}; without a current
            // task flow only {"u1"} is returned.
            customizationValues = new String[] { userCustID, userCustID + "_" + taskFlowID };
        }
        return customizationValues;
    }
}
