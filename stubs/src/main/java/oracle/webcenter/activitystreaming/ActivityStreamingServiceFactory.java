// Stand-in for oracle.webcenter.activitystreaming.ActivityStreamingServiceFactory: gives the one activity
// stream service of the process.
package oracle.webcenter.activitystreaming;

public class ActivityStreamingServiceFactory {
  private static final ActivityStreamingServiceFactory sInstance = new ActivityStreamingServiceFactory();
  private final ActivityStreamingService mService = new ActivityStreamingService();

  public static ActivityStreamingServiceFactory getInstance() { return sInstance; }

  public ActivityStreamingService getActivityStreamingService() { return mService; }
}
