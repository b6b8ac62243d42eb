// Stand-in for oracle.security.jps.service.anonymous.AnonymousService: the anonymous user and role.
package oracle.security.jps.service.anonymous;

import oracle.security.jps.principals.JpsPrincipal;

public class AnonymousService {
  public static final String ANONYMOUS_USER = "anonymous";

  public JpsPrincipal getAnonymousUser() {
    return new JpsPrincipal(ANONYMOUS_USER);
  }
}
