// Stand-in for the framework's permission action descriptor: an action and its label key.
package oracle.adf.share.security.authorization;

import java.io.Serializable;

public class PermissionActionDescriptor implements Serializable {
  private final String mActionName;
  private final String mLabelKey;

  public PermissionActionDescriptor(String actionName, String labelKey) {
    mActionName = actionName;
    mLabelKey = labelKey;
  }

  public String getName() { return mActionName; }

  public String getValue() { return mLabelKey; }
}
