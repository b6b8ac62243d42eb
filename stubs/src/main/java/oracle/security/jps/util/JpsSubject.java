// Stand-in for oracle.security.jps.util.JpsSubject: runs an action as a subject (the subject is current
// for the thread during the action).
package oracle.security.jps.util;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class JpsSubject {
  public static <T> T doAs(Subject subject, PrivilegedAction<T> action) {
    Subject old = SubjectUtil.getCurrentSubject();
    SubjectUtil.setCurrentSubject(subject);
    try {
      return action.run();
    } finally {
      SubjectUtil.setCurrentSubject(old);
    }
  }

  public static <T> T doAsPrivileged(Subject subject, PrivilegedAction<T> action, Object context) {
    return doAs(subject, action);
  }
}
