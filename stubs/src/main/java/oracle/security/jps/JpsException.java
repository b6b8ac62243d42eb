// Stand-in for oracle.security.jps.JpsException: failure of the security services.
package oracle.security.jps;

public class JpsException extends RuntimeException {
  public JpsException(String message) {
    super(message);
  }
}
