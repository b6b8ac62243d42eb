// Stand-in for design-time configuration helpers: URLs of application files.
package oracle.webcenter.internal.dt.config;

import java.io.File;
import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public final class ConfigUtils {
  private ConfigUtils() {
  }

  /** The URL of a file given relative to the application (workspace) folder. */
  public static URL newURL(Workspace workspace, String relativePath) {
    return URLFactory.newFileURL(new File(workspace.getBaseDirectory(), relativePath));
  }
}
