// Stand-in for the features a presence service supports, by name.
package oracle.webcenter.collab.rtc;

import java.util.LinkedHashMap;
import java.util.Map;

public class FeatureList {
  private final Map<String, Feature> mFeatures = new LinkedHashMap<>();

  public void addFeature(Feature feature) {
    mFeatures.put(feature.getName(), feature);
  }

  public boolean isFeatureSupported(String name) {
    return mFeatures.containsKey(name);
  }

  public Feature getFeature(String name) {
    return mFeatures.get(name);
  }
}
