package oracle.webcenter.webcenterapp.internal.model.security;

import java.io.Serializable;
import java.text.Collator;
import java.util.Comparator;

import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;

/**
 * This class is a wrapper around the Application Roles.
 */

public class RolesHeaderObject implements Comparator, Serializable {
    public RolesHeaderObject() {
        super();
    }
    
    /**
     * <B>Description: </B>
     * <BR><B>@param</B> The value to be set
     */
    public RolesHeaderObject(String value) {
        super();
        this.value = value;
               
    }
    
    /**
     * <B>Description: </B>
     * <BR><B>@param</B> The required values
     */
    public RolesHeaderObject(String value, boolean seededRole) {
        this(value);
        this.seededRole = seededRole;        
    }
    
    /**
     * <B>Description: </B>
     * <BR><B>@param</B> The required values
     */
    public RolesHeaderObject(String value, boolean seededRole, String description) {
        this(value, seededRole);
        this.description = description;        
    }    

    /**
     * <B>Description: </B>
     * <BR><B>@param</B> The required values
     */
    public RolesHeaderObject(String value, boolean seededRole, String description, Integer count) {
        // Chains to the two-argument constructor rather than the three-argument one, so
        // description is assigned only once.
        this(value, seededRole);
        this.description = description;
        this.memberCount = count;        
    }    
    
    /**
     * <B>Description: </B>
     * <BR><B>@param</B> description: Set Text description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * <B>Description: </B>
     * <BR><B>@return</B> the description
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * <B>Description: </B>
     * <BR><B>@param</B> Set The value of the object
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * <B>Description: </B>
     * <BR><B>@return</B> the value of the object
     */
    public String getValue() {
        return this.value;
    }

    /**
     * <B>Description: </B>
     * <BR><B>@return</B> Member Count
     */
    public Integer getMemberCount() {
        return this.memberCount;
    }
    
    
    /**
     * get Seeded role
     * @return whether this is a seeded role
     */
    public boolean getSeededRole() {
        return this.seededRole;
    }
    /**
     * Compares the role values using the current locale's collator.
     * @param otherObj the other role header object
     */
    @Override
    public boolean equals(Object otherObj){
        if(otherObj != null){
            RolesHeaderObject otherRoleHeader = (RolesHeaderObject) otherObj;
            Collator collator = getCollator();     
            boolean retVal = (collator.compare(this.getValue(), otherRoleHeader.getValue()) == 0);        
            return retVal;       
        }
        else{
            return false;
        }



    }
    /**
     * Hash code consistent with the collator based equals.
     */
    @Override
    public int hashCode() {
        if (getValue() == null) {
            return 0;
        }
        return getCollator().getCollationKey(getValue()).hashCode();
    }
    /**
     * Compares two role header objects by value; returns 0 if either is null.
     */
    public int compare(Object o1, Object o2) {
        Collator collator = getCollator();
        // A null on either side compares as equal, so nulls never sort apart from other elements.
        if((o1 != null) && (o2 != null) ) {
            RolesHeaderObject RoleHeader1 = (RolesHeaderObject) o1;
            RolesHeaderObject RoleHeader2 = (RolesHeaderObject) o2;
            return collator.compare(RoleHeader1.getValue(), RoleHeader2.getValue());            
        }
        else{
            return 0;
        }

    }


    /** 
     * Get the collator to use for string comparasons.
     */
    private Collator getCollator() {
        if(mCollator == null){
            // The locale is captured on first use and kept for the life of this object.
            mCollator = Collator.getInstance(WebCenterUtils.getCurrentLocale());
        }                
        return mCollator;
    }

   
    private boolean seededRole = false;
    private Integer memberCount = null;
    private String description = "";
    private String value;
    private transient Collator mCollator;

    private static final long serialVersionUID = 110101L;
    
    
}
