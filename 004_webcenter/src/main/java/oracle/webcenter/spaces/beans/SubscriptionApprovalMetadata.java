/*
 * Contract for subscription approval settings: two boolean flags and a list of role workflow
 * entries.
 */
package oracle.webcenter.spaces.beans;

import java.util.List;

public abstract interface SubscriptionApprovalMetadata
{
  public abstract void setEnableAllRoles(boolean enableAllRoles);

  public abstract boolean isEnableAllRoles();

  public abstract void setApprovalRequired(boolean approvalRequired);

  public abstract boolean isApprovalRequired();

  public abstract List getRoleWorkflow();
}
