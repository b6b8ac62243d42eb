package oracle.webcenter.webcenterapp.internal.view.backing;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W22/W23 security screens: the members of the application roles (users page), the application's roles and their
 * permissions (roles page), a space's roles page; user1 is refused them.
 */
public class RolesAndMembersAdminTest {
  private static final String USERS = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Users.jspx";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  /** admin picks user1 with the people picker, makes him an administrator, then a plain user, then removes him. */
  @Test
  public void adminGrantsChangesAndRemovesAnApplicationRole() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    assertTrue(TestServer.path(user1.get("/spaces/admin/users")).startsWith(USERS));
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));

    String page = admin.open("/spaces/admin/users");
    page = TestServer.body(admin.submitShown(null, page, "picker", "find", "search", "user"));
    assertTrue(page, page.contains("value=\"user1\""));
    page = TestServer.body(admin.submitShown(null, page, "picker", "use", "users", "user1"));
    assertTrue(page, page.contains("name=\"add:name\" class=\"af_inputText_content\" size=\"30\" type=\"text\" value=\"user1\""));
    HttpURLConnection c = admin.submitShown(null, page, "add", "go", "role", "Administrator");
    assertEquals(200, c.getResponseCode());
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));

    // his role changed to the users' role, he is no administrator any more
    page = admin.open(USERS);
    String row = row(page, "user1");
    c = admin.submitShown(null, page, "members", "save", "list:selected", row, "list:" + row + ":role", "Spaces-User");
    assertEquals(200, c.getResponseCode());
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));

    // added again, then removed
    admin.submitShown(null, admin.open(USERS), "add", "go", "name", "user1", "role", "Administrator");
    assertTrue(user1.open(USERS).contains("<form id=\"members\""));
    page = admin.open(USERS);
    admin.submitShown(null, page, "members", "remove", "list:selected", row(page, "user1"));
    assertFalse(admin.open(USERS).contains(">user1<"));
    assertFalse(user1.open(USERS).contains("<form id=\"members\""));
  }

  private static String row(String page, String member) {
    Matcher m = Pattern.compile("id=\"members:list:(\\d+)\"[^>]*></td><td[^>]*>" + member + "<").matcher(page);
    assertTrue(page, m.find());
    return m.group(1);
  }
}
