package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The application administration screens: who may open them, the roles pages' base role and delete
 * confirmation, the users page's Add, the general settings' login and profile gallery pages.
 */
public class ApplicationAdministrationTest {
  private static final String ADMIN = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/";
  private static final String ROLES = ADMIN + "WebCenterAdmin-Roles.jspx";
  private static final String USERS = ADMIN + "WebCenterAdmin-Users.jspx";
  private static final String GENERAL = ADMIN + "WebCenterAdmin-General.jspx";
  private static final String HOME = "s8bba98ff_4cbb_40b8_beee_296c916a23ed#-#";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** 38.1: user1 is refused the application's administration screens, which admin opens. */
  @Test
  public void user1IsRefusedTheAdministrationScreens() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    for (String screen : new String[] { "users", "roles", "personalpages", "systempages", "resources", "general" }) {
      String refused = path(user1.get(path(user1.get("/spaces/admin/" + screen))));
      assertTrue(screen + ": " + refused, refused.contains("/businessRolePages/Unauthorised.jspx"));
      assertEquals(screen, 200, admin.get(path(admin.get("/spaces/admin/" + screen))).getResponseCode());
    }
  }

  /** 37.4, 38.7: a role needs a base of the roles listed; a taken name is named in the refusal. */
  @Test
  public void aRoleIsBasedOnAListedRoleAndATakenNameIsNamed() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String role = "Hab" + System.nanoTime() % 100000;
    admin.submitShown(ROLES, admin.open(ROLES), "create", "create", "name", role, "base", "Nosuchbase");
    assertTrue(PolicyStore.getDefault().getApplicationPolicy("webcenter").searchAppRoles(HOME + role).isEmpty());

    admin.submitShown(ROLES, admin.open(ROLES), "create", "create", "name", role, "base", "Spaces-User");
    assertFalse(PolicyStore.getDefault().getApplicationPolicy("webcenter").searchAppRoles(HOME + role).isEmpty());
    String page = body(admin.submitShown(ROLES, admin.open(ROLES), "create", "create", "name", role, "base", ""));
    assertTrue(page, page.contains("(" + role + ")"));
  }

  /** 37.3: the delete confirmation is shown once Delete role asks, until its OK deletes the role. */
  @Test
  public void theDeleteConfirmationIsShownWhenDeleteAsks() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String role = "Hac" + System.nanoTime() % 100000;
    String page = body(admin.submitShown(ROLES, admin.open(ROLES), "create", "create", "name", role, "base", ""));
    Matcher row = Pattern.compile("id=\"roles:list:(\\d+)\"[^>]*></td><td[^>]*>" + role + "<").matcher(page);
    assertTrue(page, row.find());
    page = body(admin.submitShown(ROLES, page, "roles", "pick", "list:selected", row.group(1)));
    assertFalse(page, page.contains("delete:confirm"));
    page = body(admin.submitShown(ROLES, page, "delete", "delete"));
    assertTrue(page, page.contains("delete:confirm"));
    page = body(admin.submitShown(ROLES, page, "delete", "confirm"));
    assertFalse(page, page.contains("delete:confirm"));
    assertTrue(PolicyStore.getDefault().getApplicationPolicy("webcenter").searchAppRoles(HOME + role).isEmpty());
  }

  /** 38.7, 37.4: Add with no name asks for the kind chosen; the work table gives a role of the roles listed. */
  @Test
  public void theUsersPageAsksForTheKindChosenAndGivesAListedRole() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String page = body(admin.submitShown(USERS, admin.open(USERS), "add", "go", "name", "", "type", "user"));
    assertTrue(page, page.contains("No user was given."));
    page = body(admin.submitShown(USERS, admin.open(USERS), "add", "go", "name", "", "type", "group"));
    assertTrue(page, page.contains("No group was given."));

    page = body(admin.submitShown(USERS, admin.open(USERS), "picker", "find", "search", "user1"));
    page = body(admin.submitShown(USERS, page, "picker", "list", "users", "user1"));
    admin.submitShown(USERS, page, "work", "add", "rows:0:role", "Administrator");
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));
    page = admin.open(USERS);
    Matcher row = Pattern.compile("id=\"members:list:(\\d+)\"[^>]*></td><td[^>]*>user1<").matcher(page);
    assertTrue(page, row.find());
    admin.submitShown(USERS, page, "members", "remove", "list:selected", row.group(1));
  }

  /** 38.6: View login page opens the login page; the profile galleries are restored. */
  @Test
  public void theGeneralSettingsOpenTheLoginPageAndRestoreTheGalleries() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String gateway = path(admin.submitShown(GENERAL, admin.open(GENERAL), "pages", "viewLogin"));
    assertEquals(200, admin.get(path(admin.get(gateway))).getResponseCode());
    for (String restore : new String[] { "restoreProfileGallery", "restoreMyProfileGallery" }) {
      String page = body(admin.submitShown(GENERAL, admin.open(GENERAL), "pages", restore));
      assertFalse(page, page.contains("could not be removed"));
    }
  }
}
