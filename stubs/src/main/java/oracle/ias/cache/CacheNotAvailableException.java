// Stand-in for the object cache's CacheNotAvailableException.
package oracle.ias.cache;

public class CacheNotAvailableException extends CacheException {
  public CacheNotAvailableException(String msg) { super(msg); }
}
