// Stand-in for the metadata store's query API: one matching metadata object.
package oracle.mds.query;

public class MOResult {
  private final String path;

  MOResult(String path) { this.path = path; }

  public String getAbsoluteName() { return path; }
}
