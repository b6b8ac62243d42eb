// Stand-in for a page open in the page editor: its page definition.
package oracle.adf.view.rich.dt;

import oracle.adfdt.model.objects.PageDefinition;

public class Page {
  private final PageDefinition mPageDefinition;

  public Page(PageDefinition pageDefinition) {
    mPageDefinition = pageDefinition;
  }

  /** The page definition being edited with the page. */
  public PageDefinition getDesignTimePageDefinition() { return mPageDefinition; }
}
