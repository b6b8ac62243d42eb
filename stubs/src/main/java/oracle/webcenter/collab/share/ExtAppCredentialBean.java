// Stand-in for the bean of the external application's credential dialog (CredentialProvisionerDialog.jspx,
// opened by the presence action that changes the credentials): the user name and password the logged-in
// user keeps for the external application named in pageFlowScope['oracle.extapp.id'], read from and saved to
// ExtAppAuthenticator's store.
package oracle.webcenter.collab.share;

import java.io.Serializable;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;

import org.apache.myfaces.trinidad.context.RequestContext;

public class ExtAppCredentialBean implements Serializable {
  private String mUserName;
  private String mPassword;
  private boolean mRead;

  private static String extAppId() {
    return (String) RequestContext.getCurrentInstance().getPageFlowScope().get("oracle.extapp.id");
  }

  private static String appUser() {
    return ADFContext.getCurrent().getSecurityContext().getUserName();
  }

  /** Reads the stored credentials once, before the form's values or the page ask for them. */
  private void read() {
    if (!mRead) {
      mRead = true;
      String[] stored = ExtAppAuthenticator.getCredentials(extAppId(), appUser());
      if (stored != null) {
        mUserName = stored[0];
        mPassword = stored[1];
      }
    }
  }

  public String getUserName() { read(); return mUserName; }

  public void setUserName(String userName) { read(); mUserName = userName; }

  public String getPassword() { read(); return mPassword; }

  public void setPassword(String password) { read(); mPassword = password; }

  public void save(ActionEvent event) {
    ExtAppAuthenticator.setCredentials(extAppId(), appUser(), mUserName, mPassword);
    FacesContext.getCurrentInstance().addMessage(null, new FacesMessage("Saved the credentials of " + extAppId() + "."));
  }
}
