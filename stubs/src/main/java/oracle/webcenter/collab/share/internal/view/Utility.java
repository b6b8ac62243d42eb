// Stand-in for the collaboration view helpers.
package oracle.webcenter.collab.share.internal.view;

import java.util.Iterator;

import javax.faces.component.UIComponent;

public class Utility {
  /** Depth-first search of the children and facets of a component for the given id. */
  public static UIComponent findChild(UIComponent parent, String id) {
    if (parent == null || id == null)
      return null;
    Iterator<UIComponent> it = parent.getFacetsAndChildren();
    while (it.hasNext()) {
      UIComponent child = it.next();
      if (id.equals(child.getId()))
        return child;
      UIComponent found = findChild(child, id);
      if (found != null)
        return found;
    }
    return null;
  }
}
