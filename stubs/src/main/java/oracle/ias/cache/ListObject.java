// Stand-in for an entry of a cache region as listed by CacheAccess.listObjects.
package oracle.ias.cache;

public class ListObject {
  private final Object object;

  ListObject(Object object) {
    this.object = object;
  }

  public Object getObject() { return object; }
}
