/*
 * Marks the crawl config content type as a JAXB root element.
 */
package oracle.webcenter.search.internal.crawl.model.jaxb;

import javax.xml.bind.Element;

public interface JAXBCrawlConfig extends CrawlConfigType, Element
{

}
