// Stand-in for oracle.webcenter.lifecycle.ValidateImportResult: what importing one scope of an archive
// would do to the target (new, replace, conflict, missing parent).
package oracle.webcenter.lifecycle;

import oracle.webcenter.framework.service.Scope;

public class ValidateImportResult {
  public enum ImportType {
    NEW, REPLACE, CONFLICT, INVALIDPARENT, INVALIDSECPARENT
  }

  private final Scope mSource;
  private final Scope mTarget;
  private final ImportType mType;

  public ValidateImportResult(Scope source, Scope target, ImportType type) {
    mSource = source;
    mTarget = target;
    mType = type;
  }

  /** The scope in the archive. */
  public Scope getSource() { return mSource; }

  /** The scope of the application it would replace, or null. */
  public Scope getTarget() { return mTarget; }

  public ImportType getType() { return mType; }
}
