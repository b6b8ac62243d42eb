// Stand-in for a design-time configuration failure.
package oracle.webcenter.dt.config.exception;

public class ConfigurationException extends Exception {
  public ConfigurationException(String message) {
    super(message);
  }

  public ConfigurationException(String message, Throwable cause) {
    super(message, cause);
  }
}
