// Stand-in for the framework's metadata naming policy: builds document paths of services' objects.
package oracle.webcenter.framework.service;

public final class NamespacePolicy {
  public enum MOType { FILE, FOLDER }
  private NamespacePolicy() { }
  public static String constructMOName(String serviceId, String scope, String name, MOType type) {
    StringBuilder sb = new StringBuilder("/oracle/webcenter/");
    sb.append(serviceId.replace('.', '/'));
    if (scope != null) sb.append("/scopedMD/").append(scope);
    if (name != null) sb.append('/').append(name);
    if (type == MOType.FOLDER && sb.charAt(sb.length() - 1) != '/') sb.append('/');
    return sb.toString();
  }
}
