// Stand-in for a WAR profile: web files and compiled project output.
package oracle.jdeveloper.deploy.war;

import oracle.jdeveloper.deploy.common.FileGroups;
import oracle.jdeveloper.deploy.common.PackagingFileGroup;
import oracle.jdeveloper.deploy.dt.Profile;

public class WarProfile extends Profile {
  private final FileGroups mFileGroups = new FileGroups();

  public WarProfile(String name) {
    super(name);
    mFileGroups.add(new PackagingFileGroup("web-files"));
    mFileGroups.add(new PackagingFileGroup("project-output"));
  }

  public FileGroups getFileGroups() {
    return mFileGroups;
  }
}
