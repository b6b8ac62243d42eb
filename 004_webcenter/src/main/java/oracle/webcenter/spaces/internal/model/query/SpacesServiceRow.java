package oracle.webcenter.spaces.internal.model.query;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.Row;

public class SpacesServiceRow implements Row {
    private Map<QName, Object> m_storage;
    private DateFormat mDateFormat;

    /**
     *The following constructor creates a row to store group space related attributes from search results
     */

    SpacesServiceRow(String name, String description, String creator,
                           String creationDate, String modifiedDate,
                           String displayName) {
        // Dates are parsed after the text attributes, so a bad or missing date still leaves name,
        // title, creator and description in the row.
        m_storage = new HashMap<QName, Object>();
      //set the default attributes as expected by Search Service
        //DCMI_IDENTIFIER = Group Space name, DCMI_TITLE = display name
       m_storage.put(AttributeConstants.DCMI_IDENTIFIER, name);
       m_storage.put(AttributeConstants.DCMI_TITLE, displayName);  
       m_storage.put(AttributeConstants.DCMI_CREATOR, creator);
        m_storage.put(AttributeConstants.DCMI_DESCRIPTION, description);
      //Local date time is set for the creation and last modified dates.
      mDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
       try {
            // A creation date that fails to parse skips the modified date too, since both puts
            // share one try block; the failure is only logged.
            m_storage.put(AttributeConstants.DCMI_CREATED,
                          mDateFormat.parse(creationDate));
        m_storage.put(AttributeConstants.DCMI_MODIFIED,
                          mDateFormat.parse(modifiedDate));
         }
        catch( ParseException ex ) {
          sLogger.severe(ex.toString());
        }
        catch( NullPointerException ex ) {
          sLogger.severe(ex.toString());
        }
    }

    public Object getObject(QName columnName) {
        return m_storage.get(columnName);
    }

    /**
     * Only attributes actually put are listed, which means a row whose dates failed has no date
     * columns at all.
     */
    public Iterator<QName> getColumns() {
        return m_storage.keySet().iterator();
    }
    private static ADFLogger sLogger =
        ADFLogger.createADFLogger(SpacesServiceRow.class.getPackage());
}
