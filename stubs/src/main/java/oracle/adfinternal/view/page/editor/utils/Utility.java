// Stand-in for the page editor utilities.
package oracle.adfinternal.view.page.editor.utils;

import java.util.Map;

import javax.faces.context.FacesContext;

public final class Utility {
  /** The request-scoped bean of the given name, created with its no-arg constructor if asked. */
  public static Object getRequestBean(String name, Class<?> cls, boolean create) {
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null) return null;
    Map<String, Object> req = fc.getExternalContext().getRequestMap();
    Object bean = req.get(name);
    if (bean == null && create) {
      try {
        bean = cls.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      req.put(name, bean);
    }
    return bean;
  }
}
