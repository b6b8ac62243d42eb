// Stand-in for oracle.security.jps.service.policystore.info.CodeSourceEntry: the code source of a grant.
package oracle.security.jps.service.policystore.info;

import java.io.Serializable;
import java.security.CodeSource;

public class CodeSourceEntry implements Serializable {
  private final CodeSource mCodeSource;

  public CodeSourceEntry(CodeSource codeSource) {
    mCodeSource = codeSource;
  }
}
