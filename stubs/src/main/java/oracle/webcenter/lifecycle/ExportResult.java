// Stand-in for the outcome of an export: the archive written.
package oracle.webcenter.lifecycle;

public class ExportResult {
  private final String mArchivePath;

  public ExportResult(String archivePath) {
    mArchivePath = archivePath;
  }
}
