// Stand-in for the page service's utilities: page paths per scope, colours and messages.
package oracle.webcenter.page.internal.model;

import java.awt.Color;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;

public final class PageUtils {
  public static final String SCOPED_MD_ROOT = "/oracle/webcenter/page/scopedMD/";
  private PageUtils() { }

  private static String guid(String scopeName) {
    Scope s = ServiceContext.getContext().findScope(scopeName);
    return s != null ? s.getGUID() : scopeName;
  }

  /** Folder of the pages of a scope: /oracle/webcenter/page/scopedMD/&lt;scope guid&gt;/ */
  public static StringBuilder constructScopedMDSPath(String scopeName) {
    return new StringBuilder(constructScopedMDSPathByGUID(guid(scopeName)));
  }
  public static StringBuilder constructScopedMDSPath(String scopeName, String pageType) {
    StringBuilder base = constructScopedMDSPath(scopeName);
    return pageType == null || pageType.isEmpty() ? base : base.append(pageType).append('/');
  }
  public static String constructScopedMDSPathByGUID(String scopeGUID) { return SCOPED_MD_ROOT + scopeGUID + "/"; }

  /** The scope whose page folder holds the given page path, or null. */
  public static Scope getScopeFromPagePath(String path) {
    if (path == null) return null;
    int i = path.indexOf("/scopedMD/");
    if (i < 0) return null;
    String rest = path.substring(i + 10);
    int j = rest.indexOf('/');
    return ServiceContext.getContext().findScopeByGUID(j < 0 ? rest : rest.substring(0, j));
  }

  public static boolean isBusinessRolePage(String path) { return path != null && path.contains("/businessRolePages/"); }
  /** A page of a user: of the personal pages folder (personaluserpage, where personal pages are made) or a user folder. */
  public static boolean isPersonalPage(String path) { return path != null && (path.contains("/personaluserpage/") || path.contains("/user/")); }
  /** The permission target of a page: its path without the ".jspx" extension. */
  public static String getTargetUsageID(String path) { return path == null ? null : path.replaceAll("\\.jspx$", ""); }

  public static String colorToString(Color c) { return c == null ? null : String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue()); }
  public static Color stringToColor(String s) {
    if (s == null || s.trim().isEmpty()) return null;
    try { return Color.decode(s.trim()); } catch (NumberFormatException e) { return null; }
  }
  public static String convertToString(Date d) { return d == null ? null : DateFormat.getDateTimeInstance().format(d); }

  public static String convertToString(java.util.Calendar c) { return c == null ? null : convertToString(c.getTime()); }

  public static String getMessageB(String bundleName, String key) { return getMessageWithBundleName(key, bundleName); }
  public static String getMessageWithBundleName(String key, String bundleName) {
    if (key == null || bundleName == null) return key;
    try { return ResourceBundle.getBundle(bundleName).getString(key); }
    catch (MissingResourceException e) { return key; }
  }
}
