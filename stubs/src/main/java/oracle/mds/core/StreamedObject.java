// Stand-in for a non-XML metadata document (an image, a style sheet ...): bytes kept in the store.
package oracle.mds.core;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class StreamedObject {
  private final MDSSession session;
  private final String path;

  private StreamedObject(MDSSession session, String path) {
    this.session = session;
    this.path = path;
  }

  /** The object at the path, or null when there is none. */
  public static StreamedObject getStreamedObject(MDSSession session, String path) {
    if (session.isDeleted(path) || session.getMDSInstance().readStream(path) == null) return null;
    return new StreamedObject(session, path);
  }

  public static StreamedObject createStreamedObject(MDSSession session, String path, InputStream contents) {
    if (getStreamedObject(session, path) != null)
      throw new MetadataExistsException("Streamed object exists: " + path);
    StreamedObject so = new StreamedObject(session, path);
    so.setContents(contents);
    return so;
  }

  public static void deleteStreamedObject(MDSSession session, MOReference ref) {
    session.deleteMetadataObject(ref);
  }

  public void setContents(InputStream contents) {
    try {
      // The bytes go straight into the instance, so other sessions see them at once and
      // cancelChanges does not undo them; the real store keeps a session's writes until
      // flushChanges.
      session.writeStream(path, contents.readAllBytes());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  public InputStream getContents() {
    byte[] b = session.getMDSInstance().readStream(path);
    return new ByteArrayInputStream(b == null ? new byte[0] : b);
  }
}
