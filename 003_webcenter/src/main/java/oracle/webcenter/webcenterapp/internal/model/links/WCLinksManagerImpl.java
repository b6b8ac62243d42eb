package oracle.webcenter.webcenterapp.internal.model.links;

import java.util.Calendar;
import java.util.UUID;

import oracle.mds.core.MDSSession;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.links.WCLinksManager;
import oracle.webcenter.webcenterapp.links.beans.ObjectFactory;
import oracle.webcenter.webcenterapp.links.beans.WCLinkType;
import oracle.webcenter.webcenterapp.links.beans.WCLinksMO;

/**
 * Implementation of WCLinksManager is added here. This class provides
 * the methods required to manage application links. 
 */
public class WCLinksManagerImpl implements WCLinksManager {

    @Override
    public WCLinkType createLink(MDSSession session, String appLinksCategory, boolean isPersonalizeMode, 
        String name, String location) throws WebCenterException {
        
        final String METHOD_NAME = "createLink";
        WCConstants.LOGGER.entering(this.getClass().getCanonicalName(), METHOD_NAME);
        return createAppLinksInCategory(appLinksCategory, session, isPersonalizeMode, 
            name, location, false, null);
    }

    
    @Override
    public WCLinkType createFolder(MDSSession session, String appLinksCategory, boolean isPersonalizeMode,
        String name) throws WebCenterException {
        
        final String METHOD_NAME = "createFolder";
        WCConstants.LOGGER.entering(this.getClass().getCanonicalName(), METHOD_NAME);
        // A folder is stored with an empty location rather than null.
        return createAppLinksInCategory(appLinksCategory, session, isPersonalizeMode,
            name, "", true, null);
    }

    @Override
    public WCLinkType getLinkRoot(MDSSession session, String appLinksCategory, boolean isReadOnly, 
        boolean isPersonalizeMode) throws WebCenterException {
        
        final String METHOD_NAME = "getAppLinksCategoryRoot";
        WCConstants.LOGGER.entering(this.getClass().getCanonicalName(), METHOD_NAME);
        WCLinksMO wcLinksMO = null;
        // A read-only request gives the view-mode MO, otherwise the edit-mode MO; a null MO makes
        // the next line throw.
        wcLinksMO = getWCLinkMetadataMO(appLinksCategory, session, isReadOnly, isPersonalizeMode);
        WCLinkType rootMetaData = wcLinksMO.getWCLinks();
        WCConstants.LOGGER.exiting(this.getClass().getCanonicalName(), METHOD_NAME);
        return rootMetaData;
    }
    

    /**
     * Builds a new link bean from the category's editable metadata object; the bean is only
     * created here, and adding it to the tree is up to the caller.
     */
    private WCLinkType createAppLinksInCategory(final String appLinksCategory, MDSSession sess, 
        final boolean isPersonalizeMode, final String name, final String location, 
        final boolean folder, final String icon) throws WebCenterException {
        final String METHOD_NAME = "createAppLink";
        WCConstants.LOGGER.entering(this.getClass().getCanonicalName(), METHOD_NAME);
        Calendar now = Calendar.getInstance();
        // The MO is always fetched in edit mode, since ObjectFactory needs a writable metadata
        // object to create beans.
        WCLinksMO wcLinksMetaDataMO = getWCLinkMetadataMO(appLinksCategory, sess, false, isPersonalizeMode);
        ObjectFactory mObjectFactory = ObjectFactory.create(wcLinksMetaDataMO);
        WCLinkType newAppLink = mObjectFactory.createWCLinkType();
        UUID linkId = UUID.randomUUID();
        newAppLink.setName(name);
        // Create an id with valid xml element(Xml element cannot start with digits)
        newAppLink.setId("w" + linkId.toString());
        // Set created On time and last visited time to current date.
        newAppLink.setCreatedOn(now);
        newAppLink.setLastVisitedOn(now);
        // Set location, folder and default values.
        newAppLink.setLocation(location);
        newAppLink.setFolder(folder);
        newAppLink.setRender(true);
        newAppLink.setLock(false);
        // Set the icon for app link.
        if (icon != null) {
            newAppLink.setIcon(icon);
        }
        WCConstants.LOGGER.exiting(this.getClass().getCanonicalName(), METHOD_NAME);
        return newAppLink;
    }

    /**
     * Given a mdssession, the intention of the created mo, and the name of category returns an WCLinksMO
     * @param sess
     * @param readOnly
     * @param isPersonalizeMode 
     */
    private WCLinksMO getWCLinkMetadataMO(String appLinksCategory, MDSSession sess, boolean readOnly, boolean isPersonalizeMode) throws WebCenterException {
        final String METHOD_NAME = "getAppLinkMetadataMO";
        WCConstants.LOGGER.entering(this.getClass().getCanonicalName(), METHOD_NAME);
        // readOnly picks a view-mode object over an edit-mode one; isPersonalizeMode is passed
        // through unchanged either way.
        if(readOnly) {
            return (WCLinksMO) WCApplicationContext.getCurrentInstance().getViewModeMO(sess, getXMLFileName(appLinksCategory), isPersonalizeMode);
        }
        return (WCLinksMO) WCApplicationContext.getCurrentInstance().getEditModeMO(sess, getXMLFileName(appLinksCategory), isPersonalizeMode);
    }
    
    /**
     * Returns the applinks metadata path of the category with the "wclinks.xml" filename
     * @return name of xml file including path
     */
    private String getXMLFileName(String appLinksCategory) {
        // Example: category "appnav" gives
        // /oracle/webcenter/webcenterapp/metadata/applinks/appnav/wclinks.xml.
        StringBuilder fileName = new StringBuilder("/oracle/webcenter/webcenterapp/metadata/applinks/");
        fileName.append(appLinksCategory);
        fileName.append("/");
        fileName.append("wclinks.xml");
        return fileName.toString();
    }

}
