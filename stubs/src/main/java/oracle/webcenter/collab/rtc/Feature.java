// Stand-in for a feature of the presence service and its action.
package oracle.webcenter.collab.rtc;

public class Feature {
  private final String mName;
  private final IMPAction mAction;

  public Feature(String name, IMPAction action) {
    mName = name;
    mAction = action;
  }

  public String getName() { return mName; }

  public IMPAction getAction() { return mAction; }
}
