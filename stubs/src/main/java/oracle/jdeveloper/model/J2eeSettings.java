// Stand-in for a project's web settings: the HTML root folder (public_html) and its content set.
package oracle.jdeveloper.model;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public class J2eeSettings {
  private static final Map<Project, J2eeSettings> sSettings = new WeakHashMap<>();
  private final ContentSet mHtmlContentSet;

  private J2eeSettings(Project project) {
    mHtmlContentSet = new ContentSet(URLFactory.newDirURL(new File(project.getBaseDirectory(), "public_html")));
  }

  public static synchronized J2eeSettings getInstance(Project project) {
    return sSettings.computeIfAbsent(project, J2eeSettings::new);
  }

  /** The HTML root folder URL, ending with "/". */
  public URL getHtmlRootDirectory() {
    return mHtmlContentSet.getRootURL();
  }

  public ContentSet getHtmlContentSet() {
    return mHtmlContentSet;
  }
}
