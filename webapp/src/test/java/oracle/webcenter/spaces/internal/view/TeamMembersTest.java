package oracle.webcenter.spaces.internal.view;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * user1, added to the space team by its moderator, as its viewer may not delete its pages and as its
 * moderator may; its members' page gives the e-mail list of the members selected.
 */
public class TeamMembersTest {
  private static final String SPACE_PAGES = "/faces/oracle/webcenter/community/view/pages/mgmt/" +
                                            "CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces%2Fteam";
  private static final String MEMBERS = "/faces/oracle/webcenter/community/view/pages/mgmt/" +
                                        "CommunityAdministration-Members.jspx?wc.contextURL=/spaces/team";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    MembershipTest.addUser1(new FacesPages(server, "admin"), MEMBERS);
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  /** A new page of team, renamed so that the next one may take the default title. */
  private static String newPage(FacesPages admin) throws Exception {
    String page = path(admin.submit(SPACE_PAGES, "spacePages", "createPage"));
    assertTrue(page, page.startsWith("/faces/oracle/webcenter/page/scopedMD/s0a1b2c3d_team/"));
    assertEquals(302, admin.submit(page, "shell:tabBarMenu", "acceptTabRename", "tabDestination", page.substring(6),
                                   "tabLabel", "Page " + System.nanoTime()).getResponseCode());
    return page;
  }

  @Test
  public void aViewerMayNotDeleteAPageOfTheSpaceItsModeratorMay() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newPage(admin);
    newPage(admin);
    String members = admin.open(MEMBERS);
    assertTrue(members, members.contains(">user1</td><td class=\"af_column_cell-text OraTableBorder1111\">Viewer<"));

    new FacesPages(server, "user1").submit(page, "shell:tabBarMenu", "deletePage", "tabDestination", page.substring(6));
    assertTrue(MembershipTest.exists(page));

    MembershipTest.setRole(admin, MEMBERS, "user1", "Moderator");
    new FacesPages(server, "user1").submit(page, "shell:tabBarMenu", "deletePage", "tabDestination", page.substring(6));
    assertFalse(MembershipTest.exists(page));
  }

  @Test
  public void aMemberOpensAPageOfTeamButNotOneOfAnotherSpaceInTeam() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String other = "other" + System.nanoTime(), pages = SPACE_PAGES.replace("team", other);
    admin.post(admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx"), "create",
               "create:go", "create:name", other, "create:displayName", other);
    String page = path(admin.submitShown(pages, admin.open(pages), "spacePages", "createPageWizard:create",
                                         "createPageWizard:pageTitle", "Other")).replaceFirst("\\?.*", "");
    // user1, a member of team, opens its page; a page of the other space asked for in team is refused him.
    String team = newPage(admin);
    user1.open(team);
    assertEquals(200, user1.get(team).getResponseCode());
    java.net.HttpURLConnection c = user1.get(page + "?wc.contextURL=%2Fspaces%2Fteam");
    assertEquals(302, c.getResponseCode());
    assertTrue(path(c), path(c).contains("/businessRolePages/Unauthorised.jspx?"));
  }

  @Test
  public void theEmailListHoldsTheAddressesOfTheSelectedMembers() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String page = "/faces/oracle/webcenter/community/view/pages/manage/SpaceMembers.jspx?wc.contextURL=/spaces/team";
    String body = user1.open(page);
    assertTrue(body, body.contains("user1</td>"));
    body = body(user1.submitShown(page, body, "members", "email", "list:_s", "0", "list:_s", "1"));
    assertTrue(body, body.contains("<span id=\"members:toList\">admin@example.com, user1@example.com</span>"));
  }
}
