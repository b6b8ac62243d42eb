// Stand-in for the IDE XML context of an editor node.
package oracle.bali.xml.gui.jdev;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;

public class JDevXmlContext extends XmlContext {
  public JDevXmlContext(XmlModel model) {
    super(model);
  }
}
