// Stand-in for a metadata package (a folder of documents) of the persistence layer.
package oracle.mds.persistence;

import oracle.mds.naming.PackageName;

public class PPackage {
  private final PackageName name;

  public PPackage(PackageName name) { this.name = name; }

  public PackageName getPackageName() { return name; }
}
