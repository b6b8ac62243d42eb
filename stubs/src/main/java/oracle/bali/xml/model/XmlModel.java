// Stand-in for the XML model of one file: parsed (namespace aware) on first use, written back on save.
package oracle.bali.xml.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.ide.net.URLFileSystem;
import oracle.xml.parser.v2.XMLNodes;

import org.w3c.dom.Document;

public class XmlModel extends AbstractModel {
  private final URL mURL;
  private Document mDocument;

  public XmlModel(URL url) {
    mURL = url;
  }

  /** The document, seen as the XML parser's XMLDocument. */
  @Override
  public synchronized Document getDocument() {
    if (mDocument == null) {
      mDocument = load();
    }
    return XMLNodes.wrap(mDocument);
  }

  public synchronized void reload() {
    mDocument = null;
  }

  /** The document element, created with the given namespace and name when the file is new. */
  public synchronized org.w3c.dom.Element getRootElement(String namespace, String qualifiedName) {
    Document doc = getDocument();
    if (doc.getDocumentElement() == null) {
      doc.appendChild(doc.createElementNS(namespace, qualifiedName));
    }
    return doc.getDocumentElement();
  }

  private Document load() {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      if (!URLFileSystem.exists(mURL)) {
        return f.newDocumentBuilder().newDocument();
      }
      try (InputStream in = mURL.openStream()) {
        return f.newDocumentBuilder().parse(in);
      }
    } catch (Exception e) {
      throw new IllegalStateException("Cannot read " + mURL, e);
    }
  }

  public synchronized void save() throws IOException {
    if (mDocument == null) {
      return;
    }
    File file = URLFileSystem.toFile(mURL);
    file.getParentFile().mkdirs();
    try {
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.INDENT, "yes");
      t.transform(new DOMSource(mDocument), new StreamResult(file));
    } catch (Exception e) {
      throw new IOException("Cannot write " + mURL, e);
    }
  }
}
