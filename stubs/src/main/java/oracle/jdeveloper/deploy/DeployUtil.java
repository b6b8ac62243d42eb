// Stand-in for the deployment helper: the profile a deployment runs.
package oracle.jdeveloper.deploy;

import oracle.jdeveloper.deploy.dt.Profile;

public final class DeployUtil {
  public static Profile getProfile(DeployShell shell) {
    return shell.getProfile();
  }
}
