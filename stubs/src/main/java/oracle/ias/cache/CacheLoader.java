// Stand-in for a loader that fills a cache region on a miss. This cache is local to the process,
// so no other node is ever searched.
package oracle.ias.cache;

public abstract class CacheLoader {
  public abstract Object load(Object handle, Object args) throws CacheException;

  /** Asks other cache nodes for the object; none exist here, so it is never found. */
  protected Object netSearch(Object handle, long timeoutMillis) throws CacheException {
    throw new ObjectNotFoundException("Not found on any other node: " + handle);
  }

  /** The name of the object a load is for: the handle is the object's key. */
  protected Object getName(Object handle) {
    return handle;
  }

  /** Wraps a failure of a load as a CacheException. */
  protected CacheException exceptionHandler(String message, Exception cause) {
    return new CacheException(message, cause);
  }
}
