/*
 * Accessors for a member entry's id, role and group flag.
 */
package oracle.webcenter.webcenterapp.security.beans;

public interface MembersType
{
    public void setId(String value);
    public String getId();
    public void setRole(String value);
    public String getRole();
    public void setGroup(boolean value);
    public boolean isGroup();
}
