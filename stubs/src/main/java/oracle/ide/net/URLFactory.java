// Stand-in for the IDE URL factory: file and web URLs built with java.net.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
  /** A URL for a spec with a scheme (http:, file:), else for a file path. */
  public static URL newURL(String spec) {
    try {
      return spec.matches("^[a-zA-Z][a-zA-Z0-9+.-]+:.*") && !new File(spec).isAbsolute()
             ? new URL(spec) : new File(spec).toURI().toURL();
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(spec, e);
    }
  }

  /** A URL for a path relative to the folder URL base (a leading "/" still means inside base). */
  public static URL newURL(URL base, String relative) {
    String path = base.getPath();
    if (!path.endsWith("/")) {
      path += "/";
    }
    String rel = relative.startsWith("/") ? relative.substring(1) : relative;
    try {
      return new URL(base.getProtocol(), base.getHost(), base.getPort(), path + rel);
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(relative, e);
    }
  }

  public static URL newDirURL(URL base, String relative) {
    return toDir(newURL(base, relative));
  }

  public static URL newDirURL(File dir) {
    return toDir(newFileURL(dir));
  }

  public static URL newFileURL(File file) {
    try {
      return file.getAbsoluteFile().toURI().toURL();
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(file.getPath(), e);
    }
  }

  public static URL newFileURL(String path) {
    return newFileURL(new File(path));
  }

  private static URL toDir(URL url) {
    return url.getPath().endsWith("/") ? url : newURL(url.toString() + "/");
  }
}
