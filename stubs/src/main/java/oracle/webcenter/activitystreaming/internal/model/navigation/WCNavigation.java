// Stand-in for the store of the pages users visited, kept in memory per user.
package oracle.webcenter.activitystreaming.internal.model.navigation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WCNavigation {
  private static final Map<String, List<NavigationActivityInfo>> sPages =
    new HashMap<String, List<NavigationActivityInfo>>();

  public boolean isBackendAccessible(String user) {
    return true;
  }

  public List<NavigationActivityInfo> getPersistedPageInfo(String user) {
    synchronized (sPages) {
      List<NavigationActivityInfo> l = sPages.get(user);
      return l == null ? null : new ArrayList<NavigationActivityInfo>(l);
    }
  }

  public void persistPageInfo(String user, List<NavigationActivityInfo> pages) {
    synchronized (sPages) {
      sPages.put(user, new ArrayList<NavigationActivityInfo>(pages));
    }
  }

  /** View id of the page of the given context the user visited last, or null. */
  public String getLastAccessedPage(String user, String context) {
    NavigationActivityInfo last = null;
    List<NavigationActivityInfo> pages = getPersistedPageInfo(user);
    if (pages != null) {
      for (NavigationActivityInfo p : pages) {
        if ((context == null || context.equals(p.getContext()))
            && (last == null || (p.getAccessedTime() != null && last.getAccessedTime() != null
                                 && p.getAccessedTime().after(last.getAccessedTime())))) {
          last = p;
        }
      }
    }
    return last == null ? null : last.getPageUrl();
  }

  public String getPersonalSpaceLastAccessedPage(String user) {
    return getLastAccessedPage(user, null);
  }
}
