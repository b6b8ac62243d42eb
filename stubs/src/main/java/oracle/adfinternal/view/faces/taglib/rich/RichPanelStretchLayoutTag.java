// Stand-in for the rich panel stretch layout tag: makes a RichPanelStretchLayout (or takes the one its binding gives).
package oracle.adfinternal.view.faces.taglib.rich;

import oracle.adf.view.rich.component.rich.layout.RichPanelStretchLayout;

import org.apache.myfaces.trinidad.webapp.UIXComponentELTag;

public class RichPanelStretchLayoutTag extends UIXComponentELTag {
  @Override
  public String getComponentType() { return RichPanelStretchLayout.COMPONENT_TYPE; }

  @Override
  public String getRendererType() { return null; }
}
