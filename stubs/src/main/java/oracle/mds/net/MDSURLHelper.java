// Stand-in for the "mds:" URLs of metadata documents: the session of the current thread serves
// them (a URL handler reads the document's bytes from that session's instance).
package oracle.mds.net;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;

public final class MDSURLHelper {
  private static final ThreadLocal<MDSSession> SESSION = new ThreadLocal<>();

  public static void setMDSSession(MDSSession session) { SESSION.set(session); }

  public static void removeMDSSession() { SESSION.remove(); }

  public static String getURLString(MOReference ref) { return "mds:" + ref.getAbsoluteName(); }

  /** A URL for the reference that reads through the given session. */
  public static URL getURL(final MDSSession session, MOReference ref) throws IOException {
    final String path = ref.getAbsoluteName();
    return new URL(null, getURLString(ref), new URLStreamHandler() {
      protected URLConnection openConnection(URL u) {
        return new URLConnection(u) {
          public void connect() {
          }

          public InputStream getInputStream() throws IOException {
            byte[] b = session.getMDSInstance().readStream(path);
            if (b == null) throw new IOException("No metadata document " + path);
            return new ByteArrayInputStream(b);
          }
        };
      }
    });
  }
}
