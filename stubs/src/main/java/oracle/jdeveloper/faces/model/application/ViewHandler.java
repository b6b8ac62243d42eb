// Stand-in for a faces-config view-handler element.
package oracle.jdeveloper.faces.model.application;

import oracle.jdeveloper.faces.model.FacesConfigElement;

import org.w3c.dom.Element;

public class ViewHandler extends FacesConfigElement {
  public ViewHandler(Element element) {
    super(element);
  }
}
