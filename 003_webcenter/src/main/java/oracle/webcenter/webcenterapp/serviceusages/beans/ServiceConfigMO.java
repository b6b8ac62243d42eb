package oracle.webcenter.webcenterapp.serviceusages.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * <p>Java content class for serviceConfig element.</p>
 */
public class ServiceConfigMO extends BeanMetadataObject
{
  /**
   * Get the top-level serviceConfig element type.
   *
   * @return ServiceConfig bean
   */
  public ServiceConfig getServiceConfig() 
  {
    // The cast assumes the top element was built as a ServiceConfig; any other bean type throws
    // ClassCastException.
    return (ServiceConfig)super.getBean();
  }  
  
  /**
   * Set a value for the top-level serviceConfig element type.
   *
   * @param bean a ServiceConfig bean
   */
  public void setServiceConfig(ServiceConfig bean) 
  {
    super.setTopElement(bean);
  }      

  /**
   * Get the type of the top-level element.
   *
   * @return the type of the top-level "serviceConfig" element.
   */
  public QName getTypeName() {
    // Must stay in step with the namespace and local name passed by ServiceConfigImpl, since both
    // describe the same top-level element.
    return new QName("http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceConfig");
  }
   
  private static Class sClass;
  
  static {
      try {
          // Loaded through the thread context class loader, so class loading depends on the loader
          // current when this class is first initialized. A failure makes class initialization
          // fail, and every later use throws NoClassDefFoundError.
          sClass = Class.forName("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfigMO", true, 
                                 Thread.currentThread().getContextClassLoader());
      } catch (Exception e) {
          throw new RuntimeException(e);
      }
  }
  
  /**
   * Creates an instance of a ServiceConfigMO object in the MDS session
   * @param sess The MDS session used for the stored object.
   * @param ref A reference
   * @return The created ServiceConfigMO.
   * @throws MetadataExistsException
   * @throws ReferenceException
   * @throws UnsupportedUpdateException
   */
  public static ServiceConfigMO createInstance(MDSSession sess, String ref) 
    throws MetadataExistsException, ReferenceException, UnsupportedUpdateException {
    // The cast relies on the base createInstance building an object of sClass.
    return (ServiceConfigMO)createInstance(sess, sClass, ref);
  }

}
