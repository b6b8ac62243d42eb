package oracle.webcenter.webcenterapp.model.security;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The application's administrator, and only he, opens the administration pages. */
public class WebCenterSecurityUtilsTest {
  private static final String SPACES = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx";
  private static final String GENERAL = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx";
  private static final String BR_PAGES = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void onlyTheAdministratorOpensTheAdministration() throws Exception {
    String admin = server.login("admin", "welcome1");
    HttpURLConnection c = server.send("GET", GENERAL, admin, null);
    // the first visit's language redirect leads back to the page itself
    assertEquals(GENERAL, TestServer.path(c));
    assertTrue(TestServer.body(server.send("GET", GENERAL, TestServer.cookies(c, admin), null)).contains("Apply"));
    String user1 = server.login("user1", "welcome1");
    c = server.send("GET", SPACES, user1, null);
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/businessRolePages/Unauthorised.jspx?"));
    // the general settings are not shown to him
    c = server.send("GET", GENERAL, user1, null);
    assertFalse(TestServer.body(server.send("GET", GENERAL, TestServer.cookies(c, user1), null)).contains("Apply"));
  }

  /** user1 is refused the business-role pages and space templates administration (the page names the one refused); he makes
   *  no home-space page there. */
  @Test
  public void user1IsRefusedThePagesAndTemplatesAdministration() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    for (String page : new String[] { BR_PAGES, BR_PAGES.replace("BRPages", "SpaceTemplates") })
      assertTrue(page, user1.open(page).contains("You may not open " + page + "."));
    // the page's Create page, as the form is shown to the administrator
    HttpURLConnection c = user1.post(admin.open(BR_PAGES), "brPages", "brPages:createPage");
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/businessRolePages/Unauthorised.jspx?"));
  }
}
