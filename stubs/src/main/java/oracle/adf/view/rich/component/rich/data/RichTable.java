// Stand-in for the rich RichTable component, over Trinidad's UIXTable.
package oracle.adf.view.rich.component.rich.data;

import oracle.adf.view.rich.component.UIXTable;
import java.util.Set;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichTable extends UIXTable {
  public static final String COMPONENT_TYPE = "oracle.adf.RichTable";

  public RichTable() {
  }

  public Set getClientAttributes() { return (Set) getAttributes().get("clientAttributes"); }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public boolean isClientComponent() { return Boolean.TRUE.equals(getAttributes().get("clientComponent")); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public ClientListenerSet getClientListeners() { return (ClientListenerSet) getAttributes().get("clientListeners"); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  public boolean isVisible() { return !Boolean.FALSE.equals(getAttributes().get("visible")); }

  public void setVisible(boolean v) { getAttributes().put("visible", v); }
}
