package oracle.webcenter.community.internal.view.ws.unsubscribe;

import oracle.webcenter.community.internal.view.ws.WorkflowPortClient;

/**
 * Client of the unsubscription workflow service. Requests leaving a space.
 */
public class UnsubscriptionPortClient extends WorkflowPortClient {
    protected String getWorkflowName() {
        return "unsubscription";
    }
}
