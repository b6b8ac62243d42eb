// Stand-in for the version labels of an instance, kept by name.
package oracle.mds.versioning;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import oracle.mds.core.MDSInstance;
import oracle.mds.naming.Namespace;

public class VersionHelper {
  private static final Map<MDSInstance, Set<String>> LABELS = new ConcurrentHashMap<>();
  private final Set<String> labels;

  private VersionHelper(MDSInstance instance) {
    labels = LABELS.computeIfAbsent(instance, i -> ConcurrentHashMap.newKeySet());
  }

  public static VersionHelper get(MDSInstance instance) { return new VersionHelper(instance); }

  public void createLabel(String label, String comment, Namespace[] namespaces) {
    if (!labels.add(label)) throw new LabelExistsException("Label exists: " + label);
  }

  public void deleteLabel(String label, Namespace namespace) {
    if (!labels.remove(label)) throw new LabelNotFoundException("No label " + label);
  }
}
