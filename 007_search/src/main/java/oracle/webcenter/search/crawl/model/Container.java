/*
 * Describes one node in the crawl tree: either a page of leaf rows or a link to further
 * containers, plus the request parameters needed to fetch it.
 */
package oracle.webcenter.search.crawl.model;

import java.util.HashMap;
import java.util.Map;

import oracle.webcenter.search.crawl.spi.CrawlContext;

public class Container {

  /**
   * True when the node leads to child containers rather than rows; it is fixed at construction.
   */
  private boolean m_type = false;
  private String m_description;
  private String m_title;
  private String m_link;
  private Map<String, String> m_accessParams = new HashMap<String, String>();

  public Container(boolean hasContainerChildren) {
    this.m_type = hasContainerChildren;
  }


  public Map<String, String> getAccessParams() {
    return m_accessParams;
  }

  public void addAccessParam(final String name, final String value) {
    this.m_accessParams.put(name, value);
  }

  /**
   * Copies every entry of the crawl context, then stores the context's own string under "context",
   * overwriting any same-named entry copied just before.
   */
  public void addAllAccessParams(final CrawlContext context) {
    this.m_accessParams.putAll(context);
    this.m_accessParams.put(ModelParams.URL_PARAM_CONTEXT,
                            context.getContext());
  }

  public void setLink(String link) {
    this.m_link = link;
  }

  public String getLink() {
    return m_link;
  }

  public String getTitle() {
    return m_title;
  }

  public void setTitle(String title) {
    this.m_title = title;
  }

  public String getDescription() {
    return m_description;
  }

  public void setDescription(String value) {
    m_description = value;
  }

  public boolean hasContainerChildren() {
    return m_type;
  }
}
