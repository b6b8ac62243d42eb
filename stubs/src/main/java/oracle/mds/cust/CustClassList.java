// Stand-in for an ordered list of customization classes.
package oracle.mds.cust;

public class CustClassList {
  private final CustomizationClass[] classes;

  public CustClassList(CustomizationClass[] classes) {
    this.classes = classes == null ? new CustomizationClass[0] : classes.clone();
  }

  public CustomizationClass[] getCustomizationClasses() { return classes.clone(); }
}
