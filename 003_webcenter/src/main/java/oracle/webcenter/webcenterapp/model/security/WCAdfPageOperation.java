package oracle.webcenter.webcenterapp.model.security;

/**
 * Enumeration of all the operations associated with WebCenter application custom AdfPage resource
 */
public enum WCAdfPageOperation {
    VIEW("view"),
    EDIT("edit"),
    UPDATE("update"),
    BASE_UPDATE("base-update"),
    RENAME("rename"),
    /**
     * MANAGE_SECURITY is named after what it allows, but the action string it carries is "grant",
     * which is what getOperationName returns for it.
     */
    MANAGE_SECURITY("grant"),
    ADMINISTER("administer"),
    DELETE("delete"),
    CUSTOMIZE("customize"),
    PERSONALIZE("personalize"),
    CREATE("create"); 
    

    /**
     * The action string is fixed when the constant is built and is never changed afterwards.
     */
    private final String mOperationName;
    
    WCAdfPageOperation(String operationName) {
        mOperationName = operationName;
    }
    
    /** Get the operation name for WebCenter AdfPage resource type.
     * @return Operation name
     */
    public String getOperationName() {
        return mOperationName;
    }
}
