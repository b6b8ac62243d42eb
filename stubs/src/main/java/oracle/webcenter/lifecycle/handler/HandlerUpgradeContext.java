// Stand-in for oracle.webcenter.lifecycle.handler.HandlerUpgradeContext: what an upgrade hands a handler.
package oracle.webcenter.lifecycle.handler;

import oracle.mds.core.MDSSession;

public interface HandlerUpgradeContext {
  MDSSession getSession();
}
