// Stand-in for a metadata store instance: XML documents (JDK DOM) and streamed files kept in
// memory by absolute path. A missing document is seeded on first read from the directory named by
// the system property "oracle.mds.store.dir", else from the class path (path without its leading
// "/"). Classes of bean documents come from the root element, registered by the metadata object
// classes themselves and by "META-INF/mds-bean-types" resources (lines: namespace localName class).
package oracle.mds.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.mds.config.MDSConfig;
import oracle.mds.persistence.PManager;
import oracle.mds.type.TypeManager;

import org.w3c.dom.Document;

public class MDSInstance {
  private static final Map<String, MDSInstance> INSTANCES = new ConcurrentHashMap<>();
  private static final Map<QName, Class<?>> MO_CLASSES = new ConcurrentHashMap<>();
  private static volatile boolean sTypesLoaded;

  private final String mName;
  private final TypeManager mTypeManager;
  private final PManager mPManager;
  private final Map<String, Document> mDocs = new ConcurrentHashMap<>();
  private final Map<String, byte[]> mStreams = new ConcurrentHashMap<>();
  private final Map<String, Long> mVersions = new ConcurrentHashMap<>();
  private final Set<String> mDeleted = ConcurrentHashMap.newKeySet();

  protected MDSInstance(String name, MDSConfig config) {
    mName = name;
    mTypeManager = new TypeManager(config == null ? null : config.getTypeConfig());
    mPManager = new oracle.mds.internal.persistence.InternalPManager();
  }

  public static MDSInstance getOrCreateInstance(String name, MDSConfig config) {
    return INSTANCES.computeIfAbsent(name, n -> new MDSInstance(n, config));
  }

  /** Ends the instance: a later getOrCreateInstance of its name makes a new one. */
  public void release() {
    INSTANCES.remove(mName, this);
  }

  public String getName() { return mName; }

  public TypeManager getTypeManager() { return mTypeManager; }

  public PManager getPersistenceManager() { return mPManager; }

  public MDSSession createSession(SessionOptions options, Object sessionInfo) {
    return new MDSSession(this, options);
  }

  // ---- documents ----

  /** A copy of the stored document, or null. */
  public Document readDocument(String path) {
    Document d = stored(path);
    return d == null ? null : (Document) d.cloneNode(true);
  }

  public boolean exists(String path) {
    return stored(path) != null || readStream(path) != null;
  }

  long version(String path) { return mVersions.getOrDefault(path, 0L); }

  synchronized void writeDocument(String path, Document doc, long expectedVersion) {
    if (expectedVersion >= 0 && version(path) != expectedVersion)
      throw new ConcurrentMOChangeException("Metadata object changed by another session: " + path);
    mDeleted.remove(path);
    mDocs.put(path, (Document) doc.cloneNode(true));
    mVersions.merge(path, 1L, Long::sum);
  }

  synchronized void delete(String path) {
    mDocs.remove(path);
    mStreams.remove(path);
    mDeleted.add(path);
    mVersions.merge(path, 1L, Long::sum);
  }

