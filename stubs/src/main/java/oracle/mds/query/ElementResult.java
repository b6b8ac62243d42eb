// Stand-in for the metadata store's query API: one matching element.
package oracle.mds.query;

import org.w3c.dom.Element;

public class ElementResult {
  private final Element element;

  ElementResult(Element element) {
    this.element = element;
  }

  /** The attribute's value, or null when the element has no such attribute. */
  public String getItemValue(QueryItem item) {
    String ns = item.getNamespace().isEmpty() ? null : item.getNamespace();
    return element.hasAttributeNS(ns, item.getName()) ? element.getAttributeNS(ns, item.getName()) : null;
  }
}
