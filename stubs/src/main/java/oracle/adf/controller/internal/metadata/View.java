// Stand-in for a view activity definition.
package oracle.adf.controller.internal.metadata;

public class View {
  private final String mPageName;

  public View(String pageName) { mPageName = pageName; }

  /** The page the view activity shows, e.g. "/home.jspx". */
  public String getPageName() { return mPageName; }
}
