// Stand-in for a service's security handler.
package oracle.webcenter.security.model;

import oracle.webcenter.security.auth.SecurityAuthType;

public interface SecurityHandler {
  SecurityAuthType getSecurityAuthType();
}
