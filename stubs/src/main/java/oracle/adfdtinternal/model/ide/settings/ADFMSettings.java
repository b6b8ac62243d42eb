// Stand-in for a project's model settings: the adfmsrc folder and its content set.
package oracle.adfdtinternal.model.ide.settings;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public class ADFMSettings {
  private static final Map<Project, ADFMSettings> sSettings = new WeakHashMap<>();
  private final ContentSet mContentSet;

  private ADFMSettings(Project project) {
    mContentSet = new ContentSet(getDefaultPath(project));
  }

  public static synchronized ADFMSettings getInstance(Project project) {
    return sSettings.computeIfAbsent(project, ADFMSettings::new);
  }

  /** The adfmsrc folder URL of the project, ending with "/". */
  public static URL getDefaultPath(Project project) {
    return URLFactory.newDirURL(new File(project.getBaseDirectory(), "adfmsrc"));
  }

  public ContentSet getContentSet() {
    return mContentSet;
  }
}
