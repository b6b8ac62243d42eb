// Stand-in for oracle.security.idm.RoleProfile: a group of the in-memory identity store and its members.
package oracle.security.idm;

import java.util.ArrayList;
import java.util.List;

public class RoleProfile {
  private final String mName;
  private final String mGuid;
  private final IdentityStore mStore;

  RoleProfile(String name, String guid, IdentityStore store) {
    mName = name;
    mGuid = guid;
    mStore = store;
  }

  public String getDisplayName() { return mName; }

  public String getGUID() { return mGuid; }

  /** The members of the group; with direct false, members of member groups too. */
  public SearchResponse getGrantees(SearchFilter filter, boolean direct) {
    List<Identity> out = new ArrayList<Identity>();
    mStore.collectMembers(mName, !direct, out);
    return new SearchResponse(out);
  }
}
