package oracle.webcenter.spaces.internal.model.crawler;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.resource.external.ResourceUri;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.crawl.spi.CrawlConstants;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;

/**
 * This class implements the Row interface for crawling Group Spaces.
 * The GroupSpaceCrawlerQueryResult implementation uses this class to populate the resource rows.
 * 
 * This class is responsible for populating the resource row information like dcmi document title, keywords, identifier, creator, 
 * description, created and modified date and discoverable property information.
 */

public class GroupSpaceCrawlerRow implements Row {
    private static final String CLASS_NAME = GroupSpaceCrawlerRow.class.getName();
    private static ADFLogger _LOG = ADFLogger.createADFLogger(GroupSpaceCrawlerRow.class);
    
    private Map<QName, Object> mAttributes = new HashMap<QName, Object>();
    public static final QName DCMI_KEYWORDS = new QName("http://purl.org/dc/elements/1.1/", "keywords");
    
    /**
     * Constructor to initialize the rows for Search Engine to pick.
     * @param name Unique SpaceID for GroupSpace
     * @param displayName DisplayName of the GroupSpace
     * @param description Description of the GroupSpace
     * @param creator Creator of the GroupSpace
     * @param creationDate createdDate of the GroupSpace
     * @param modifiedDate Last updated Date of GroupSpace
     * @param discoverable Flag that controls the GroupSpace discoverable : Yes/No
     * @param keywords GroupSpace keywords
     * @param guid GroupSpace GUID
     */
    GroupSpaceCrawlerRow(String name, String displayName, String description, String creator, 
                         Date creationDate, Date modifiedDate, String discoverable, String keywords, 
                        String guid) {
        // Any failure while filling the row is logged inside initRows. The constructor never
        // throws.
        initRows(name, displayName, description, creator, creationDate, modifiedDate, discoverable, keywords, guid);
    }
    
    /**
     * Initializes the values for the rows.
     * @param name Unique SpaceID for GroupSpace
     * @param displayName DisplayName of the GroupSpace
     * @param description Description of the GroupSpace
     * @param creator Creator of the GroupSpace
     * @param creationDate createdDate of the GroupSpace
     * @param modifiedDate Last updated Date of GroupSpace
     * @param discoverable Flag that controls the GroupSpace discoverable : Yes/No
     * @param keywords GroupSpace keywords
     * @param guid GroupSpace GUID
     */
    private void initRows(String name, String displayName, String description, String creator, 
                          Date creationDate, Date modifiedDate, String discoverable, String keywords, 
                         String guid) {
        try {
            
            // The identifier goes in first, so it survives even if building the URI fails.
            mAttributes.put(AttributeConstants.DCMI_IDENTIFIER, name);
            
            // The name is appended as is, without encoding. For example, root /webcenter and name
            // Sales give /webcenter/spaces/Sales.
            StringBuilder uri = new StringBuilder(ResourceUri.getAbsoluteWCContextRoot()).append("/spaces/").append(name);
            
            mAttributes.put(AttributeConstants.DCMI_URI, uri.toString());
            mAttributes.put(AttributeConstants.DCMI_TITLE, displayName);
            mAttributes.put(AttributeConstants.DCMI_CREATOR, creator);
            mAttributes.put(AttributeConstants.DCMI_DESCRIPTION, description);
            mAttributes.put(AttributeConstants.DCMI_CREATED, creationDate);
            mAttributes.put(AttributeConstants.DCMI_MODIFIED, modifiedDate);
            mAttributes.put(AttributeConstants.WPSAPI_SCOPE_GUID, guid);
            // Null values are stored too, so their keys still appear in getColumns.
            mAttributes.put(DCMI_KEYWORDS, keywords);
            // Only "Y" or "y" marks the space anonymous. Any other value adds no auth type. A null
            // flag throws, and the throw is caught below, leaving the earlier attributes in place.
            if (discoverable.equalsIgnoreCase("Y")) {
                mAttributes.put(CrawlConstants.WCCSPI_AUTH_TYPE, "anonymous");
            }     
        } catch(Exception ex) {
            _LOG.warning(CLASS_NAME, "initRows", WebCenterUtils.getTranslatedMessage(SpacesResourceBundle.class.getName(), 
                                                                                      SpacesResourceBundle.ERROR_FETCH_GS_ROW, 
                                                                                      new Object[]{ex.getMessage()}));
            if (_LOG.isFiner()) {
                _LOG.finer(ex);
            }
        }
    }
    
    /**
     * Fetches the specified QName object.
     * @param columnName QName of the attribute
     * @return Object attribute value for specified QName
     */
    public Object getObject(QName columnName) {
        // Returns null both for an unknown column and for a column stored with a null value.
        return mAttributes.get(columnName);
    }

    /**
     * Returns the set of properties QName assigned for resource.
     * @see oracle.webcenter.search.Row#getColumns()
     * @return Iterator<QName> set of QName attributes.
     */
    public Iterator<QName> getColumns() {
        // Lists every key put in initRows, including those stored with null values.
        return mAttributes.keySet().iterator();
    }
}
