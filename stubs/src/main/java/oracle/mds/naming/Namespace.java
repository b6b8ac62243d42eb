// Stand-in for a metadata namespace: a path prefix.
package oracle.mds.naming;

public class Namespace {
  private final String path;

  private Namespace(String path) {
    this.path = path;
  }

  public static Namespace create(String path) { return new Namespace(path); }

  public static Namespace create(String path, NamespaceRestriction restriction) {
    return new Namespace(path);
  }

  public String toString() { return path; }
}
