// Stand-in for the XML context of a file inside a staged deployment archive.
package oracle.adfdtinternal.view.rich.deploy;

import oracle.bali.xml.model.XmlContext;
import oracle.bali.xml.model.XmlModel;
import oracle.jdeveloper.deploy.ArchiveEntry;
import oracle.jdeveloper.deploy.DeploymentModule;

public class ArchiveXmlContext extends XmlContext {
  public ArchiveXmlContext(DeploymentModule module, ArchiveEntry entry) {
    super(new XmlModel(entry.getURL()));
  }
}
