// Stand-in for the framework's EL variable "bindings": the binding container of the page being
// processed (the view id's page definition, over the session's data controls), one per request.
package oracle.adf.model.binding;

import java.beans.FeatureDescriptor;
import java.util.Collections;
import java.util.Iterator;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;

import oracle.adf.controller.binding.BindingUtils;

public class BindingsELResolver extends ELResolver {
  @Override
  public Object getValue(ELContext context, Object base, Object property) {
    if (base != null || !"bindings".equals(property)) return null;
    FacesContext fc = FacesContext.getCurrentInstance();
    if (fc == null || fc.getViewRoot() == null) return null;
    String key = "bindings:" + fc.getViewRoot().getViewId();
    DCBindingContainer bc = (DCBindingContainer)fc.getExternalContext().getRequestMap().get(key);
    if (bc == null) {
      bc = BindingUtils.getBindingContext(fc.getExternalContext().getSessionMap())
                       .findBindingContainerByPath(fc.getViewRoot().getViewId());
      if (bc != null) fc.getExternalContext().getRequestMap().put(key, bc);
    }
    if (bc != null) context.setPropertyResolved(true);
    return bc;
  }

  @Override
  public Class<?> getType(ELContext context, Object base, Object property) { return null; }

  @Override
  public void setValue(ELContext context, Object base, Object property, Object value) { }

  @Override
  public boolean isReadOnly(ELContext context, Object base, Object property) { return true; }

  @Override
  public Iterator<FeatureDescriptor> getFeatureDescriptors(ELContext context, Object base) {
    return Collections.emptyIterator();
  }

  @Override
  public Class<?> getCommonPropertyType(ELContext context, Object base) { return base == null ? Object.class : null; }
}
