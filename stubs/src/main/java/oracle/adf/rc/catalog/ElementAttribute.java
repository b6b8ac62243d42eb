// Stand-in for one attribute of a catalog definition element.
package oracle.adf.rc.catalog;

public class ElementAttribute {
  private final String mName;
  private final Object mValue;
  public ElementAttribute(String name, Object value) { mName = name; mValue = value; }
  public String getName() { return mName; }
  public Object getValue() { return mValue; }
}
