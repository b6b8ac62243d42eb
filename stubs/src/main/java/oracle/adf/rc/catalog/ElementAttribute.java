// Stand-in for one attribute of a catalog definition element.
package oracle.adf.rc.catalog;

public class ElementAttribute {
  private final Object mValue;
  public ElementAttribute(Object value) { mValue = value; }
  public Object getValue() { return mValue; }
}
