/*
 * Collects crawl constants: a namespace, a qualified name for an auth type, and the auth type
 * string values.
 */
package oracle.webcenter.search.crawl.spi;

import oracle.webcenter.search.QName;

public class CrawlConstants {
  public static final String NS_WCCSPI = "http://xmlns.oracle.com/webcenter/search/crawl";
  /**
   * Pairs the namespace above with the local name auth_type.
   */
  public static final QName WCCSPI_AUTH_TYPE = new QName(NS_WCCSPI, "auth_type");
  
  public static final String AUTH_CUSTOM = "custom";
  public static final String AUTH_GROUP_SPACE = "groupspace";
  public static final String AUTH_SIMPLIFIED_GS = "simplifiedgs";
  
  public static final String AUTH_AUTHENTICATED = "authenticated";
  
  public static final String AUTH_ANONYMOUS = "anonymous";
}
