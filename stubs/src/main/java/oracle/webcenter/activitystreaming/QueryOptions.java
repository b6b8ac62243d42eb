// Stand-in for oracle.webcenter.activitystreaming.QueryOptions: what an activity stream query shows (whose
// profile, which spaces, with which permissions).
package oracle.webcenter.activitystreaming;

import java.util.List;

public class QueryOptions {
  /** A query option: its value and the permissions of the activities it selects. */
  public static class QueryOption {
    private final Object mValue;
    private final List<ActivityPermission> mPermissions;

    public QueryOption(Object value, List<ActivityPermission> permissions) {
      mValue = value;
      mPermissions = permissions;
    }

    public Object getValue() { return mValue; }

    public List<ActivityPermission> getPermissions() { return mPermissions; }
  }

  private String mProfileUserGUID;
  private String mProfileUserID;
  private QueryOption mGroupSpaces;
  private QueryOption mShowAllGroupSpaces;

  public String getProfileUserGUID() { return mProfileUserGUID; }

  public void setProfileUserGUID(String guid) { mProfileUserGUID = guid; }

  public String getProfileUserID() { return mProfileUserID; }

  public void setProfileUserID(String id) { mProfileUserID = id; }

  /** The spaces asked for (a list of scopes). */
  public QueryOption getGroupSpaces() { return mGroupSpaces; }

  public void setGroupSpaces(QueryOption option) { mGroupSpaces = option; }

  /** Whether all the user's spaces are asked for (a Boolean). */
  public QueryOption getShowAllGroupSpaces() { return mShowAllGroupSpaces; }

  public void setShowAllGroupSpaces(QueryOption option) { mShowAllGroupSpaces = option; }
}
