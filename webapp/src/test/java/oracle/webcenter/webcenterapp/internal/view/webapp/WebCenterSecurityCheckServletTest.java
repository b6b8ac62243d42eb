package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A login post with the right password logs the session in and goes to success_url; a wrong one is refused. */
public class WebCenterSecurityCheckServletTest {
  private static final String LOGIN_PAGE = "/adfAuthentication?login=true";

  @Test
  public void loginWithRightAndWrongPassword() throws Exception {
    TestServer server = new TestServer().start();
    try {
      HttpURLConnection ok = server.send("POST", "/wcAuthentication", null,
                                         "j_username=admin&j_password=welcome1&success_url=/spaces/home");
      assertEquals(302, ok.getResponseCode());
      assertTrue(ok.getHeaderField("Location").endsWith("/spaces/home"));
      String cookie = ok.getHeaderField("Set-Cookie").split(";")[0];
      assertTrue(TestServer.body(server.send("GET", LOGIN_PAGE, cookie, null)).contains("Logged in as admin."));

      HttpURLConnection bad = server.send("POST", "/wcAuthentication", null,
                                          "j_username=admin&j_password=wrong&success_url=/spaces/home");
      assertEquals(302, bad.getResponseCode());
      assertTrue(bad.getHeaderField("Location").endsWith("/spaces?login_fail=true"));
      String badCookie = bad.getHeaderField("Set-Cookie");
      assertFalse(TestServer.body(server.send("GET", LOGIN_PAGE, badCookie == null ? null : badCookie.split(";")[0], null))
                  .contains("Logged in as"));
    } finally {
      server.stop();
    }
  }
}
