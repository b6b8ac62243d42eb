// Stand-in for the model design-time context of a data bindings file in the metadata store folder
package oracle.adfdt.model.mds;

// (system property "oracle.mds.store.dir", else the temporary folder), named by its dotted path.
import java.io.File;

import oracle.adfdt.model.ModelDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.bali.xml.model.XmlModel;
import oracle.ide.net.URLFactory;

public class MDSModelDesignTimeContext extends ModelDesignTimeContext {
  private final Application mApplication;

  /** cpxName like "a.b.DataBindings.cpx": the file a/b/DataBindings.cpx. */
  public MDSModelDesignTimeContext(String cpxName) {
    String base = cpxName.endsWith(".cpx") ? cpxName.substring(0, cpxName.length() - 4) : cpxName;
    File dir = new File(System.getProperty("oracle.mds.store.dir", System.getProperty("java.io.tmpdir")));
    mApplication = new Application(new XmlModel(URLFactory.newFileURL(new File(dir, base.replace('.', '/') + ".cpx"))));
  }

  public Application getApplication() {
    return mApplication;
  }
}
