package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** Page access, the space's system pages, a user's own Hide; a new page without grants. */
public class PageAccessAndVisibilityTest {
  private static final String HOME_PAGES =
    "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/";
  private static final String ACTIVITY = "/faces" + HOME_PAGES + "ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces";
  private static final String BR_PAGES = "/spaces/admin/brpages";
  private static final String MGMT = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The tab bar of a new session of the user. */
  private static String tabBar(String user) throws Exception {
    FacesPages pages = new FacesPages(server, user);
    pages.open("/spaces");
    return pages.open(ACTIVITY);
  }

  /** A new business role page of the home space, granted (page access) to the grantee: its path. */
  private static String grantedPage(FacesPages admin, String title, String grantee) throws Exception {
    HttpURLConnection c = admin.submitShown(BR_PAGES, admin.open(BR_PAGES), "brPages", "rolCre:create", "rolCre:pageTitle", title);
    String path = TestServer.path(c).replaceFirst("^/faces", "").replaceFirst("\\?.*", "");
    admin.submitShown(BR_PAGES, admin.open(BR_PAGES), "pageAccess", "save", "pagePath", path, "grantee", grantee, "actions", "view");
    return path;
  }

  /** Where the user is sent who opens the page by its address (a session that has opened a page already). */
  private static String opened(FacesPages user, String path) throws Exception {
    HttpURLConnection c = user.get(path);
    return c.getResponseCode() == 302 ? TestServer.path(c) : path;
  }

  @Test
  public void thePagesGrantsDecideItsViewInTheTabBarAndByItsAddress() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    user1.open(ACTIVITY);
    // A business role page granted to Administrator only: in admin's tab bar, not in user1's, who is refused it.
    String title = "Admins only " + System.nanoTime(), page = grantedPage(admin, title, "Administrator");
    assertTrue(tabBar("admin").contains(">" + title + "</a>"));
    assertFalse(tabBar("user1").contains(">" + title + "</a>"));
    assertTrue(opened(user1, "/faces" + page + "?wc.contextURL=%2Fspaces").contains("/businessRolePages/Unauthorised.jspx?"));
    // admin's personal page, granted to him alone
    String spacePages = MGMT + "CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces";
    HttpURLConnection c = admin.submitShown(spacePages, admin.open(spacePages), "spacePages", "createPageWizard:create",
                                            "createPageWizard:pageTitle", "Own " + System.nanoTime());
    String own = TestServer.path(c).replaceFirst("\\?.*", "");
    assertTrue(opened(user1, own).contains("/businessRolePages/Unauthorised.jspx?"));
    assertEquals(own, opened(admin, own));
    // a page of the space team, of which user1 is no member, by its address alone: the space's subscription request
    String teamPages = MGMT + "CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces%2Fteam";
    c = admin.submitShown(teamPages, admin.open(teamPages), "spacePages", "createPage");
    String team = TestServer.path(c).replaceFirst("\\?.*", "");
    String refused = opened(user1, team);
    assertTrue(refused, refused.contains("SelfRegistration.jspx?"));
    assertEquals(team, opened(admin, team));
  }

  @Test
  public void aNewBusinessRolePageIsInTheTabBarOfNewSessions() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String title = "New for all " + System.nanoTime();
    admin.submitShown(BR_PAGES, admin.open(BR_PAGES), "brPages", "rolCre:create", "rolCre:pageTitle", title);
    assertTrue(tabBar("admin").contains(">" + title + "</a>"));
    assertTrue(tabBar("user1").contains(">" + title + "</a>"));
  }

  @Test
  public void editOfTheSpacesSystemPagesOpensTheSpacesCopy() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String settings = MGMT + "CommunityAdministration-General.jspx?wc.contextURL=/spaces/team";
    String[][] pages = { { "editUnauthorized", "Unauthorised" }, { "editUnavailable", "OfflinePage" },
                         { "editSubscription", "SelfRegistration" }, { "editSidebar", "GroupSpaceSideBar" } };
    for (String[] p : pages) {
      HttpURLConnection c = admin.submitShown(settings, admin.open(settings), "pages", p[0]);
      assertEquals(p[0], 302, c.getResponseCode());
      assertTrue(TestServer.path(c), TestServer.path(c).matches("/faces/oracle/webcenter/page/scopedMD/s0a1b2c3d_team/spaceLocal\\d+" +
                                                                p[1] + "\\.jspx\\?wc.contextURL=%2Fspaces%2Fteam"));
    }
  }

  @Test
  public void hideInTheTabBarHidesThePageForTheUserAlone() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String title = "Everybody's " + System.nanoTime(), page = grantedPage(admin, title, "Spaces-User");
    String tab = ">" + title + "</a>";
    // admin's Hide this page on the page
    admin.submitShown("/faces" + page, admin.open("/faces" + page + "?wc.contextURL=%2Fspaces"), "shell:tabActions", "hidePage");
    assertFalse(tabBar("admin").contains(tab));
    assertTrue(tabBar("user1").contains(tab));
    // user1's Hide of its tab: his tab bar leaves it out, the page itself stays shown (the pages list)
    FacesPages user1 = new FacesPages(server, "user1");
    user1.open("/spaces");
    user1.submitShown(ACTIVITY, user1.open(ACTIVITY), "shell:tabActions", "hideTab", "tabDestination", page + "?wc.contextURL=%2Fspaces");
    assertFalse(tabBar("user1").contains(tab));
    String list = admin.open(BR_PAGES);
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("id=\"pages:list:(\\d+):title\">" + java.util.regex.Pattern.quote(title) + "<").matcher(list);
    assertTrue(m.find());
    assertTrue(list.contains("id=\"pages:list:" + m.group(1) + ":shown\">Shown<"));
  }
}
