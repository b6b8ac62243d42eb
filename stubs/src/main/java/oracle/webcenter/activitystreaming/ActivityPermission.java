// Stand-in for oracle.webcenter.activitystreaming.ActivityPermission: who may see an activity.
package oracle.webcenter.activitystreaming;

public enum ActivityPermission {
  PRIVATE, SHARED
}
