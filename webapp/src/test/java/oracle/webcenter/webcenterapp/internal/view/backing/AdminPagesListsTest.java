package oracle.webcenter.webcenterapp.internal.view.backing;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The pages lists of the administration (business role, personal, system pages; a space's system pages). */
public class AdminPagesListsTest {
  private static final String BR_PAGES = "/spaces/admin/brpages";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The home page of a new session of the user (his tab bar). */
  private static String home(String user) throws Exception {
    return new FacesPages(server, user).open("/spaces");
  }

  /** The row index of the list that shows the title, or -1. */
  private static int row(String list, String title) {
    Matcher m = Pattern.compile("id=\"pages:list:(\\d+):title\">" + Pattern.quote(title) + "<").matcher(list);
    return m.find() ? Integer.parseInt(m.group(1)) : -1;
  }

  /** The text of a cell of the row. */
  private static String cell(String list, int row, String column) {
    Matcher m = Pattern.compile("id=\"pages:list:" + row + ":" + column + "\">([^<]*)<").matcher(list);
    return m.find() ? m.group(1) : null;
  }

  @Test
  public void aBusinessRolePageGrantedToARoleShowsInItsMembersTabBar() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String title = "Role page " + System.nanoTime();
    HttpURLConnection c = admin.submitShown(BR_PAGES, admin.open(BR_PAGES), "brPages", "rolCre:create", "rolCre:pageTitle", title);
    String path = TestServer.path(c).replaceFirst("^/faces", "").replaceFirst("\\?.*", "");
    // Made now, without grants of its own it keeps the home space's defaults: his tab bar shows it; the list shows it
    // with no one granted.
    assertTrue(home("admin").contains(">" + title + "</a>"));
    String list = admin.open(BR_PAGES);
    int row = row(list, title);
    assertEquals(path, cell(list, row, "path"));
    assertEquals("-", cell(list, row, "access"));

    // The page access control grants view to the logged-in users' role.
    c = admin.submitShown(BR_PAGES, list, "pageAccess", "save", "pagePath", path, "grantee", "Spaces-User", "actions", "view");
    list = TestServer.body(c);
    assertEquals("Spaces-User", cell(list, row(list, title), "access"));
    assertTrue(home("admin").contains(">" + title + "</a>"));

    // Hidden from the list, a new session's tab bar leaves it out; deleted, the list no longer shows it.
    list = TestServer.body(admin.submitShown(BR_PAGES, list, "pages", "list:" + row(list, title) + ":toggle"));
    assertEquals("Hidden", cell(list, row(list, title), "shown"));
    assertFalse(home("admin").contains(">" + title + "</a>"));
    list = TestServer.body(admin.submitShown(BR_PAGES, list, "pages", "list:" + row(list, title) + ":delete"));
    assertEquals(-1, row(list, title));
    assertEquals(-1, row(admin.open(BR_PAGES), title));
  }

  @Test
  public void theAdministratorListsAndGrantsAUsersPersonalPage() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String spacePages = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces";
    String title = "Own " + System.nanoTime();
    HttpURLConnection c = user1.submitShown(spacePages, user1.open(spacePages), "spacePages", "createPageWizard:create",
                                            "createPageWizard:pageTitle", title);
    String path = TestServer.path(c).replaceFirst("^/faces", "").replaceFirst("\\?.*", "");
    // user1, who may not configure the application, is refused the list
    String own = user1.open("/spaces/admin/personalpages");
    assertTrue(own, own.contains("<title>Unauthorised</title>"));

    FacesPages admin = new FacesPages(server, "admin");
    String list = admin.open("/spaces/admin/personalpages");
    assertEquals("user1", cell(list, row(list, title), "access"));
    assertFalse(home("admin").contains(">" + title + "</a>"));
    c = admin.submitShown("/spaces/admin/personalpages", list, "pageAccess", "save", "pagePath", path, "grantee", "user:admin",
                          "actions", "view");
    list = TestServer.body(c);
    assertEquals("user1, admin", cell(list, row(list, title), "access"));
    assertTrue(home("admin").contains(">" + title + "</a>"));
  }

  @Test
  public void theAdministratorEditsASystemPage() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String list = admin.open("/spaces/admin/systempages");
    int wall = row(list, "Wall");
    assertEquals("/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx", cell(list, wall, "path"));
    HttpURLConnection c = admin.submitShown("/spaces/admin/systempages", list, "pages", "list:" + wall + ":edit");
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith("/faces/oracle/webcenter/webcenterapp/view/pages/peopleconn/WallMainView.jspx?"));
    list = TestServer.body(admin.submitShown("/spaces/admin/systempages", admin.open("/spaces/admin/systempages"), "pages",
                                             "list:" + wall + ":restore"));
    assertTrue(list, row(list, "Wall") >= 0 && !list.contains("<ul>"));
    // user1, who may not configure the application, is refused the list
    assertTrue(new FacesPages(server, "user1").open("/spaces/admin/systempages").contains("<title>Unauthorised</title>"));
  }

  @Test
  public void theModeratorEditsAndRestoresASystemPageOfTheSpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String list = admin.open("/spaces/team/admin/systempages");
    int sidebar = row(list, "Sidebar");
    assertTrue(list, sidebar >= 0 && row(list, "Unauthorized") >= 0 && row(list, "Unavailable") >= 0);
    String page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SystemPages.jspx?wc.contextURL=%2Fspaces%2Fteam";
    HttpURLConnection c = admin.submitShown(page, list, "pages", "list:" + sidebar + ":edit");
    assertTrue(TestServer.path(c), TestServer.path(c).matches(".*/GroupSpaceSideBar.jspx\\?.*wc.contextURL=%2Fspaces%2Fteam.*"));
    // Restored, the list is still the space's.
    list = TestServer.body(admin.submitShown(page, admin.open(page), "pages", "list:" + sidebar + ":restore"));
    assertTrue(list, row(list, "Sidebar") >= 0 && row(list, "Wall") < 0 && !list.contains("<ul>"));
    // user1, no member of team, is refused.
    assertFalse(new FacesPages(server, "user1").open("/spaces/team/admin/systempages").contains("id=\"pages:list"));
  }
}
