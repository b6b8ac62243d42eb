/*
 * Wraps a crawl config document as an MDS bean metadata object whose top element is a
 * JAXBCrawlConfig. createInstance makes a new one in a session for a given reference. The getter
 * and setter read and replace the root bean.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

import javax.xml.namespace.QName;

import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataExistsException;
import oracle.mds.exception.UnsupportedUpdateException;
import oracle.mds.naming.ReferenceException;

public class JAXBCrawlConfigMO extends BeanMetadataObject
{
  private static Class sClass;

  /**
   * Loads this class through the thread context class loader for use by createInstance; any
   * failure becomes a RuntimeException, so class initialization fails.
   */
  static
  {
    try
    {
      sClass = Class.forName( "oracle.webcenter.search.internal.crawl.model.jaxb.JAXBCrawlConfigMO",  true, Thread.currentThread().getContextClassLoader() );
    }
    catch( Exception e )
    {
      throw new RuntimeException( e );
    }
  }

  public JAXBCrawlConfigMO()
  {
    super();
  }

  public JAXBCrawlConfig getJAXBCrawlConfig()
  {
     // The cast fails if the base holds a top bean of another type.
     return ( JAXBCrawlConfig ) super.getBean();
  }

  public void setJAXBCrawlConfig( JAXBCrawlConfig bean )
  {
     super.setTopElement( bean );
  }
  public QName getTypeName()
  {
    // Uses the same name as JAXBCrawlConfigImpl's element and the key that
    // ObjectFactory.getMOClassName checks.
    return new QName("http://xmlns.oracle.com/webcenter/search/crawl", "crawlConfig");
  }

  public static JAXBCrawlConfigMO createInstance( MDSSession sess, String ref)
     throws MetadataExistsException, ReferenceException, UnsupportedUpdateException
  {
    return ( JAXBCrawlConfigMO )  createInstance( sess, sClass, ref );
  }

}
