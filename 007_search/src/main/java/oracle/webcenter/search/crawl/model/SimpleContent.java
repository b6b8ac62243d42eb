/*
 * Deprecated holder for a piece of content with an optional attribute name and value describing
 * it; all fields are mutable through setters.
 */
package oracle.webcenter.search.crawl.model;

@Deprecated
public class SimpleContent {

  private String m_attrName;
  private String m_attrValue;
  private String m_content;

  /**
   * Leaves the attribute name null; use the three-argument form or setAttrName when a name is
   * needed.
   */
  public SimpleContent(final String attrValue,
                       final String content) {
    this.m_attrValue = attrValue;
    this.m_content = content;
  }

  public SimpleContent(final String attrName, final String attrValue,
                       final String content) {
    this.m_attrName = attrName;
    this.m_attrValue = attrValue;
    this.m_content = content;
  }

  public String getAttrName() {
    return m_attrName;
  }

  public void setAttrName(String value) {
    m_attrName = value;
  }

  public String getAttrValue() {
    return m_attrValue;
  }

  public void setAttrValue(String value) {
    m_attrValue = value;
  }

  public String getContent() {
    return m_content;
  }

  public void setContent(String value) {
    m_content = value;
  }


}
