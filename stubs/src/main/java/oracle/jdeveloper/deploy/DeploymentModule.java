// Stand-in for a deployment module: the staged archive contents in a folder.
package oracle.jdeveloper.deploy;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFactory;

public class DeploymentModule {
  private final File mDir;

  public DeploymentModule(File dir) {
    mDir = dir;
  }

  public URL getURL() {
    return URLFactory.newDirURL(mDir);
  }

  /** The entry at the given archive path, or null when the archive has none. */
  public ArchiveEntry getEntryByName(String name) {
    File f = new File(mDir, name);
    return f.isFile() ? new ArchiveEntry(name, URLFactory.newFileURL(f)) : null;
  }
}
