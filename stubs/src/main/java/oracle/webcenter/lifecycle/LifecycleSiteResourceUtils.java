// Stand-in for site resource lifecycle helpers: logging, which paths get copied, sessions on file stores.
package oracle.webcenter.lifecycle;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.mds.persistence.stores.file.FileMetadataStore;

public final class LifecycleSiteResourceUtils {
  public static final ADFLogger sLogger = ADFLogger.createADFLogger(LifecycleSiteResourceUtils.class);

  private LifecycleSiteResourceUtils() {
  }

  public static void logFinest(String message, Object param) {
    sLogger.log(java.util.logging.Level.FINEST, message, param);
  }

  public static void logInfo(String message, Object param) {
    sLogger.log(java.util.logging.Level.INFO, message, param);
  }

  /**
   * Whether a resource path names a document that travels with the resource: one kept in the application's
   * metadata store. Files shipped with the application (a seeded site template's page) stay where they are.
   */
  public static boolean needCopy(String path) {
    if (path == null || path.trim().isEmpty())
      return false;
    try {
      ((MDSSession)oracle.adf.share.ADFContext.getCurrent().getMDSSessionAsObject()).getMOReference(path);
      return true;
    } catch (oracle.mds.core.MetadataNotFoundException e) {
      return false;
    }
  }

  public static MDSSession getSessionFromFileStore(FileMetadataStore store) throws LifecycleException {
    try {
      return store.createSession();
    } catch (Exception e) {
      throw new LifecycleException(e.getMessage(), e);
    }
  }
}
