// Stand-in for the framework's naming policy of scoped metadata documents.
package oracle.webcenter.framework.service;

public final class NamingPolicy {
  private NamingPolicy() { }
  public static String constructMOName(String serviceId, String dir, String file) {
    return "/oracle/webcenter/" + serviceId.replace('.', '/') + "/" + dir + "/" + file;
  }
  /** Returns the scope GUID in a ".../scopedMD/<guid>/..." path, or null. */
  public static String getScopeGUIDFromMOName(String moName) {
    if (moName == null) return null;
    int i = moName.indexOf("/scopedMD/");
    if (i < 0) return null;
    String rest = moName.substring(i + 10);
    int j = rest.indexOf('/');
    return j < 0 ? rest : rest.substring(0, j);
  }
}
