package oracle.webcenter.webcenterapp.links.beans;

/**
 * Settings for the links UI, stored as properties of the appLinksUIMetadata element.
 */
public interface AppLinksUIMetadataType
{

    /**
     * Name of resource bundle to use for shared messages in links related
     * component Libs.
     */
    public void setResourceBundle(String resourceBundle);

    /**
     * Bundle name whose keys the label, title and message properties below may use.
     */
    public String getResourceBundle();

    /**
     * Whether to show links.
     */
    public void setShowRender(boolean showRender);

    /**
     * When false, links are not shown, whatever the other show flags say.
     */
    public boolean isShowRender();

    /**
     * Whether to show 'Lock this Instance' link in edit events mode
     * in additional links.
     */
    public void setShowLock(boolean showLock);

    /**
     * Only affects edit events mode.
     */
    public boolean isShowLock();

    /**
     * Whether to show 'Personalize this instance' link for shared instance
     */
    public void setIsPersonalized(boolean isPersonalized);

    /**
     * Accessor keeps the "is" prefix on top of the property name, giving isIsPersonalized.
     */
    public boolean isIsPersonalized();

    /**
     * Whether to show popup for adding a new link.
     */
    public void setShowPopup(boolean showPopup);

    /**
     * Chooses between a popup and navigating to the add link page.
     */
    public boolean isShowPopup();

    /**
     * Page to go to to add a new link.
     */
    public void setAddLinkPage(String addLinkPage);

    /**
     * Page used for adding a link, as an alternative to the popup.
     */
    public String getAddLinkPage();

    /**
     * Label specifying the text to use for the link name when add/editing 
     * links.
     */
    public void setNewLinkNameLabel(String newLinkNameLabel);

    public String getNewLinkNameLabel();

    /**
     * Label specifying the text to use for the link location when add/editing
     * links.
     */
    public void setNewLinkLocationLabel(String newLinkLocationLabel);

    public String getNewLinkLocationLabel();

    /**
     * Popup dialog title when adding a link.
     */
    public void setAddLinkPopupTitle(String addLinkPopupTitle);

    public String getAddLinkPopupTitle();

    /**
     * Image to use for add link popup.
     */
    public void setAddLinkPopupIcon(String addLinkPopupIcon);

    public String getAddLinkPopupIcon();

    /**
     * Message to display when no links are in view.
     */
    public void setNoAppLinksFoundMessage(String noAppLinksFoundMessage);

    public String getNoAppLinksFoundMessage();

    /**
     * Subject used for email.
     */
    public void setCurrentSubjectStr(String currentSubjectStr);

    /**
     * The subject, heading and message strings below make up the content of emails.
     */
    public String getCurrentSubjectStr();

    /**
     * Heading used for emails.
     */
    public void setCurrentSubjectHeadingStr(String currentSubjectHeadingStr);

    public String getCurrentSubjectHeadingStr();

    /**
     * Message used for emails.
     */
    public void setCurrentSubjectMessageStr(String currentSubjectMessageStr);

    public String getCurrentSubjectMessageStr();

    /**
     * Help topic ID to use for adding a link.
     */
    public void setHelpTopicLinkInfo(String helpTopicLinkInfo);

    /**
     * Help topics are given as IDs, not as text.
     */
    public String getHelpTopicLinkInfo();

    /**
     * Help topic ID to use for adding a folder.
     */
    public void setHelpTopicNewFolder(String helpTopicNewFolder);

    public String getHelpTopicNewFolder();

    /**
     * Help topic ID to use for editing a folder.
     */
    public void setHelpTopicEditFolder(String helpTopicEditFolder);

    public String getHelpTopicEditFolder();

    /**
     * Keyword to use for add link menu item.
     */
    public void setAddLinkLabel(String addLinkLabel);

    /**
     * Menu item labels are keywords; the matching descriptions follow further down.
     */
    public String getAddLinkLabel();

    /**
     * Keyword to use for edit link menu item.
     */
    public void setEditLinkLabel(String editLinkLabel);

    public String getEditLinkLabel();

    /**
     * Keyword to use for delete link menu item.
     */
    public void setDeleteLinkLabel(String deleteLinkLabel);

    public String getDeleteLinkLabel();

    /**
     * Add link menu description.
     */
    public void setAddLinkDesc(String addLinkDesc);

    public String getAddLinkDesc();

    /**
     * Edit link menu description.
     */
    public void setEditLinkDesc(String editLinkDesc);

    public String getEditLinkDesc();

    /**
     * Delete link menu description.
     */
    public void setDeleteLinkDesc(String deleteLinkDesc);

    public String getDeleteLinkDesc();

    /**
     * Refresh link menu description.
     */
    public void setRefreshLinkDesc(String refreshLinkDesc);

    public String getRefreshLinkDesc();
}
