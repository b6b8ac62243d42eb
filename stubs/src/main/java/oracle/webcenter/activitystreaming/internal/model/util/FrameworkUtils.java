// Stand-in for the activity stream's framework helpers: the GUID of the current user.
package oracle.webcenter.activitystreaming.internal.model.util;

import java.security.Principal;
import java.util.UUID;

import oracle.security.jps.util.SubjectUtil;

public class FrameworkUtils {
  /** A GUID made from the name of the current user. */
  public static String getUserGUID() {
    for (Principal p : SubjectUtil.getCurrentSubject().getPrincipals()) {
      return UUID.nameUUIDFromBytes(("user:" + p.getName()).getBytes()).toString().replace("-", "").toUpperCase();
    }
    return null;
  }
}