  private Document stored(String path) {
    Document d = mDocs.get(path);
    if (d != null || mDeleted.contains(path) || !path.endsWith(".xml") && !path.endsWith(".jspx")
        && !path.endsWith(".xsd") && !path.endsWith(".jsff") && !path.endsWith(".xcfg")) return d;
    byte[] seed = seed(path);
    if (seed == null) return null;
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      d = f.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(seed));
    } catch (Exception e) {
      throw new oracle.mds.exception.MDSException("Cannot parse " + path + ": " + e.getMessage(), e);
    }
    Document prev = mDocs.putIfAbsent(path, d);
    return prev == null ? d : prev;
  }

  /** Moves every document under one folder to another; refused, moving nothing, where one exists at the target. */
  public synchronized void movePackage(String from, String to) {
    String f = from.endsWith("/") ? from : from + "/";
    String t = to.endsWith("/") ? to : to + "/";
    List<String> paths = listPaths(f);
    for (String p : paths)
      if (exists(t + p.substring(f.length())))
        throw new MetadataExistsException("Metadata object exists: " + t + p.substring(f.length()));
    for (String p : paths) {
      String n = t + p.substring(f.length());
      Document d = stored(p);
      if (d != null) writeDocument(n, d, -1);
      else {
        byte[] b = readStream(p);
        if (b != null) writeStream(n, b);
      }
      delete(p);
    }
  }

  public byte[] readStream(String path) {
    byte[] b = mStreams.get(path);
    if (b != null || mDeleted.contains(path)) return b;
    b = seed(path);
    if (b != null) mStreams.putIfAbsent(path, b);
    return b;
  }

  void writeStream(String path, byte[] data) {
    mDeleted.remove(path);
    mStreams.put(path, data);
  }

  private static byte[] seed(String path) {
    try {
      String dir = System.getProperty("oracle.mds.store.dir");
      if (dir != null) {
        File f = new File(dir, path);
        if (f.isFile()) return Files.readAllBytes(f.toPath());
      }
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (cl == null) cl = MDSInstance.class.getClassLoader();
      for (String r : new String[] { SEED_FOLDER + path, path.substring(1) }) {
        try (InputStream in = cl.getResourceAsStream(r)) {
          if (in != null) return in.readAllBytes();
        }
      }
      return null;
    } catch (Exception e) {
      return null;
    }
  }

  /** Paths of the documents under a folder (in memory and in the seed directory). */
  public List<String> listPaths(String prefix) {
    Set<String> all = new TreeSet<>(mDocs.keySet());
    all.addAll(mStreams.keySet());
    String dir = System.getProperty("oracle.mds.store.dir");
    if (dir != null) {
      File root = new File(dir);
      try (var s = Files.walk(root.toPath())) {
        s.filter(Files::isRegularFile)
         .forEach(p -> all.add("/" + root.toPath().relativize(p).toString().replace(File.separatorChar, '/')));
      } catch (Exception e) {
        // nothing seeded
      }
    }
    seededPaths(all);
    List<String> out = new ArrayList<>();
    for (String p : all)
      if (!mDeleted.contains(p) && (prefix == null || p.startsWith(prefix))) out.add(p);
    return out;
  }

  private static final String SEED_FOLDER = "mds";

  /** Adds the paths of the documents under the class path folder "mds" (folders and jars). */
  private static void seededPaths(Set<String> all) {
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) cl = MDSInstance.class.getClassLoader();
    try {
      Enumeration<URL> roots = cl.getResources(SEED_FOLDER);
      while (roots.hasMoreElements()) {
        URL u = roots.nextElement();
        if ("file".equals(u.getProtocol())) {
          java.nio.file.Path root = java.nio.file.Paths.get(u.toURI());
          try (var s = Files.walk(root)) {
            s.filter(Files::isRegularFile)
             .forEach(p -> all.add("/" + root.relativize(p).toString().replace(File.separatorChar, '/')));
          }
        } else if ("jar".equals(u.getProtocol())) {
          java.net.JarURLConnection c = (java.net.JarURLConnection) u.openConnection();
          c.setUseCaches(false);
          try (java.util.jar.JarFile jar = c.getJarFile()) {
            for (Enumeration<java.util.jar.JarEntry> e = jar.entries(); e.hasMoreElements();) {
              String n = e.nextElement().getName();
              if (n.startsWith(SEED_FOLDER + "/") && !n.endsWith("/")) all.add(n.substring(SEED_FOLDER.length()));
            }
          }
        }
      }
    } catch (Exception e) {
      // nothing seeded from the class path
    }
  }

  // ---- bean document types ----

  public static void registerMOClass(QName rootElement, Class<?> moClass) {
    MO_CLASSES.putIfAbsent(rootElement, moClass);
  }

  static Class<?> getMOClass(QName rootElement) {
    if (!sTypesLoaded) loadTypes();
    return MO_CLASSES.get(rootElement);
  }

  private static synchronized void loadTypes() {
    if (sTypesLoaded) return;
    sTypesLoaded = true;
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    if (cl == null) cl = MDSInstance.class.getClassLoader();
    try {
      Enumeration<URL> urls = cl.getResources("META-INF/mds-bean-types");
      while (urls.hasMoreElements()) {
        try (BufferedReader r = new BufferedReader(
               new InputStreamReader(urls.nextElement().openStream(), StandardCharsets.UTF_8))) {
          String line;
          while ((line = r.readLine()) != null) {
            String[] p = line.trim().split("\\s+");
            if (p.length != 3 || p[0].startsWith("#")) continue;
            try {
              registerMOClass(new QName(p[0], p[1]), Class.forName(p[2], false, cl));
            } catch (ClassNotFoundException e) {
              // listed class not deployed
            }
          }
        }
      }
    } catch (Exception e) {
      // no type list
    }
  }
}
