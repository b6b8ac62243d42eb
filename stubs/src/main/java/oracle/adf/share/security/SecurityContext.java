// Stand-in for the framework's security context: the user of the current request.
package oracle.adf.share.security;

import java.security.Principal;
import java.util.Collections;

import javax.security.auth.Subject;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.Environment;

public class SecurityContext {
  public static final String ANONYMOUS = "anonymous";

  private final Environment mEnvironment;

  public SecurityContext(Environment env) {
    mEnvironment = env;
  }

  private Principal principal() {
    Object req = mEnvironment == null ? null : mEnvironment.getRequest();
    return req instanceof HttpServletRequest ? ((HttpServletRequest) req).getUserPrincipal() : null;
  }

  public boolean isAuthenticated() { return principal() != null; }

  public String getUserName() {
    Principal p = principal();
    return p == null ? ANONYMOUS : p.getName();
  }

  public Subject getSubject() {
    Principal p = principal();
    return p == null ? new Subject()
        : new Subject(false, Collections.singleton(p), Collections.emptySet(), Collections.emptySet());
  }
}
