// Stand-in for the rich declarative component: attributes and facets of a page-defined component.
package oracle.adf.view.rich.component.rich.fragment;

import org.apache.myfaces.trinidad.component.UIXComponentBase;

public class RichDeclarativeComponent extends UIXComponentBase {
  public static final String COMPONENT_FAMILY = "oracle.adf.DeclarativeComponent";
  public static final String COMPONENT_TYPE = "oracle.adf.RichDeclarativeComponent";

  public RichDeclarativeComponent() {
  }

  public void setViewId(String v) { getAttributes().put("viewId", v); }

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }
}
