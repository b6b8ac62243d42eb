/*
 * Model of one shell tab. Tabs form a tree held in both directions, a parent reference and a list
 * of sub-tabs, each changed through its own setter. A label can be set directly or through a label
 * key and bundle name. Getting the navigable destination or the allowed operations and preparing
 * children may fail with WebCenterException, while the plain destination and label getters declare
 * none.
 */
package oracle.webcenter.webcenterapp.shell.pages;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import oracle.webcenter.webcenterapp.WebCenterException;

/**
 * A tab (primary tab or subtab) of the shell.
 */
public interface WCShellTabModel
{
    public String getLabel();

    public void setLabel(String label);

    public void setLabelKey(String labelKey);

    public void setBundleName(String bundleName);

    public boolean isLocked();

    public void setLocked(boolean locked);

    public String getIconSource();

    public void setIconSource(String iconSource);

    public String getHelpTopicId();

    public void setHelpTopicId(String helpTopicId);

    public String getDescription();

    public void setDescription(String description);

    public String getTabDestination();

    public void setTabDestination(String destination);

    /**
     * Unlike getTabDestination, this may throw WebCenterException, so callers that only need the
     * stored destination can use the plain getter.
     */
    public String getNavigableDestination() throws WebCenterException;

    public List<WCShellTabModel> getSubTabs();

    public void setSubTabs(List<WCShellTabModel> tabs);

    public boolean isVisible();

    public void setVisible(boolean visible);

    public void setPermissionCheckExpression(String expression);

    public boolean isPersistable();

    public void setPersistable(boolean persistable);

    public Map<String, Boolean> getAllowedOperations() throws WebCenterException;

    /**
     * The truncation length set here is paired with getTruncatedLabel below, which gives the label
     * shortened for display.
     */
    public void setLabelTruncationLength(int labelTruncationLength);

    public int getLabelTruncationLength();

    public String getTruncatedLabel();

    public String getPathInfo();

    public Map<String, String> getParameterMap();

    /**
     * java.sql.Timestamp is a mutable object, so a stored time can change if the caller keeps and
     * alters the instance it passed in.
     */
    public void setAccessedTime(Timestamp time);

    public Timestamp getAccessedTime();

    public void prepareChildren() throws WebCenterException;

    public WCShellTabModel getParentTab();

    public void setParentTab(WCShellTabModel parentTab);
}
