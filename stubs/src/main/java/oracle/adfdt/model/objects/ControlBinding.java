// Stand-in for a binding of a page definition: its element.
package oracle.adfdt.model.objects;

import org.w3c.dom.Element;

public class ControlBinding {
  private final Element mElement;

  public ControlBinding(Element element) {
    mElement = element;
  }

  public Element getElement() {
    return mElement;
  }
}
