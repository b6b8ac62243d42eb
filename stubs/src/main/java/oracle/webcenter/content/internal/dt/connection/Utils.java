// Stand-in for the design-time content connections: a JNDI context of repository connections, set by the host.
package oracle.webcenter.content.internal.dt.connection;

import javax.naming.Context;

public final class Utils {
  private static Context sConnectionContext;

  private Utils() {
  }

  /** The connections context, or null when the application has none. */
  public static synchronized Context getConnectionContext(boolean create) {
    return sConnectionContext;
  }
}
