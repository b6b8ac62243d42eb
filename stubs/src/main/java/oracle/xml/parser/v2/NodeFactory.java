// Stand-in for the XML parser's node factory: creates nodes that can be appended to any document.
package oracle.xml.parser.v2;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class NodeFactory {
  private final Document scratch;

  public NodeFactory() {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      scratch = f.newDocumentBuilder().newDocument();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** An element named prefix:localName in the namespace. */
  public XMLElement createElementNS(String localName, String prefix, String namespaceURI) {
    String q = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    return (XMLElement) XMLNodes.wrap((org.w3c.dom.Node) scratch.createElementNS(namespaceURI, q));
  }
}
