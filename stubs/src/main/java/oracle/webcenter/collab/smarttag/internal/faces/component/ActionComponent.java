// Stand-in for the smart tag component: a command that shows its children and stands for one
// object (type, id, value) of a service, whose actions it offers; a picked action runs on broadcast.
package oracle.webcenter.collab.smarttag.internal.faces.component;

import javax.faces.event.AbortProcessingException;
import javax.faces.event.FacesEvent;

import oracle.webcenter.collab.smarttag.action.URIAction;
import oracle.webcenter.collab.smarttag.event.SmartTagEvent;

import org.apache.myfaces.trinidad.bean.FacesBean;
import org.apache.myfaces.trinidad.bean.PropertyKey;
import org.apache.myfaces.trinidad.component.UIXCommand;

public class ActionComponent extends UIXCommand {
  public static final FacesBean.Type TYPE = new FacesBean.Type(UIXCommand.TYPE);
  public static final PropertyKey TYPE_KEY = TYPE.registerKey("type", String.class);
  public static final PropertyKey OBJECT_ID_KEY = TYPE.registerKey("objectId", String.class);
  public static final PropertyKey ACTION_ID_KEY = TYPE.registerKey("actionId", String.class);
  public static final PropertyKey SERVICE_ID_KEY = TYPE.registerKey("serviceId", String.class);
  public static final PropertyKey VALUE_KEY = TYPE.registerKey("value");
  public static final PropertyKey DISABLE_ACTIONS_KEY = TYPE.registerKey("disableActions", Boolean.class, Boolean.FALSE);
  public static final PropertyKey DISPLAY_KEY = TYPE.registerKey("display", String.class);
  public static final PropertyKey PARTIAL_SUBMIT_KEY = TYPE.registerKey("partialSubmit", Boolean.class, Boolean.FALSE);
  public static final PropertyKey INLINE_STYLE_KEY = TYPE.registerKey("inlineStyle", String.class);
  public static final PropertyKey STYLE_CLASS_KEY = TYPE.registerKey("styleClass", String.class);

  static {
    TYPE.lock();
  }

  public static final String RENDERER_TYPE = "oracle.webcenter.collab.smarttag.Action";

  public ActionComponent() {
    super(RENDERER_TYPE);
  }

  public void setType(String type) { setProperty(TYPE_KEY, type); }

  public void setObjectId(String objectId) { setProperty(OBJECT_ID_KEY, objectId); }

  public void setActionId(String actionId) { setProperty(ACTION_ID_KEY, actionId); }

  public void setServiceId(String serviceId) { setProperty(SERVICE_ID_KEY, serviceId); }

  public void setValue(Object value) { setProperty(VALUE_KEY, value); }

  public void setDisableActions(boolean disable) { setProperty(DISABLE_ACTIONS_KEY, disable); }

  public void setDisplay(String display) { setProperty(DISPLAY_KEY, display); }

  public void setPartialSubmit(boolean partialSubmit) { setProperty(PARTIAL_SUBMIT_KEY, partialSubmit); }

  public void setInlineStyle(String inlineStyle) { setProperty(INLINE_STYLE_KEY, inlineStyle); }

  public void setStyleClass(String styleClass) { setProperty(STYLE_CLASS_KEY, styleClass); }

  /** A picked server action runs when its event is broadcast. */
  @Override
  public void broadcast(FacesEvent event) throws AbortProcessingException {
    super.broadcast(event);
    if (event instanceof SmartTagEvent && ((SmartTagEvent) event).getAction() instanceof URIAction)
      ((URIAction) ((SmartTagEvent) event).getAction()).processAction((SmartTagEvent) event);
  }

  @Override
  protected FacesBean.Type getBeanType() {
    return TYPE;
  }
}
