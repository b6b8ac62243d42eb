/*
 * Deprecated holder pairing a plain content value with an XHTML rendering of the same document,
 * each a SimpleContent; both stay null until set.
 */
package oracle.webcenter.search.crawl.model;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class DocumentContent {

  private List<SimpleContent> m_contentLinks = new ArrayList<SimpleContent>();
  private SimpleContent m_content;
  private SimpleContent m_xhtmlContent;
  
  public SimpleContent getContent() {
    return m_content;
  }

  public void setContent(SimpleContent value) {
    m_content = value;
  }

  public SimpleContent getXHtmlContent() {
    return m_xhtmlContent;
  }

  public void setXHtmlContent(SimpleContent value) {
    m_xhtmlContent = value;
  }

}
