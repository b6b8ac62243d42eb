// Stand-in for the server's handling of logged-in sessions: a servlet filter that gives each request of a
// session logged in through ServletAuthentication its user (getUserPrincipal, getRemoteUser, isUserInRole
// for the user's groups) and makes the user's subject current for the security services while the request
// runs. Declare it first in web.xml.
package weblogic.servlet.security;

import java.io.IOException;
import java.security.Principal;

import javax.security.auth.Subject;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.security.idm.IdentityStore;
import oracle.security.idm.Role;
import oracle.security.idm.SearchResponse;
import oracle.security.jps.util.SubjectUtil;

public class ServletAuthenticationFilter implements Filter {
  public void init(FilterConfig config) {
  }

  public void destroy() {
  }

  public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException,
                                                                                           ServletException {
    Subject subject = req instanceof HttpServletRequest ? ServletAuthentication.getSubject((HttpServletRequest)req) : null;
    if (subject == null || subject.getPrincipals().isEmpty()) {
      chain.doFilter(req, resp);
      return;
    }
    final Principal user = subject.getPrincipals().iterator().next();
    HttpServletRequest wrapped = new HttpServletRequestWrapper((HttpServletRequest)req) {
      @Override
      public Principal getUserPrincipal() { return user; }

      @Override
      public String getRemoteUser() { return user.getName(); }

      @Override
      public boolean isUserInRole(String role) {
        try {
          SearchResponse groups = IdentityStore.getDefault().getRoleManager().getGrantedRoles(user, false);
          while (groups.hasNext()) {
            if (((Role)groups.next()).getName().equals(role)) {
              return true;
            }
          }
        } catch (RuntimeException e) {
          // a user unknown to the identity store has no groups
        }
        return false;
      }
    };
    SubjectUtil.setCurrentSubject(subject);
    try {
      chain.doFilter(wrapped, resp);
    } finally {
      SubjectUtil.setCurrentSubject(null);
    }
  }
}
