// Stand-in for the description of a sandbox.
package oracle.mds.sandbox;

public class SandboxInfo {
  private final String name;

  SandboxInfo(String name) { this.name = name; }

  public String getName() { return name; }
}
