// Stand-in for the web.xml model: element edits on the web-app document.
package oracle.jdeveloper.xml.j2ee.war;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class WebApp {
  public static final String NAMESPACE = "http://java.sun.com/xml/ns/javaee";
  private final Element mRoot;

  public WebApp(Element root) {
    mRoot = root;
    if (!mRoot.hasAttribute("version")) {
      mRoot.setAttribute("version", "2.5");
    }
  }

  public void addWelcomeFile(String file) {
    Element list = firstChild(mRoot, "welcome-file-list");
    if (list == null) {
      list = addElement(mRoot, "welcome-file-list", null);
    }
    if (find("welcome-file-list", "welcome-file", file) == null) {
      addElement(list, "welcome-file", file);
    }
  }

  /** The first top-level element name whose child childName has the text value, or null. */
  public Element find(String name, String childName, String value) {
    for (Node n = mRoot.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getLocalName())) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
          if (c instanceof Element && childName.equals(c.getLocalName()) && value.equals(c.getTextContent().trim())) {
            return (Element) n;
          }
        }
      }
    }
    return null;
  }

  /** Appends a top-level element with text children given as name, value pairs. */
  public Element add(String name, String... childTexts) {
    Element e = addElement(mRoot, name, null);
    for (int i = 0; i + 1 < childTexts.length; i += 2) {
      if (childTexts[i + 1] != null) {
        addElement(e, childTexts[i], childTexts[i + 1]);
      }
    }
    return e;
  }

  public static Element addElement(Element parent, String name, String text) {
    Element e = parent.getOwnerDocument().createElementNS(NAMESPACE, name);
    if (text != null) {
      e.setTextContent(text);
    }
    parent.appendChild(e);
    return e;
  }

  public static Element firstChild(Element parent, String name) {
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getLocalName())) {
        return (Element) n;
      }
    }
    return null;
  }
}
