// Stand-in for the smart tag action context: the object a smart tag stands for (its id and value).
package oracle.webcenter.collab.smarttag.action;

public class ActionContext {
  private final String mObjectId;
  private final Object mValue;

  public ActionContext(String objectId, Object value) {
    mObjectId = objectId;
    mValue = value;
  }

  public String getObjectId() { return mObjectId; }

  public Object getValue() { return mValue; }
}
