// Stand-in for the IDE XML editor registry: which node classes the XML editor opens, by extension.
package oracle.bali.xml.addin;

import java.util.HashMap;
import java.util.Map;

public final class XMLEditorAddin {
  private static final Map<Class, String> sNodeExtensions = new HashMap<>();

  public static synchronized void register(Class nodeClass, String extension, String schema, boolean readOnly) {
    sNodeExtensions.put(nodeClass, extension);
  }
}
