// Stand-in for oracle.webcenter.people.Contact: a user in a contacts list, with role and presence.
package oracle.webcenter.people;

import oracle.security.idm.User;

public class Contact {
  private final User mUser;
  private final String mRoleName;
  private final String mPresenceStatus;

  public Contact(User user, String roleName, String presenceStatus) {
    mUser = user;
    mRoleName = roleName;
    mPresenceStatus = presenceStatus;
  }
}
