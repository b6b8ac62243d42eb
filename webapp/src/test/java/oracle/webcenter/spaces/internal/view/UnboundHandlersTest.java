package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Close on a space's self-registration page (a member goes to the space, a non-member's space tab is closed), and
 * Reset page of the site template's page editor (the page is reloaded once the user's personalizations are dropped).
 */
public class UnboundHandlersTest {
  private static final String SELF_REGISTRATION =
    "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx" +
    "?wc.contextURL=%2Fspaces%2Fteam";
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void closeTheSubscriptionPage() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    user1.submitShown(SELF_REGISTRATION, user1.open(SELF_REGISTRATION), "membership", "join", "role", "Viewer");
    HttpURLConnection c = user1.submitShown(SELF_REGISTRATION, user1.open(SELF_REGISTRATION), "membership", "close");
    assertEquals("/spaces/team", path(c));
    user1.open(path(c));
    // Having left, user1 closes the page again: the space's tab is closed and the next tab shown.
    user1.submitShown(SELF_REGISTRATION, user1.open(SELF_REGISTRATION), "membership", "leave");
    c = user1.submitShown(SELF_REGISTRATION, user1.open(SELF_REGISTRATION), "membership", "close");
    assertFalse(path(c), path(c).contains("/SelfRegistration.jspx"));
    assertFalse(path(c), path(c).contains("%2Fspaces%2Fteam"));
  }

  @Test
  public void resetPageReloadsThePage() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String page = path(user1.get("/spaces/home"));
    HttpURLConnection c = user1.submitShown(null, user1.open(page), "shell:pageEditor", "reset");
    assertTrue(path(c), page.startsWith(path(c)) && path(c).contains("/ActivityStreamMainView.jspx?wc.contextURL="));
  }
}
