// Stand-in for the store's customization documents: a per-user layer keeps the user's changes to the base document,
// so that they apply over whatever the base holds when it is read. Elements are found by their id attribute (else by
// their webcenterId, as the sidebar's items are); the changes are, in the customized document's order: <remove element=""/> for a base element the user removed,
// <insert parent="" after=""> with an element the user added, <move element="" parent="" after=""/> for an element
// the user put elsewhere, and <change element="" attribute="" value=""/> for an attribute the user changed.
package oracle.mds.core;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class Customization {
  private Customization() {
  }

  /** The id that finds the element, or "" for an element that has none. */
  private static String id(Element e) {
    return e.hasAttribute("id") ? e.getAttribute("id") : e.hasAttribute("webcenterId") ? "webcenterId:" + e.getAttribute("webcenterId") : "";
  }

  /** The elements of the document that have an id, by id, in document order. */
  private static Map<String, Element> byId(Document doc) {
    return byIdWithin(doc.getDocumentElement());
  }

  private static String parentId(Element e) {
    return e.getParentNode() instanceof Element p ? id(p) : "";
  }

  /** The id of the nearest earlier sibling that has one, or "". */
  private static String afterId(Element e) {
    for (Node n = e.getPreviousSibling(); n != null; n = n.getPreviousSibling())
      if (n instanceof Element s && !id(s).isEmpty()) return id(s);
    return "";
  }

  private static Element add(Element root, String name, String... attributes) {
    Element c = (Element) root.appendChild(root.getOwnerDocument().createElement(name));
    for (int i = 0; i < attributes.length; i += 2) c.setAttribute(attributes[i], attributes[i + 1]);
    return c;
  }

  /** The changes that turn the base into the customized document. */
  static Document of(Document base, Document customized) {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      Document d = f.newDocumentBuilder().newDocument();
      Element root = (Element) d.appendChild(d.createElement("customization"));
      Map<String, Element> baseElements = byId(base), elements = byId(customized);
      for (String id : baseElements.keySet())
        if (!elements.containsKey(id)) add(root, "remove", "element", id);
      for (Map.Entry<String, Element> e : elements.entrySet()) {
        Element b = baseElements.get(e.getKey()), c = e.getValue();
        if (!parentId(c).isEmpty() && !baseElements.containsKey(parentId(c)))
          continue; // within an element the user added, which is kept whole
        if (b == null) {
          add(root, "insert", "parent", parentId(c), "after", afterId(c)).appendChild(d.importNode(c, true));
          continue;
        }
        if (!parentId(c).equals(parentId(b)) || !afterId(c).equals(afterId(b)))
          add(root, "move", "element", e.getKey(), "parent", parentId(c), "after", afterId(c));
        NamedNodeMap attrs = c.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
          Attr a = (Attr) attrs.item(i);
          if (!a.getValue().equals(b.getAttribute(a.getName())))
            add(root, "change", "element", e.getKey(), "attribute", a.getName(), "value", a.getValue());
        }
      }
      return d;
    } catch (javax.xml.parsers.ParserConfigurationException e) {
      throw new oracle.mds.exception.MDSException(e);
    }
  }

  /** Applies the changes to the base document (those about elements that it no longer has are dropped). */
  static void apply(Document changes, Document base) {
    Map<String, Element> elements = byId(base);
    for (Node n = changes.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
      if (!(n instanceof Element c)) continue;
      Element e = elements.get(c.getAttribute("element"));
      switch (c.getTagName()) {
        case "remove":
          if (e != null) e.getParentNode().removeChild(e);
          break;
        case "change":
          if (e != null) e.setAttribute(c.getAttribute("attribute"), c.getAttribute("value"));
          break;
        default: // insert or move
          Element parent = elements.get(c.getAttribute("parent"));
          if (c.getTagName().equals("insert")) {
            e = (Element) base.importNode((Element) c.getElementsByTagName("*").item(0), true);
            elements.putAll(byIdWithin(e));
          }
          if (parent == null || e == null) break;
          Element after = elements.get(c.getAttribute("after"));
          Node next = after != null && after.getParentNode() == parent ? after.getNextSibling() : parent.getFirstChild();
          parent.insertBefore(e, next);
      }
    }
  }

  /** The element and its descendants that have an id, by id, in document order. */
  private static Map<String, Element> byIdWithin(Element e) {
    Map<String, Element> m = new LinkedHashMap<>();
    if (!id(e).isEmpty()) m.put(id(e), e);
    NodeList all = e.getElementsByTagName("*");
    for (int i = 0; i < all.getLength(); i++)
      if (!id((Element) all.item(i)).isEmpty()) m.put(id((Element) all.item(i)), (Element) all.item(i));
    return m;
  }
}
