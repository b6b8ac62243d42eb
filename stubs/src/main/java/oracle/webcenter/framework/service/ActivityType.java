// Stand-in for an activity type registered by a service.
package oracle.webcenter.framework.service;

public class ActivityType {
  private final String mServiceId, mName;
  public ActivityType(String serviceId, String name) { mServiceId = serviceId; mName = name; }
}
