// Stand-in for the security service's self-registration of a new user of the application (the public page
// AppSelfRegistration.jspx): a user name and password not empty, a name nobody has; the user is made in the
// identity store and may then log in.
package oracle.webcenter.security.selfregistration.internal.view.backing;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;

import oracle.security.idm.IdentityStore;
import oracle.security.idm.ObjectNotFoundException;

public class SelfRegistrationBean {
  private String mUserName;
  private String mPassword;

  public String getUserName() { return mUserName; }

  public void setUserName(String userName) { mUserName = userName; }

  public String getPassword() { return null; }

  public void setPassword(String password) { mPassword = password; }

  /** Registers the user; a message tells the outcome. */
  public String register() {
    String name = mUserName == null ? "" : mUserName.trim();
    if (name.isEmpty() || mPassword == null || mPassword.isEmpty())
      return message(FacesMessage.SEVERITY_ERROR, "A user name and a password are needed.");
    IdentityStore store = IdentityStore.getDefault();
    synchronized (store) {
      try {
        store.searchUser(name);
        return message(FacesMessage.SEVERITY_ERROR, "The user name " + name + " is taken.");
      } catch (ObjectNotFoundException e) {
        store.createUser(name, mPassword.toCharArray());
      }
    }
    return message(FacesMessage.SEVERITY_INFO, "The user " + name + " is registered and may log in.");
  }

  private static String message(FacesMessage.Severity severity, String text) {
    FacesContext.getCurrentInstance().addMessage(null, new FacesMessage(severity, text, text));
    return null;
  }
}
