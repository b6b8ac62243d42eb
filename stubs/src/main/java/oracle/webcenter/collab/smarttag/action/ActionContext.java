// Stand-in for the smart tag action context: the object a smart tag stands for (its type, id and
// value) and the service and action it belongs to.
package oracle.webcenter.collab.smarttag.action;

public class ActionContext {
  private final String mType;
  private final String mObjectId;
  private final String mServiceId;
  private final String mActionId;
  private final Object mValue;

  public ActionContext(String type, String objectId, String serviceId, String actionId, Object value) {
    mType = type;
    mObjectId = objectId;
    mServiceId = serviceId;
    mActionId = actionId;
    mValue = value;
  }

  public String getObjectId() { return mObjectId; }

  public Object getValue() { return mValue; }
}
