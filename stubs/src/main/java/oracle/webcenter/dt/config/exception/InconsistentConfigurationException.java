// Stand-in for a configuration that contradicts what is already configured.
package oracle.webcenter.dt.config.exception;

public class InconsistentConfigurationException extends ConfigurationException {
  public InconsistentConfigurationException(String message) {
    super(message);
  }
}
