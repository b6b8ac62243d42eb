// Stand-in for the metadata store's persistence manager of an instance.
package oracle.mds.persistence;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.PackageName;

public class PManager {
  private final MDSInstance mInstance;

  public PManager(MDSInstance instance) { mInstance = instance; }

  public MDSInstance getMDSInstance() { return mInstance; }

  public PPackage getPackage(Object pContext, PackageName name) { return new PPackage(name); }
}
