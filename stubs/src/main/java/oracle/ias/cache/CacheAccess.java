// Stand-in for access to a named cache region of this process: a map with expiry (time to live
// and idle time, in seconds) and an optional loader called on a miss.
package oracle.ias.cache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheAccess {
  private static final Map<String, Region> REGIONS = new ConcurrentHashMap<>();

  private static final class Entry {
    final Object value;
    final long created = System.currentTimeMillis();
    volatile long lastAccess = created;

    Entry(Object value) { this.value = value; }
  }

  private static final class Region {
    final Attributes attributes;
    final Map<Object, Entry> entries = new ConcurrentHashMap<>();

    Region(Attributes attributes) { this.attributes = attributes == null ? new Attributes() : attributes; }

    boolean expired(Entry e, long now) {
      long ttl = attributes.getTimeToLive(), idle = attributes.getIdleTime();
      return ttl > 0 && now - e.created > ttl * 1000 || idle > 0 && now - e.lastAccess > idle * 1000;
    }

    void purge() {
      long now = System.currentTimeMillis();
      entries.values().removeIf(e -> expired(e, now));
    }
  }

  /** Counts of a region. */
  public static class AggregateStatus {
    private final int count;

    AggregateStatus(int count) { this.count = count; }

    public int getObjectCount() { return count; }
  }

  private final String name;
  private final Region region;

  private CacheAccess(String name, Region region) {
    this.name = name;
    this.region = region;
  }

  public static void defineRegion(String name, Attributes attributes) throws CacheException {
    if (name == null) throw new NullObjectNameException("Region name is null");
    if (REGIONS.putIfAbsent(name, new Region(attributes)) != null)
      throw new ObjectExistsException("Region exists: " + name);
  }

  public static CacheAccess getAccess(String name) throws CacheException {
    Region r = name == null ? null : REGIONS.get(name);
    if (r == null) throw new CacheException("Region not defined: " + name);
    return new CacheAccess(name, r);
  }

  private Region live() throws CacheException {
    if (REGIONS.get(name) != region) throw new CacheNotAvailableException("Region destroyed: " + name);
    return region;
  }

  /** The object, loaded through the region's loader on a miss. */
  public Object get(Object key) throws CacheException {
    return get(key, null);
  }

  public Object get(Object key, Object args) throws CacheException {
    if (key == null) throw new NullObjectNameException("Object name is null");
    Region r = live();
    long now = System.currentTimeMillis();
    Entry e = r.entries.get(key);
    if (e != null && r.expired(e, now)) {
      r.entries.remove(key, e);
      e = null;
    }
    if (e != null) {
      e.lastAccess = now;
      return e.value;
    }
    CacheLoader loader = r.attributes.getLoader();
    if (loader == null) throw new ObjectNotFoundException("Not in region " + name + ": " + key);
    Object v = loader.load(key, args);
    if (v == null) throw new ObjectNotFoundException("Loader found nothing for " + key);
    r.entries.put(key, new Entry(v));
    return v;
  }

  public void put(Object key, Object value) throws CacheException {
    if (key == null) throw new NullObjectNameException("Object name is null");
    if (value == null) throw new InvalidArgumentException("Null value for " + key);
    live().entries.put(key, new Entry(value));
  }

  public void replace(Object key, Object value) throws CacheException {
    Region r = live();
    if (!r.entries.containsKey(key)) throw new ObjectNotFoundException("Not in region " + name + ": " + key);
    r.entries.put(key, new Entry(value));
  }

  public void invalidate() throws CacheException { live().entries.clear(); }

  public void invalidate(Object key) throws CacheException { live().entries.remove(key); }

  /** Removes the region with its objects. */
  public void destroy() throws CacheException {
    REGIONS.remove(name, live());
  }

  public void destroy(Object key) throws CacheException { live().entries.remove(key); }

  public Enumeration listObjects() throws CacheException {
    Region r = live();
    r.purge();
    List<ListObject> l = new ArrayList<>();
    r.entries.forEach((k, v) -> l.add(new ListObject(v.value)));
    return Collections.enumeration(l);
  }

  public AggregateStatus getAggregateStatus() throws CacheException {
    Region r = live();
    r.purge();
    return new AggregateStatus(r.entries.size());
  }

  /**
   * close has an empty body in this stub, so it releases nothing and the access can still be used
   * afterwards, unlike the Java Object Cache, where close releases the resources of the
   * CacheAccess object.
   */
  public void close() {
  }
}
