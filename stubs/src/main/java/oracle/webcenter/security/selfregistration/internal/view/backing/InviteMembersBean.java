// Stand-in for the self-registration invitation bean: sends the invitation message of a scope to the
// members. There is no mail server here: each invitation is logged and kept in the outbox.
package oracle.webcenter.security.selfregistration.internal.view.backing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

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
      String mail = "To: " + m.getIdentity() + "; scope: " + mScopeId + "; role: " + m.getRoleName() + "; " + mMessage;
      sOutbox.add(mail);
      LOG.info("Invitation " + mail);
    }
  }
}
