// Stand-in for an XML model transaction: performTask runs under the model lock; run tells whether it succeeded.
package oracle.bali.xml.model.task;

import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.bali.xml.model.AbstractModel;
import oracle.bali.xml.model.XmlCommitException;

public abstract class TransactionTask {
  private final String mName;

  protected TransactionTask(String name) {
    mName = name;
  }

  protected abstract void performTask(AbstractModel model) throws XmlCommitException;

  /** Whether the task changes the document (write lock) or only reads it (read lock). */
  protected abstract boolean isMutation();

  public boolean run(AbstractModel model) {
    if (isMutation()) {
      model.acquireWriteLock();
    } else {
      model.acquireReadLock();
    }
    try {
      performTask(model);
      return true;
    } catch (XmlCommitException e) {
      Logger.getLogger(TransactionTask.class.getName()).log(Level.WARNING, mName, e);
      return false;
    } finally {
      if (isMutation()) {
        model.releaseWriteLock();
      } else {
        model.releaseReadLock();
      }
    }
  }
}
