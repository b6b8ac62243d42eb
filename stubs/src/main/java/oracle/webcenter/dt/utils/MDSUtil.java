// Stand-in for the design-time metadata session: a session on the application's mds folder.
package oracle.webcenter.dt.utils;

import java.io.File;

import oracle.ide.Context;
import oracle.mds.core.MDSSession;
import oracle.mds.persistence.stores.file.FileMetadataStore;

public final class MDSUtil {
  private MDSUtil() {
  }

  public static MDSSession getMDSSession(Context context) throws Exception {
    return new FileMetadataStore(new File(context.getWorkspace().getBaseDirectory(), "mds").getPath()).createSession();
  }
}
