// Stand-in for the object cache's NullObjectNameException.
package oracle.ias.cache;

public class NullObjectNameException extends CacheException {
  public NullObjectNameException(String msg) { super(msg); }
}
