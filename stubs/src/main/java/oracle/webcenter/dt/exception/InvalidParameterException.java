// Stand-in for an invalid argument error with message parameters.
package oracle.webcenter.dt.exception;

import java.text.MessageFormat;

public class InvalidParameterException extends IllegalArgumentException {
  public InvalidParameterException(String message, Object[] params) {
    super(MessageFormat.format(message, params));
  }
}
