// Stand-in for the IDE URL file system: file operations on file: URLs through java.io/java.nio.
package oracle.ide.net;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public final class URLFileSystem {
  public static File toFile(URL url) {
    try {
      return new File(url.toURI());
    } catch (URISyntaxException | IllegalArgumentException e) {
      return new File(url.getPath());
    }
  }

  /** The folder holding the URL, as a folder URL (ending with "/"). */
  public static URL getParent(URL url) {
    return URLFactory.newDirURL(toFile(url).getParentFile());
  }

  /** The file extension with its dot, e.g. ".jpr", or "" when there is none. */
  public static String getSuffix(URL url) {
    String name = getFileName(url);
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot);
  }

  public static String getFileName(URL url) {
    return toFile(url).getName();
  }

  public static boolean isDirectory(URL url) {
    return toFile(url).isDirectory();
  }

  public static boolean exists(URL url) {
    return toFile(url).exists();
  }

  public static boolean mkdir(URL url) {
    File dir = toFile(url);
    return dir.isDirectory() || dir.mkdirs();
  }

  /** Copies the source (any readable URL, e.g. a class path resource) to the file URL dest. */
  public static void copy(URL source, URL dest) throws IOException {
    if (source == null) {
      throw new IOException("No source to copy to " + dest);
    }
    File target = toFile(dest);
    target.getParentFile().mkdirs();
    try (InputStream in = source.openStream()) {
      Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
  }
}
