// Stand-in for lifecycle file helpers: copies, temporary folders and zip archives (java.util.zip).
package oracle.webcenter.lifecycle.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class FileUtil {
  private FileUtil() {
  }

  public static void copy(InputStream in, OutputStream out) throws IOException {
    in.transferTo(out);
  }

  public static String createTemporaryDirectory(String prefix) throws IOException {
    return Files.createTempDirectory(prefix).toFile().getAbsolutePath();
  }

  public static void deleteDirectory(String dir) {
    try (Stream<Path> s = Files.walk(new File(dir).toPath())) {
      s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    } catch (IOException e) {
      // already gone
    }
  }

  /** Extracts the zip archive into the folder; entries may not leave the folder. */
  public static void unzip(String zipFile, String targetDir) throws IOException {
    Path root = new File(targetDir).getCanonicalFile().toPath();
    try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        Path p = root.resolve(e.getName()).normalize();
        if (!p.startsWith(root)) {
          throw new IOException("Archive entry outside the target folder: " + e.getName());
        }
        if (e.isDirectory()) {
          Files.createDirectories(p);
        } else {
          Files.createDirectories(p.getParent());
          try (OutputStream out = new FileOutputStream(p.toFile())) {
            zin.transferTo(out);
          }
        }
      }
    }
  }

  /** Writes the files of the folder (paths relative to it) into a new zip archive. */
  public static void zip(String sourceDir, String zipFile) throws IOException {
    Path root = new File(sourceDir).toPath();
    List<Path> files;
    try (Stream<Path> s = Files.walk(root)) {
      files = s.filter(Files::isRegularFile).collect(Collectors.toList());
    }
    try (ZipOutputStream zout = new ZipOutputStream(new FileOutputStream(zipFile))) {
      for (Path p : files) {
        zout.putNextEntry(new ZipEntry(root.relativize(p).toString().replace(File.separatorChar, '/')));
        Files.copy(p, zout);
        zout.closeEntry();
      }
    }
  }
  /** Creates the file (and its folders); an existing file is kept unless overwrite is set. */
  public static void createNewFile(String path, boolean overwrite) throws IOException {
    File f = new File(path);
    if (f.getParentFile() != null) {
      f.getParentFile().mkdirs();
    }
    if (overwrite) {
      f.delete();
    }
    f.createNewFile();
  }
}
