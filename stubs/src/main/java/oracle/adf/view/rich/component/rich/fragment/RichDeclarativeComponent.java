// Stand-in for the rich declarative component: attributes and facets of a page-defined component.
// The tag includes the defining page, whose components become its children; while they decode,
// render or handle their events, the page reaches this component as #{comp}.
package oracle.adf.view.rich.component.rich.fragment;

import java.io.IOException;
import java.util.Map;

import javax.faces.component.NamingContainer;
import javax.faces.context.FacesContext;
import javax.faces.event.FacesEvent;

import org.apache.myfaces.trinidad.component.UIXComponentBase;
import org.apache.myfaces.trinidad.component.WrapperEvent;

public class RichDeclarativeComponent extends UIXComponentBase implements NamingContainer {
  public static final String COMPONENT_FAMILY = "oracle.adf.DeclarativeComponent";
  public static final String COMPONENT_TYPE = "oracle.adf.RichDeclarativeComponent";
  /** The name of this component in the EL of the defining page. */
  public static final String COMPONENT_VAR = "comp";

  private transient Object mOuter;

  public RichDeclarativeComponent() {
  }

  public void setViewId(String v) { getAttributes().put("viewId", v); }

  @Override
  public String getFamily() { return COMPONENT_FAMILY; }

  private void push(FacesContext context) {
    mOuter = context.getExternalContext().getRequestMap().put(COMPONENT_VAR, this);
  }

  private void pop(FacesContext context) {
    Map<String, Object> scope = context.getExternalContext().getRequestMap();
    if (mOuter == null)
      scope.remove(COMPONENT_VAR);
    else
      scope.put(COMPONENT_VAR, mOuter);
    mOuter = null;
  }

  @Override
  public void encodeBegin(FacesContext context) throws IOException {
    push(context);
    super.encodeBegin(context);
  }

  @Override
  public void encodeEnd(FacesContext context) throws IOException {
    try {
      super.encodeEnd(context);
    } finally {
      pop(context);
    }
  }

  @Override
  public void processDecodes(FacesContext context) {
    push(context);
    try {
      super.processDecodes(context);
    } finally {
      pop(context);
    }
  }

  @Override
  public void processValidators(FacesContext context) {
    push(context);
    try {
      super.processValidators(context);
    } finally {
      pop(context);
    }
  }

  @Override
  public void processUpdates(FacesContext context) {
    push(context);
    try {
      super.processUpdates(context);
    } finally {
      pop(context);
    }
  }

  /** Events of the children come back through this component, so that they see #{comp}. */
  @Override
  public void queueEvent(FacesEvent event) {
    super.queueEvent(event.getComponent() == this ? event : new WrapperEvent(this, event));
  }

  @Override
  public void broadcast(FacesEvent event) {
    if (!(event instanceof WrapperEvent)) {
      super.broadcast(event);
      return;
    }
    FacesContext context = FacesContext.getCurrentInstance();
    push(context);
    try {
      ((WrapperEvent) event).broadcastWrappedEvent(context);
    } finally {
      pop(context);
    }
  }
}
