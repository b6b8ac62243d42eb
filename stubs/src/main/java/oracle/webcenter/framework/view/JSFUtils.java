// Stand-in for the framework's JSF utilities.
package oracle.webcenter.framework.view;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

public final class JSFUtils {
  private JSFUtils() { }
  /** The nearest ancestor of the component that is of the given type, or null. */
  public static <T> UIComponent getContainer(UIComponent component, Class<T> type) {
    for (UIComponent c = component == null ? null : component.getParent(); c != null; c = c.getParent())
      if (type.isInstance(c)) return c;
    return null;
  }
  public static Object resolveManagedBean(String name) {
    FacesContext fc = FacesContext.getCurrentInstance();
    return fc.getApplication().getELResolver().getValue(fc.getELContext(), null, name);
  }
}
