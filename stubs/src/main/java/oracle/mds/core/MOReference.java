// Stand-in for a reference to a metadata object by name.
package oracle.mds.core;

import oracle.mds.naming.DocumentName;
import oracle.mds.naming.MOName;

public class MOReference {
  private final MOName name;

  private MOReference(MOName name) { this.name = name; }

  public static MOReference create(String absoluteName) {
    return new MOReference(DocumentName.create(absoluteName));
  }

  public static MOReference create(MOName name) { return new MOReference(name); }

  public static MOReference create(MOName name, Object custContext) { return new MOReference(name); }

  public MOName getMOName() { return name; }

  public String getAbsoluteName() { return name.getAbsoluteName(); }

  public boolean equals(Object o) { return o instanceof MOReference r && name.equals(r.name); }

  public int hashCode() { return name.hashCode(); }

  public String toString() { return name.toString(); }
}
