// Stand-in for the deployment profiles of a project or workspace.
package oracle.jdeveloper.deploy.dt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Node;

public class DeploymentProfiles {
  private static final Map<Node, DeploymentProfiles> sProfiles = new HashMap<>();
  private final List<Profile> mProfiles = new ArrayList<>();

  public static synchronized DeploymentProfiles getInstance(Node owner) {
    return sProfiles.computeIfAbsent(owner, o -> new DeploymentProfiles());
  }

  public void addProfile(Profile profile) {
    mProfiles.add(profile);
  }
}
