// Stand-in for oracle.webcenter.lifecycle.InvalidEARException: the file given to an import is not a valid export archive.
package oracle.webcenter.lifecycle;

public class InvalidEARException extends RuntimeException {
  public InvalidEARException(String message, Throwable cause) {
    super(message, cause);
  }
}
