// Stand-in for the role mapper of a service: the roles the service offers in a scope.
package oracle.webcenter.security.rolemapping.spi;

import java.util.List;

import oracle.webcenter.framework.service.Scope;

public interface RoleMapper {
  List<ServiceRole> getServiceRoles(Scope scope);
}
