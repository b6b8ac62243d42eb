// Stand-in for the application-level content of a workspace: its .adf/META-INF folder.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.URL;

import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public class ApplicationContent {
  private final Workspace mWorkspace;

  private ApplicationContent(Workspace workspace) {
    mWorkspace = workspace;
  }

  public static ApplicationContent getInstance(Workspace workspace) {
    return new ApplicationContent(workspace);
  }

  public URL getMetaInfURL() {
    return URLFactory.newDirURL(new File(mWorkspace.getBaseDirectory(), ".adf/META-INF"));
  }
}
