// Stand-in for the analytics event sender: page views are logged when sending is switched on
// (system property "oracle.webcenter.analytics.enabled").
package oracle.webcenter.framework.service;

import java.util.logging.Logger;

import javax.servlet.http.HttpServletRequest;

public final class AnalyticsUtil {
  private static final Logger LOG = Logger.getLogger(AnalyticsUtil.class.getName());
  private AnalyticsUtil() { }
  public static boolean isSendingEvents() { return Boolean.getBoolean("oracle.webcenter.analytics.enabled"); }
  public static void sendViewEvents(String viewId, String spaceName, String user, int responseTime, String pageName,
                                    boolean personal, String spaceDesc, String spaceIcon, HttpServletRequest request) {
    LOG.info("view " + viewId + " space=" + spaceName + " page=" + pageName + " user=" + user + " time=" + responseTime);
  }
}
