// Stand-in for the metadata store's query API: elements with a given name.
package oracle.mds.query;

import org.w3c.dom.Element;

public class ElementCondition extends Condition {
  private final QueryItem item;

  ElementCondition(QueryItem item) { this.item = item; }

  public boolean matches(String path, Element e) { return ConditionFactory.named(e, item); }

  public String toString() { return "element(" + item + ")"; }
}
