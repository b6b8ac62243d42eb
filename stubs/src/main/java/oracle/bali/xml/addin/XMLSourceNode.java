// Stand-in for an IDE XML file node: its XML context and model are made on first use.
package oracle.bali.xml.addin;

import java.net.URL;

import oracle.bali.xml.gui.jdev.JDevXmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.Context;
import oracle.ide.model.Node;

public class XMLSourceNode extends Node {
  private JDevXmlContext mXmlContext;

  public XMLSourceNode(URL url) {
    super(url);
  }

  public static JDevXmlContext getXmlContext(Context context) {
    XMLSourceNode node = (XMLSourceNode) context.getNode();
    synchronized (node) {
      if (node.mXmlContext == null) {
        node.mXmlContext = new JDevXmlContext(new XmlModel(node.getURL()));
      }
      return node.mXmlContext;
    }
  }

  @Override
  public void save() throws java.io.IOException {
    if (mXmlContext != null) {
      mXmlContext.save();
    }
  }

  @Override
  public void revert() {
    if (mXmlContext != null) {
      mXmlContext.getModel().reload();
    }
  }
}
