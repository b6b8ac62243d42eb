// Stand-in for the self-registration invitation bean: sends the invitation message of a scope to the
// members (a scope without one sends the invitation alone). There is no mail server here: each invitation is logged and
// kept in the outbox, and the user who sends it is told.
package oracle.webcenter.security.selfregistration.internal.view.backing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

public class InviteMembersBean {
  private static final Logger LOG = Logger.getLogger(InviteMembersBean.class.getName());
  private static final List<String> sOutbox = Collections.synchronizedList(new ArrayList<String>());

  private String mMessage;
  private String mScopeId;
  private List<MemberBean> mMembers = new ArrayList<MemberBean>();

  public void setInviteMesg(String message) { mMessage = message; }

  public void setCurrScopeId(String scopeId) { mScopeId = scopeId; }

  public void setMembers(ArrayList<MemberBean> members) { mMembers = members; }

  public void sendMail(ActionEvent event) {
    for (MemberBean m : mMembers) {
      String mail = "To: " + m.getIdentity() + "; scope: " + mScopeId + "; role: " + m.getRoleName() +
                    (mMessage == null ? "" : "; " + mMessage);
      sOutbox.add(mail);
      LOG.info("Invitation " + mail);
      String sent = "An invitation was sent to " + m.getIdentity() + ".";
      FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(FacesMessage.SEVERITY_INFO, sent, sent));
    }
  }
}
