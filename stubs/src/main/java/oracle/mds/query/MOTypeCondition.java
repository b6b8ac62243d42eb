// Stand-in for the metadata store's query API: documents whose root element has a given name.
package oracle.mds.query;

import org.w3c.dom.Element;

public class MOTypeCondition extends Condition {
  private final QueryItem item;

  MOTypeCondition(QueryItem item) { this.item = item; }

  public boolean matches(String path, Element e) {
    return ConditionFactory.named(e.getOwnerDocument().getDocumentElement(), item);
  }

  public String toString() { return "type(" + item + ")"; }
}
