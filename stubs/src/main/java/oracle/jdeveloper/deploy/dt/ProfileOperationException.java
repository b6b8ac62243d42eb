// Stand-in for the error of a failed profile operation.
package oracle.jdeveloper.deploy.dt;

public class ProfileOperationException extends Exception {
  public ProfileOperationException(String message) {
    super(message);
  }
}
