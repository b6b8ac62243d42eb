// Stand-in for the page service utilities.
package oracle.webcenter.page.model;

public final class PageServiceUtils {
  private PageServiceUtils() { }
  /** Translation key of a page's title in a scope's bundle. */
  public static String getPagesMetadataTitleString(String pageName, String scopeGUID) {
    return "oracle.webcenter.page#page#title#" + scopeGUID + "/" + pageName;
  }
}
