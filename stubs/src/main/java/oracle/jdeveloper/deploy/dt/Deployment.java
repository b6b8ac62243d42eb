// Stand-in for the deployment profile factory.
package oracle.jdeveloper.deploy.dt;

import oracle.ide.model.Node;

public final class Deployment {
  /** A new profile of the given class (which takes the profile name) for a project or workspace. */
  public static Profile createDeploymentProfile(Node owner, String name, Class profileClass)
    throws InvalidProfileException, ProfileOperationException {
    if (!Profile.class.isAssignableFrom(profileClass)) {
      throw new ProfileOperationException(profileClass + " is not a deployment profile");
    }
    try {
      return (Profile) profileClass.getConstructor(String.class).newInstance(name);
    } catch (ReflectiveOperationException e) {
      throw new InvalidProfileException(name, e);
    }
  }
}
