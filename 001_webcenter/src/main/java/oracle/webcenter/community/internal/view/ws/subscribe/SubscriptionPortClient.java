package oracle.webcenter.community.internal.view.ws.subscribe;

import oracle.webcenter.community.internal.view.ws.WorkflowPortClient;

/**
 * Client of the subscription workflow service. Requests membership of a space.
 */
public class SubscriptionPortClient extends WorkflowPortClient {
    protected String getWorkflowName() {
        return "subscription";
    }
}
