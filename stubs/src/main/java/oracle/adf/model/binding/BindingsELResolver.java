// Stand-in for the binding EL variables: #{data} is the binding context, #{bindings} the current page's bindings.
package oracle.adf.model.binding;

import java.beans.FeatureDescriptor;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;

import oracle.adf.model.BindingContext;

public class BindingsELResolver extends ELResolver {
  private Object resolve(Object base, Object property) {
    if (base != null || property == null) return null;
    String name = property.toString();
    if (BindingContext.CONTEXT_ID.equals(name)) return BindingContext.getCurrent();
    if ("bindings".equals(name)) {
      FacesContext fc = FacesContext.getCurrentInstance();
      String viewId = fc == null || fc.getViewRoot() == null ? null : fc.getViewRoot().getViewId();
      return BindingContext.getCurrent().findBindingContainerByPath(viewId);
    }
    return null;
  }

  @Override
  public Object getValue(ELContext context, Object base, Object property) {
    Object value = resolve(base, property);
    if (value != null) context.setPropertyResolved(true);
    return value;
  }

  @Override
  public Class<?> getType(ELContext context, Object base, Object property) {
    Object value = resolve(base, property);
    if (value == null) return null;
    context.setPropertyResolved(true);
    return value.getClass();
  }

  @Override
  public void setValue(ELContext context, Object base, Object property, Object value) {
  }

  @Override
  public boolean isReadOnly(ELContext context, Object base, Object property) {
    if (resolve(base, property) == null) return false;
    context.setPropertyResolved(true);
    return true;
  }

  @Override
  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) { return null; }

  @Override
  public Class<?> getCommonPropertyType(ELContext context, Object base) { return base == null ? String.class : null; }
}
