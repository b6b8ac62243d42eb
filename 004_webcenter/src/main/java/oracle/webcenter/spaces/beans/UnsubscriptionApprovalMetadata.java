/*
 * Declares an unsubscription approval setting made of two boolean flags and a list of role
 * workflow entries.
 */
package oracle.webcenter.spaces.beans;

import java.util.List;

public interface UnsubscriptionApprovalMetadata  {
  public abstract void setEnableAllRoles(boolean value);

  public abstract boolean isEnableAllRoles();

  public abstract void setApprovalRequired(boolean value);

  public abstract boolean isApprovalRequired();

  public abstract List getRoleWorkflow();
}
