// Stand-in for the metadata store's persistence manager of an instance.
package oracle.mds.persistence;

import oracle.mds.naming.PackageName;

public class PManager {
  public PPackage getPackage(Object pContext, PackageName name) { return new PPackage(name); }
}
