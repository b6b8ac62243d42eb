package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.spaces.internal.view.FacesPages.query;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSSession;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** An administrator creates, lists, searches, renames and deletes a space from the spaces page (template "basic"). */
public class SpacesTest {
  static final String SPACES_PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  static String create(FacesPages user, String name, String displayName) throws Exception {
    return create(user, name, displayName, "basic");
  }

  /** Creates the space from the template chosen in the form's list of templates; its GUID. */
  static String create(FacesPages user, String name, String displayName, String template) throws Exception {
    HttpURLConnection c = post(user, name, displayName, template);
    assertEquals(body(c), 302, c.getResponseCode());
    return query("SELECT SPACE_GUID FROM WC_SPACE_HEADER WHERE SPACE_ID = ?", name);
  }

  private static HttpURLConnection post(FacesPages user, String name, String displayName, String template)
    throws Exception {
    String page = user.open(SPACES_PAGE);
    java.util.regex.Matcher m = java.util.regex.Pattern
      .compile("id=\"create:template:(\\d+)\"[^>]*></td><td[^>]*>" + template + "<").matcher(page);
    assertTrue(page, m.find());
    return user.submitShown(SPACES_PAGE, page, "create", "go", "name", name, "displayName", displayName,
                            "description", "made by a test", "template:selected", m.group(1));
  }

  private static boolean listed(FacesPages user, String query, String name) throws Exception {
    String page = user.open(SPACES_PAGE + query);
    return page.substring(page.indexOf("<table id=\"spaces\""), page.indexOf("<form id=\"rename\"")).contains(">" + name + "<");
  }

