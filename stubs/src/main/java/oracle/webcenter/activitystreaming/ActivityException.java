// Stand-in for oracle.webcenter.activitystreaming.ActivityException: failure of the activity stream.
package oracle.webcenter.activitystreaming;

public class ActivityException extends Exception {
}
