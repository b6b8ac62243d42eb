package oracle.webcenter.spaces.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * Metadata object whose top element is a space bean.
 */
public class SpaceMetadataMO extends BeanMetadataObject
{
  private static Class sClass;
  
  /**
   * Loaded through the context class loader so that createInstance receives this class as the
   * current thread's loader sees it.
   */
  static
  {
    try
    {
      sClass = Class.forName("oracle.webcenter.spaces.beans.SpaceMetadataMO",
                                true,
                                Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e)
    {
      // Any load failure is rethrown unchecked, so the class fails to initialise.
      throw new RuntimeException(e);
    }
  }

 /**
  * Returns the SpaceMetadata bean wrapped by this SpaceMetadataMO.
  */
  public SpaceMetadata getSpaceMetadata()
  {
    // The cast fails if the top element is not a SpaceMetadata.
    return (SpaceMetadata)super.getBean();
  }
  /**
   * Sets this SpaceMetadata's underlying metadata.
   *
   * @param myElem the bean metadata to use as the underlying infoset bean.
   */
  public void setSpaceMetadata(SpaceMetadata myElem)
  {
    super.setTopElement(myElem);  
  }

  /**
   * Returns the QName of the top-level element described by
   * this BeanMetadataObject.
   */
  public QName getTypeName()
  {
    return new QName("http://xmlns.oracle.com/webcenter/spaces", "space");
  }

  /**
   * Creates a BeanMetadataObject using the supplied metadata store
   * reference.
   * 
   * @param sess An active metadata store session with write access.
   * @param ref The MDS reference for the metadata.
   */
  public static SpaceMetadataMO createInstance(MDSSession sess, String ref)
    throws MetadataExistsException, ReferenceException,
     UnsupportedUpdateException
  {
      // The result is cast to this class, so sClass must name this class.
      return (SpaceMetadataMO)createInstance(sess, sClass, ref);
    
  }
}
