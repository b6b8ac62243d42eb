package oracle.webcenter.community.internal.view.ws.message;

import oracle.webcenter.community.internal.view.ws.WorkflowPortClient;

/**
 * Client of the message workflow service. Sends a notification message.
 */
public class GenericMessagePortClient extends WorkflowPortClient {
    protected String getWorkflowName() {
        return "message";
    }
}
