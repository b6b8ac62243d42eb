// Stand-in for the rich renderer base: Trinidad's CoreRenderer plus client component properties.
package oracle.adf.view.rich.render;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.context.RenderingContext;
import org.apache.myfaces.trinidad.render.CoreRenderer;

public class RichRenderer extends CoreRenderer {
  private final FacesBean.Type mType;
  private final ClientMetadata mClientMetadata = new ClientMetadata();
  private volatile boolean mInitialized;

  public RichRenderer() {
    this(null);
  }

  protected RichRenderer(FacesBean.Type type) {
    mType = type;
  }

  /** Rich renderers render the whole component, children included, in encodeAll. */
  @Override
  public boolean getRendersChildren() { return true; }

  /** Subclasses look up their property keys here (called once, before the first rendering). */
  protected void findTypeConstants(FacesBean.Type type, ClientMetadata clientMetadata) {
  }

  protected ClientComponent.Type getDefaultClientComponentType() { return ClientComponent.Type.NONE; }

  protected String getClientConstructor() { return null; }

  private void init(FacesBean bean) {
    if (!mInitialized) {
      synchronized (this) {
        if (!mInitialized) {
          FacesBean.Type type = mType != null ? mType : bean == null ? new FacesBean.Type() : bean.getType();
          findTypeConstants(type, mClientMetadata);
          mInitialized = true;
        }
      }
    }
  }

  @Override
  protected void encodeAll(FacesContext context, RenderingContext rc, UIComponent component, FacesBean bean)
    throws IOException {
    init(bean);
    encodeAll(context, rc, component, new ClientComponent(), bean);
  }

  protected void encodeAll(FacesContext context, RenderingContext rc, UIComponent component, ClientComponent client,
                           FacesBean bean) throws IOException {
    encodeAllChildren(context, component);
  }

  /** Writes the id attribute and the client properties as data attributes of the open element. */
  protected void renderId(FacesContext context, UIComponent component, ClientComponent client) throws IOException {
    renderId(context, component);
    if (client != null) {
      ResponseWriter rw = context.getResponseWriter();
      for (Map.Entry<PropertyKey, Object> e : client.getProperties().entrySet()) {
        if (e.getKey() != null && e.getValue() != null)
          rw.writeAttribute("data-" + e.getKey().getName(), String.valueOf(e.getValue()), null);
      }
    }
  }

  protected void delegateRenderer(FacesContext context, RenderingContext rc, UIComponent component, RichRenderer renderer)
    throws IOException {
    delegateRenderer(context, rc, component, getFacesBean(component), renderer);
  }

  /** The component's inlineStyle property, when its type has one. */
  protected String getInlineStyle(FacesBean bean) {
    PropertyKey key = bean.getType().findKey("inlineStyle");
    return key == null ? null : toString(bean.getProperty(key));
  }

  /** The component's styleClass property, when its type has one. */
  protected String getStyleClass(FacesBean bean) {
    PropertyKey key = bean.getType().findKey("styleClass");
    return key == null ? null : toString(bean.getProperty(key));
  }
}
