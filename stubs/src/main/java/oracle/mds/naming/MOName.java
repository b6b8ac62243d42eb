// Stand-in for the metadata store's object name: an absolute document path.
package oracle.mds.naming;

import oracle.mds.core.MDSReference;

public class MOName {
  private final String absoluteName;

  protected MOName(String absoluteName) {
    if (absoluteName == null || !absoluteName.startsWith("/"))
      throw new ReferenceException("Not an absolute metadata path: " + absoluteName);
    this.absoluteName = absoluteName;
  }

  public String getAbsoluteName() { return absoluteName; }

  /** The last segment of the path (the file name). */
  public String getLocalName() { return absoluteName.substring(absoluteName.lastIndexOf('/') + 1); }

  public MDSReference getMDSReference() { return new MDSReference(absoluteName); }

  public boolean equals(Object o) {
    return o instanceof MOName n && absoluteName.equals(n.absoluteName);
  }

  public int hashCode() { return absoluteName.hashCode(); }

  public String toString() { return absoluteName; }
}
