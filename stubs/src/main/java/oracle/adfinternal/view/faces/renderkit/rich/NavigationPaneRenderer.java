// Stand-in for the rich navigation pane renderer: one stamped item per row of the level.
package oracle.adfinternal.view.faces.renderkit.rich;

import java.io.IOException;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import oracle.adf.view.rich.render.ClientComponent;
import oracle.adf.view.rich.render.RichRenderer;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.component.UIXNavigationLevel;
import org.apache.myfaces.trinidad.context.RenderingContext;

public class NavigationPaneRenderer extends RichRenderer {
  public NavigationPaneRenderer() {
    super();
  }

  public NavigationPaneRenderer(FacesBean.Type type) {
    super(type);
  }

  /** Renders one item per row of the navigation level by stamping the nodeStamp facet. */
  @Override
  protected void encodeAll(FacesContext context, RenderingContext rc, UIComponent component, ClientComponent client,
                           FacesBean bean) throws IOException {
    ResponseWriter rw = context.getResponseWriter();
    // Writes each row as a plain span whatever the hint, while the library's renderer draws tabs,
    // bars, buttons, a choice or a list by its hint.
    rw.startElement("div", component);
    renderId(context, component, client);
    if (component instanceof UIXNavigationLevel) {
      UIXNavigationLevel level = (UIXNavigationLevel) component;
      UIComponent stamp = level.getNodeStamp();
      Object oldKey = level.getRowKey();
      try {
        for (int i = 0; stamp != null && i < level.getRowCount(); i++) {
          level.setRowIndex(i);
          rw.startElement("span", null);
          encodeChild(context, stamp);
          rw.endElement("span");
        }
      } finally {
        level.setRowKey(oldKey);
      }
    }
    rw.endElement("div");
  }
}
