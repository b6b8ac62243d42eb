// Stand-in for a deployment profile: a named recipe for an archive.
package oracle.jdeveloper.deploy.dt;

public class Profile {
  private final String mName;

  protected Profile(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }
}
