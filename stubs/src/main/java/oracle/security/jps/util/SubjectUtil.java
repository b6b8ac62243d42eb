// Stand-in for oracle.security.jps.util.SubjectUtil: the subject of the current thread (set by the login
// and request handling), and the anonymous subject.
package oracle.security.jps.util;

import java.security.Principal;

import javax.security.auth.Subject;

import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.principals.JpsPrincipal;
import oracle.security.jps.service.anonymous.AnonymousService;

public class SubjectUtil {
  private static final ThreadLocal<Subject> sCurrent = new ThreadLocal<Subject>();

  public static Subject getCurrentSubject() {
    Subject s = sCurrent.get();
    return s != null ? s : getAnonymousSubject();
  }

  public static void setCurrentSubject(Subject subject) {
    if (subject == null) {
      sCurrent.remove();
    } else {
      sCurrent.set(subject);
    }
  }

  public static Subject getAnonymousSubject() {
    Subject s = new Subject();
    s.getPrincipals().add(new JpsPrincipal(AnonymousService.ANONYMOUS_USER));
    s.getPrincipals().add(new JpsAnonymousRole());
    return s;
  }

  public static boolean isUserAnonymous(Subject subject) {
    return subject == null || getAnonymousUser(subject) != null;
  }

  /** The anonymous user principal of the subject, or null. */
  public static Principal getAnonymousUser(Subject subject) {
    for (Principal p : subject.getPrincipals()) {
      if (p.getClass() == JpsPrincipal.class && AnonymousService.ANONYMOUS_USER.equals(p.getName())) {
        return p;
      }
    }
    return null;
  }

  /** The anonymous role principal of the subject, or null. */
  public static Principal getAnonymousRole(Subject subject) {
    for (Principal p : subject.getPrincipals()) {
      if (p instanceof JpsAnonymousRole) {
        return p;
      }
    }
    return null;
  }
}
