// Stand-in for the faces-config lifecycle element: its phase listener class names.
package oracle.jdeveloper.faces.model.lifecycle;

import java.util.List;

import oracle.jdeveloper.faces.model.FacesConfigElement;

import org.w3c.dom.Element;

public class LifeCycle extends FacesConfigElement {
  public LifeCycle(Element element) {
    super(element);
  }

  public List getPhaseListeners() {
    return children("phase-listener");
  }
}
