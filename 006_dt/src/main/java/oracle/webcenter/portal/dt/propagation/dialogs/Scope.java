/*
 * Adds a name and a resourcesUrn string to the display name and GUID held by BaseObject; all four
 * values are set once in the constructor and read through getters.
 */
package oracle.webcenter.portal.dt.propagation.dialogs;

/**
 * Encapsulates state for a scope.
 */
public class Scope  extends BaseObject {
    private String mResourcesUrn;


    private String mName;
    

    
    
    public Scope(String displayName, String guid, String name, String resourcesUrn) {
        super(displayName, guid);        
        mName = name;
        mResourcesUrn = resourcesUrn;        
    }    
    
    

    public String  getName() {
        return mName;
    }

    public String getResourcesUrn() {
        return mResourcesUrn;
    }
}
