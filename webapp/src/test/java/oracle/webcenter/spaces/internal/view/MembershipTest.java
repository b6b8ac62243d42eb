package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W8: the moderator adds user1 to a space from its members page; user1 joins and leaves the self-registration
 * space "team"; a user who is no member of a space without self-registration is refused.
 */
public class MembershipTest {
  private static final String MEMBERS_PAGE = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  @Test
  public void addUser1ToASpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "w8s" + System.nanoTime();
    SpacesTest.create(admin, name, "W8 space");
    FacesPages user1 = new FacesPages(server, "user1");
    assertTrue(path(user1.get("/spaces/" + name)).contains("/businessRolePages/Unauthorised.jspx"));

    String page = MEMBERS_PAGE + "?wc.contextURL=/spaces/" + name;
    String[] fields = { "space", name, "name", "user1", "type", "user" };
    HttpURLConnection c = admin.submit(page, "add", "list", fields);
    assertEquals(200, c.getResponseCode());
    c = admin.submitShown(page, body(c), "add", "go", fields);
    assertEquals(200, c.getResponseCode());
    assertTrue(path(user1.get("/spaces/" + name)).contains("/ListOfAccessiblePages.jspx"));
  }

  @Test
  public void aUserWhoIsNoMemberIsRefused() throws Exception {
    String name = "w8n" + System.nanoTime();
    SpacesTest.create(new FacesPages(server, "admin"), name, "W8 closed space");
    FacesPages user1 = new FacesPages(server, "user1");
    HttpURLConnection c = user1.get("/spaces/" + name);
    assertTrue(path(c), path(c).contains("/businessRolePages/Unauthorised.jspx?wc.contextURL=%2Fspaces%2F" + name));
    assertTrue(user1.open(path(c)).contains("You may not open /spaces/" + name + "."));
  }

  @Test
  public void user1JoinsAndLeavesTeam() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    HttpURLConnection c = user1.get("/spaces/team");
    assertTrue(path(c), path(c).contains("/businessRolePages/SelfRegistration.jspx?wc.contextURL=%2Fspaces%2Fteam"));
    String page = path(c);
    assertEquals(200, user1.submit(page, "membership", "join", "space", "team").getResponseCode());
    assertTrue(path(user1.get("/spaces/team")).contains("/ListOfAccessiblePages.jspx"));
    assertEquals(200, user1.submit(page, "membership", "leave", "space", "team").getResponseCode());
    assertTrue(path(user1.get("/spaces/team")).contains("/businessRolePages/SelfRegistration.jspx"));
  }
}
