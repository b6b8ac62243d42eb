// Stand-in for a running deployment: its context, profile and whether it deploys to the integrated server (ADRS).
package oracle.jdeveloper.deploy;

import oracle.ide.Context;
import oracle.jdeveloper.deploy.dt.Profile;

public class DeployShell {
  private final Context mContext;
  private final Profile mProfile;
  private final boolean mAdrs;

  public DeployShell(Context context, Profile profile, boolean adrs) {
    mContext = context;
    mProfile = profile;
    mAdrs = adrs;
  }

  public Context getContext() {
    return mContext;
  }

  public Profile getProfile() {
    return mProfile;
  }

  public boolean isAdrs() {
    return mAdrs;
  }
}
