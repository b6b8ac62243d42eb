/*
 * Root element bean for crawlConfig. It adds no behaviour over CrawlConfigTypeImpl and only
 * forwards to its constructors.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class JAXBCrawlConfigImpl extends CrawlConfigTypeImpl implements JAXBCrawlConfig
{

  public JAXBCrawlConfigImpl(MDSReference baseDocRef,MDSInstance instance)
  {
    // The element name is crawlConfig, but the type key is the inherited CrawlConfigType key, so
    // both classes share one key.
    super(baseDocRef,
          "http://xmlns.oracle.com/webcenter/search/crawl",
          "crawlConfig",
          instance,
          _getStaticTypeKey());
  }

  public JAXBCrawlConfigImpl(MDSReference baseDocRef,
                             String namespace,
                             String qname,
                             ElementDef type,
                             XmlKey xmlKey,
                             ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }


  public JAXBCrawlConfigImpl( MDSReference baseDocRef,
  		  				            String namespace, String qname,
                              MDSInstance instance,
                              TypeKey typeKey )
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * Empty table. _getSchemaObject is not overridden here, so the inherited CrawlConfigType table
   * is the one returned.
   */
  static final Object[] _JAXBCrawlConfig = new Object[0];
}
