// Stand-in for oracle.webcenter.security.model.SecurityPolicy: access granted or revoked on a scope or on
// one of its resources, entry by entry.
package oracle.webcenter.security.model;

import java.util.List;

import oracle.webcenter.framework.resource.WebCenterResource;
import oracle.webcenter.framework.service.Scope;

public class SecurityPolicy {
  private final Scope mScope;
  private final AccessType mAccessType;
  private final WebCenterResource mResource;
  private final List<SecurityPolicyEntry> mEntries;

  public SecurityPolicy(Scope scope, AccessType accessType, WebCenterResource resource,
                        List<SecurityPolicyEntry> entries) {
    mScope = scope;
    mAccessType = accessType;
    mResource = resource;
    mEntries = entries;
  }

  public Scope getScope() { return mScope; }

  public AccessType getAccessType() { return mAccessType; }

  public WebCenterResource getResource() { return mResource; }

  public List<SecurityPolicyEntry> getEntries() { return mEntries; }
}
