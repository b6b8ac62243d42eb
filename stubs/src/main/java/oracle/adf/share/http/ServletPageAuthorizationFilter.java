// Stand-in for the framework host's page authorisation: a page opened through the faces servlet (its /faces/<path>
// address) whose page has grants of its own in the policy store (page access) is shown only to those whom the page
// security lets view it; a refusal goes to the application's authorization handler (named in
// META-INF/services/oracle.adf.model.AuthorizationHandlerImpl, else the plain one, and then 403). A page without grants
// of its own is left to the defaults of its space, which the application's shell checks.
package oracle.adf.share.http;

import java.io.IOException;
import java.util.ServiceLoader;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.model.AuthorizationHandlerImpl;
import oracle.webcenter.page.internal.model.PageUtils;
import oracle.webcenter.page.model.security.PageSecurity;
import oracle.webcenter.page.model.security.PageSecurityManager;

public class ServletPageAuthorizationFilter implements Filter {
  /** The view action, as the page security numbers the actions. */
  private static final int VIEW = 5;

  public void init(FilterConfig config) { }

  public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
    throws IOException, ServletException {
    String path = ((HttpServletRequest)request).getPathInfo();
    if (path != null && !new PageSecurityManager().getPagePolicies(PageUtils.getTargetUsageID(path)).isEmpty()
        && !new PageSecurity().isActionAllowed(path, VIEW)) {
      handler().handleAuthorizationFailure();
      ((HttpServletResponse)response).sendError(HttpServletResponse.SC_FORBIDDEN);
      return;
    }
    chain.doFilter(request, response);
  }

  private static AuthorizationHandlerImpl handler() {
    for (AuthorizationHandlerImpl h : ServiceLoader.load(AuthorizationHandlerImpl.class, Thread.currentThread().getContextClassLoader()))
      return h;
    return new AuthorizationHandlerImpl();
  }

  public void destroy() { }
}
