package oracle.webcenter.webcenterapp.internal.view;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.model.AttributeCriterion;
import oracle.adf.view.rich.model.ConjunctionCriterion;
import oracle.adf.view.rich.model.Criterion;
import oracle.adf.view.rich.model.FilterableQueryDescriptor;
import oracle.adf.view.rich.model.QueryDescriptor;
import oracle.webcenter.webcenterapp.WCConstants;

/**
 * Filterable query descriptor for an af:table that keeps its filter
 * criteria only in transient state.
 */
public final class WCTableQueryDescriptor extends FilterableQueryDescriptor
  implements Serializable {

  /**
   * The returned map is the live field, not a copy, so callers edit the filter in place; it is
   * never null unless null is set here.
   */
  public Map<String, Object> getFilterCriteria() {

    return mFilterCriteria;
  }
  
  /**
   * Accepts null; a null map stays until deserialization replaces it with an empty one.
   */
  public void setFilterCriteria( Map<String, Object> pfilterCriteria ) {

    mFilterCriteria = pfilterCriteria;
  }

  public String getName() {

    return mName;
  }

  /**
   * Mode changes are ignored; this descriptor has a single fixed mode.
   */
  @Override
  public void changeMode( QueryDescriptor.QueryMode m ) {
  
  }

  @Override
  public void removeCriterion( Criterion display ) {
  
  }

  /**
   * Does nothing; criteria are not added by attribute name.
   * 
   * @param pFullyQualifiedName
   */
  @Override
  public void addCriterion( String pFullyQualifiedName ) {
  
  }

  /**
   * Null until some code assigns the field; nothing in this class sets it.
   */
  @Override
  public ConjunctionCriterion getConjunctionCriterion() {

    return mConjunctionCriterion;
  }

  public AttributeCriterion getCurrentCriterion() {

    return mAttributeCriterion;
  }

  public void setCurrentCriterion( AttributeCriterion pACCriterion ) {
 
    mAttributeCriterion = pACCriterion;
  }

  /**
   * Always null; this descriptor supplies no UI hints.
   */
  public Map<String, Object> getUIHints() {

    return null;
  }

  public void setName( String pName ) {

    mName = pName;
  }

  /**
   * Writes nothing to the stream; all state of this object is transient.
   * @param pOS the stream to write to
   * @throws IOException if there are I/O problems while writing to the stream
   */
  private void writeObject( ObjectOutputStream pOS ) throws IOException {
    // Because every field is transient and defaultWriteObject is not called, the stream holds no
    // data for this object.
    final String METHOD_NAME = "writeObject";
    LOG.entering( CLASS_NAME, METHOD_NAME );

    LOG.exiting( CLASS_NAME, METHOD_NAME );
  }
  
  /**
   * Reads nothing from the stream and only resets the filter criteria.
   * @param pIS the stream to read from
   * 
   * @throws IOException if there are I/O problems while reading from the stream
   * 
   * @throws ClassNotFoundException if a class of a serialized object cannot be found
   */
  private void readObject( ObjectInputStream pIS ) throws IOException,
                                                          ClassNotFoundException {
    // Nothing is read back, so name and criteria come back null after deserialization while the
    // filter map is rebuilt empty.
    final String METHOD_NAME = "readObject";
    LOG.entering( CLASS_NAME, METHOD_NAME );

    // Do not read in any persisted data.  Instead create a new
    // Map for where the filter conditions get stored
    mFilterCriteria = new HashMap<String, Object>();

    LOG.exiting( CLASS_NAME, METHOD_NAME );
  }
  
  /**
   * Transient, so a round trip through serialization never carries filter values; readObject
   * restores the map as empty.
   */
  private transient Map<String, Object> mFilterCriteria = new HashMap<String, Object>();

  private transient ConjunctionCriterion mConjunctionCriterion;
  
  private transient AttributeCriterion mAttributeCriterion;

  /**
   * Name of the search panel
   */
  private transient String mName;
  
  /**
   * The fully qualified class name to use for logging
   */
  private static final String CLASS_NAME = 
    WCTableQueryDescriptor.class.getName();

  /**
   * The logger to use for this class
   */
  private static final ADFLogger LOG = WCConstants.LOGGER;

  /**
   * Any nonbreaking changes can retain the same <code>serialVersionUID</code>.
   * If this is a non-compatible change the <code>serialVersionUID</code>
   * should be updated. 
   */
  private static final long serialVersionUID = 110101L;
}
