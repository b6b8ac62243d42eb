// Stand-in for an EAR profile: the profiles it packages.
package oracle.jdeveloper.deploy.ear;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.deploy.dt.Profile;

public class EarProfile extends Profile {
  private final List<Profile> mDependencies = new ArrayList<>();

  public EarProfile(String name) {
    super(name);
  }

  public void addDependency(Profile profile) {
    mDependencies.add(profile);
  }
}
