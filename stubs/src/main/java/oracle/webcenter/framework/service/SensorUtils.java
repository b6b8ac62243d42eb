// Stand-in for the framework's performance sensor naming.
package oracle.webcenter.framework.service;

public final class SensorUtils {
  private SensorUtils() { }
  public static String getSensorGroup(String group, String type) { return "/" + group + "/" + type; }
}
