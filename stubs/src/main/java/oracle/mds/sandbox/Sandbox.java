// Stand-in for a metadata sandbox: a named working area of an instance, kept by name.
package oracle.mds.sandbox;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.Namespace;

public class Sandbox {
  static final Map<MDSInstance, Map<String, Sandbox>> SANDBOXES = new ConcurrentHashMap<>();

  static Map<String, Sandbox> of(MDSInstance instance) {
    return SANDBOXES.computeIfAbsent(instance, i -> new ConcurrentHashMap<>());
  }

  public static Sandbox createSandbox(MDSInstance instance, String name, Namespace namespace, String label) {
    Sandbox sb = new Sandbox();
    if (of(instance).putIfAbsent(name, sb) != null) throw new SandboxExistsException("Sandbox exists: " + name);
    return sb;
  }

  public static Sandbox getSandbox(MDSInstance instance, String name, Namespace namespace) {
    Sandbox sb = of(instance).get(name);
    if (sb == null) throw new SandboxNotFoundException("No sandbox " + name);
    return sb;
  }

  public static void destroySandbox(MDSInstance instance, String name, Namespace namespace) {
    if (of(instance).remove(name) == null) throw new SandboxNotFoundException("No sandbox " + name);
  }
}
