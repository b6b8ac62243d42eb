// Stand-in for oracle.webcenter.lifecycle.LifecycleService: runs an export or import through the application's
// lifecycle handlers (META-INF/lifecycle-handlers: one class name a line). An archive is a zip file holding the
// export options, the metadata documents the handlers' descriptors select (under "mds/") and the handlers'
// configuration folder ("config/"). An import registers the archive's scopes once the handlers have checked
// them, writes its documents into the application's metadata and hands the configuration folder back to them.
// The page service's documents of each scope carried travel with it.
// A whole-application export or import holds the application lock ("applicationExport"/"applicationImport");
// the locks the handlers take for an operation are released when it ends.
package oracle.webcenter.lifecycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.handler.DefaultApplicationLifecycleHandler;
import oracle.webcenter.lifecycle.handler.MDSTransferDescriptor;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.lifecycle.util.FileUtil;

public class LifecycleService {
  private static final String OPTIONS_ENTRY = "export-options.ser";
  private static final String MDS_FOLDER = "mds";
  private static final String CONFIG_FOLDER = "config";

  public static void doExport(String archive, ExportOptions options, LifecycleListener listener)
    throws LifecycleException {
    LifecycleContext ctx = new LifecycleContext();
    ctx.setExportOptions(options);
    MDSInstance mds = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
    MDSSession source = mds.createSession(null, null);
    String lock = options.isFullApplicationExport() ? block("applicationExport") : null;
    if (options.isFullApplicationExport()) {
      List<Scope> all = ServiceContext.getContext().findAllScopes();
      all.remove(ServiceContext.getContext().getDefaultScope());
      options.setArchiveScopes(all);
    }
    try {
      File work = new File(FileUtil.createTemporaryDirectory("export"));
      MDSSession target = MDSInstance.getOrCreateInstance("archive:" + work.getPath(), null).createSession(null, null);
      ctx.setSessions(source, target);
      ctx.put("oracle.webcenter.lifecycle.metadata.path", new File(work, MDS_FOLDER).getPath());
      notify(listener, LifecycleEvent.OperationType.EXPORT, "Export started", 0f);
      for (DefaultApplicationLifecycleHandler handler : handlers()) {
        handler.initExport(source, target, ctx);
        write(mds, work, handler.getExportMDSDescriptors());
        File config = new File(work, CONFIG_FOLDER);
        config.mkdirs();
        handler.doConfigurationExport(source, target, config, ctx);
        handler.finalizeExport(source, target, ctx);
      }
      write(mds, work, serviceDescriptors(options.isFullApplicationExport() ? options.getArchiveScopes() : options.getScopes()));
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(work, OPTIONS_ENTRY)))) {
        out.writeObject(options);
      }
      FileUtil.zip(work.getPath(), archive);
      FileUtil.deleteDirectory(work.getPath());
      notify(listener, LifecycleEvent.OperationType.EXPORT, "Export complete", 1f);
    } catch (IOException | javax.xml.transform.TransformerException e) {
      throw new LifecycleException("Cannot write the archive " + archive, e);
    } finally {
      release(ctx);
      unblock("applicationExport", lock);
    }
  }

  public static void doImport(String archive, LifecycleListener listener, ImportOptions options)
    throws LifecycleException {
    LifecycleImportContext ctx = new LifecycleImportContext();
    ctx.setInputArchivePath(archive);
    ctx.setImportOptions(options);
    MDSInstance mds = (MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject();
    MDSSession target = mds.createSession(null, null);
    String lock = null;
    try {
      File work = new File(FileUtil.createTemporaryDirectory("import"));
      FileUtil.unzip(archive, work.getPath());
      // the archive's documents, read by the handlers as the source of the import
      MDSInstance archived = MDSInstance.getOrCreateInstance("archive:" + work.getPath(), null);
      MDSSession source = archived.createSession(null, null);
      File docs = new File(work, MDS_FOLDER);
      List<String> paths = documents(docs, docs);
      for (String path : paths) put(source, path, parse(new File(docs, path.substring(1))));
      ctx.setSessions(source, target);
      ExportOptions exported = readOptions(work);
      options.setExportOptions(exported);
      if (exported.isFullApplicationExport()) lock = block("applicationImport");
      notify(listener, LifecycleEvent.OperationType.IMPORT, "Import started", 0f);
      for (DefaultApplicationLifecycleHandler handler : handlers()) {
        handler.initImport(source, target, ctx);
        if (exported.getScopes() != null) {
          for (Scope scope : exported.getScopes()) ServiceContext.getContext().addScope(scope);
        }
        for (String path : paths) {
          if (selected(handler.getImportMDSDescriptors(), path) && archived.exists(path)) {
            put(target, path, archived.readDocument(path));
          }
        }
        handler.doConfigurationImport(source, target, new File(work, CONFIG_FOLDER), ctx);
        handler.finalizeImport(source, target, ctx);
      }
      List<MDSTransferDescriptor> services =
        serviceDescriptors(exported.isFullApplicationExport() ? exported.getArchiveScopes() : exported.getScopes());
      for (String path : paths) {
        if (selected(services, path)) put(target, path, archived.readDocument(path));
      }
      FileUtil.deleteDirectory(work.getPath());
      notify(listener, LifecycleEvent.OperationType.IMPORT, "Import complete", 1f);
    } catch (IOException e) {
      throw new LifecycleException("Cannot read the archive " + archive, e);
    } finally {
      release(ctx);
      unblock("applicationImport", lock);
    }
  }

  /** Releases the locks the handlers took for the operation and still hold. */
  private static void release(LifecycleContext ctx) {
    if (ctx.getLockRefreshTask() != null) ctx.getLockRefreshTask().cancel();
    for (LifecycleContext.Lock l : ctx.getLocks()) {
      if (oracle.webcenter.lock.LockService.isLocked(l.getType(), l.getName()))
        oracle.webcenter.lock.LockService.removeLock(l.getType(), l.getName(), l.getKey());
    }
  }

  /** A whole-application export or import holds the application lock of its kind, which blocks its pages. */
  private static String block(String type) {
    return oracle.webcenter.lock.LockService.createLock(type, type, null, 0);
  }

  private static void unblock(String type, String key) {
    if (key != null) oracle.webcenter.lock.LockService.removeLock(type, type, key);
  }

  /** For each scope of the archive: new, or replacing the application's scope of that name. */
  public static Collection<ValidateImportResult> doValidateImport(LifecycleImportContext context)
    throws LifecycleException {
    List<ValidateImportResult> out = new ArrayList<ValidateImportResult>();
    try {
      File work = new File(FileUtil.createTemporaryDirectory("validate"));
      FileUtil.unzip(context.getInputArchivePath(), work.getPath());
      ExportOptions options = readOptions(work);
      FileUtil.deleteDirectory(work.getPath());
      if (context.getImportOptions() != null) {
        context.getImportOptions().setExportOptions(options);
      }
      if (options.getScopes() != null) {
        for (Scope source : options.getScopes()) {
          Scope target = ServiceContext.getContext().findScope(source.getName());
          out.add(new ValidateImportResult(source, target, target == null ? ValidateImportResult.ImportType.NEW
                                                                           : ValidateImportResult.ImportType.REPLACE));
        }
      }
    } catch (IOException e) {
      throw new LifecycleException("Cannot read the archive " + context.getInputArchivePath(), e);
    }
    return out;
  }

  private static List<DefaultApplicationLifecycleHandler> handlers() throws LifecycleException {
    List<DefaultApplicationLifecycleHandler> out = new ArrayList<DefaultApplicationLifecycleHandler>();
    ClassLoader cl = Thread.currentThread().getContextClassLoader();
    try {
      for (Enumeration<URL> e = cl.getResources("META-INF/lifecycle-handlers"); e.hasMoreElements();) {
        try (InputStream in = e.nextElement().openStream()) {
          for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\\R")) {
            if (!line.isBlank() && !line.startsWith("#"))
              out.add((DefaultApplicationLifecycleHandler)cl.loadClass(line.trim()).getDeclaredConstructor().newInstance());
          }
        }
      }
    } catch (Exception e) {
      throw new LifecycleException("Cannot load the lifecycle handlers", e);
    }
    return out;
  }

  /** Writes the document at the path of the session's store, replacing one there. */
  private static void put(MDSSession session, String path, org.w3c.dom.Document doc) {
    if (session.getMDSInstance().exists(path)) {
      session.deleteMetadataObject(MOReference.create(path));
      session.flushChanges();
    }
    session.createMetadataObject(path, doc);
    session.flushChanges();
  }

  /** The documents the framework's services keep for each scope travel with it: the page service's folder. */
  private static List<MDSTransferDescriptor> serviceDescriptors(Collection<Scope> scopes) {
    List<String> paths = new ArrayList<String>();
    if (scopes != null) for (Scope s : scopes) paths.add("/oracle/webcenter/page/scopedMD/" + s.getGUID() + "/**");
    return List.of(new MDSTransferDescriptor(paths, null, null, null, null));
  }

  /** Writes the documents of the store that the descriptors select under the archive's metadata folder. */
  private static void write(MDSInstance mds, File work, List<MDSTransferDescriptor> descriptors)
    throws javax.xml.transform.TransformerException {
    for (String path : mds.listPaths("/")) {
      if (selected(descriptors, path)) {
        File f = new File(work, MDS_FOLDER + path);
        f.getParentFile().mkdirs();
        TransformerFactory.newInstance().newTransformer().transform(new DOMSource(mds.readDocument(path)), new StreamResult(f));
      }
    }
  }

  private static boolean selected(List<MDSTransferDescriptor> descriptors, String path) {
    for (MDSTransferDescriptor d : descriptors) if (d.matches(path)) return true;
    return false;
  }

  /** Paths ("/a/b.xml") of the documents under the folder. */
  private static List<String> documents(File root, File dir) {
    List<String> out = new ArrayList<String>();
    File[] files = dir.listFiles();
    if (files != null) {
      for (File f : files) {
        if (f.isDirectory()) out.addAll(documents(root, f));
        else out.add("/" + root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/'));
      }
    }
    return out;
  }

  private static org.w3c.dom.Document parse(File f) throws IOException {
    try {
      DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
      dbf.setNamespaceAware(true);
      return dbf.newDocumentBuilder().parse(f);
    } catch (org.xml.sax.SAXException | javax.xml.parsers.ParserConfigurationException e) {
      throw new IOException("Damaged document " + f.getName(), e);
    }
  }

  private static ExportOptions readOptions(File work) throws IOException {
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(work, OPTIONS_ENTRY)))) {
      return (ExportOptions)in.readObject();
    } catch (ClassNotFoundException e) {
      throw new IOException(e);
    }
  }

  private static void notify(LifecycleListener listener, LifecycleEvent.OperationType type, String message,
                             float progress) {
    if (listener != null) {
      listener.processEvent(new LifecycleEvent(type, message));
      listener.processProgress(progress);
    }
  }
}
