// Stand-in for an ordered list of customization classes.
package oracle.mds.cust;

public class CustClassList {
  public CustClassList(CustomizationClass[] classes) {
  }
}
