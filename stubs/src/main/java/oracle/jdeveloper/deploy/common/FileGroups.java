// Stand-in for the file groups of a deployment profile.
package oracle.jdeveloper.deploy.common;

import java.util.ArrayList;
import java.util.List;

public class FileGroups {
  private final List<FileGroup> mGroups = new ArrayList<>();

  public void add(FileGroup group) {
    mGroups.add(group);
  }

  public FileGroup[] getGroups() {
    return mGroups.toArray(new FileGroup[0]);
  }
}
