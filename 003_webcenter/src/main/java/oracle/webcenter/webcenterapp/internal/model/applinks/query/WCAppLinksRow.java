package oracle.webcenter.webcenterapp.internal.model.applinks.query;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Row;
import oracle.webcenter.webcenterapp.links.WCSharedLink;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class WCAppLinksRow implements Row {

    private Map<QName, Object> mStorage = new HashMap<QName, Object>();

    private static final String SURROGATE_ID = "oracle.webcenter.search.ses";

    private static final ADFLogger _LOG = ADFLogger.createADFLogger(WCAppLinksRow.class.getPackage(),
                                                                    WebCenterErrorBundle.class.getName());
    
    private static final String CLASS_NAME = WCAppLinksRow.class.getName();

    protected WCAppLinksRow(WCSharedLink link) {
        final String METHOD_NAME = "WCAppLinksRow";
        _LOG.entering(CLASS_NAME,METHOD_NAME, link);
        String location = link.getLocation();

        // charAt(0) requires a non-empty location; an empty string throws
        // StringIndexOutOfBoundsException.
        boolean isWebcenterLink = location.charAt(0) == '/';
        // if the link is local and is an absolute link from the root, need to remove the webcenter prefix if present
        if (isWebcenterLink) {
            if (location.startsWith("/webcenter")) {
                // For example, "/webcenter/spaces/home" becomes "/spaces/home".
                location =
                        new StringBuilder(location).delete(0, "/webcenter".length()).toString();
            }
        } else if (!isWebcenterLink &&
                   !location.toLowerCase().startsWith("http://") &&
                   !location.toLowerCase().startsWith("https://")) {
            // else if external and doesn't start with some sort of qualifier, assume http
            // this allows us to use www.yahoo.com insted of http://www.yahoo.com
            location = "http://" + location;
        }


        // The same normalized location is stored as both the identifier and the URL.
        mStorage.put(AttributeConstants.DCMI_IDENTIFIER, location);
        mStorage.put(AttributeConstants.WPSAPI_URL, location);
        mStorage.put(AttributeConstants.DCMI_TITLE, link.getName());
        mStorage.put(AttributeConstants.DCMI_CREATOR, link.getOwner());
        mStorage.put(AttributeConstants.DCMI_TYPE, link.getUrlType());
        // Only the millisecond value from getTime is copied, into a fresh Calendar using the
        // default time zone and locale.
        Calendar createdDate = Calendar.getInstance();
        createdDate.setTimeInMillis(link.getCreatedOn().getTime());
        mStorage.put(AttributeConstants.DCMI_CREATED, createdDate);

        String iconPath = link.getIcon();
        // Both null and an empty string count as no icon.
        if (iconPath == null || iconPath.length() <= 0) {
            iconPath = "/adf/webcenter/favorites_qualifier.png";
        }
        mStorage.put(AttributeConstants.WPSAPI_ICON_PATH, iconPath);

        Calendar updatedDate = Calendar.getInstance();
        updatedDate.setTimeInMillis(link.getUpdatedOn().getTime());
        mStorage.put(AttributeConstants.DCMI_MODIFIED, updatedDate);


        // Every row carries this same surrogate service id.
        mStorage.put(AttributeConstants.WPSAPI_SURROGATE_SERVICE_ID,
                                 SURROGATE_ID);
        
        _LOG.exiting(CLASS_NAME,"WCAppLinksRow");
    }

    public Object getObject(QName columnName) {
        return mStorage.get(columnName);
    }

    public Iterator<QName> getColumns() {
        return mStorage.keySet().iterator();
    }
}
