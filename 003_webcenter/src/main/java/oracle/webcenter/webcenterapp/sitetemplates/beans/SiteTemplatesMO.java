package oracle.webcenter.webcenterapp.sitetemplates.beans;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

/**
 * oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplatesMO Java content MetadataObject class.
 * This class can be used to access the content managed by a repository as an MDS MetadataObject.
 * 
 */
public class SiteTemplatesMO extends BeanMetadataObject
{
   
  private static Class sClass;//this is for the dynamic creation of the class
  static
  {
    try
    {
      // The class is resolved through the context class loader. If that fails, class
      // initialization fails with a RuntimeException, and every later use of this class fails too.
      sClass =
          Class.forName("oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplatesMO", true, Thread.currentThread().getContextClassLoader());
    } catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
  public SiteTemplatesMO()
  {
  }

  public SiteTemplates getSiteTemplates()
  {
    // The cast assumes the top element is a SiteTemplates bean.
    return (SiteTemplates)super.getBean();
  }

  public void setSiteTemplates(SiteTemplates bean)
  {
    super.setTopElement(bean);
  }

  public QName getTypeName()
  {
    // Must match the root element name that ObjectFactory.getMOClassName maps to this class.
    return new QName("http://xmlns.oracle.com/webcenter/webcenterapp/sitetemplates",
                     "site-templates");
  }

  /**
   * Dynamically create a MetadataObject of the given type.
   */
  public static SiteTemplatesMO createInstance(MDSSession sess, String ref)
     throws MetadataExistsException, ReferenceException, UnsupportedUpdateException 
  {
    // sClass is passed so the shared createInstance builds this subclass, and the cast relies on
    // that.
    return (SiteTemplatesMO)createInstance(sess, sClass, ref);   
  }

}
