package oracle.webcenter.webcenterapp.languagesupport.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
* Metadata object class for WCLanguages root element type.
*/

public class WCLanguagesMetadataMO extends BeanMetadataObject {

  private static Class sClass = null;

  static {
    try {
      // Loaded through the context class loader. Any failure makes class initialization fail with
      // a RuntimeException, so the class cannot be used afterwards.
      sClass = Class.forName("oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadataMO",true,Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }

  /**
   * Gets the WCLanguagesMetadata.
   * @return Root element type.
   */

  public WCLanguagesMetadata getWCLanguagesMetadata() {
    return (WCLanguagesMetadata) super.getBean();
  }

  /**
   * Sets the WCLanguagesMetadata.
   * @param bean Root element type.
   */

  public void setWCLanguagesMetadata(WCLanguagesMetadata bean) {
    super.setTopElement(bean);
  }


  /**
   * Gets the XML name of the top-level element for this type.
   * @return QName top-level element, qualified by namespace.
   */

  public QName getTypeName() {
    // Must agree with the namespace and the "wcLanguages" root name used by
    // WCLanguagesMetadataImpl and ObjectFactory.getMOClassName.
    return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","wcLanguages");
  }


  /**
   * Utility method to create an instance of the metadata object with a single blank top-level element.
   * @param sess The MDS session
   * @param ref The reference for the metadata object
   * @return A blank metadata object with a top-level element.
   * @throws oracle.mds.core.MetadataExistsException thrown if the metadata object already exists.
   * @throws oracle.mds.naming.ReferenceException thrown for an illegal reference or unreachable component.
   * @throws oracle.mds.exception.UnsupportedUpdateException thrown if the update is not supported for a metadata object
   *                                                         (incorrect session mode).
   */

  public static WCLanguagesMetadataMO createInstance(MDSSession sess, String ref)
    throws MetadataExistsException,ReferenceException,UnsupportedUpdateException {
    // The inherited factory builds the instance from sClass, which is what makes the cast to this
    // class hold.
    return (WCLanguagesMetadataMO)createInstance(sess,sClass,ref);
  }

}
