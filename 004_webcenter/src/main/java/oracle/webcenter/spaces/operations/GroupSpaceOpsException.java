package oracle.webcenter.spaces.operations;

import java.util.Locale;

import oracle.webcenter.spaces.SpacesException;

/**
 * Error of a space or template operation plug-in; it makes the operation roll back.
 */
public class GroupSpaceOpsException extends SpacesException {
  public GroupSpaceOpsException(String bundleName, String key, Object[] args, Throwable cause, Locale locale) {
    super(bundleName, key, args, cause, locale);
  }

  private static final long serialVersionUID = 1L;
}
