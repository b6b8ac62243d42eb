// Stand-in for an IDE application workspace: a .jws file, its projects and settings.
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

public class Workspace extends Node {
  private final List<Project> mProjects = new ArrayList<>();
  private final HashStructure mProperties = new HashStructure();

  public Workspace(URL url) {
    super(url);
  }

  public Collection<Project> projects() {
    return mProjects;
  }

  public HashStructure getProperties() {
    return mProperties;
  }

  /** The application folder, without a trailing separator. */
  public String getBaseDirectory() {
    return new File(URLFileSystem.getParent(getURL()).getPath()).getPath();
  }
}
