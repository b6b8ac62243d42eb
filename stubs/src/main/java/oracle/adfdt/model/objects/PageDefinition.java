// Stand-in for a page definition document: its executables section.
package oracle.adfdt.model.objects;

import java.util.ArrayList;

import oracle.bali.xml.model.XmlModel;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PageDefinition {
  private final XmlModel mModel;

  public PageDefinition(XmlModel model) {
    mModel = model;
  }

  public ArrayList<Element> getExecutableElements() {
    ArrayList<Element> result = new ArrayList<>();
    NodeList sections = mModel.getDocument().getElementsByTagNameNS("*", "executables");
    for (int s = 0; s < sections.getLength(); s++) {
      for (Node n = sections.item(s).getFirstChild(); n != null; n = n.getNextSibling()) {
        if (n instanceof Element) {
          result.add((Element) n);
        }
      }
    }
    return result;
  }

  /** The binding or executable whose id attribute is the given id, or null. */
  public Object get(String id) {
    NodeList all = mModel.getDocument().getElementsByTagNameNS("*", "*");
    for (int i = 0; i < all.getLength(); i++) {
      Element e = (Element) all.item(i);
      if (id.equals(e.getAttribute("id"))) {
        return new ControlBinding(e);
      }
    }
    return null;
  }

  /** Removes the binding's element from the document (the flags are not used). */
  public void removeControlBinding(ControlBinding binding, int flags, boolean removeUnused) {
    Element e = binding.getElement();
    if (e.getParentNode() != null) {
      e.getParentNode().removeChild(e);
    }
  }
}
