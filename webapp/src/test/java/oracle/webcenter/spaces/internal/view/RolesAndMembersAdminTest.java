package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;

import javax.security.auth.Subject;

import oracle.security.jps.principals.JpsApplicationRole;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.community.model.security.CommunityPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The security screens: the members of the application roles (users page), the application's roles and their
 * permissions (roles page), a space's roles page, the role change on a space's members list, leaving a space on the
 * spaces browser; user1 is refused what the permissions keep from him.
 */
public class RolesAndMembersAdminTest {
  private static final String USERS = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx";
  private static final String ROLES = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Roles.jspx";
  private static final String SPACE_ROLES = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Roles.jspx";
  private static final String MEMBERS = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx";
  private static final String SPACE_MEMBERS = "/faces/oracle/webcenter/community/view/pages/manage/SpaceMembers.jspx";
  private static final String BROWSER = "/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx";
  private static final String HOME = "s8bba98ff_4cbb_40b8_beee_296c916a23ed#-#";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** admin picks user1 with the people picker and makes him an administrator, removes him, adds him again and makes him
   *  a plain user. */
  @Test
  public void adminGrantsChangesAndRemovesAnApplicationRole() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    assertTrue(path(user1.get("/spaces/admin/users")).startsWith(USERS));
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));

    String page = admin.open("/spaces/admin/users");
    page = body(admin.submitShown(null, page, "picker", "find", "search", "user"));
    assertTrue(page, page.contains("value=\"user1\""));
    page = body(admin.submitShown(null, page, "picker", "use", "users", "user1"));
    assertTrue(page, page.contains("name=\"add:name\" class=\"af_inputText_content\" size=\"30\" type=\"text\" value=\"user1\""));
    HttpURLConnection c = admin.submitShown(null, page, "add", "go", "role", "Administrator");
    assertEquals(200, c.getResponseCode());
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));

    // removed, he is no administrator any more
    page = admin.open(USERS);
    admin.submitShown(null, page, "members", "remove", "list:selected", row(page, "user1"));
    assertFalse(admin.open(USERS).contains(">user1<"));
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));

    // added again, his role changed to the users' role
    admin.submitShown(null, admin.open(USERS), "add", "go", "name", "user1", "role", "Administrator");
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));
    page = admin.open(USERS);
    String row = row(page, "user1");
    c = admin.submitShown(null, page, "members", "save", "list:selected", row, "list:" + row + ":role", "Spaces-User");
    assertEquals(200, c.getResponseCode());
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));
  }

  /** admin makes user1 an administrator, picks another role for him, and removes him before saving. */
  @Test
  public void removingAMemberWhoseNewRoleIsNotSavedRevokesHisRole() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    admin.submitShown(null, admin.open(USERS), "add", "go", "name", "user1", "role", "Administrator");
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));
    String page = admin.open(USERS);
    String row = row(page, "user1");
    admin.submitShown(null, page, "members", "remove", "list:selected", row, "list:" + row + ":role", "Spaces-User");
    assertFalse(admin.open(USERS).contains(">user1<"));
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));
  }

  /** admin creates a role, picks it, lets it configure the application, applies, and deletes it; user1 is refused. */
  @Test
  public void adminCreatesPermitsAndDeletesAnApplicationRole() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    assertTrue(path(user1.get("/spaces/admin/roles")).startsWith(ROLES));
    assertFalse(user1.open(ROLES).contains("<form id=\"create\""));

    String role = "Editor" + System.nanoTime() % 100000;
    String page = body(admin.submitShown(null, admin.open("/spaces/admin/roles"), "create", "create",
                                                    "name", role, "base", "Spaces-User"));
    page = body(admin.submitShown(null, page, "roles", "pick", "list:selected", row(page, "roles", role)));
    assertTrue(page, page.contains("<span id=\"permissions:role\">" + role + "</span>"));
    assertFalse(configures(role));
    page = body(admin.submitShown(null, page, "permissions", "apply", "services:0:actions:1:granted", "t"));
    assertTrue(configures(role));

    page = body(admin.submitShown(null, page, "delete", "delete"));
    admin.submitShown(null, page, "delete", "confirm");
    assertFalse(admin.open(ROLES).contains("</td><td class=\"af_column_cell-text OraTableBorder1111\">" + role + "<"));
    assertTrue(PolicyStore.getDefault().getApplicationPolicy("webcenter").searchAppRoles(HOME + role).isEmpty());
  }

  /**
   * A space's roles page: user1 is refused it; its moderator lets Viewer configure the space, opens the space to
   * self-registration with every role, and sets the message for added members.
   */
  @Test
  public void aModeratorSetsASpacesRolesAndSelfRegistration() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String name = "hcr" + System.nanoTime();
    String guid = SpacesTest.create(admin, name, "HC roles");
    String roles = SPACE_ROLES + "?wc.contextURL=/spaces/" + name;
    assertTrue(path(user1.get(roles)).contains("/businessRolePages/Unauthorised.jspx"));
    assertTrue(path(admin.get("/spaces/" + name + "/admin/roles")).startsWith(SPACE_ROLES));

    String page = admin.open(roles);
    page = body(admin.submitShown(roles, page, "roles", "pick", "list:selected", row(page, "roles", "Viewer")));
    assertTrue(page, page.contains("<span id=\"permissions:role\">Viewer</span>"));
    Matcher box = Pattern.compile("name=\"(permissions:services:\\d+:actions:\\d+:granted)\" type=\"checkbox\" value=\"t\">"
                                  + "<label[^>]*>Configure<").matcher(page);
    assertTrue(page, box.find());
    assertFalse(viewerMay(guid, "configure"));
    admin.submitShown(roles, page, "permissions", "apply", box.group(1).substring("permissions:".length()), "t");
    assertTrue(viewerMay(guid, "configure"));

    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));
    admin.submit(roles, "registration", "save", "allRoles", "true", "addMesg", "Welcome to HC roles");
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/SelfRegistration.jspx"));
    assertTrue(admin.open(roles).contains("value=\"Welcome to HC roles\""));
  }

  private static boolean viewerMay(String guid, String action) {
    Subject s = new Subject();
    s.getPrincipals().add(new JpsApplicationRole(guid + "#-#Viewer", "webcenter", "Viewer", null));
    return PolicyStore.getDefault().getApplicationPolicy("webcenter").hasPermission(s, new CommunityPermission(guid, action));
  }

  /** On the space's members list its moderator makes user1 a moderator, then removes him. */
  @Test
  public void aModeratorChangesAMembersRoleAndRemovesHimOnTheMembersList() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String name = "hcm" + System.nanoTime();
    SpacesTest.create(admin, name, "HC members");
    String members = MEMBERS + "?wc.contextURL=/spaces/" + name;
    MembershipTest.addUser1(admin, members);
    assertTrue(path(user1.get(members)).contains("/businessRolePages/Unauthorised.jspx"));

    String list = SPACE_MEMBERS + "?wc.contextURL=/spaces/" + name;
    assertFalse(user1.open(list).contains("value=\"Edit\""));
    String page = body(admin.submitShown(list, admin.open(list), "members", "list:" + row(admin.open(list), "members", "user1") + ":edit"));
    admin.submitShown(list, page, "edit", "change", "role", "Moderator");
    assertEquals(200, user1.get(members).getResponseCode());

    page = admin.open(list);
    page = body(admin.submitShown(list, page, "members", "list:" + row(page, "members", "user1") + ":edit"));
    admin.submitShown(list, page, "edit", "remove");
    assertTrue(path(user1.get(list)).contains("/businessRolePages/Unauthorised.jspx"));
  }

  /**
   * The add-members flow of a space's members page: its moderator picks nobody (refused with a sentence), then user1 from
   * the identity store's users with the role Viewer, and the group Administrators as participants.
   */
  @Test
  public void aModeratorAddsUsersAndGroupsOfTheIdentityStore() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String name = "rla" + System.nanoTime();
    SpacesTest.create(admin, name, "Roles add");
    String members = MEMBERS + "?wc.contextURL=/spaces/" + name;
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));

    String page = body(admin.submitShown(members, admin.open(members), "users", "add", "role", "Viewer"));
    assertTrue(page, page.contains("Select at least one member."));
    page = body(admin.submitShown(members, page, "users", "add", "list:_s", row(page, "users", "user1"), "role", "Viewer"));
    assertTrue(page, page.contains(">user1</td><td class=\"af_column_cell-text OraTableBorder1111\">Viewer<"));
    assertTrue(path(user1.get("/spaces/" + name)).contains("/ListOfAccessiblePages.jspx"));

    page = body(admin.submitShown(members, page, "groups", "add", "list:_s", row(page, "groups", "Administrators"), "role", "Participant"));
    assertTrue(page, page.contains(">Administrators</td><td class=\"af_column_cell-text OraTableBorder1111\">Participant<"));
  }

  /** On the spaces browser user1 leaves the space team he joined. */
  @Test
  public void user1LeavesTeamOnTheSpacesBrowser() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String join = path(user1.get("/spaces/team"));
    user1.submit(join, "membership", "join", "role", "Viewer");
    assertTrue(path(user1.get("/spaces/team")).contains("/ListOfAccessiblePages.jspx"));

    String browser = user1.open(BROWSER);
    Matcher team = Pattern.compile("id=\"spaces:list:(\\d+):open\"[^>]*>Team<").matcher(browser);
    assertTrue(browser, team.find());
    String page = body(user1.submitShown(BROWSER, browser, "spaces", "list:" + team.group(1) + ":membership"));
    page = body(user1.submitShown(BROWSER, page, "membership", "leave"));
    assertTrue(page, page.contains("<span id=\"membership:confirmation\">"));
    assertTrue(path(user1.get("/spaces/team")).contains("/businessRolePages/SelfRegistration.jspx"));
  }

  /** The role of the home space holds the permission to configure the application. */
  private static boolean configures(String role) {
    Subject s = new Subject();
    s.getPrincipals().add(new JpsApplicationRole(HOME + role, "webcenter", role, null));
    return PolicyStore.getDefault().getApplicationPolicy("webcenter")
      .hasPermission(s, new WebCenterPermission("webcenter", "configure"));
  }

  private static String row(String page, String member) {
    return row(page, "members", member);
  }

  private static String row(String page, String form, String name) {
    Matcher m = Pattern.compile("id=\"" + form + ":list:(\\d+)\"[^>]*>(<input[^>]*>)?</td><td[^>]*>" + name + "<").matcher(page);
    assertTrue(page, m.find());
    return m.group(1);
  }
}
