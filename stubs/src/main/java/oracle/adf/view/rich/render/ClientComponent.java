// Stand-in for the rich client component: the properties a renderer sends to the browser.
package oracle.adf.view.rich.render;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.myfaces.trinidad.bean.PropertyKey;

public class ClientComponent {
  public enum Type { NONE, CREATE_WITH_REQUIRED_ATTRS }

  private final Map<PropertyKey, Object> mProperties = new LinkedHashMap<>();

  public void addProperty(PropertyKey key, Object value) { mProperties.put(key, value); }

  public Map<PropertyKey, Object> getProperties() { return mProperties; }
}
