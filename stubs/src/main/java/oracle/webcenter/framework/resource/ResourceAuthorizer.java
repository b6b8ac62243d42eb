// Stand-in for a resource authorizer: checks whether resources of a scope may be shown.
package oracle.webcenter.framework.resource;

import java.util.List;

import oracle.webcenter.framework.service.Scope;

public interface ResourceAuthorizer {
  ResourceInfo getResourceInfo(Scope scope, String resourceId);
  List<ResourceInfo> getResourceInfo(Scope scope, List<String> resourceIds);
}
