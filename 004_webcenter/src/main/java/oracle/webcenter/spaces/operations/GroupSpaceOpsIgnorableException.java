package oracle.webcenter.spaces.operations;

import java.util.Locale;

/**
 * Error of a plug-in that does not stop the operation: it is collected and reported as a warning.
 */
public class GroupSpaceOpsIgnorableException extends GroupSpaceOpsException {
  public GroupSpaceOpsIgnorableException(String bundleName, String key, Object[] args, Throwable cause, Locale locale) {
    super(bundleName, key, args, cause, locale);
  }

  private static final long serialVersionUID = 1L;
}
