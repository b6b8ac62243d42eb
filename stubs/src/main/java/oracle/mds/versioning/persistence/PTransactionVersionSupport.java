// Stand-in for the version support of a persistence transaction: document write locks held by
// one transaction until its session flushes or cancels its changes.
package oracle.mds.versioning.persistence;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.mds.naming.DocumentName;
import oracle.mds.persistence.PTransaction;
import oracle.mds.persistence.ResourceLockedException;

public class PTransactionVersionSupport {
  private static final Map<String, PTransaction> LOCKS = new ConcurrentHashMap<>();
  private final PTransaction mTransaction;

  public PTransactionVersionSupport(PTransaction transaction) { mTransaction = transaction; }

  public void acquireWriteLock(DocumentName name) {
    PTransaction owner = LOCKS.putIfAbsent(name.getAbsoluteName(), mTransaction);
    if (owner != null && owner != mTransaction)
      throw new ResourceLockedException("Document is locked: " + name.getAbsoluteName());
  }

  /** Releases every lock this transaction holds. */
  public void releaseLocks() {
    LOCKS.values().removeIf(t -> t == mTransaction);
  }
}
