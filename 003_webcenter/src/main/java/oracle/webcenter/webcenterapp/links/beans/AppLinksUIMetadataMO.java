/*
 * Wraps the appLinksUIMetadata bean as an MDS metadata object. The getter casts the stored bean to
 * the element interface, and the setter installs a bean as the top element. getTypeName reports
 * the element's qualified name, and createInstance passes the class object loaded in the static
 * initializer to BeanMetadataObject.createInstance.
 */
package oracle.webcenter.webcenterapp.links.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class AppLinksUIMetadataMO extends BeanMetadataObject
{
    public AppLinksUIMetadataMO()
    {
    }

    public AppLinksUIMetadata getAppLinksUIMetadata()
    {
        // Throws ClassCastException if the stored bean does not implement AppLinksUIMetadata.
        return (AppLinksUIMetadata)super.getBean();
    }

    public void setAppLinksUIMetadata(AppLinksUIMetadata bean)
    {
        super.setTopElement(bean);
    }

    public QName getTypeName()
    {
        // Same namespace and local name that AppLinksUIMetadataImpl's first constructor gives its
        // element.
        return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", 
                         "appLinksUIMetadata");
    }

    public static AppLinksUIMetadataMO createInstance(MDSSession sess, String ref) 
            throws MetadataExistsException, ReferenceException, UnsupportedUpdateException {
        return (AppLinksUIMetadataMO) BeanMetadataObject.createInstance(sess, sClass, ref);
    }
    static
    {
	    try
        {
	        // Uses the thread's context class loader. Any failure is rethrown unchecked, so this
	        // class fails to initialize.
	        sClass = Class.forName("oracle.webcenter.webcenterapp.links.beans.AppLinksUIMetadataMO",
               true, Thread.currentThread().getContextClassLoader());
	    } catch (Exception e) {
	        throw new RuntimeException(e);
	    } 
    }
	    
    private static Class sClass;
}
