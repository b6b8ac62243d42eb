// Stand-in for the profile service's view helpers: whether the current user is connected to another.
package oracle.webcenter.peopleconnections.profile.internal.view.utils;

import java.security.Principal;

import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.peopleconnections.connections.ConnectionsServiceFactory;

public class ProfileViewUtils {
  private static final ProfileViewUtils sInstance = new ProfileViewUtils();

  public static ProfileViewUtils getInstance() { return sInstance; }

  public boolean isConnected(String user) {
    for (Principal p : SubjectUtil.getCurrentSubject().getPrincipals()) {
      if (ConnectionsServiceFactory.getInstance().getConnectionsManager().findConnection(p.getName(), user) != null) {
        return true;
      }
    }
    return false;
  }
}
