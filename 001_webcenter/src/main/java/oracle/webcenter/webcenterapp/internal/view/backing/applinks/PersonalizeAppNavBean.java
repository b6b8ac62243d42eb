/*
 * Holds the personalization tree table binding and a one-shot flag that asks for a data control
 * refresh.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.io.Serializable;

import oracle.adf.view.rich.component.rich.data.RichTreeTable;

public class PersonalizeAppNavBean implements Serializable {
    @SuppressWarnings("compatibility:3640880384036462833")
    private static final long serialVersionUID = 110101L;
    
    private transient RichTreeTable mPersonalizeTreeTable;
    private transient boolean mRefreshDC = false;


    public PersonalizeAppNavBean() {
        super();
    }

    public void setPersonalizeTreeTable(RichTreeTable personalizeTreeTable) {
        mPersonalizeTreeTable = personalizeTreeTable;
    }
    
    /**
     * Returns the bound personalize tree table.
     * @return the tree table
     */
    public RichTreeTable getPersonalizeTreeTable() {
        return mPersonalizeTreeTable;
    }
    public void setRefreshDC(boolean mRefreshDC) {
        this.mRefreshDC = mRefreshDC;
    }
    /**
     * Read-once flag: a true value is reset to false on read, so after setRefreshDC(true) only the
     * first getRefreshDC call returns true and later calls return false.
     */
    public boolean getRefreshDC() {
        if (mRefreshDC) {
            setRefreshDC(false);
            return true;
        } else {
            return false;
        }
    }
}
