// Stand-in for the framework's permission base class: a named permission with actions.
package oracle.adf.share.security.authorization;

import java.security.BasicPermission;

public abstract class ADFPermission extends BasicPermission {
  private final String mActions;

  public ADFPermission(String name, String actions) {
    super(name);
    mActions = actions;
  }

  @Override
  public String getActions() { return mActions == null ? "" : mActions; }
}
