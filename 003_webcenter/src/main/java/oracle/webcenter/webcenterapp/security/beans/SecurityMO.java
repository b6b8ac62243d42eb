/*
 * Wraps the security document's root bean as an MDS bean metadata object. The static initializer
 * loads this class through the thread's context class loader. createInstance passes that class and
 * a path to BeanMetadataObject.createInstance, and the accessors cast or replace the top element.
 */
package oracle.webcenter.webcenterapp.security.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class SecurityMO extends BeanMetadataObject
{

  public Security getSecurity()
  {
    return (Security) super.getBean();
  }

  public void setSecurity(Security bean)
  {
    super.setTopElement(bean);
  }

  public SecurityMO()
  {
  }

  /**
   * Builds a new QName on every call; the security namespace plus the local name "security"
   * identify this document type.
   */
  public QName getTypeName()
  {
    QName qname = new QName("http://xmlns.oracle.com/webcenter/webcenterapp/security", "security");
    return qname;
  }

  public static SecurityMO createInstance(MDSSession sess, String path) 
    throws MetadataExistsException, ReferenceException, 
    UnsupportedUpdateException
  {
    return (SecurityMO)
      BeanMetadataObject.createInstance(sess, sClass, path);
  }
  
  private static Class sClass;
  /**
   * Any loading failure is rethrown unchecked, so class initialization fails and later uses of
   * SecurityMO fail too.
   */
  static
  {
    try
    {
      sClass =
        Class.forName("oracle.webcenter.webcenterapp.security.beans.SecurityMO" ,
                      true , 
                      Thread.currentThread().getContextClassLoader());
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  
}
