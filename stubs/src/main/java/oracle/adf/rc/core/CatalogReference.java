// Stand-in for a reference to a catalog entry: the parent's reference plus a name ("a/b/c").
package oracle.adf.rc.core;

import java.io.Serializable;

public class CatalogReference implements Serializable {
  private final CatalogReference mParent;
  private final String mName;
  public CatalogReference(String name) { this(null, name); }
  public CatalogReference(CatalogReference parent, String name) { mParent = parent; mName = name; }
  public String getName() { return mName; }
  public String toString() { return mParent == null ? mName : mParent + "/" + mName; }
  public boolean equals(Object o) { return o instanceof CatalogReference && toString().equals(o.toString()); }
  public int hashCode() { return toString().hashCode(); }
}
