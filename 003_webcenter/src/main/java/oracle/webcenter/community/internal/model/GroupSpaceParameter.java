/*
 * Holds one named parameter of a group space as a plain mutable bean: the constructor sets the
 * name and value, and the type and description stay null until their setters are called.
 */
package oracle.webcenter.community.internal.model;

public class GroupSpaceParameter {

    public GroupSpaceParameter(String paramName, String paramValue) {
        this.name = paramName;
        this.value = paramValue;
    }
    
    public void setType(String newType) {
        type = newType; 
    }
    
    public String getType() {
        return type;
    }
    
    public void setDescription(String newDesc) {
        description = newDesc;
    }
    
    public String getDescription() {
        return description;
    }

    public void setName(String newName) {
        name = newName;
    }
    
    public String getName() {
        return name;
    }
    
    public void setValue(String newvalue) {
        value = newvalue;
    }
    
    public String getValue() {
        return value;
    }
    
    /**
     * All four fields start as null, but name and value are overwritten by the constructor, so
     * only type and description can still be null after construction.
     */
    private String name = null;
    private String value = null;
    private String type = null;
    private String description = null;
}
