// Stand-in for the attributes of a cache region: expiry times (seconds), flags and a loader.
package oracle.ias.cache;

public class Attributes {
  private long timeToLive = -1;
  private long idleTime = -1;
  private long flags;
  private CacheLoader loader;

  public void setTimeToLive(long seconds) { timeToLive = seconds; }

  public long getTimeToLive() { return timeToLive; }

  public void setIdleTime(long seconds) { idleTime = seconds; }

  public long getIdleTime() { return idleTime; }

  /** Adds the flags to those already set. */
  public void setFlags(long flags) { this.flags |= flags; }

  public void setLoader(CacheLoader loader) { this.loader = loader; }

  public CacheLoader getLoader() { return loader; }
}
