// Stand-in for oracle.webcenter.lifecycle.LifecycleContext: the state of one export, import or upgrade
// (sessions, options, locks held, warnings, named values) handed to the lifecycle handlers.
package oracle.webcenter.lifecycle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import oracle.mds.core.MDSSession;
import oracle.webcenter.lifecycle.handler.HandlerExportContext;
import oracle.webcenter.lifecycle.handler.HandlerImportContext;
import oracle.webcenter.lifecycle.handler.HandlerUpgradeContext;
import oracle.webcenter.lifecycle.operation.LockRefreshTask;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;

public class LifecycleContext implements HandlerExportContext, HandlerImportContext, HandlerUpgradeContext,
                                         Cloneable {
  private static final Logger LOG = Logger.getLogger(LifecycleContext.class.getName());

  /** A lock taken for the operation (type, name, key), kept alive by the refresh task. */
  public static class Lock {
    private final String mType;
    private final String mName;
    private final Object mOwner;
    private final String mKey;
    private final int mTimeout;

    public Lock(String type, String name, Object owner, String key, int timeoutMillis) {
      mType = type;
      mName = name;
      mOwner = owner;
      mKey = key;
      mTimeout = timeoutMillis;
    }

    public String getType() { return mType; }

    public String getName() { return mName; }

    public String getKey() { return mKey; }
  }

  private MDSSession mSourceSession;
  private MDSSession mTargetSession;
  private ExportOptions mExportOptions;
  private ImportOptions mImportOptions;
  private LockRefreshTask mLockRefreshTask;
  private List<Lock> mLocks = new ArrayList<Lock>();
  private List<String> mWarnings = new ArrayList<String>();
  private Map<String, Object> mValues = new HashMap<String, Object>();

  public MDSSession getSourceSession() { return mSourceSession; }

  public MDSSession getTargetSession() { return mTargetSession; }

  public void setSessions(MDSSession source, MDSSession target) {
    mSourceSession = source;
    mTargetSession = target;
  }

  /** The session an upgrade works on (the target session). */
  public MDSSession getSession() { return mTargetSession != null ? mTargetSession : mSourceSession; }

  public ExportOptions getExportOptions() { return mExportOptions; }

  public void setExportOptions(ExportOptions options) { mExportOptions = options; }

  public ImportOptions getImportOptions() { return mImportOptions; }

  public void setImportOptions(ImportOptions options) { mImportOptions = options; }

  public LockRefreshTask getLockRefreshTask() { return mLockRefreshTask; }

  public void setLockRefreshTask(LockRefreshTask task) { mLockRefreshTask = task; }

  public void addLock(Lock lock) { mLocks.add(lock); }

  public Collection<Lock> getLocks() { return new ArrayList<Lock>(mLocks); }

  public Object get(String name) { return mValues.get(name); }

  public void put(String name, Object value) { mValues.put(name, value); }

  public void reportWarning(String source, String key, String message) {
    mWarnings.add(message);
    LOG.warning(source + " " + key + ": " + message);
  }

  @Override
  public Object clone() {
    try {
      LifecycleContext c = (LifecycleContext)super.clone();
      c.mLocks = new ArrayList<Lock>(mLocks);
      c.mWarnings = new ArrayList<String>(mWarnings);
      c.mValues = new HashMap<String, Object>(mValues);
      return c;
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
