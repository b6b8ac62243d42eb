package oracle.webcenter.spaces.internal.view.ws;

import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.adf.mbean.share.connection.webcenter.bpel.WorkflowServer;
import oracle.adf.share.ADFContext;
import oracle.webcenter.community.utils.CommunityWorkflowUtil;
import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** SpacesWebService answers SOAP at /SpacesWebService; the workflow clients reach the workflow server. */
public class SpacesWebServiceTest {
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The administrator makes the space from the template basic over SOAP. */
  private static void create(String admin, String name, String displayName) throws Exception {
    assertEquals(200, call(admin, "createGroupSpace", "<arg0>" + name + "</arg0><arg1>" + displayName + "</arg1><arg2></arg2>" +
                                  "<arg3></arg3><arg4>basic</arg4>").getResponseCode());
  }

  private static HttpURLConnection call(String cookie, String operation, String args) throws Exception {
    return server.callSpacesWebService(cookie, operation, args);
  }

  @Test
  public void publishedWithItsOperations() throws Exception {
    HttpURLConnection c = server.send("GET", "/SpacesWebService?wsdl", null, null);
    String wsdl = TestServer.body(c);
    assertEquals(200, c.getResponseCode());
    assertTrue(wsdl.contains("name=\"SpacesWebService\""));
    assertTrue(wsdl.contains("name=\"createGroupSpace\""));
    c = call(server.login("admin", "welcome1"), "getGroupSpaceTemplates", "<arg0>%</arg0>");
    assertEquals(200, c.getResponseCode());
    assertTrue(TestServer.body(c).contains("getGroupSpaceTemplatesResponse"));
  }

