/*
 * Wraps a page-settings document as an MDS bean metadata object whose top element is the
 * PageSettings bean. createInstance makes a new one in a session under a reference name.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class PageSettingsMO extends BeanMetadataObject {

  private static Class sClass;
  
  static {
    try 
    {  
      // The class is loaded and initialised through the context class loader. A failure aborts
      // class initialisation, and the class cannot then be used.
      sClass = Class.forName("oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMO", true, 
             Thread.currentThread().getContextClassLoader());
    } 
    catch (Exception e) 
    {
      throw new RuntimeException(e);
    }
  }
    
  public PageSettings getPageSettings() {
    return (PageSettings)super.getBean();
  }

   
  public void setPageSettings(PageSettings bean) {
    super.setTopElement(bean);
  }

  public QName getTypeName() {
    return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/pagesettings", "page-settings");
  }

  public static PageSettingsMO createInstance(MDSSession sess, String ref)
    throws MetadataExistsException,
           ReferenceException,
           UnsupportedUpdateException {

    // sClass tells the inherited factory which metadata object class to create, which is why the
    // result can be cast.
    return (PageSettingsMO) createInstance(sess, sClass, ref); 
  }
}
