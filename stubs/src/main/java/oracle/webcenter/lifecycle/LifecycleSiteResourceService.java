// Stand-in for the site resource export: an archive holding transport.mar, which holds the
// resource's registry entry and its files (JSPX, page definition, metadata file, content folder).
package oracle.webcenter.lifecycle;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSSession;
import oracle.webcenter.lifecycle.event.LifecycleListener;
import oracle.webcenter.lifecycle.util.FileUtil;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.genericsiteresources.MDSGenericSiteResourcesManager;

public final class LifecycleSiteResourceService {
  private LifecycleSiteResourceService() {
  }

  /**
   * Exports the resource to archiveName. Files already in exportDir (e.g. portlet data) go into
   * the archive too; pageDefs come from adfmsPath, other files from htmlPath.
   */
  public static ExportResult doExport_DT(String archiveName, String htmlPath, String adfmsPath, String exportDir,
                                         GenericSiteResource resource, MDSSession session,
                                         LifecycleListener listener, boolean includeContentDirectory)
    throws LifecycleException {
    try {
      File marDir = new File(exportDir, "mar");
      MDSSession out = MDSInstance.getOrCreateInstance("export:" + marDir.getAbsolutePath(), null).createSession(null, null);
      GenericSiteResourcesManagerFactory.getInstance().getManager().addResource(out, resource);
      File registry = new File(marDir, MDSGenericSiteResourcesManager.REGISTRY_PATH);
      registry.getParentFile().mkdirs();
      TransformerFactory.newInstance().newTransformer().transform(
        new DOMSource(out.getMetadataObject(MDSGenericSiteResourcesManager.REGISTRY_PATH).getDocument()),
        new StreamResult(registry));
      copy(htmlPath, resource.getJspx(), marDir);
      copy(htmlPath, resource.getMetadataFile(), marDir);
      copy(adfmsPath, resource.getPageDef(), marDir);
      if (includeContentDirectory) {
        copy(htmlPath, resource.getContentDirectory(), marDir);
      }
      FileUtil.zip(marDir.getPath(), new File(exportDir, "transport.mar").getPath());
      FileUtil.deleteDirectory(marDir.getPath());
      FileUtil.zip(exportDir, archiveName);
      FileUtil.deleteDirectory(exportDir);
      return new ExportResult(archiveName);
    } catch (Exception e) {
      throw new LifecycleException(e.getMessage(), e);
    }
  }

  /** Copies the file or folder at base + path to target + path. */
  private static void copy(String base, String path, File target) throws IOException {
    if (!LifecycleSiteResourceUtils.needCopy(path)) {
      return;
    }
    Path src = new File(base, path).toPath();
    if (!Files.exists(src)) {
      return;
    }
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        if (Files.isRegularFile(p)) {
          Path dst = new File(target, path).toPath().resolve(src.relativize(p).toString());
          Files.createDirectories(dst.getParent());
          Files.copy(p, dst, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
