// Stand-in for the XML DOM model base: a document guarded by a read/write lock.
package oracle.bali.xml.model;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.w3c.dom.Document;

public abstract class AbstractModel {
  private final ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

  public abstract Document getDocument();

  public AbstractModel getDomModel() {
    return this;
  }

  public void acquireReadLock() {
    mLock.readLock().lock();
  }

  public void releaseReadLock() {
    mLock.readLock().unlock();
  }

  public void acquireWriteLock() {
    mLock.writeLock().lock();
  }

  public void releaseWriteLock() {
    mLock.writeLock().unlock();
  }
}
