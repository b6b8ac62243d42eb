// Stand-in for an IDE project: a .jpr file whose folder holds the sources, with settings kept in memory.
package oracle.ide.model;

import java.io.File;
import java.net.URL;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.data.HashStructure;

public class Project extends Node {
  private final HashStructure mProperties = new HashStructure();

  public Project(URL url) {
    super(url);
  }

  public HashStructure getProperties() {
    return mProperties;
  }

  /** The project folder, without a trailing separator. */
  public String getBaseDirectory() {
    return new File(URLFileSystem.getParent(getURL()).getPath()).getPath();
  }
}
