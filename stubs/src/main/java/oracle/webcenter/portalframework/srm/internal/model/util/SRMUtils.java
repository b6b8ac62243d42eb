// Stand-in for the site resources utilities: the service id of each site resource type.
package oracle.webcenter.portalframework.srm.internal.model.util;

import java.util.Arrays;
import java.util.List;

import oracle.webcenter.portalframework.srm.SRMConstants;

public final class SRMUtils {
  private static final List<String> TYPES =
    Arrays.asList("siteTemplate", "navigation", "skin", "resourceCatalog", "pageStyle", "contentPresenter", "mashupStyle");
  private SRMUtils() { }
  public static String getServiceID(String resourceType) { return SRMConstants.SRM_SERVICE_PREFIX + "." + resourceType; }
  public static List<String> getSRMServiceIDs() {
    String[] ids = new String[TYPES.size()];
    for (int i = 0; i < ids.length; i++) ids[i] = getServiceID(TYPES.get(i));
    return Arrays.asList(ids);
  }
}
