// Stand-in for the page editor's page resolver.
package oracle.adf.view.page.editor.customize;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.view.rich.dt.Page;

public final class ComposerPageResolver {
  private static final Map<String, Page> PAGES = new ConcurrentHashMap<>();

  public static Page getPageObject(String viewId) {
    return viewId == null ? null : PAGES.get(viewId);
  }

  /**
   * The page definition name of a page: its path under the page definition package, the file name
   * with "PageDef" appended, e.g. "/oracle/app/home.jspx" gives "oracle.app.homePageDef".
   */
  public static String getPageDefName(String pagePath) {
    if (pagePath == null) return null;
    String p = pagePath.startsWith("/") ? pagePath.substring(1) : pagePath;
    int dot = p.lastIndexOf('.');
    if (dot > p.lastIndexOf('/')) p = p.substring(0, dot);
    return p.replace('/', '.') + "PageDef";
  }
}
