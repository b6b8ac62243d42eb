// Stand-in for the use of a sandbox over some namespaces.
package oracle.mds.sandbox;

import oracle.mds.naming.Namespace;

public class SandboxUsage {
  private final String name;

  private SandboxUsage(String name) {
    this.name = name;
  }

  public static SandboxUsage createSandboxUsage(String name, Namespace[] namespaces) {
    return new SandboxUsage(name);
  }

  public String getSandboxName() { return name; }
}
