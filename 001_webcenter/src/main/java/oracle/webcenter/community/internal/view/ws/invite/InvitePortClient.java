package oracle.webcenter.community.internal.view.ws.invite;

import oracle.webcenter.community.internal.view.ws.WorkflowPortClient;

/**
 * Client of the invitation workflow service. Invites a user to a space.
 */
public class InvitePortClient extends WorkflowPortClient {
    protected String getWorkflowName() {
        return "invitation";
    }
}
