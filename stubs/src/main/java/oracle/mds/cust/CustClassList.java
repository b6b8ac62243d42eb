// Stand-in for an ordered list of customization classes. The store layers only per-user classes
// (cache hint USER, or REQUEST for one whose values also change within a user's session): the
// document of such a layer lives under /mdssys/cust/<layer>/<value>.
package oracle.mds.cust;

public class CustClassList {
  private final CustomizationClass[] mClasses;

  public CustClassList(CustomizationClass[] classes) {
    mClasses = classes == null ? new CustomizationClass[0] : classes.clone();
  }

  /** The path of the document in the last per-user layer of the list, or the path itself. */
  public String layerPath(String path) {
    for (int i = mClasses.length - 1; i >= 0; i--) {
      if (mClasses[i].getCacheHint() == CacheHint.USER || mClasses[i].getCacheHint() == CacheHint.REQUEST) {
        String[] v = mClasses[i].getValue(null, null);
        if (v != null && v.length > 0 && v[0] != null)
          return "/mdssys/cust/" + mClasses[i].getName() + "/" + v[0] + path;
      }
    }
    return path;
  }
}
