// Stand-in for the rename operations of an instance: moves every document of a package.
package oracle.mds.refactor;

import oracle.mds.core.MDSInstance;

public class RenameHelper {
  private final MDSInstance instance;

  private RenameHelper(MDSInstance instance) { this.instance = instance; }

  public static RenameHelper getInstance(MDSInstance instance) { return new RenameHelper(instance); }

  public void rename(RenamePlan plan) {
    for (Object o : plan.getRenames()) {
      if (o instanceof RenamePackage r)
        instance.movePackage(r.getOldName().getAbsoluteName(), r.getNewName().getAbsoluteName());
    }
  }
}
