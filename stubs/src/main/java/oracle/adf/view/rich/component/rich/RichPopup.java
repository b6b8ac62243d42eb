// Stand-in for the rich RichPopup component, over Trinidad's UIXPopup: its children render inside an
// element of the popup's client id, which the popup script (AdfPage.PAGE.findComponent) shows.
package oracle.adf.view.rich.component.rich;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.rich.component.UIXPopup;

public class RichPopup extends UIXPopup {
  public static final String COMPONENT_FAMILY = "oracle.adf.Popup";

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }

  @Override
  public void encodeBegin(FacesContext context) throws IOException {
    ResponseWriter out = context.getResponseWriter();
    out.startElement("div", this);
    out.writeAttribute("id", getClientId(context), null);
  }

  @Override
  public void encodeEnd(FacesContext context) throws IOException {
    context.getResponseWriter().endElement("div");
  }
}
