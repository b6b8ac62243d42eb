// Stand-in for oracle.security.jps.JpsContextFactory: gives the one security context of the process.
package oracle.security.jps;

import oracle.security.jps.internal.api.runtime.ServerContextFactory;

public abstract class JpsContextFactory {
  private static final ServerContextFactory sFactory = new ServerContextFactory();
  private final JpsContext mContext = new JpsContext();

  public static JpsContextFactory getContextFactory() {
    return sFactory;
  }

  public JpsContext getContext() {
    return mContext;
  }
}
