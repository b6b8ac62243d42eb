// Stand-in for the metadata store's query API: documents whose root element has a given name (an element
// query gets their root elements).
package oracle.mds.query;

import org.w3c.dom.Element;

public class MOTypeCondition extends Condition {
  private final QueryItem item;

  MOTypeCondition(QueryItem item) { this.item = item; }

  public boolean matches(String path, Element e) {
    return e == e.getOwnerDocument().getDocumentElement() && ConditionFactory.named(e, item);
  }

  public String toString() { return "type(" + item + ")"; }
}
