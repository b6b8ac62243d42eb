/*
 * Extends Scope with the display name, description and creator shown for a space during lifecycle
 * export and import, plus flags for how an import treats the space and whether it heads a selected
 * hierarchy. The cart data control sets the root flag on each scope added with its hierarchy, and
 * clears it on any child that is already in the cart.
 */
package oracle.webcenter.spaces.model.lifecycle;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.ValidateImportResult;

public class LifecycleScope extends Scope {

    public LifecycleScope(String scopeId, String scopeGuid, String scopeDisplayName, String scopeDesc,
                          String createdBy) {
        super(scopeId, scopeGuid);
        mScopeDisplayName = scopeDisplayName;
        mScopeDescription = scopeDesc;
        mCreatedBy = createdBy;
    }

    /**
     * The cart uses this form for children read from the repository, so their parent and
     * security-parent GUIDs are kept.
     */
    public LifecycleScope(String scopeId, String scopeGuid, String parentGuid, String securityParentGuid,
                          String scopeDisplayName, String scopeDesc, String createdBy) {
        super(scopeId, scopeGuid, parentGuid, securityParentGuid, null, false, null);
        mScopeDisplayName = scopeDisplayName;
        mScopeDescription = scopeDesc;
        mCreatedBy = createdBy;
    }

    public String getScopeDisplayName() {
        return mScopeDisplayName;
    }

    public String getScopeDescription() {
        return mScopeDescription;
    }

    public void setCreatedBy(String createdBy) {
        mCreatedBy = createdBy;
    }

    public String getCreatedBy() {
        return mCreatedBy;
    }

    /**
     * The flags are only ever set, never cleared: a REPLACE call followed by a CONFLICT call
     * leaves both true, and null or any other type changes nothing.
     */
    public void setImportType(ValidateImportResult.ImportType importType) {
        if (importType != null) {
            if (importType == ValidateImportResult.ImportType.REPLACE) {
                mReplace = true;
            } else if (importType == ValidateImportResult.ImportType.CONFLICT) {
                mConflict = true;
            }
        }

    }

    public boolean isReplace() {
        return mReplace;
    }

    public boolean isConflict() {
        return mConflict;
    }

    public void setRootNode(boolean rootNode) {
        mRootNode = rootNode;
    }

    public boolean isRootNode() {
        return mRootNode;
    }

    private String mScopeDisplayName = "";

    private String mScopeDescription = "";
    private String mCreatedBy = "";
    private boolean mConflict = false;
    private boolean mReplace = false;
    private boolean mRootNode = false;
}
