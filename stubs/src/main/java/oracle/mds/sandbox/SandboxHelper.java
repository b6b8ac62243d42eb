// Stand-in for the sandbox operations of an instance.
package oracle.mds.sandbox;

import java.util.ArrayList;
import java.util.List;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.Namespace;
import oracle.mds.versioning.VersionContext;

public class SandboxHelper {
  private final MDSInstance instance;

  private SandboxHelper(MDSInstance instance) { this.instance = instance; }

  public static SandboxHelper get(MDSInstance instance) { return new SandboxHelper(instance); }

  /** Sandboxes whose name matches the pattern (% and _ wildcards). */
  public List<SandboxInfo> listSandboxes(String namePattern, Namespace namespace) {
    String re = namePattern.replace(".", "\\.").replace("%", ".*").replace("_", ".");
    List<SandboxInfo> out = new ArrayList<>();
    for (String n : Sandbox.of(instance).keySet())
      if (n.matches(re)) out.add(new SandboxInfo());
    return out;
  }

  public VersionContext createVersionContext(SandboxUsage usage) {
    if (!Sandbox.of(instance).containsKey(usage.getSandboxName()))
      throw new SandboxNotFoundException("No sandbox " + usage.getSandboxName());
    return new VersionContext();
  }
}
