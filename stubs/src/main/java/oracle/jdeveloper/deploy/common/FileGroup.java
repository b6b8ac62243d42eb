// Stand-in for a group of files packaged by a deployment profile.
package oracle.jdeveloper.deploy.common;

public class FileGroup {
  private final String mInternalName;

  public FileGroup(String internalName) {
    mInternalName = internalName;
  }

  public String getInternalName() {
    return mInternalName;
  }
}
