/*
 * Declares a workflow approval setting that holds one subscription approval part and one
 * unsubscription approval part, each readable and replaceable.
 */
package oracle.webcenter.spaces.beans;

public interface WorkflowApprovalMetadata  {
  public abstract void setSubscriptionApproval(SubscriptionApprovalMetadata value);

  public abstract SubscriptionApprovalMetadata getSubscriptionApproval();

  public abstract void setUnsubscriptionApproval(UnsubscriptionApprovalMetadata value);

  public abstract UnsubscriptionApprovalMetadata getUnsubscriptionApproval();
}
