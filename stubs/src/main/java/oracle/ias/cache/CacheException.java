// Stand-in for the object cache's base exception.
package oracle.ias.cache;

public class CacheException extends Exception {
  public CacheException(String msg) { super(msg); }
  public CacheException(String msg, Throwable cause) { super(msg, cause); }
}
