// Stand-in for the resource action utilities.
package oracle.webcenter.framework.resource;

public final class ResourceActionUtils {
  private ResourceActionUtils() { }
  /** A group id such as "oracle.webcenter.doclib.wiki" or "oracle.webcenter.doclib:x" gives its service id. */
  public static String normalizeServiceId(String groupId) {
    if (groupId == null) return null;
    int i = groupId.indexOf(':');
    String s = i < 0 ? groupId : groupId.substring(0, i);
    String[] parts = s.split("\\.");
    return parts.length > 3 && "oracle".equals(parts[0]) && "webcenter".equals(parts[1]) ? parts[0] + "." + parts[1] + "." + parts[2] : s;
  }
}
