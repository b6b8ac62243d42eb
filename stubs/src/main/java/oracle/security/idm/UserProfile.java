// Stand-in for oracle.security.idm.UserProfile: the attributes of a user of the in-memory identity store.
package oracle.security.idm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserProfile {
  private final String mUserName;
  private final String mGuid;
  private final Map<String, String> mProperties = new HashMap<String, String>();
  private char[] mPassword;

  public UserProfile(String userName, String guid, char[] password) {
    mUserName = userName;
    mGuid = guid;
    mPassword = password == null ? new char[0] : password.clone();
  }

  public String getUserName() { return mUserName; }

  public String getUserID() { return mUserName; }

  public String getGUID() { return mGuid; }

  public String getDisplayName() {
    String dn = mProperties.get("displayName");
    return dn == null ? mUserName : dn;
  }

  public String getDescription() { return mProperties.get("description"); }

  public String getFirstName() { return mProperties.get("firstName"); }

  public String getMiddleName() { return mProperties.get("middleName"); }

  public String getLastName() { return mProperties.get("lastName"); }

  public String getNameSuffix() { return mProperties.get("nameSuffix"); }

  public String getUIAccessMode() { return mProperties.get("uiAccessMode"); }

  public String getDefaultGroup() { return mProperties.get("defaultGroup"); }

  public String getBusinessEmail() { return mProperties.get("businessEmail"); }

  public String getDepartment() { return mProperties.get("department"); }

  public String getTitle() { return mProperties.get("title"); }

  public String getDateofBirth() { return mProperties.get("dateOfBirth"); }

  public String getPropertyVal(String name) { return mProperties.get(name); }

  public void setProperty(String name, String value) { mProperties.put(name, value); }

  /** Changes the password when the old one matches. */
  public void setPassword(char[] oldPassword, char[] newPassword) {
    if (!checkPassword(oldPassword)) {
      throw new IMException("The old password does not match for " + mUserName);
    }
    mPassword = newPassword == null ? new char[0] : newPassword.clone();
  }

  boolean checkPassword(char[] password) {
    return password != null && Arrays.equals(mPassword, password);
  }
}
