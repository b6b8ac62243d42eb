/*
 * Accessors for the four child elements of shellConfig: shell content, tab persistence, and two
 * URL parameter lists that share UrlParamsListType.
 */
package oracle.webcenter.webcenterapp.shell.beans;

public interface ShellConfigType 
{

    public  void setShellContent(ShellContentType value);

    public  ShellContentType getShellContent();

    public  void setTabPersistence(TabPersistenceType value);

    public  TabPersistenceType getTabPersistence();

    public  void setTabSelectorURLParameters(UrlParamsListType value);

    public  UrlParamsListType getTabSelectorURLParameters();

    public  void setPersistableURLParameters(UrlParamsListType value);

    public  UrlParamsListType getPersistableURLParameters();
}
