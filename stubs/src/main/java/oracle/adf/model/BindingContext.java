// Stand-in for the binding context: the application's data controls and page bindings.
package oracle.adf.model;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.model.binding.DCBindingContainer;
import oracle.adf.model.binding.DCBindingContainerDef;
import oracle.adf.model.binding.DCDataControl;

public class BindingContext implements Serializable {
  /** Session attribute under which the application keeps its binding context. */
  public static final String CONTEXT_ID = "data";

  private final Map<String, DCDataControl> mDataControls = new ConcurrentHashMap<>();
  private final Map<String, DCBindingContainerDef> mDefs = new ConcurrentHashMap<>();
  private final Map<String, DCBindingContainer> mContainers = new ConcurrentHashMap<>();

  public DCDataControl findDataControl(String name) { return mDataControls.get(name); }

  /** A registered definition, else that of a page of a scope's page folder ("/scopedMD/"), else null. */
  public DCBindingContainerDef findBindingContainerDefByPath(String pagePath) {
    if (pagePath == null) return null;
    DCBindingContainerDef def = mDefs.get(pagePath);
    return def != null || !pagePath.contains("/scopedMD/") ? def : DCBindingContainerDef.forScopedPage(pagePath);
  }

  public DCBindingContainer findBindingContainerByPath(String pagePath) {
    return pagePath == null ? null : mContainers.get(pagePath);
  }
}
