// Stand-in for oracle.security.jps.service.policystore.info.GranteeEntry: who a grant is for.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.util.List;

public class GranteeEntry implements Serializable {
  private final List<PrincipalEntry> mPrincipals;
  private final CodeSourceEntry mCodeSource;

  public GranteeEntry(List<PrincipalEntry> principals, CodeSourceEntry codeSource) {
    mPrincipals = principals;
    mCodeSource = codeSource;
  }

  public List<PrincipalEntry> getPrincipalEntries() { return mPrincipals; }

  public CodeSourceEntry getCodeSourceEntry() { return mCodeSource; }
}
