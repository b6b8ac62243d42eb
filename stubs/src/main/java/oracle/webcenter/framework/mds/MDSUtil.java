// Stand-in for the framework's metadata utilities: copies a document in the current MDS session.
package oracle.webcenter.framework.mds;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSSession;
import oracle.mds.core.MetadataObject;

public final class MDSUtil {
  private MDSUtil() { }
  public static void cloneDocument(String sourcePath, String targetPath) throws Exception {
    MDSSession session = (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
    MetadataObject src = session.getMetadataObject(sourcePath);
    if (src == null) throw new IllegalArgumentException("No document " + sourcePath);
    session.createMetadataObject(targetPath, src.getDocument(true));
    session.flushChanges();
  }
}
