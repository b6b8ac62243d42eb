// Stand-in for oracle.webcenter.security.extension.SecurityExtensionMapper: which services are secured by
// role mapping, from the registered security extensions.
package oracle.webcenter.security.extension;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.security.internal.common.SecurityUtil;

public class SecurityExtensionMapper {
  public static List<String> getRoleMappingServicesIdList() {
    List<String> ids = new ArrayList<String>();
    for (SecurityExtension se : SecurityUtil.getSecurityExtensions()) {
      if (se.getExtensionRoleMappingMetadata() != null) {
        ids.add(se.getServiceId());
      }
    }
    return ids;
  }
}
