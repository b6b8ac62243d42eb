// Stand-in for the XML parser's element: a JDK DOM element with a child lookup by tag name.
package oracle.xml.parser.v2;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public interface XMLElement extends Element {
  /** The direct child elements with the tag name. */
  NodeList getChildrenByTagName(String name);
}
