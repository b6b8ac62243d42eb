// Stand-in for the use of a sandbox over some namespaces.
package oracle.mds.sandbox;

import oracle.mds.naming.Namespace;

public class SandboxUsage {
  private final String name;
  private final Namespace[] namespaces;

  private SandboxUsage(String name, Namespace[] namespaces) {
    this.name = name;
    this.namespaces = namespaces;
  }

  public static SandboxUsage createSandboxUsage(String name, Namespace[] namespaces) {
    return new SandboxUsage(name, namespaces);
  }

  public String getSandboxName() { return name; }

  public Namespace[] getNamespaces() { return namespaces; }
}
