package oracle.webcenter.spaces.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * Metadata object whose top element is a space-preferences bean.
 */
public class SpacePreferencesMetadataMO extends BeanMetadataObject
{
  private static Class sClass;
  
  /**
   * Resolved through the context class loader when the class is initialised; a failure there makes
   * the class unusable.
   */
  static
  {
    try
    {
      sClass = Class.forName("oracle.webcenter.spaces.beans.SpacePreferencesMetadataMO",
                                true,
                                Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

 /**
  * Returns the SpacePreferencesMetadata bean wrapped by this SpacePreferencesMetadataMO.
  */
  public SpacePreferencesMetadata getSpacePreferencesMetadata()
  {
    // The cast fails if the top element is not a SpacePreferencesMetadata.
    return (SpacePreferencesMetadata)super.getBean();
  }
  /**
   * Sets this SpacePreferencesMetadata's underlying metadata.
   *
   * @param myElem the bean metadata to use as the underlying infoset bean.
   */
  public void setSpacePreferencesMetadata(SpacePreferencesMetadata myElem)
  {
    // Replaces the document's top element with the given bean.
    super.setTopElement(myElem);  
  }

  /**
   * Returns the QName of the top-level element described by
   * this BeanMetadataObject.
   */
  public QName getTypeName()
  {
    return new QName("http://xmlns.oracle.com/webcenter/spaces", "space-preferences");
  }

  /**
   * Creates a BeanMetadataObject using the supplied metadata store
   * reference.
   * 
   * @param sess An active metadata store session with write access.
   * @param ref The MDS reference for the metadata.
   */
  public static SpacePreferencesMetadataMO
  createInstance(MDSSession sess, String ref)
    throws MetadataExistsException, ReferenceException,
     UnsupportedUpdateException
  {
      // sClass must name this class, or the cast fails.
      return (SpacePreferencesMetadataMO)createInstance(sess, sClass, ref);
    
  }
}
