// Stand-in for the rich RichMenu component, over Trinidad's UIXComponentBase: its text (a submenu's label), then its
// items as its children.
package oracle.adf.view.rich.component.rich;

import java.io.IOException;

import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.trinidad.component.UIXComponentBase;

public class RichMenu extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.Menu";
  public static final String COMPONENT_TYPE = "oracle.adf.RichMenu";

  public RichMenu() {
  }

  public void setText(String v) { getAttributes().put("text", v); }

  /**
   * The icon is stored but never rendered here, unlike the framework's menu, which shows it.
   */
  public void setIcon(String v) { getAttributes().put("icon", v); }

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }

  @Override
  public void encodeBegin(FacesContext context) throws IOException {
    super.encodeBegin(context);
    Object text = getAttributes().get("text");
    if (text == null) return;
    ResponseWriter w = context.getResponseWriter();
    w.startElement("span", this);
    w.writeText(text, null);
    w.endElement("span");
  }
}
