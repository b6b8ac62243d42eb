// Stand-in for the rename of one metadata package.
package oracle.mds.refactor;

import oracle.mds.naming.PackageName;

public class RenamePackage {
  private final PackageName oldName;
  private final PackageName newName;

  public RenamePackage(PackageName oldName, PackageName newName) {
    this.oldName = oldName;
    this.newName = newName;
  }

  public PackageName getOldName() { return oldName; }

  public PackageName getNewName() { return newName; }
}
