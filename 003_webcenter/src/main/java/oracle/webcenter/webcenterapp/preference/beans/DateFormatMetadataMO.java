package oracle.webcenter.webcenterapp.preference.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * Metadata object wrapping one dateformat document.
 */
public class DateFormatMetadataMO extends BeanMetadataObject {

    private static Class sClass;

    static {
        try {
            sClass =
                Class.forName("oracle.webcenter.webcenterapp.preference.beans.DateFormatMetadataMO",
                                  true,
                                  Thread.currentThread().getContextClassLoader());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Gets the JAXB bean associated with this MO, all changes to the bean
     * will result in changes to the XML document.
     */
    public DateFormatMetadata getDateFormatMetadata() {
        return (DateFormatMetadata) super.getBean();
    }
    
    /**
     * Sets the root element of the bean to the specified value.
     */
    public void setDateFormatMetadata(DateFormatMetadata bean) {
        super.setTopElement(bean);
    }
  

    /*
     * Gets the type name of the top-level XML Element.
     */
    public QName getTypeName() {
        // Must match the namespace and root name used by DateFormatMetadataImpl.
        return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/dateformat",
                         "dateformat");
    }

    public static DateFormatMetadataMO createInstance(MDSSession sess, String ref)
            throws MetadataExistsException,
            ReferenceException,
            UnsupportedUpdateException {
        // Fails with MetadataExistsException when the reference is already taken.
        return (DateFormatMetadataMO) BeanMetadataObject.createInstance(sess,
                                                                        sClass,
                                                                        ref);
    }
 

}
