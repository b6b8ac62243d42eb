// Stand-in for the application-level configuration: sections of .adf/META-INF/adf-config.xml.
package oracle.webcenter.dt.config.ear;

import java.net.URL;
import java.util.Map;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.webcenter.dt.config.ConfigurationContext;
import oracle.webcenter.internal.dt.config.ConfigUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ApplicationModel {
  public static final String ADF_CONFIG_NAMESPACE = "http://xmlns.oracle.com/adf/config";

  /**
   * Lets the writer registered for the namespace build the section; without a writer the section
   * is created when missing, with one child per map entry value (element named by the key).
   */
  public void updateConfiguration(ConfigurationContext configCtx, String namespace, String prefix,
                                  String elementName, Map newConfig) throws Exception {
    URL url = ConfigUtils.newURL(configCtx.getWorkspace(), ".adf/META-INF/adf-config.xml");
    XMLSourceNode node = NodeFactory.findOrCreate(XMLSourceNode.class, url);
    XmlModel model = XMLSourceNode.getXmlContext(new Context(node)).getModel();
    Element root = model.getRootElement(ADF_CONFIG_NAMESPACE, "adf-config");
    Document doc = root.getOwnerDocument();
    Element current = null;
    for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
      if (n instanceof Element && namespace.equals(n.getNamespaceURI()) && elementName.equals(n.getLocalName())) {
        current = (Element) n;
      }
    }
    AdfConfigWriter writer = AdfConfigWriterRegistry.getInstance().getConfigWriter(namespace);
    if (writer != null) {
      Element result = writer.mergeADFConfiguration(configCtx, namespace, prefix, elementName, current, newConfig);
      if (result != null) {
        Node imported = doc.importNode(result, true);
        if (current != null) {
          root.replaceChild(imported, current);
        } else {
          root.appendChild(imported);
        }
      }
    } else if (current == null) {
      current = doc.createElementNS(namespace, prefix + ":" + elementName);
      root.appendChild(current);
      if (newConfig != null) {
        for (Object o : newConfig.entrySet()) {
          Map.Entry e = (Map.Entry) o;
          Object[] values = e.getValue() instanceof Object[] ? (Object[]) e.getValue() : new Object[] { e.getValue() };
          for (Object v : values) {
            Element child = doc.createElementNS(namespace, prefix + ":" + e.getKey());
            child.setAttribute("path", String.valueOf(v));
            current.appendChild(child);
          }
        }
      }
    }
    node.save();
  }
}
