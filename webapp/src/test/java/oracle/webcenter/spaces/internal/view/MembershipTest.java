package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import javax.security.auth.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.adf.mbean.share.connection.webcenter.bpel.WorkflowServer;
import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The moderator adds user1 to a space from its members page, changes his role and removes him, creates a role like
 * Viewer; user1 joins and leaves the self-registration space "team" on its self-registration page; the members
 * page acts on the space it is opened for, so a moderator manages his own space only.
 */
public class MembershipTest {
  private static final String MEMBERS_PAGE = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void addUser1ToASpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbs" + System.nanoTime();
    SpacesTest.create(admin, name, "Members space");
    FacesPages user1 = new FacesPages(server, "user1");
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));

    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name;
    String[] fields = { "name", "user1", "type", "user" };
    HttpURLConnection c = admin.submit(page, "add", "list", "name", "seagull99", "type", "user");
    assertTrue(body(c).contains("No user named seagull99 was found."));
    c = admin.submit(page, "add", "list", fields);
    assertEquals(200, c.getResponseCode());
    c = admin.submitShown(page, body(c), "add", "go", fields);
    assertEquals(200, c.getResponseCode());
    assertTrue(path(user1.get("/spaces/" + name)).contains("/ListOfAccessiblePages.jspx"));

    // The moderator makes user1 a participant, then removes him (selected in the members table).
    String members = admin.open(page);
    java.util.regex.Matcher m = java.util.regex.Pattern
      .compile("id=\"members:list:(\\d+)\"[^>]*></td><td[^>]*>user1<").matcher(members);
    assertTrue(members, m.find());
    c = admin.submitShown(page, members, "members", "save", "list:" + m.group(1) + ":role", "Participant");
    assertEquals(200, c.getResponseCode());
    members = admin.open(page);
    assertTrue(members, members.contains(">user1</td><td class=\"af_column_cell-text OraTableBorder1111\">Participant<"));
    c = admin.submitShown(page, members, "members", "remove", "list:selected", m.group(1));
    assertEquals(200, c.getResponseCode());
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));
  }

  /**
   * The Unauthorised and join pages, which include the site template, show without an error: user1 refused the template
   * basic; user1 who joined a space open to self-registration and whom its moderator then removed, opening it again.
   */
  @Test
  public void theUnauthorisedAndJoinPagesShowWithoutAnError() throws Exception {
    String error = "The current tab could not be found out.";
    FacesPages user1 = new FacesPages(server, "user1");
    String shown = user1.open("/spaces/spacetemplate/basic");
    assertTrue(shown, shown.contains("<h1>Unauthorised</h1>") && !shown.contains(error));

    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbj" + System.nanoTime();
    SpacesTest.create(admin, name, "Members join");
    admin.submit("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx?wc.contextURL=/spaces/" + name,
                 "registration", "save", "allRoles", "true");
    String join = path(user1.get("/spaces/" + name));
    user1.submitShown(join, user1.open(join), "membership", "join", "role", "Viewer");
    assertTrue(user1.open("/spaces/" + name).contains("<title>Pages</title>"));
    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name, members = admin.open(page);
    Matcher m = Pattern.compile("id=\"members:list:(\\d+)\"[^>]*></td><td[^>]*>user1<").matcher(members);
    assertTrue(members, m.find());
    admin.submitShown(page, members, "members", "remove", "list:selected", m.group(1));
    shown = user1.open("/spaces/" + name);
    assertTrue(shown, shown.contains("<title>Join the space</title>") && !shown.contains(error));
  }

  @Test
  public void inviteUser1() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbi" + System.nanoTime();
    SpacesTest.create(admin, name, "Members invites");
    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name;
    String[] fields = { "name", "user1", "type", "user", "invite", "true" };
    HttpURLConnection c = admin.submitShown(page, body(admin.submit(page, "add", "list", fields)), "add", "go", fields);
    assertEquals(200, c.getResponseCode());
    String got = null;
    for (String r : WorkflowServer.getReceived())
      if (r.startsWith("/soa-infra/services/default/CommunityWorkflows/Invitation ") && r.contains(name)) got = r;
    assertTrue(WorkflowServer.getReceived().toString(), got != null);
    assertTrue(got, got.contains("<recipients>user1</recipients>"));
    // user1 is no member until he accepts the invitation through the spaces web service, which takes one who may view
    // the space: its moderator makes it public
    FacesPages user1 = new FacesPages(server, "user1");
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));
    admin.submit("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/" +
                 name, "general", "save", "public", "true");
    assertTrue(user1.open("/spaces/" + name).contains("<span id=\"shell:role\"></span>"));
    c = server.callSpacesWebService(server.login("user1", "welcome1"), "acceptInvitation",
                                    "<arg0>" + name + "</arg0><arg1>user1</arg1><arg2>Viewer</arg2>");
    assertEquals(body(c), 200, c.getResponseCode());
    assertTrue(user1.open("/spaces/" + name).contains("<span id=\"shell:role\">Viewer</span>"));
  }

  @Test
  public void aRenamedSpaceKeepsItsMembers() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbm" + System.nanoTime();
    SpacesTest.create(admin, name, "Members kept members");
    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name;
    addUser1(admin, page);
    admin.submit(SpacesTest.SPACES_PAGE + "?space=" + name, "rename", "spaces:0:go", "spaces:0:newName", name + "r",
                 "spaces:0:newDisplayName", "Members renamed");
    assertTrue(path(new FacesPages(server, "user1").get("/spaces/" + name + "r")).contains("/ListOfAccessiblePages.jspx"));
  }

  @Test
  public void createARoleLikeViewer() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbr" + System.nanoTime();
    String guid = SpacesTest.create(admin, name, "Members roles");
    HttpURLConnection c = admin.submit(MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name, "role", "create",
                                       "name", "Reviewer", "base", "Viewer");
    assertEquals(200, c.getResponseCode());
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy("webcenter");
    assertEquals(1, policy.searchAppRoles(guid + "#-#Reviewer").size());
    Subject reviewer = new Subject();
    reviewer.getPrincipals().add(new JpsApplicationRole(guid + "#-#Reviewer", "webcenter", "Reviewer", null));
    assertTrue(policy.hasPermission(reviewer, new CommunityPermission(guid, "view")));
    assertFalse(policy.hasPermission(reviewer, new CommunityPermission(guid, "manage")));
    // the roles copied from template "basic" hold its grants retargeted at the new space, none on a template
    for (String role : new String[] { "Moderator", "Participant", "Viewer" }) {
      Subject s = new Subject();
      s.getPrincipals().add(new JpsApplicationRole(guid + "#-#" + role, "webcenter", role, null));
      assertTrue(role, policy.hasPermission(s, new CommunityPermission(guid, "view")));
      assertFalse(role, Collections.list(policy.getPermissions(s).elements()).toString().contains("spacetemplate/"));
    }
  }

  @Test
  public void aFailedRoleCreationIsShownByTheErrorHandler() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbe" + System.nanoTime();
    SpacesTest.create(admin, name, "Members errors");
    HttpURLConnection c = admin.submit(MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name, "role", "create",
                                       "name", "Viewer", "base", "Viewer");
    String page = body(c);
    // the application's error handler shows the binding's failure with its reference
    assertTrue(page, page.contains("WCS#") && page.contains("The role could not be created (Viewer).</li>"));
  }

  @Test
  public void aModeratorManagesTheMembersOfHisOwnSpaceOnly() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String mine = "mbo" + System.nanoTime(), closed = "mbc" + System.nanoTime();
    SpacesTest.create(admin, mine, "Members moderated by user1");
    SpacesTest.create(admin, closed, "Members closed space");
    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + mine;
    addUser1(admin, page);
    setRole(admin, page, "user1", "Moderator");

    // user1 makes admin a participant of his space; in the closed space, whose members page is not his, admin stays
    FacesPages user1 = new FacesPages(server, "user1");
    assertEquals(200, setRole(user1, page, "admin", "Participant").getResponseCode());
    assertTrue(admin.open(page).contains(">admin</td><td class=\"af_column_cell-text OraTableBorder1111\">Participant<"));
    String other = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + closed;
    assertTrue(path(user1.get(other)).contains("/businessRolePages/Unauthorised.jspx"));
    assertTrue(admin.open(other).contains(">admin</td><td class=\"af_column_cell-text OraTableBorder1111\">Moderator<"));
  }

  /** The page grants of basic's roles are copied to a space made from it: its moderator creates and deletes pages, a viewer deletes none. */
  @Test
  public void theModeratorOfASpaceMadeFromBasicManagesItsPagesAViewerDoesNot() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "mbp" + System.nanoTime();
    SpacesTest.create(admin, name, "Members pages");
    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name;
    addUser1(admin, page);
    setRole(admin, page, "user1", "Moderator");

    FacesPages user1 = new FacesPages(server, "user1");
    String[] made = new String[3];
    String pages = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx" +
                   "?wc.contextURL=/spaces/" + name;
    for (int i = 0; i < made.length; i++) {
      // The pages page, opened as a second window of the session does before the new page is shown, finds its
      // tab (the new page's tab moves the space's Administration tab along).
      String shown = user1.open(pages);
      assertFalse(shown, shown.contains("Error preparing tabs"));
      HttpURLConnection c = user1.submitShown(pages, shown, "spacePages", "createPageWizard:create",
                                              "createPageWizard:pageTitle", "Members page " + i);
      assertEquals(body(c), 302, c.getResponseCode());
      made[i] = path(c);
    }
    user1.submit(made[2], "shell:tabBarMenu", "deletePage", "tabDestination", made[2].substring("/faces".length()));
    assertFalse(exists(made[2]));

    setRole(admin, page, "user1", "Viewer");
    new FacesPages(server, "user1").submit(made[1], "shell:tabBarMenu", "deletePage", "tabDestination",
                                           made[1].substring("/faces".length()));
    assertTrue(exists(made[1]));
  }

  /** The moderator adds user1 on the members page. */
  static void addUser1(FacesPages admin, String page) throws Exception {
    String[] fields = { "name", "user1", "type", "user" };
    admin.submitShown(page, body(admin.submit(page, "add", "list", fields)), "add", "go", fields);
  }

  /** Saves a member's role in the members table of the page. */
  static HttpURLConnection setRole(FacesPages who, String page, String member, String role) throws Exception {
    String members = who.open(page);
    Matcher m = Pattern.compile("id=\"members:list:(\\d+)\"[^>]*></td><td[^>]*>" + member + "<").matcher(members);
    assertTrue(members, m.find());
    return who.submitShown(page, members, "members", "save", "list:" + m.group(1) + ":role", role);
  }

  /** The page's document is in the metadata store. */
  static boolean exists(String page) {
    return oracle.mds.core.MDSInstance.getOrCreateInstance("application", null)
      .readDocument(page.substring("/faces".length(), page.indexOf('?'))) != null;
  }

  @Test
  public void user1JoinsAndLeavesTeam() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    // On the spaces browser, user1's Join of team opens the space's self-registration page, as
    // /spaces/team does.
    String browser = user1.open("/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx");
    Matcher team = Pattern.compile("id=\"spaces:list:(\\d+):open\"[^>]*>Team<").matcher(browser);
    assertTrue(browser, team.find());
    HttpURLConnection c = user1.submitShown(null, browser, "spaces", "list:" + team.group(1) + ":join");
    assertTrue(path(c), path(c).contains("/businessRolePages/SelfRegistration.jspx?wc.contextURL=%2Fspaces%2Fteam"));
    c = user1.get("/spaces/team");
    assertTrue(path(c), path(c).contains("/businessRolePages/SelfRegistration.jspx?wc.contextURL=%2Fspaces%2Fteam"));
    String page = path(c);
    // The page offers the roles the space lets those who join request (team: Viewer), as a browser posts it.
    String shown = user1.open(page);
    assertTrue(shown, shown.contains("<option value=\"Viewer\">"));
    assertEquals(200, user1.submitShown(page, shown, "membership", "join", "role", "Viewer").getResponseCode());
    assertTrue(path(user1.get("/spaces/team")).contains("/ListOfAccessiblePages.jspx"));
    // leaving the space shown, he is taken to the spaces view
    assertTrue(path(user1.submit(page, "membership", "leave", "role", "Viewer")).contains("/SpacesMainView.jspx"));
    assertTrue(path(user1.get("/spaces/team")).contains("/businessRolePages/SelfRegistration.jspx"));
  }
}
