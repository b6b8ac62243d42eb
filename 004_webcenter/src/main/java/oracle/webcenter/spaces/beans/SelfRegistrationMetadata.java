/*
 * Declares get and set pairs for two strings: a page and a default role.
 */
package oracle.webcenter.spaces.beans;

public interface SelfRegistrationMetadata {

    public void setPage(String value);

    public String getPage();

    public void setDefaultRole(String value);

    public String getDefaultRole();

}
