// Stand-in for oracle.webcenter.peopleconnections.profile.WCUserProfile: the profile of a user, read from
// the identity store.
package oracle.webcenter.peopleconnections.profile;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import oracle.security.idm.User;
import oracle.security.idm.UserProfile;

public class WCUserProfile {
  private final User mUser;

  public WCUserProfile(User user) {
    mUser = user;
  }

  public String getUserName() { return mUser.getName(); }

  public String getGuid() { return mUser.getGUID(); }

  public String getDisplayName() { return mUser.getUserProfile().getDisplayName(); }

  /** Writes the profile as a vCard 3.0. */
  public void writeVCardTo(OutputStream out) throws IOException {
    UserProfile p = mUser.getUserProfile();
    StringBuilder sb = new StringBuilder("BEGIN:VCARD\r\nVERSION:3.0\r\n");
    sb.append("FN:").append(p.getDisplayName()).append("\r\n");
    sb.append("N:").append(p.getLastName() == null ? "" : p.getLastName()).append(';')
      .append(p.getFirstName() == null ? "" : p.getFirstName()).append(";;;\r\n");
    if (p.getBusinessEmail() != null) {
      sb.append("EMAIL;TYPE=work:").append(p.getBusinessEmail()).append("\r\n");
    }
    sb.append("END:VCARD\r\n");
    out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
  }
}
