// Stand-in for the error of an unusable profile class or name.
package oracle.jdeveloper.deploy.dt;

public class InvalidProfileException extends Exception {
  public InvalidProfileException(String message, Throwable cause) {
    super(message, cause);
  }
}
