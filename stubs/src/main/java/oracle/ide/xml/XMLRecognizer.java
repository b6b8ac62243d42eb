// Stand-in for the IDE XML recognizer: maps a root element (namespace + name) to a node class.
package oracle.ide.xml;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

public final class XMLRecognizer {
  private static final Map<String, Class> sRootClasses = new HashMap<>();

  public static synchronized void mapNamespaceElemToClass(String namespace, String element, Class nodeClass) {
    sRootClasses.put(namespace + " " + element, nodeClass);
  }

  /** The node class mapped to the root element of an existing .xml file, or null. */
  public static synchronized Class<? extends Node> recognize(URL url) {
    if (!".xml".equals(URLFileSystem.getSuffix(url)) || !URLFileSystem.exists(url) || sRootClasses.isEmpty()) {
      return null;
    }
    try (InputStream in = url.openStream()) {
      XMLStreamReader r = XMLInputFactory.newFactory().createXMLStreamReader(in);
      r.nextTag();
      return sRootClasses.get(r.getNamespaceURI() + " " + r.getLocalName());
    } catch (Exception e) {
      return null;
    }
  }
}
