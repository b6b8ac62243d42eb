// Stand-in for the framework's icon lookup: icon path of a service (and resource type).
package oracle.webcenter.framework.resource;

public final class IconUtils {
  private IconUtils() { }
  public static String getIconPath(String serviceId, String resourceType, String mimeType) {
    String base = serviceId == null ? "generic" : serviceId.substring(serviceId.lastIndexOf('.') + 1);
    return "/adf/webcenter/" + base + (resourceType == null ? "" : "_" + resourceType) + "_qualifier.png";
  }
}
