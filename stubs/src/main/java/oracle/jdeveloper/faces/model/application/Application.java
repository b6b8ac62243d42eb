// Stand-in for the faces-config application element.
package oracle.jdeveloper.faces.model.application;

import java.util.List;

import oracle.jdeveloper.faces.model.FacesConfigElement;

import org.w3c.dom.Element;

public class Application extends FacesConfigElement {
  public Application(Element element) {
    super(element);
  }

  public ViewHandler createViewHandler(String className) {
    return new ViewHandler(create("view-handler", className));
  }

  public List getViewHandlers() {
    return children("view-handler");
  }
}
