// Stand-in for the page service configuration: the metadata session and the scope it works in.
package oracle.webcenter.page.model.config;

import oracle.mds.core.MDSSession;

public class PageServiceConfig {
  private final MDSSession mSession;
  private final String mScopeName;
  public PageServiceConfig(MDSSession session, String scopeName) { mSession = session; mScopeName = scopeName; }
  public String getScopeName() { return mScopeName; }
  public MDSSession getSession() { return mSession; }
}
