// Stand-in for the rich faces context: scopes and partial targets over Trinidad's RequestContext.
package oracle.adf.view.rich.context;

import java.util.HashMap;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.context.RequestContext;

public class AdfFacesContext {
  private static final String PAGE_FLOW_KEY = "oracle.adf.view.rich.pageFlowScope";

  private AdfFacesContext() {
  }

  /**
   * A new object on each call, unlike the framework's single context per request; it holds no
   * state, so only identity differs.
   */
  public static AdfFacesContext getCurrentInstance() { return new AdfFacesContext(); }

  private static RequestContext trinidad() { return RequestContext.getCurrentInstance(); }

  @SuppressWarnings("unchecked")
  public Map<String, Object> getPageFlowScope() {
    RequestContext rc = trinidad();
    if (rc != null) return rc.getPageFlowScope();
    FacesContext fc = FacesContext.getCurrentInstance();
    Map<String, Object> session = fc.getExternalContext().getSessionMap();
    return (Map<String, Object>) session.computeIfAbsent(PAGE_FLOW_KEY, k -> new HashMap<String, Object>());
  }

  public void addPartialTarget(UIComponent component) {
    RequestContext rc = trinidad();
    if (rc != null && component != null) rc.addPartialTarget(component);
  }

  public boolean isPartialRequest(FacesContext context) {
    RequestContext rc = trinidad();
    return rc != null ? rc.isPartialRequest(context) : context.getPartialViewContext().isPartialRequest();
  }

  public void returnFromDialog(Object returnValue, Map<Object, Object> returnParameters) {
    RequestContext rc = trinidad();
    if (rc != null) rc.returnFromDialog(returnValue, returnParameters);
  }
}
