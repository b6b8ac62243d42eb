// Stand-in for oracle.webcenter.activitystreaming.EvalQueryOptions: query options with the scopes the
// user may see private and shared activities of, as worked out by the extension handlers.
package oracle.webcenter.activitystreaming;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.framework.service.Scope;

public class EvalQueryOptions extends QueryOptions {
  private final List<Scope> mPrivateAndUp = new ArrayList<Scope>();
  private final List<Scope> mShared = new ArrayList<Scope>();

  public EvalQueryOptions(QueryOptions options) {
    setProfileUserGUID(options.getProfileUserGUID());
    setProfileUserID(options.getProfileUserID());
    setGroupSpaces(options.getGroupSpaces());
    setShowAllGroupSpaces(options.getShowAllGroupSpaces());
  }

  public void addPrivateAndUpScopes(Scope scope) { mPrivateAndUp.add(scope); }

  public void addSharedScopes(Scope scope) { mShared.add(scope); }
}
