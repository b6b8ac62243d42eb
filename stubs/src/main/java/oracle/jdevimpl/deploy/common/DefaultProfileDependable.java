// Stand-in for a project dependency on another project's deployment profile.
package oracle.jdevimpl.deploy.common;

import oracle.jdeveloper.deploy.dt.Profile;

public class DefaultProfileDependable {
  public DefaultProfileDependable(Profile profile) {
  }
}
