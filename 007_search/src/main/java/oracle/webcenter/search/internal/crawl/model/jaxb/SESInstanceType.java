package oracle.webcenter.search.internal.crawl.model.jaxb;

import java.util.List;

/**
 * One configured SES instance: its id attribute and the services it lists under serviceInfo.
 */
public interface SESInstanceType
{
  /**
   * <i>Generated method</i> - Set method for attribute id of type xsd:string
   */
  public void setId( String id );

  /**
   * <i>Generated method</i> - Get method for property id of type xsd:string
   */
  public String getId();

  /**
   * <i>Generated method</i> - Get method for property serviceInfo of type {http://xmlns.oracle.com/webcenter/search/crawl}ServiceInfoType
   */
  public List getServiceInfo();
}
