package oracle.webcenter.community.internal.model.query;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.generalsettings.model.TimeZoneSetting;
import oracle.webcenter.search.AttributeConstants;
import oracle.webcenter.search.EstimatedCountUnavailable;
import oracle.webcenter.search.QName;
import oracle.webcenter.search.QueryResult;
import oracle.webcenter.search.Row;
import oracle.webcenter.search.refine.DateRefinerBuilder;
import oracle.webcenter.search.refine.Refinable;
import oracle.webcenter.search.refine.Refiner;
import oracle.webcenter.search.refine.RefinerBuilder;
import oracle.webcenter.search.refine.StringRefinerBuilder;

/**
 * A simple inmemory QueryResult implementation over a list of rows.
 *
 */
public class CommunityServiceRowQueryResult
  implements QueryResult<Row>, Refinable, EstimatedCountUnavailable {

  /**
   * The result can be walked only once, since rows are served from a single iterator created in
   * the constructor.
   */
  private Iterator<Row> mResults;
  /**
   * Always empty in this class, and callers receive the live map rather than a copy.
   */
  private final Map<String, String> mResultProperties = new HashMap<String, String>(1);
  private Map<QName, Refiner> m_navigators;
    
  // JUL Logger
  private static ADFLogger _LOG = ADFLogger.createADFLogger(CommunityServiceRowQueryResult.class.getPackage());

  /**
   * This Constructor builds the Result set as well as the refiners to
   * allow for navigator highlighting.
   * 
   * @param rows the rows of the result
   */
  public CommunityServiceRowQueryResult(List<Row> rows) {
    // Refiners below walk the list again, so the list must not be modified after this iterator is
    // taken.
    mResults = rows.iterator();
    int rowSize = rows.size();
    
    // Modified-date buckets follow the user's time zone, so the same rows can refine differently
    // for users in different zones.
    RefinerBuilder nbModified = new DateRefinerBuilder(AttributeConstants.DCMI_MODIFIED, TimeZoneSetting.getUserTimeZone());
    RefinerBuilder nbCreated = new StringRefinerBuilder(AttributeConstants.DCMI_CREATOR);
    
    //Populate the navigation builders with the appropriate attribute values
    for(Row curr : rows){
        //set creator attribute
        nbCreated.visit((String) curr.getObject(AttributeConstants.DCMI_CREATOR));
        //set modified date attribute
        Calendar updateDateCal = Calendar.getInstance(); 
        // Every row needs a non-null modified Date, since setTime on a null Date throws here.
        updateDateCal.setTime((java.util.Date)curr.getObject(AttributeConstants.DCMI_MODIFIED));
        nbModified.visit(updateDateCal);
    }
    
    //Instantiate the navigator map
    m_navigators = new HashMap<QName,Refiner>();
    //map the refiners for fast hashed lookup
    m_navigators.put(AttributeConstants.DCMI_MODIFIED, nbModified.getRefiner());
    // Only these two attributes are refinable, and getRefiner returns null for any other name.
    m_navigators.put(AttributeConstants.DCMI_CREATOR, nbCreated.getRefiner());
     
  }

  public Map<String, String> getProperties() {
    return mResultProperties;
  }
  
  /**
   * Get the columns enabled for navigation refinement.
   * @return iterator over the refinable column names
   */
  public Iterator<QName> getRefinableColumns() {
    return m_navigators.keySet().iterator();
  }

  /**
   * Returns the Refiner for the attribute specified by the QName 
   * @param qName - Unique Attribute Name
   * @return Returns the Refiner Object requested or null if none was built
   */
  public Refiner getRefiner(QName qName) {
   
    // First Check the map to see if we constructed the refiners for this qName
    if(m_navigators.containsKey(qName)){
      return m_navigators.get(qName);
    } else {
      return null;
    }
  }
  public boolean hasNext() {
    return mResults.hasNext();
  }

  public Row next() {
    return mResults.next();
  }

  public void remove() {
    // Removal goes straight to the list's iterator, so it fails if the list passed in does not
    // support removal.
    mResults.remove();
  }
}
