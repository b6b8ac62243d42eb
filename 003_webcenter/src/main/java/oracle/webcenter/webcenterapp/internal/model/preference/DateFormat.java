/*
 * Loads the date-format preference document from MDS at a fixed path. It turns each date/time
 * pattern entry into a map from pattern id to formatter string. A missing document or bean returns
 * null, not an empty map. Any exception raised while reading is wrapped in a WebCenterException
 * that names the path.
 */
package oracle.webcenter.webcenterapp.internal.model.preference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.preference.beans.DateAndTimePatternType;
import oracle.webcenter.webcenterapp.preference.beans.DateFormatMetadata;

public class DateFormat {

  private static final String DATE_FORMAT_METADATA_FILE =
    "dateformat.xml";
  private static final String DATE_FORMAT_FOLDER = "preference/";
  /**
   * Resolves to "/oracle/webcenter/webcenterapp/metadata/preference/dateformat.xml".
   */
  private final  String DATE_FORMAT_METADATA_PATH =
    "/oracle/webcenter/webcenterapp/metadata/" + DATE_FORMAT_FOLDER + 
    DATE_FORMAT_METADATA_FILE;
    
  
    //Fully qualified class name
    private static final String CLASS_NAME =
        DateFormat.class.getName();
    
    private static ADFLogger _LOG = ADFLogger.createADFLogger(DateFormat.class);

  
  /**Given a mdssession, returns date format metadata
   * metadata retrieved from /oracle/webcenter/webcenterapp/metadata/preference/dateformat.xml
   * @param session MDSSession 
   * @return Map of formatID to formattedString 
   * @throws WebCenterException
   */

    public Map<String, String> getMetadata(MDSSession session)  throws WebCenterException
    {
        final String METHOD_NAME = "getMetadata";
        try
        {
            MetadataObject readMO = session.getMetadataObject(DATE_FORMAT_METADATA_PATH);
            // Returning null here lets callers tell a missing document apart from one with no
            // patterns, which gives an empty map.
            if (readMO == null) {
                return null;
            }
            _LOG.fine(CLASS_NAME, METHOD_NAME, "MO Name is " + readMO.getName());
            
            DateFormatMetadata dateFormat = (DateFormatMetadata)readMO.getBean();
            
            if(dateFormat == null)
            {
                return null;
            }
            
            _LOG.fine(CLASS_NAME, METHOD_NAME,  "Got Bean ");
            // The list is untyped, so each entry is cast below; a wrong element type surfaces as a
            // WebCenterException through the catch.
            List list = dateFormat.getDateAndTimePattern();
            int size = list.size();
            DateAndTimePatternType patternType = null;
            String formatString = null;
            String formatID = null;
            
            Map<String,String> formatDataMap = new HashMap<String,String>();
            for(int i = 0; i < size; i++)
            {
                patternType  = (DateAndTimePatternType)list.get(i);
                
                // Null entries are skipped; with duplicate ids, HashMap.put lets the later entry
                // overwrite the earlier one.
                if(patternType != null)
                {
                  formatString = patternType.getDateFormatterString();
                  formatID  = patternType.getId();
                  formatDataMap.put(formatID, formatString);
                }
            }
            
            return formatDataMap;
        }catch(Exception ex)
        {
            // Every failure, including cast errors, is rethrown with the metadata path and the
            // cause attached.
            throw new WebCenterException("Getting date format config from " +  
                                         DATE_FORMAT_METADATA_PATH, ex);
        }
    }
  
  

}
