// Stand-in for oracle.webcenter.lifecycle.operation.LockRefreshTask: a timer task that keeps the locks of
// a lifecycle operation alive while it runs (records when they were last refreshed).
package oracle.webcenter.lifecycle.operation;

import java.util.TimerTask;

import oracle.webcenter.lifecycle.LifecycleContext;

public class LockRefreshTask extends TimerTask {
  private final LifecycleContext mContext;
  private volatile long mLastRefresh;

  public LockRefreshTask(LifecycleContext context) {
    mContext = context;
  }

  @Override
  public void run() {
    mLastRefresh = System.currentTimeMillis();
    mContext.put("oracle.webcenter.lifecycle.lockRefresh", mLastRefresh);
  }
}
