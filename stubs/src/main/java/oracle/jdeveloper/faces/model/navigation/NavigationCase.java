// Stand-in for a faces-config navigation-case element.
package oracle.jdeveloper.faces.model.navigation;

import oracle.jdeveloper.faces.model.FacesConfigElement;

import org.w3c.dom.Element;

public class NavigationCase extends FacesConfigElement {
  public NavigationCase(Element element) {
    super(element);
  }

  public void setFromOutcome(String outcome) {
    getElement().insertBefore(create("from-outcome", outcome), getElement().getFirstChild());
  }

  public void setRedirect(boolean redirect) {
    if (redirect) {
      child("redirect");
    }
  }
}
