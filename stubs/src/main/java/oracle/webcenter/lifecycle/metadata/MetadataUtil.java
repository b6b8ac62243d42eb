// Stand-in for lifecycle metadata helpers: file metadata stores on folders.
package oracle.webcenter.lifecycle.metadata;

import java.io.File;

import oracle.mds.core.MDSSession;
import oracle.mds.persistence.stores.file.FileMetadataStore;
import oracle.webcenter.lifecycle.LifecycleException;

public final class MetadataUtil {
  private MetadataUtil() {
  }

  public static FileMetadataStore createFileMetadataStore(String path) throws LifecycleException {
    if (!new File(path).isDirectory()) {
      throw new LifecycleException("Not a folder: " + path);
    }
    return new FileMetadataStore(path);
  }

  /** A new session on the same metadata instance, with the same options. */
  public static MDSSession clone(MDSSession session) {
    return session.getMDSInstance().createSession(session.getSessionOptions(), null);
  }
}
