// Stand-in for the XML parser's DOM parser, over the JDK's namespace-aware DOM parser.
package oracle.xml.parser.v2;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class DOMParser {
  private boolean preserveWhitespace = true;
  private final Map<String, Object> attributes = new HashMap<>();
  private XMLDocument document;

  public void setPreserveWhitespace(boolean preserve) { preserveWhitespace = preserve; }

  /**
   * The stub ignores this setting, while the real parser's showWarnings turns the reporting of
   * parse warnings on or off.
   */
  public void showWarnings(boolean show) { }

  /**
   * Values are stored but parse never reads them, so the parser options that the real parser's
   * setAttribute sets have no effect here.
   */
  public void setAttribute(String name, Object value) { attributes.put(name, value); }

  public void parse(InputStream in) throws XMLParseException, SAXException, IOException {
    parse(new InputSource(in));
  }

  private void parse(InputSource src) throws XMLParseException, SAXException, IOException {
    try {
      DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
      f.setNamespaceAware(true);
      DocumentBuilder b = f.newDocumentBuilder();
      b.setErrorHandler(null);
      Document d = b.parse(src);
      if (!preserveWhitespace) strip(d);
      document = XMLNodes.wrap(d);
    } catch (SAXParseException e) {
      throw new XMLParseException(e.getMessage(), e);
    } catch (ParserConfigurationException e) {
      throw new SAXException(e);
    }
  }

  private static void strip(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().trim().isEmpty()) n.removeChild(c);
      else strip(c);
      c = next;
    }
  }

  public XMLDocument getDocument() { return document; }
}
