// Stand-in for the page relationship service as a resource authorizer: a page is available
// when the page service knows its path.
package oracle.webcenter.page.model;

import java.util.ArrayList;
import java.util.List;

import oracle.webcenter.framework.resource.ResourceAuthorizer;
import oracle.webcenter.framework.resource.ResourceInfo;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.page.model.config.PageServiceConfig;

public class PageRelationshipServiceImpl implements ResourceAuthorizer {
  public ResourceInfo getResourceInfo(Scope scope, String resourceId) {
    PageService ps = PageServiceFactory.createInstance(new PageServiceConfig(null, scope == null ? null : scope.getName()));
    final ResourceInfo.ResourceStatus status = ps.getPage(resourceId) != null
      ? ResourceInfo.ResourceStatus.RESOURCE_IS_AVAILABLE : ResourceInfo.ResourceStatus.RESOURCE_DOES_NOT_EXIST;
    return () -> status;
  }
  public List<ResourceInfo> getResourceInfo(Scope scope, List<String> resourceIds) {
    List<ResourceInfo> l = new ArrayList<ResourceInfo>();
    for (String id : resourceIds) l.add(getResourceInfo(scope, id));
    return l;
  }
}
