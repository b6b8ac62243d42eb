// Stand-in for a metadata namespace: a path prefix, optionally restricted to customizations.
package oracle.mds.naming;

public class Namespace {
  private final String path;
  private final NamespaceRestriction restriction;

  private Namespace(String path, NamespaceRestriction restriction) {
    this.path = path;
    this.restriction = restriction;
  }

  public static Namespace create(String path) { return new Namespace(path, null); }

  public static Namespace create(String path, NamespaceRestriction restriction) {
    return new Namespace(path, restriction);
  }

  public String getPath() { return path; }

  public NamespaceRestriction getRestriction() { return restriction; }

  public boolean contains(String absoluteName) {
    return absoluteName.equals(path) || absoluteName.startsWith(path.endsWith("/") ? path : path + "/");
  }

  public String toString() { return path; }
}
