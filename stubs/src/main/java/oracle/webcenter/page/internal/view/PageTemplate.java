// Stand-in for a page template (page style) offered when a page is created.
package oracle.webcenter.page.internal.view;

public class PageTemplate implements java.io.Serializable {
  private final String mName, mTitle;
  private boolean mSelected;
  public PageTemplate(String name, String title, boolean selected) { mName = name; mTitle = title; mSelected = selected; }
  public String getName() { return mName; }
  public String getTitle() { return mTitle; }
  public boolean getSelected() { return mSelected; }
  public void setSelected(boolean selected) { mSelected = selected; }
}