  @Test
  public void createRenameAndDeleteASpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "sps" + System.nanoTime();
    String guid = create(admin, name, "Spaces space");
    assertEquals("Spaces space", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertTrue(path(admin.get("/spaces/" + name)).contains("/mgmt/CommunityAdministration.jspx"));
    assertTrue(admin.open("/spaces/" + name).contains("CommunityAdministration-Members.jspx?wc.contextURL=%2Fspaces%2F" + name));
    // The list of the page: searched by part of the name, the spaces the user joined, the public ones.
    assertTrue(listed(admin, "?q=" + name.substring(1), name));
    assertFalse(listed(admin, "?q=" + name + "x", name));
    assertTrue(listed(admin, "?c=joined", name));
    assertFalse(listed(admin, "?c=public", name));

    String renamed = name + "r";
    HttpURLConnection c = admin.submit(SPACES_PAGE + "?space=" + name, "rename", "spaces:0:go",
                                       "spaces:0:newName", renamed, "spaces:0:newDisplayName", "Spaces renamed");
    assertEquals(200, c.getResponseCode());
    assertEquals(renamed, query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertEquals("Spaces renamed", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertTrue(path(admin.get("/spaces/" + renamed)).contains("/mgmt/CommunityAdministration.jspx"));
    assertTrue(path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
    // the old name is free again: the space is renamed back, deleted, and the name taken by a new space
    admin.submit(SPACES_PAGE + "?space=" + renamed, "rename", "spaces:0:go", "spaces:0:newName", name,
                 "spaces:0:newDisplayName", "Spaces renamed");
    assertTrue(path(admin.get("/spaces/" + name)).contains("/mgmt/CommunityAdministration.jspx"));

    assertEquals(200, admin.submit(SPACES_PAGE, "delete", "go", "name", name).getResponseCode());
    assertNull(query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertTrue(path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
    assertTrue(create(admin, name, "Spaces again") != null);
  }

  /** The sessions that showed a space's tab, the renaming one too (the space made before its first shell page), go on
   *  with their shell pages after the space is renamed, then deleted, on the spaces page. */
  @Test
  public void sessionsThatShowedTheTabOutliveARenameAndADelete() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "spt" + System.nanoTime();
    create(admin, name, "Spaces tab");
    MembershipTest.addUser1(admin, "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx" +
                                   "?wc.contextURL=/spaces/" + name);
    FacesPages user1 = new FacesPages(server, "user1");
    assertTrue(user1.open("/spaces/" + name).contains(">Spaces tab<"));
    admin.submit(SPACES_PAGE + "?space=" + name, "rename", "spaces:0:go", "spaces:0:newName", name + "r",
                 "spaces:0:newDisplayName", "Spaces tab");
    String page = admin.open("/spaces");
    assertTrue(page, page.contains("/spaces/" + name + "r\">Spaces tab<") && !page.contains("/spaces/" + name + "\""));
    assertTrue(user1.open("/spaces").contains("<table id=\"shell:tabs\""));
    assertTrue(user1.open("/spaces/" + name + "r").contains(">Spaces tab<"));
    assertEquals(200, admin.submit(SPACES_PAGE, "delete", "go", "name", name + "r").getResponseCode());
    for (FacesPages who : new FacesPages[] { admin, user1 })
      assertTrue(who.open("/spaces/home").contains("<table id=\"shell:tabs\""));
  }

  @Test
  public void settingsPageSavesAndMakesTheSpacePublicThenPrivate() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "spp" + System.nanoTime();
    String guid = create(admin, name, "Spaces public");
    String page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/" + name;
    String shown = admin.open(page);
    assertTrue(shown, shown.contains("value=\"Spaces public\""));
    HttpURLConnection c = admin.submitShown(page, shown, "general", "save", "displayName", "Spaces settings",
                                            "description", "set on the page", "public", "true");
    String reply = body(c);
    assertEquals(reply, 200, c.getResponseCode());
    assertFalse(reply, reply.contains("<ul")); // no error message
    assertEquals("Spaces settings", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertEquals("Y", query("SELECT SPACE_PUBLIC FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertTrue(listed(admin, "?c=public", name));
    // made private again at once, though another space was deleted in between
    create(admin, name + "b", "Spaces other");
    assertEquals(200, admin.submit(SPACES_PAGE, "delete", "go", "name", name + "b").getResponseCode());
    reply = body(admin.submitShown(page, admin.open(page), "general", "save", "public", null));
    assertFalse(reply, reply.contains("<ul"));
    assertEquals("N", query("SELECT SPACE_PUBLIC FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertFalse(listed(admin, "?c=public", name));
  }

  @Test
  public void refreshWritesTheStoreIntoTheList() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "spc" + System.nanoTime();
    String guid = create(admin, name, "Spaces refresh");
    // changed in the metadata store alone, as an import does
    MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
    session.getMutableMO("/oracle/webcenter/space/metadata/spaces/" + name + "/space.xml").getDocument()
      .getDocumentElement().setAttribute("display-name", "Spaces from the store");
    session.flushChanges();
    assertEquals("Spaces refresh", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    assertEquals(200, admin.submit(SPACES_PAGE, "refresh", "go").getResponseCode());
    assertEquals("Spaces from the store", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
  }

  @Test
  public void anEmptyOrTakenNameIsRefused() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    HttpURLConnection c = post(admin, "", "No name", "basic");
    String page = body(c);
    assertEquals(page, 200, c.getResponseCode());
    assertTrue(page, page.contains("<li>Enter a name for the space.</li>"));
    assertNull(query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE DISPLAY_NAME = ?", "No name"));
    page = body(post(admin, "two words", "Two words", "basic"));
    assertTrue(page, page.contains("<li>The space name may hold only letters, digits and underscores, as it becomes"
                                   + " part of the space URL.</li>"));
    page = body(post(admin, "spaces", "Spaces", "basic"));
    assertTrue(page, page.contains("<li>The space name is a reserved word; choose another.</li>"));

    page = body(post(admin, "team", "Team again", "basic"));
    assertTrue(page, page.contains("<li>A space named team already exists.</li>"));
    assertEquals("Team", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_ID = ?", "team"));
  }

  @Test
  public void aRenameToATakenNameKeepsBothSpaces() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String nook = "spn" + System.nanoTime(), moor = "spm" + System.nanoTime();
    String nookGuid = create(admin, nook, "Spaces nook"), moorGuid = create(admin, moor, "Spaces moor");
    HttpURLConnection c = admin.submit(SPACES_PAGE + "?space=" + nook, "rename", "spaces:0:go",
                                       "spaces:0:newName", moor, "spaces:0:newDisplayName", "Spaces nook");
    assertTrue(body(c).contains("<li>A space named " + moor + " already exists.</li>"));
    // nor may its display name be another space's name, which would take that space's address
    c = admin.submit(SPACES_PAGE + "?space=" + nook, "rename", "spaces:0:go", "spaces:0:newName", nook,
                     "spaces:0:newDisplayName", moor);
    assertTrue(body(c).contains("<li>Another space already has " + moor + " as its name or display name.</li>"));
    assertEquals("Spaces nook", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", nookGuid));
    // the web service has no such check: the metadata store refuses to overwrite moor's documents
    c = server.callSpacesWebService(server.login("admin", "welcome1"), "renameGroupSpace",
                                    "<arg0>" + nook + "</arg0><arg1>" + moor + "</arg1>");
    assertEquals(500, c.getResponseCode());
    assertEquals(nook, query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", nookGuid));
    assertEquals(moor, query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", moorGuid));
    String settings = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/";
    assertTrue(admin.open(settings + nook).contains("value=\"Spaces nook\""));
    assertTrue(admin.open(settings + moor).contains("value=\"Spaces moor\""));
  }

  @Test
  public void settingsPageRefusesAnEmptyOrTakenDisplayName() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "spd" + System.nanoTime();
    String guid = create(admin, name, "Spaces display");
    String page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/" + name;
    for (String taken : new String[] { "Team", "" }) {
      String reply = body(admin.submit(page, "general", "save", "displayName", taken, "description", "", "public", "false"));
      assertTrue(reply, reply.contains("<ul><li>"));
      assertEquals("Spaces display", query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", guid));
    }
    assertTrue(path(admin.get("/spaces/team")).contains("wc.contextURL=%2Fspaces%2Fteam"));
  }
}
