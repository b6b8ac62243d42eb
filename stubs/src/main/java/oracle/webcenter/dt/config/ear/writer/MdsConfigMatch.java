// Stand-in for an MDS configuration match path entry.
package oracle.webcenter.dt.config.ear.writer;

public class MdsConfigMatch {
  private final String mPath;

  public MdsConfigMatch(String path) {
    mPath = path;
  }

  public String toString() {
    return mPath;
  }
}
