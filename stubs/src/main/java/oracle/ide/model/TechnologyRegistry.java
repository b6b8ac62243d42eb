// Stand-in for the IDE technology scope registry: key to name and description.
package oracle.ide.model;

import java.util.LinkedHashMap;
import java.util.Map;

public class TechnologyRegistry {
  private static final TechnologyRegistry sInstance = new TechnologyRegistry();
  private final Map<String, String[]> mTechnologies = new LinkedHashMap<>();

  public static TechnologyRegistry getInstance() {
    return sInstance;
  }

  public void registerTechnology(String key, String name, String description) {
    mTechnologies.put(key, new String[] { name, description });
  }
}
