package oracle.webcenter.webcenterapp.internal.view.taglib;

import java.net.HttpURLConnection;
import java.security.Permission;
import java.security.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W19 and W20: a page of the running application with the spaces' tags and presence tags. */
public class SpacesTagsTest {
  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  private static final Principal[] ANYONE = { new JpsAnonymousRole() };
  private static final Permission[] VIEW = { new WebCenterPermission("webcenter", "view") };
  private static TestServer server;

  private static ApplicationPolicy policy() throws Exception {
    return PolicyStore.getDefault().getApplicationPolicy(WebCenterSecurityUtils.getApplicationName());
  }

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    // A public application: anyone may view it, so the shell lets the page through.
    policy().grant(ANYONE, null, VIEW);
  }

  @AfterClass
  public static void stop() throws Exception {
    policy().revoke(ANYONE, null, VIEW);
    server.stop();
  }

  /** The page for the session of the cookies; the first visit of a session sets the language cookie. */
  private static String get(String cookies, String query) throws Exception {
    HttpURLConnection c = server.send("GET", PAGE + query, cookies, null);
    if (c.getResponseCode() == 302)
      c = server.send("GET", PAGE + query, TestServer.cookies(c, cookies), null);
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body;
  }

  @Test
  public void pageRendersTags() throws Exception {
    String cookies = server.login("user1", "welcome1");
    String body = get(cookies, "");
    System.out.println(body);
  }
}
