// Stand-in for one file of a staged archive.
package oracle.jdeveloper.deploy;

import java.net.URL;

public class ArchiveEntry {
  private final String mName;
  private final URL mURL;

  public ArchiveEntry(String name, URL url) {
    mName = name;
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  public String toString() {
    return mName;
  }
}
