package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.spaces.internal.view.FacesPages.query;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSInstance;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * An administrator saves a space as a template, finds it in the list, renames it and deletes it; a space made
 * from a saved template chosen in the list of the spaces page gets its roles and pages.
 */
public class TemplatesTest {
  private static final String TEMPLATES_PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The index of the template's row in the templates table of the page, or -1. */
  private static int row(String page, String template) {
    java.util.regex.Matcher m = java.util.regex.Pattern
      .compile("id=\"templates:list:(\\d+)\"[^>]*value=\"\\d+\"></td><td[^>]*>" + template + "</td><td[^>]*>([^<]*)<")
      .matcher(page);
    return m.find() ? Integer.parseInt(m.group(1)) : -1;
  }

  @Test
  public void saveASpaceAsTemplateRenameAndDeleteIt() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String space = "tps" + System.nanoTime();
    String template = space + "t";
    SpacesTest.create(admin, space, "Templates space");

    HttpURLConnection c = admin.submit(TEMPLATES_PAGE, "save", "go", "space", space, "name", "", "description", "");
    assertTrue(body(c).contains("Enter a name for the template."));
    c = admin.submit(TEMPLATES_PAGE, "save", "go", "space", space, "name", template,
                                       "description", "saved by a test");
    String page = body(c);
    assertEquals(page, 200, c.getResponseCode());
    assertTrue(page, row(page, template) >= 0);
    assertEquals("saved by a test",
                 query("SELECT DESCRIPTION FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));

    c = admin.submitShown(TEMPLATES_PAGE, page, "rename", "go", "name", template, "displayName", "Templates template");
    assertEquals(200, c.getResponseCode());
    assertEquals("Templates template",
                 query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));

    page = admin.open(TEMPLATES_PAGE);
    c = admin.submitShown(TEMPLATES_PAGE, page, "templates", "delete", "list:selected", String.valueOf(row(page, template)));
    assertEquals(200, c.getResponseCode());
    assertEquals(-1, row(admin.open(TEMPLATES_PAGE), template));
    assertNull(query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));
    assertTrue(row(admin.open(TEMPLATES_PAGE), "basic") >= 0);
  }

  @Test
  public void aSpaceMadeFromASavedTemplateGetsItsRolesAndPages() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String stamp = String.valueOf(System.nanoTime());
    // team gets a page and a role of its own, then is saved as a template
    HttpURLConnection c = admin.submit("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx"
                                       + "?wc.contextURL=%2Fspaces%2Fteam", "spacePages", "createPage");
    String teamPage = path(c);
    assertTrue(teamPage, teamPage.startsWith("/faces/oracle/webcenter/page/scopedMD/s0a1b2c3d_team/"));
    admin.submit("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx?wc.contextURL=/spaces/team",
                 "role", "create", "name", "Reviewer" + stamp, "base", "Viewer");
    String template = "tpt" + stamp;
    assertEquals(200, admin.submit(TEMPLATES_PAGE, "save", "go", "space", "team", "name", template,
                                   "description", "team as a template").getResponseCode());

    String space = "tpf" + stamp;
    String guid = SpacesTest.create(admin, space, "Templates from a template", template);
    assertEquals(1, PolicyStore.getDefault().getApplicationPolicy("webcenter").searchAppRoles(guid + "#-#Reviewer" + stamp).size());
    String opened = path(admin.get("/spaces/" + space));
    String copied = teamPage.substring("/faces".length(), teamPage.indexOf('?')).replace("s0a1b2c3d_team", guid);
    assertTrue(opened, opened.startsWith("/faces" + copied + "?"));
    assertNotNull(MDSInstance.getOrCreateInstance("application", null).readDocument(copied));
  }
}
