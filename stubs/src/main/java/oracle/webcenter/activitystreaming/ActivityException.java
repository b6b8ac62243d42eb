// Stand-in for oracle.webcenter.activitystreaming.ActivityException: failure of the activity stream.
package oracle.webcenter.activitystreaming;

public class ActivityException extends Exception {
  public ActivityException(String message) {
    super(message);
  }

  public ActivityException(String message, Throwable cause) {
    super(message, cause);
  }
}
