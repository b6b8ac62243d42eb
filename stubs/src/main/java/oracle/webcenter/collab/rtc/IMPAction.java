// Stand-in for an action a presence feature offers, such as placing a call.
package oracle.webcenter.collab.rtc;

import java.io.Serializable;

public class IMPAction implements Serializable {
  private final String mName;

  public IMPAction(String name) {
    mName = name;
  }

  @Override
  public String toString() { return mName; }
}
