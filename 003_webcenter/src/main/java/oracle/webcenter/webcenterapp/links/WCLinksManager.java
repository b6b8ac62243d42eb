package oracle.webcenter.webcenterapp.links;

import oracle.mds.core.MDSSession;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;

/**
 * Links and folders of an application links category (the application navigator and favorites),
 * kept in the category's links metadata document.
 */
public interface WCLinksManager
{
    /** Creates a link in the category's root folder. */
    public WCLinkType createLink(MDSSession session, String appLinksCategory, boolean isPersonalizeMode,
                                 String name, String location) throws WebCenterException;

    /** Creates a folder in the category's root folder. */
    public WCLinkType createFolder(MDSSession session, String appLinksCategory, boolean isPersonalizeMode,
                                   String name) throws WebCenterException;

    /** The root folder of the category, read-only or for update. */
    public WCLinkType getLinkRoot(MDSSession session, String appLinksCategory, boolean isReadOnly,
                                  boolean isPersonalizeMode) throws WebCenterException;
}
