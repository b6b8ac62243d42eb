// Stand-in for the server's view of the application's files: page documents (.jspx) of the metadata
// store are read at their path, as the JSP engine and the faces servlet look them up (written out to
// a folder of this collection when asked for, gone when deleted); a path found nowhere has the real
// path it would have in the application's folder, as the server gives for any path.
package oracle.webcenter.page.internal.view;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.adf.share.ADFContext;
import oracle.mds.core.MDSInstance;

import org.eclipse.jetty.util.resource.Resource;
import org.eclipse.jetty.util.resource.ResourceCollection;

import org.w3c.dom.Document;

public class MDSPageResources extends ResourceCollection {
  private final Path mFolder;

  public MDSPageResources(Resource base) throws IOException {
    this(base, Files.createTempDirectory("mds-pages"));
  }

  private MDSPageResources(Resource base, Path folder) {
    super(base, Resource.newResource(folder));
    mFolder = folder;
  }

  @Override
  public Resource addPath(String path) throws IOException {
    if (path.endsWith(".jspx")) writeOut(path);
    Resource r = super.addPath(path);
    return r.exists() ? r : getResources()[0].addPath(path);
  }

  private synchronized void writeOut(String path) throws IOException {
    Path file = mFolder.resolve(path.substring(1));
    Document d = ((MDSInstance)ADFContext.getCurrent().getMDSInstanceAsObject()).readDocument(path);
    if (d == null) {
      Files.deleteIfExists(file);
      return;
    }
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try {
      TransformerFactory.newInstance().newTransformer().transform(new DOMSource(d), new StreamResult(out));
    } catch (Exception e) {
      throw new IOException("Cannot write " + path, e);
    }
    if (Files.exists(file) && Arrays.equals(out.toByteArray(), Files.readAllBytes(file))) return;
    Files.createDirectories(file.getParent());
    Files.write(file, out.toByteArray());
  }
}
