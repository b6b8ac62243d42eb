// Stand-in for the application's jazn-data.xml (policy store file) node.
package oracle.jdeveloper.xml.oc4j.jazn;

import java.io.File;
import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;
import oracle.ide.Context;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;

public class JaznDataNode extends XMLSourceNode {
  public JaznDataNode(URL url) {
    super(url);
  }

  /** The workspace's src/META-INF/jazn-data.xml, created with a jazn-data root in the given schema when new. */
  public static JaznDataNode findOrCreateIn(Workspace workspace, String schema, boolean create, boolean open)
    throws Exception {
    URL url = URLFactory.newFileURL(new File(workspace.getBaseDirectory(), "src/META-INF/jazn-data.xml"));
    JaznDataNode jazn = NodeFactory.findOrCreate(JaznDataNode.class, url);
    getXmlContext(new Context(jazn)).getModel().getRootElement(schema.replace(".xsd", ""), "jazn-data");
    return jazn;
  }
}
