// Stand-in for the name of a metadata package (a folder of documents).
package oracle.mds.naming;

public class PackageName {
  private final String absoluteName;

  private PackageName(String absoluteName) {
    this.absoluteName = absoluteName.endsWith("/") && absoluteName.length() > 1
      ? absoluteName.substring(0, absoluteName.length() - 1) : absoluteName;
  }

  public static PackageName createPackageName(String absoluteName) { return new PackageName(absoluteName); }

  public String getAbsoluteName() { return absoluteName; }

  public String toString() { return absoluteName; }
}
