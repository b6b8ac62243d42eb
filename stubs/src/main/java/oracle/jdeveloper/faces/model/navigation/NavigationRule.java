// Stand-in for a faces-config navigation-rule element.
package oracle.jdeveloper.faces.model.navigation;

import java.util.List;

import oracle.jdeveloper.faces.model.FacesConfigElement;

import org.w3c.dom.Element;

public class NavigationRule extends FacesConfigElement {
  public NavigationRule(Element element) {
    super(element);
  }

  public void setFromViewId(String viewId) {
    child("from-view-id").setTextContent(viewId);
  }

  public List getNavigationCases() {
    return children("navigation-case");
  }

  public NavigationCase createNavigationCase(String toViewId) {
    Element c = create("navigation-case", null);
    c.appendChild(create("to-view-id", toViewId));
    return new NavigationCase(c);
  }
}
