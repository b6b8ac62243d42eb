// Stand-in for oracle.security.jps.internal.api.runtime.ServerContextFactory: the context factory of the
// server; every scope gives the same context.
package oracle.security.jps.internal.api.runtime;

import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;

public class ServerContextFactory extends JpsContextFactory {
  public enum Scope {
    SYSTEM
  }

  public JpsContext getContext(Scope scope) {
    return getContext();
  }
}
