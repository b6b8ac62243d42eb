// Stand-in for a file group packaged from project content, filtered by selection rules.
package oracle.jdeveloper.deploy.common;

public class PackagingFileGroup extends FileGroup {
  private SelectionRules mFilters = new SelectionRules();

  public PackagingFileGroup(String internalName) {
    super(internalName);
  }

  public SelectionRules getFilters() {
    return mFilters;
  }

  public void setFilters(SelectionRules filters) {
    mFilters = filters;
  }
}
