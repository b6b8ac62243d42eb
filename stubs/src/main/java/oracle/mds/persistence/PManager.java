// Stand-in for the metadata store's persistence manager of an instance.
package oracle.mds.persistence;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.PackageName;

public class PManager {
  public PManager(MDSInstance instance) { }

  public PPackage getPackage(Object pContext, PackageName name) { return new PPackage(name); }
}
