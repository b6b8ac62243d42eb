package oracle.webcenter.spaces.operations;

import java.util.Locale;

/**
 * Error raised while a plug-in rolls back its part of a failed operation.
 */
public class GroupSpaceOpsRollbackException extends GroupSpaceOpsException {
  public GroupSpaceOpsRollbackException(String bundleName, String key, Object[] args, Throwable cause, Locale locale) {
    super(bundleName, key, args, cause, locale);
  }

  private static final long serialVersionUID = 1L;
}
