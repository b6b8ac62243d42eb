// Stand-in for the attributes of a catalog definition element, by name.
package oracle.adf.rc.catalog;

import java.util.LinkedHashMap;
import java.util.Map;

public class ElementAttributes {
  private final Map<String, ElementAttribute> mAttrs = new LinkedHashMap<String, ElementAttribute>();
  public ElementAttribute get(String name) { return mAttrs.get(name); }
  public void put(String name, ElementAttribute attribute) { mAttrs.put(name, attribute); }
}
