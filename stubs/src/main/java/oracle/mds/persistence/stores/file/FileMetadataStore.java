// Stand-in for a metadata store kept in a folder of files.
package oracle.mds.persistence.stores.file;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import javax.xml.parsers.DocumentBuilderFactory;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;

public class FileMetadataStore {
  private final String path;

  public FileMetadataStore(String path) { this.path = path; }

  private static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

  /**
   * A session on the store: the XML documents of the folder (path "/" + relative file path) are
   * loaded once into a metadata instance named after the folder.
   */
  public MDSSession createSession() throws Exception {
    MDSInstance instance = MDSInstance.getOrCreateInstance("file:" + new File(path).getAbsolutePath(), null);
    if (new File(path).isDirectory() && LOADED.add(instance.getName())) {
      MDSSession loader = instance.createSession(null, null);
      Path root = new File(path).toPath();
      List<Path> files;
      try (Stream<Path> s = Files.walk(root)) {
        files = s.filter(p -> p.toString().endsWith(".xml") || p.toString().endsWith(".jspx")).collect(Collectors.toList());
      }
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      for (Path p : files) {
        String name = "/" + root.relativize(p).toString().replace(File.separatorChar, '/');
        loader.createMetadataObject(name, f.newDocumentBuilder().parse(p.toFile()));
      }
      loader.flushChanges();
    }
    return instance.createSession(null, null);
  }
}
