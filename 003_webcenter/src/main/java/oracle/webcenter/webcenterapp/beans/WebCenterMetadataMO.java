/*
 * Wraps the webcenter metadata document as an MDS bean metadata object, exposing its root bean
 * typed as WebCenterMetadata and naming its type with the webcenter qualified name.
 */
package oracle.webcenter.webcenterapp.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class WebCenterMetadataMO extends BeanMetadataObject {
  /**
   * Class object for this type, loaded in the static block and handed to the inherited
   * createInstance.
   */
  private static Class sClass;

  public static WebCenterMetadataMO createInstance(MDSSession sess,
                                                    String ref) throws MetadataExistsException,
                                                                             ReferenceException,
                                                                             UnsupportedUpdateException  {
    return (WebCenterMetadataMO)createInstance(sess, sClass, ref);
  }

    static {
           try {
                // Runs once, at class initialization, before createInstance can read sClass. A
                // failure is rethrown unchecked, which makes class initialization fail with
                // ExceptionInInitializerError.
                sClass = Class.forName("oracle.webcenter.webcenterapp.beans.WebCenterMetadataMO", true,
                                            Thread.currentThread().getContextClassLoader());
            }
            catch (Exception e) {
                throw new RuntimeException(e);
            }
    }


    public WebCenterMetadata getWebCenterMetadata() {
        // Throws ClassCastException if the stored bean is not a WebCenterMetadata.
        return (WebCenterMetadata)super.getBean();
    }

    public void setWebCenterMetadata(WebCenterMetadata bean) {
        super.setTopElement(bean);
    }


/**
 * Get unique type name for this MO.
 *
 * @return type name
 */

    public QName getTypeName() {
        // Builds a new QName on each call, with the same namespace and local name as the
        // two-argument WebCenterMetadataImpl constructor, so the two must change together.
        return new QName("http://xmlns.oracle.com/webcenter/webcenterapp", "webcenter");
    }


}
