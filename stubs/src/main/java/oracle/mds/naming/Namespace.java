// Stand-in for a metadata namespace: a path prefix, optionally restricted to customizations.
package oracle.mds.naming;

public class Namespace {
  private final String path;

  private Namespace(String path, NamespaceRestriction restriction) {
    this.path = path;
  }

  public static Namespace create(String path) { return new Namespace(path, null); }

  public static Namespace create(String path, NamespaceRestriction restriction) {
    return new Namespace(path, restriction);
  }

  public String toString() { return path; }
}
