// Stand-in for the smart tag renderer: a span holding the smart tag's children, carrying its
// object id, type and service for the client-side action menu.
package oracle.webcenter.collab.smarttag.internal.faces.renderkit;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.rich.render.ClientComponent;
import oracle.adf.view.rich.render.RichRenderer;
import oracle.webcenter.collab.smarttag.internal.faces.component.ActionComponent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.context.RenderingContext;

public class ActionRenderer extends RichRenderer {
  public ActionRenderer() {
    super(ActionComponent.TYPE);
  }

  @Override
  protected void encodeAll(FacesContext context, RenderingContext rc, UIComponent component, ClientComponent client,
                           FacesBean bean) throws IOException {
    ActionComponent action = (ActionComponent) component;
    ResponseWriter rw = context.getResponseWriter();
    rw.startElement("span", component);
    renderId(context, component);
    if (action.getStyleClass() != null)
      rw.writeAttribute("class", action.getStyleClass(), null);
    if (action.getInlineStyle() != null)
      rw.writeAttribute("style", action.getInlineStyle(), null);
    rw.writeAttribute("data-objectId", action.getObjectId(), null);
    rw.writeAttribute("data-type", action.getType(), null);
    rw.writeAttribute("data-serviceId", action.getServiceId(), null);
    if (action.isDisableActions())
      rw.writeAttribute("data-disableActions", "true", null);
    encodeAllChildren(context, component);
    rw.endElement("span");
  }
}
