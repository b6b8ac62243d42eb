// Stand-in for a page definition: file and permission declaration.
package oracle.adf.model.binding;

public class DCBindingContainerDef {
  private final String mFullFileName;
  private DCPermissionDef mPermissionDef;

  public DCBindingContainerDef(String fullFileName) {
    mFullFileName = fullFileName;
  }

  /** The metadata path of the page definition document. */
  public String getFullFileName() { return mFullFileName; }

  public DCPermissionDef getPermissionDef() { return mPermissionDef; }
}
