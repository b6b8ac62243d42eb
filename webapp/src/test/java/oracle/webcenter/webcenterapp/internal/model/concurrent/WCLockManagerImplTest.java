package oracle.webcenter.webcenterapp.internal.model.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.webcenter.webcenterapp.concurrent.WCLockManager;
import oracle.webcenter.webcenterapp.concurrent.WCLockObject;
import oracle.webcenter.webcenterapp.concurrent.WCObjectLockedException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The application's lock manager; each thread stands for a request of its own. */
public class WCLockManagerImplTest {
  private static TestServer sServer;
  private static ExecutorService sOtherRequest;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
    sOtherRequest = Executors.newSingleThreadExecutor();
  }

  @AfterClass
  public static void stop() throws Exception {
    sOtherRequest.shutdown();
    sServer.stop();
  }

  private static WCLockManager locks() {
    return WCApplicationContext.getCurrentInstance().getWCLockManager();
  }

  /** Takes the lock in the other request: refused while another request holds a lock. */
  private static void assertRefused(Callable<WCLockObject> acquire) throws Exception {
    try {
      sOtherRequest.submit(acquire).get();
      fail("lock taken while another request holds one");
    } catch (ExecutionException e) {
      assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof WCObjectLockedException);
    }
  }

  @Test
  public void secondWriterIsRefusedUntilTheFirstReleases() throws Exception {
    String space = "lockTest" + System.nanoTime();
    Callable<WCLockObject> write = () -> locks().acquireLock(space, WCLockManager.LockTypes.Space, 1);
    WCLockObject first = write.call();
    assertRefused(write);
    locks().releaseLock(first);
    WCLockObject second = sOtherRequest.submit(write).get();
    assertNotNull(second);
    sOtherRequest.submit(() -> { locks().releaseLock(second); return null; }).get();
  }

  @Test
  public void writerIsRefusedWhileAReadLockIsHeld() throws Exception {
    String space = "readLockTest" + System.nanoTime();
    Callable<WCLockObject> write = () -> locks().acquireLock(space, WCLockManager.LockTypes.Space, 1);
    WCLockObject read = locks().acquireLock(space, WCLockManager.LockTypes.Space, 0);
    assertRefused(write);
    locks().releaseLock(read);
    WCLockObject written = sOtherRequest.submit(write).get();
    sOtherRequest.submit(() -> { locks().releaseLock(written); return null; }).get();
  }

  @Test
  public void readLockTakenAgainIsRefusedWhileAnotherRequestHoldsAWriteLock() throws Exception {
    String space = "rereadLockTest" + System.nanoTime();
    Callable<WCLockObject> read = () -> locks().acquireLock(space, WCLockManager.LockTypes.Space, 0);
    locks().releaseLock(read.call());
    WCLockObject written = sOtherRequest.submit(() -> locks().acquireLock(space, WCLockManager.LockTypes.Space, 1)).get();
    try {
      read.call();
      fail("read lock taken while another request holds the write lock");
    } catch (WCObjectLockedException e) {
      // refused
    } finally {
      sOtherRequest.submit(() -> { locks().releaseLock(written); return null; }).get();
    }
  }

  @Test
  public void writerOfASecondDocumentIsRefusedAfterAnUpgradeWhileAnotherRequestReadsIt() throws Exception {
    String first = "upgradeLockTest" + System.nanoTime(), second = "otherLockTest" + System.nanoTime();
    WCLockObject read = locks().acquireLock(first, WCLockManager.LockTypes.Space, 0);
    WCLockObject upgraded = locks().acquireLock(first, WCLockManager.LockTypes.Space, 1);
    locks().releaseLock(locks().acquireLock(second, WCLockManager.LockTypes.Space, 1));
    WCLockObject otherRead = sOtherRequest.submit(() -> locks().acquireLock(second, WCLockManager.LockTypes.Space, 0)).get();
    try {
      locks().acquireLock(second, WCLockManager.LockTypes.Space, 1);
      fail("write lock taken while another request holds a read lock");
    } catch (WCObjectLockedException e) {
      // refused
    } finally {
      sOtherRequest.submit(() -> { locks().releaseLock(otherRead); return null; }).get();
      locks().releaseLock(upgraded);
      locks().releaseLock(read);
    }
  }
}
