package oracle.webcenter.webcenterapp.model.security;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.Test;

/** W3: the application's administrator, and only he, opens the administration pages. */
public class WebCenterSecurityUtilsTest {
  private static final String GENERAL = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx";

  @Test
  public void onlyTheAdministratorOpensTheAdministration() throws Exception {
    TestServer server = new TestServer().start();
    try {
      String admin = server.login("admin", "welcome1");
      HttpURLConnection c = server.send("GET", GENERAL, admin, null);
      // the first visit's language redirect leads back to the page itself
      assertEquals(GENERAL, TestServer.path(c));
      assertEquals(200, server.send("GET", GENERAL, TestServer.cookies(c, admin), null).getResponseCode());
      c = server.send("GET", GENERAL, server.login("user1", "welcome1"), null);
      assertTrue(TestServer.path(c), TestServer.path(c).contains("/businessRolePages/Unauthorised.jspx?"));
    } finally {
      server.stop();
    }
  }
}
