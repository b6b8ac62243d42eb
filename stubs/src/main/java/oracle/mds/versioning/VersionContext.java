// Stand-in for the version (sandbox or label) a metadata session reads.
package oracle.mds.versioning;

public class VersionContext {
  private final String name;

  public VersionContext(String name) { this.name = name; }

  public String getName() { return name; }
}
