// Stand-in for oracle.webcenter.people.model.utils.PeopleServiceUtils: filters users and turns identities
// into users.
package oracle.webcenter.people.model.utils;

import java.util.ArrayList;
import java.util.List;

import oracle.security.idm.Identity;
import oracle.security.idm.User;

public class PeopleServiceUtils {
  /** The users whose name or display name contains the search string (any case); all for an empty one. */
  public static List<User> searchContacts(List<User> users, String searchString) {
    List<User> out = new ArrayList<User>();
    String s = searchString == null ? "" : searchString.trim().toLowerCase();
    for (User u : users) {
      if (s.isEmpty() || u.getName().toLowerCase().contains(s)
          || String.valueOf(u.getUserProfile().getDisplayName()).toLowerCase().contains(s)) {
        out.add(u);
      }
    }
    return out;
  }

  /** The users among the identities (groups are left out). */
  public static List<User> getUserListFromIdentities(List<? extends Identity> identities) {
    List<User> out = new ArrayList<User>();
    for (Identity i : identities) {
      if (i instanceof User) {
        out.add((User)i);
      }
    }
    return out;
  }
}
