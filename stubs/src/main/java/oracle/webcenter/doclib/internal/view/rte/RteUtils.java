// Stand-in for the document library's rich text helpers: a wiki or blog resource id that names a space
// page ("page:<page name>") gives the page name.
package oracle.webcenter.doclib.internal.view.rte;

public class RteUtils {
  /** The page name when the resource id is "page:<name>", else null. */
  public static String getSpacesPageName(String resourceId) {
    return resourceId != null && resourceId.startsWith("page:") ? resourceId.substring(5) : null;
  }
}
