// Stand-in for the lock service's error for removing a lock that is not held.
package oracle.webcenter.lock;

public class NotLockedException extends RuntimeException {
  public NotLockedException(String msg) { super(msg); }
}
