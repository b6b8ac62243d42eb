// Stand-in for the rich RichCommandImageLink component, over Trinidad's CoreCommandLink. Its "action" client
// listeners run on click before the link submits, given an event whose source answers the client attributes
// (their values when the link renders).
package oracle.adf.view.rich.component.rich.nav;

import org.apache.myfaces.trinidad.component.core.nav.CoreCommandLink;
import java.io.IOException;
import java.util.Set;
import javax.faces.context.FacesContext;
import oracle.adf.view.rich.event.ClientListenerSet;

public class RichCommandImageLink extends CoreCommandLink {
  public RichCommandImageLink() {
  }

  public void setClientAttributes(Set v) { getAttributes().put("clientAttributes", v); }

  public void setClientComponent(boolean v) { getAttributes().put("clientComponent", v); }

  public void setClientListeners(ClientListenerSet v) { getAttributes().put("clientListeners", v); }

  @Override
  public void encodeBegin(FacesContext context) throws IOException {
    clientScript();
    super.encodeBegin(context);
  }

  // The link's onclick: its "action" listeners, each given the event.
  private void clientScript() {
    ClientListenerSet listeners = (ClientListenerSet)getAttributes().get("clientListeners");
    if (listeners == null) return;
    StringBuilder js = new StringBuilder("var p={");
    Object names = getAttributes().get("clientAttributes");
    if (names instanceof Set) {
      for (Object n : (Set<?>)names) js.append(quote(n)).append(':').append(quote(getAttributes().get(String.valueOf(n)))).append(',');
    }
    js.append("},e={getSource:function(){return {getProperty:function(n){return p[n];}};}};");
    for (String method : listeners.getListeners("action")) js.append(method).append("(e);");
    setOnclick(js.toString());
  }

  private static String quote(Object v) {
    return v == null ? "null" : "'" + String.valueOf(v).replace("\\", "\\\\").replace("'", "\\'") + "'";
  }
}
