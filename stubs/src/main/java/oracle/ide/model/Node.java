// Stand-in for an IDE document node: a file addressed by URL.
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;

import oracle.ide.net.URLFileSystem;

public class Node {
  private URL mURL;

  public Node(URL url) {
    mURL = url;
  }

  public URL getURL() {
    return mURL;
  }

  public String getShortLabel() {
    return URLFileSystem.getFileName(mURL);
  }

  public String getLongLabel() {
    return mURL.getPath();
  }

  /** Writes the node's content to its file; plain nodes keep no content in memory. */
  public void save() throws IOException {
  }

  /** Drops unsaved changes. */
  public void revert() {
  }
}
