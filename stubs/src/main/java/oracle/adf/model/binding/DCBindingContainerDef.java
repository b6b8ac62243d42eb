// Stand-in for a page definition: file and permission declaration.
package oracle.adf.model.binding;

public class DCBindingContainerDef {
  private final String mFullFileName;
  private DCPermissionDef mPermissionDef;

  public DCBindingContainerDef(String fullFileName) {
    mFullFileName = fullFileName;
  }

  /** The definition of a page of a scope's page folder, which declares the page permission. */
  public static DCBindingContainerDef forScopedPage(String pagePath) {
    DCBindingContainerDef def = new DCBindingContainerDef(pagePath);
    def.mPermissionDef = DCPermissionDef.PAGE;
    return def;
  }

  /** The metadata path of the page definition document. */
  public String getFullFileName() { return mFullFileName; }

  public DCPermissionDef getPermissionDef() { return mPermissionDef; }
}
