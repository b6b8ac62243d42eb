/*
 * Declares the preferences of a space: three string settings (last admin sub-tab, chrome level,
 * sub-page sequence), plus navigator preferences and page settings as nested metadata objects,
 * each with a getter and a setter.
 */
package oracle.webcenter.spaces.beans;

import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;

public interface SpacePreferencesType
{
    public void setLastAdminSubTab(String value);

    public String getLastAdminSubTab();
    public void setChromeLevel(String value);

    public String getChromeLevel();
    public void setSubPagesSequence(String value);

    public String getSubPagesSequence();
    public void setNavigatorPreferences(NavigatorPreferencesType value);

    public NavigatorPreferencesType getNavigatorPreferences();
    public void setPageSettings(PageSettingsMetadata value);

    public PageSettingsMetadata getPageSettings();
}
