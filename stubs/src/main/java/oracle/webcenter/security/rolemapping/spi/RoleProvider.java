// Stand-in for oracle.webcenter.security.rolemapping.spi.RoleProvider: what a role-mapped service plugs in
// (named by its security extension and made with its no-argument constructor).
package oracle.webcenter.security.rolemapping.spi;

import oracle.webcenter.framework.service.Scope;

public interface RoleProvider {
  void initialize(Scope scope);

  RoleMapper getRoleMapper();
}
