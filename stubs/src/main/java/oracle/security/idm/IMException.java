// Stand-in for oracle.security.idm.IMException: failure of the in-memory identity store.
package oracle.security.idm;

public class IMException extends RuntimeException {
  public IMException(String message) {
    super(message);
  }

  public IMException() {
  }
}
