// Stand-in for the validations run when a metadata session flushes.
package oracle.mds.core;

public enum ValidationType {
  NO_VALIDATION
}
