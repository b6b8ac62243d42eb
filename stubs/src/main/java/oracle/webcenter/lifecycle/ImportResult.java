// Stand-in for the outcome of an import: the archive read.
package oracle.webcenter.lifecycle;

public class ImportResult {
  private final String mArchivePath;

  public ImportResult(String archivePath) {
    mArchivePath = archivePath;
  }

  public String getArchivePath() {
    return mArchivePath;
  }
}
