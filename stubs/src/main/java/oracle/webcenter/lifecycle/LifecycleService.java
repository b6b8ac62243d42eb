// Stand-in for oracle.webcenter.lifecycle.LifecycleService: runs an export or import. An archive is a zip
// file holding the export options.
package oracle.webcenter.lifecycle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.lifecycle.util.FileUtil;

public class LifecycleService {
  private static final String OPTIONS_ENTRY = "export-options.ser";

  public static void doExport(String archive, ExportOptions options, LifecycleListener listener)
    throws LifecycleException {
    LifecycleContext ctx = new LifecycleContext();
    ctx.setExportOptions(options);
    try {
      File work = new File(FileUtil.createTemporaryDirectory("export"));
      notify(listener, LifecycleEvent.OperationType.EXPORT, "Export started", 0f);
      try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(work, OPTIONS_ENTRY)))) {
        out.writeObject(options);
      }
      FileUtil.zip(work.getPath(), archive);
      FileUtil.deleteDirectory(work.getPath());
      notify(listener, LifecycleEvent.OperationType.EXPORT, "Export complete", 1f);
    } catch (IOException e) {
      throw new LifecycleException("Cannot write the archive " + archive, e);
    }
  }

  public static void doImport(String archive, LifecycleListener listener, ImportOptions options)
    throws LifecycleException {
    LifecycleImportContext ctx = new LifecycleImportContext();
    ctx.setInputArchivePath(archive);
    ctx.setImportOptions(options);
    try {
      File work = new File(FileUtil.createTemporaryDirectory("import"));
      FileUtil.unzip(archive, work.getPath());
      options.setExportOptions(readOptions(work));
      notify(listener, LifecycleEvent.OperationType.IMPORT, "Import started", 0f);
      FileUtil.deleteDirectory(work.getPath());
      notify(listener, LifecycleEvent.OperationType.IMPORT, "Import complete", 1f);
    } catch (IOException e) {
      throw new LifecycleException("Cannot read the archive " + archive, e);
    }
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
