// Stand-in for the persistence transaction of a metadata session: package deletes and write locks
// (through its version support) that take effect with the session.
package oracle.mds.persistence;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.mds.versioning.persistence.PTransactionVersionSupport;

public class PTransaction {
  private final MDSSession mSession;
  private final PTransactionVersionSupport mVersionSupport;

  public PTransaction(MDSSession session) {
    mSession = session;
    mVersionSupport = new PTransactionVersionSupport(this);
  }

  public PTransactionVersionSupport getVersionSupport() { return mVersionSupport; }

  /** Deletes every document in the package (and below it when recursive) with the session. */
  public void deletePackage(PPackage pkg, boolean recursive) {
    String prefix = pkg.getPackageName().getAbsoluteName() + "/";
    for (String p : mSession.getMDSInstance().listPaths(prefix)) {
      if (recursive || p.indexOf('/', prefix.length()) < 0) mSession.deleteMetadataObject(MOReference.create(p));
    }
  }

  public void rollback() {
    mSession.cancelChanges();
  }
}
