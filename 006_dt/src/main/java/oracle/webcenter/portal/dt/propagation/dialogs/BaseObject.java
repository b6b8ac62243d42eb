/*
 * Holds a display name and GUID that are fixed at construction; toString returns the display name,
 * so Swing lists and combo boxes show that name.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

public class BaseObject  {

    
    private final String mDisplayName;
    private final String mGUID;
    
    public BaseObject(String displayName, String guid) {        
        mDisplayName = displayName;
        mGUID = guid;        
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    
    public String getGUID() {
        return mGUID;
    }

        
    @Override   
    public String toString() {
        return mDisplayName;
    }
}
