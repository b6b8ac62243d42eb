// Stand-in for a reference to a metadata document: its absolute path.
package oracle.mds.core;

public class MDSReference {
  private final String path;

  public MDSReference(String path) { this.path = path; }

  public boolean equals(Object o) { return o instanceof MDSReference r && path.equals(r.path); }

  public int hashCode() { return path.hashCode(); }

  public String toString() { return path; }
}
