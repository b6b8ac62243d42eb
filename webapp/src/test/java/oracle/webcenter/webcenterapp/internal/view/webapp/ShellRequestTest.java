package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.net.HttpURLConnection;
import java.security.Permission;
import java.security.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.cookies;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;

import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

import org.junit.ClassRule;
import org.junit.Test;

/** Space URLs through the filters, the phase listener and the shell handlers (seeded space "team"). */
public class ShellRequestTest {
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void spaceUrlsGoToTheirPageOrRedirect() throws Exception {
    HttpURLConnection c = server.send("GET", "/spaces", null, null);
    assertEquals(302, c.getResponseCode());
    assertTrue(path(c), path(c).startsWith("/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces"));
    // An existing space is not public: log in first, then come back to it.
    c = server.send("GET", "/spaces/team", null, null);
    assertEquals("/adfAuthentication?login=true", path(c));
    String login = TestServer.body(server.send("GET", path(c), cookies(c, null), null));
    assertTrue(login, login.contains("name=\"success_url\" value=\"/spaces/team\""));
    // An unknown space lands, for a logged-in user, on the space-not-found page.
    String admin = server.login("admin", "welcome1");
    c = server.send("GET", "/spaces/nosuch", admin, null);
    assertTrue(path(c), path(c).startsWith("/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/SpaceNotFound.jspx?missingGS=nosuch&"));
    // The first visit of a page sets the scope's language cookie and comes back to the same page.
    c = server.send("GET", path(c), admin, null);
    String notFound = TestServer.body(server.send("GET", path(c), cookies(c, admin), null));
    assertTrue(notFound, notFound.contains("The space nosuch does not exist."));
  }

  @Test
  public void desktopIntegrationOpensTheSpaceSidebar() throws Exception {
    assertEquals("s0a1b2c3d_team", TestServer.body(server.send("GET", "/desktopIntegration/x?GSName=team", null, null)).trim());
    HttpURLConnection c = server.send("GET", "/desktopIntegration/x?dDocAccount=docs/s0a1b2c3d_team", null, null);
    assertEquals("/spaces/team/sidebar?displayMode=sidebar", path(c));
    c = server.send("GET", path(c), null, null);
    assertTrue(path(c), path(c).startsWith("/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/GroupSpaceSideBar.jspx?wc.contextURL=%2Fspaces%2Fteam&wc.chromeLevel=noChrome"));
  }

  @Test
  public void pageIsServedInTheApplicationLanguage() throws Exception {
    ApplicationPolicy app = PolicyStore.getDefault().getApplicationPolicy(WebCenterSecurityUtils.getApplicationName());
    Principal[] anyone = { new JpsAnonymousRole() };
    Permission[] view = { new WebCenterPermission("webcenter", "view") };
    app.grant(anyone, null, view);
    LanguageSetting.setDefaultLanguage("fr");
    try {
      String page = "/faces/oracle/webcenter/webcenterapp/view/pages/Language.xhtml";
      // The first visit sets the scope's language cookie and comes back to the same page.
      HttpURLConnection c = server.send("GET", page, null, null);
      assertEquals(page, path(c));
      String body = TestServer.body(server.send("GET", page, cookies(c, null), null));
      assertTrue(body, body.contains("language=fr;"));
    } finally {
      LanguageSetting.setDefaultLanguage(null);
      app.revoke(anyone, null, view);
    }
  }
}
