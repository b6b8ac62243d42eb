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
   * Whether a resource path names a file that travels with the resource: one in the places where resources
   * are made (the portal application's folders, the site resources of a scope). Files that ship with the
   * application (a seeded site template's page) stay where they are.
   */
  public static boolean needCopy(String path) {
    return path != null && (path.contains("oracle/webcenter/portalapp/") ||
                            path.contains("oracle/webcenter/siteresources/"));
  }

  public static MDSSession getSessionFromFileStore(FileMetadataStore store) throws LifecycleException {
    try {
      return store.createSession();
    } catch (Exception e) {
      throw new LifecycleException(e.getMessage(), e);
    }
  }
}
