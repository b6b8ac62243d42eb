// Stand-in for the collaboration services' "user not authorized" error.
package oracle.webcenter.collab.share;

public class UnauthorizedException extends Exception {
  public UnauthorizedException(String message) {
    super(message);
  }
}