  @Test
  public void createdSpaceIsReadBack() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "ws" + System.nanoTime();
    HttpURLConnection c = call(admin, "createGroupSpace", "<arg0>" + name + "</arg0><arg1>Made by SOAP</arg1>" +
                               "<arg2>soap</arg2><arg3>A space made through the web service</arg3><arg4>basic</arg4>");
    String created = TestServer.body(c);
    assertEquals(created, 200, c.getResponseCode());
    c = call(admin, "getGroupSpaceMetadata", "<arg0>" + name + "</arg0>");
    String read = TestServer.body(c);
    assertEquals(read, 200, c.getResponseCode());
    assertTrue(read, read.contains("<displayName>Made by SOAP</displayName>"));
    assertTrue(read, read.contains("<description>A space made through the web service</description>"));
  }

  /** Renamed and back, then deleted: the space is gone and its name may be taken again. */
  @Test
  public void deletedSpaceIsGone() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "del" + System.nanoTime();
    create(admin, name, "Deleted");
    assertEquals(200, call(admin, "renameGroupSpace", "<arg0>" + name + "</arg0><arg1>" + name + "r</arg1>").getResponseCode());
    assertEquals(200, call(admin, "renameGroupSpace", "<arg0>" + name + "r</arg0><arg1>" + name + "</arg1>").getResponseCode());
    HttpURLConnection c = call(admin, "deleteGroupSpace", "<arg0>" + name + "</arg0>");
    String reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
    reply = TestServer.body(call(admin, "getGroupSpaces", "<arg0>%</arg0>"));
    assertTrue(reply, reply.contains("getGroupSpacesResponse") && !reply.contains(name));
    create(admin, name, "Made again");
  }

  /** The caller's session and a member's, both having shown the space's tab, go on with their shell pages after a rename. */
  @Test
  public void sessionsThatShowedTheTabOutliveARename() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "tab" + System.nanoTime();
    create(admin, name, "Tabbed");
    assertEquals(200, call(admin, "grantGroupSpaceRole", "<arg0>" + name + "</arg0><arg1>user1</arg1><arg2>Participant</arg2>" +
                                  "<arg3>false</arg3>").getResponseCode());
    FacesPages[] sessions = { FacesPages.ofSession(server, admin), new FacesPages(server, "user1") };
    for (FacesPages who : sessions)
      assertTrue(who.open("/spaces/" + name).contains(">Tabbed<"));
    assertEquals(200, call(admin, "renameGroupSpace", "<arg0>" + name + "</arg0><arg1>" + name + "r</arg1>").getResponseCode());
    for (FacesPages who : sessions)
      assertTrue(who.open("/spaces").contains("<table id=\"shell:tabs\""));
  }

  /** Roles made in three spaces and a fourth renamed, at once from four sessions: every call is answered. */
  @Test
  public void concurrentRoleCreationsAndARenameAreAllAnswered() throws Exception {
    String admin = server.login("admin", "welcome1"), name = "cc" + System.nanoTime();
    for (int i = 0; i < 4; i++)
      create(admin, name + i, "Concurrent");
    ExecutorService pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
    List<Future<String>> sessions = new ArrayList<Future<String>>();
    for (int i = 0; i < 4; i++) {
      String session = server.login("admin", "welcome1"), space = name + i;
      sessions.add(pool.submit(() -> {
        String codes = "";
        for (int j = 0; j < 20; j++) {
          String from = space + (j % 2 == 0 ? "" : "r"), to = space + (j % 2 == 0 ? "r" : "");
          codes += space.endsWith("3") ? call(session, "renameGroupSpace", "<arg0>" + from + "</arg0><arg1>" + to + "</arg1>").getResponseCode()
            : call(session, "createGroupSpaceRole", "<arg0>" + space + "</arg0><arg1>R" + j +
                   "</arg1><arg2>r</arg2><arg3>r</arg3><arg4>Viewer</arg4>").getResponseCode();
        }
        return codes;
      }));
    }
    try {
      for (Future<String> codes : sessions)
        assertEquals("200".repeat(20), codes.get(30, TimeUnit.SECONDS));
    } finally {
      pool.shutdownNow();
    }
  }

  @Test
  public void createRefusesAUserWhoMayNotCreateSpaces() throws Exception {
    HttpURLConnection c = call(server.login("user1", "welcome1"), "createGroupSpace",
                               "<arg0>wsRefused</arg0><arg1>x</arg1><arg2></arg2><arg3></arg3><arg4>team</arg4>");
    assertEquals(500, c.getResponseCode());
    assertTrue(TestServer.body(c).contains("The user user1 may not call createGroupSpace."));
  }

  @Test
  public void invitationReachesTheWorkflowServer() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "inv" + System.nanoTime();
    create(admin, name, "Invites");
    HttpURLConnection c = call(admin, "inviteMembers", "<arg0>" + name + "</arg0><arg1>user1:Participant</arg1>");
    String reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
    String got = null;
    for (String r : WorkflowServer.getReceived())
      if (r.startsWith("/soa-infra/services/default/CommunityWorkflows/Invitation ") && r.contains(name)) got = r;
    assertTrue(WorkflowServer.getReceived().toString(), got != null);
    assertTrue(got, got.contains("<recipients>user1</recipients>") && got.contains("<role>Participant</role>"));
  }

  @Test
  public void anInvitedSpaceStillInvitesAndGrants() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "inv" + System.nanoTime();
    create(admin, name, "Invites");
    assertEquals(200, call(admin, "inviteMembers", "<arg0>" + name + "</arg0><arg1>user1:Viewer</arg1>").getResponseCode());
    // the invitation just stored is read back from the space's metadata
    HttpURLConnection c = call(admin, "inviteMembers", "<arg0>" + name + "</arg0><arg1>user1:Viewer</arg1>");
    String reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
    c = call(admin, "grantGroupSpaceRole", "<arg0>" + name + "</arg0><arg1>user1</arg1><arg2>Viewer</arg2><arg3>false</arg3>");
    reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
  }

  @Test
  public void theInvitedUserRejectsHisInvitation() throws Exception {
    String admin = server.login("admin", "welcome1");
    String name = "inv" + System.nanoTime();
    create(admin, name, "Invites");
    assertEquals(200, call(admin, "inviteMembers", "<arg0>" + name + "</arg0><arg1>user1:Viewer</arg1>").getResponseCode());
    HttpURLConnection c = call(server.login("user1", "welcome1"), "rejectInvitation", "<arg0>" + name + "</arg0><arg1>user1</arg1>");
    assertEquals(TestServer.body(c), 200, c.getResponseCode());
  }

  @Test
  public void notificationReachesTheWorkflowServer() throws Exception {
    // the application context of a request to the started application
    HttpServletRequest request = (HttpServletRequest)Proxy.newProxyInstance(
      getClass().getClassLoader(), new Class[] { HttpServletRequest.class }, (p, m, a) -> {
        switch (m.getName()) {
          case "getScheme": return "http";
          case "getServerName": return "localhost";
          case "getServerPort": return 80;
          case "getContextPath": return "";
          default: return null;
        }
      });
    ADFContext old = ADFContext.initADFContext(null, null, request, null);
    try {
      assertTrue(CommunityWorkflowUtil.isSpacesWorkflowConfigured());
      String message = "note " + System.nanoTime();
      CommunityWorkflowUtil.sendNotificationInThread(List.of("user1"), "defaultScope", message);
      long end = System.currentTimeMillis() + 10000;
      String got = null;
      while (got == null && System.currentTimeMillis() < end) {
        for (String r : WorkflowServer.getReceived())
          if (r.contains(message)) got = r;
        Thread.sleep(50);
      }
      assertTrue(got, got.startsWith("/soa-infra/services/default/CommunityWorkflows/Message "));
      assertTrue(got.contains("<recipients>user1</recipients>"));
    } finally {
      ADFContext.resetADFContext(old);
    }
  }
}
