package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.net.HttpURLConnection;
import java.security.Permission;
import java.security.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

import org.junit.Test;

/** A Faces page, reached through the filters, shows variables of both EL resolvers. */
public class WebCenterELResolverTest {
  @Test
  public void pageShowsValuesOfBothResolvers() throws Exception {
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy(WebCenterSecurityUtils.getApplicationName());
    Principal[] anyone = { new JpsAnonymousRole() };
    Permission[] view = { new WebCenterPermission("webcenter", "view") };
    TestServer server = new TestServer().start();
    try {
      // A public application: anyone may view it, so the shell lets the page through.
      policy.grant(anyone, null, view);
      String page = "/faces/oracle/webcenter/webcenterapp/view/pages/ELVariables.xhtml";
      HttpURLConnection c = server.send("GET", page, null, null);
      // The first visit sets the session and language cookies and redirects to the same page.
      assertEquals(server.url(page), c.getHeaderField("Location"));
      StringBuilder cookies = new StringBuilder();
      for (String setCookie : c.getHeaderFields().get("Set-Cookie"))
        cookies.append(setCookie.split(";")[0]).append("; ");
      c = server.send("GET", page, cookies.toString(), null);
      String body = TestServer.body(c);
      assertEquals(200, c.getResponseCode());
      assertTrue(body, body.contains("WCAppContext.applicationURL=" + server.url("") + ";"));
      assertTrue(body, body.contains("WCAppContext.spacesURL=/spaces;"));
      assertTrue(body, body.contains("WCNavigableURI=" + server.url(page) + ";"));
      assertTrue(body, body.contains("WCTruncator=abcde...;"));
      assertTrue(body, body.contains("spaceContext.spacesQuery=spacesQuery[population[admin=true,"));
      assertTrue(body, body.contains("itemsPerPage=5,"));
    } finally {
      policy.revoke(anyone, null, view);
      server.stop();
    }
  }
}
