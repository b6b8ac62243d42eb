// Stand-in for the XML context: the model of one XML file, saved back to it; setup hooks run for each new context.
package oracle.bali.xml.model;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class XmlContext {
  /** Something that prepares each new XML context (e.g. an editor's extra setup). */
  public interface SetupHook {
    void setup(XmlContext context);
  }

  private static final List<SetupHook> sHooks = new ArrayList<>();
  private final XmlModel mModel;

  public XmlContext(XmlModel model) {
    mModel = model;
    List<SetupHook> hooks;
    synchronized (sHooks) {
      hooks = new ArrayList<>(sHooks);
    }
    for (SetupHook h : hooks) {
      h.setup(this);
    }
  }

  public static void registerSetupHook(SetupHook hook) {
    synchronized (sHooks) {
      sHooks.add(hook);
    }
  }

  public XmlModel getModel() {
    return mModel;
  }

  public void save() throws IOException {
    mModel.save();
  }
}
