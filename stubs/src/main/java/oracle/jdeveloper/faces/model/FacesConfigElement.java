// Stand-in for a faces-config model object: one element of the faces-config document.
package oracle.jdeveloper.faces.model;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FacesConfigElement {
  public static final String NAMESPACE = "http://java.sun.com/xml/ns/javaee";
  private final Element mElement;

  public FacesConfigElement(Element element) {
    mElement = element;
  }

  public Element getElement() {
    return mElement;
  }

  /** A new element (not yet attached) with an optional text value. */
  protected Element create(String name, String text) {
    Element e = mElement.getOwnerDocument().createElementNS(NAMESPACE, name);
    if (text != null) {
      e.setTextContent(text);
    }
    return e;
  }

  protected Element child(String name) {
    for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && name.equals(n.getLocalName())) {
        return (Element) n;
      }
    }
    Element e = create(name, null);
    mElement.appendChild(e);
    return e;
  }

  /**
   * The child elements with the given name as a list; adding a model object appends its element,
   * adding a string appends an element with that text.
   */
  protected List<Object> children(String name) {
    return new AbstractList<Object>() {
      private List<Element> elements() {
        List<Element> l = new ArrayList<>();
        for (Node n = mElement.getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n instanceof Element && name.equals(n.getLocalName())) {
            l.add((Element) n);
          }
        }
        return l;
      }

      public Object get(int i) {
        return new FacesConfigElement(elements().get(i));
      }

      public int size() {
        return elements().size();
      }

      public void add(int i, Object o) {
        mElement.appendChild(o instanceof FacesConfigElement ? ((FacesConfigElement) o).getElement()
                             : create(name, String.valueOf(o)));
      }
    };
  }
}
