package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.spaces.internal.view.FacesPages.query;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W7: an administrator saves a space as a template, finds it in the list, renames it and deletes it. */
public class TemplatesTest {
  private static final String TEMPLATES_PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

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
    String space = "w7s" + System.nanoTime();
    String template = space + "t";
    SpacesTest.create(admin, space, "W7 space");

    HttpURLConnection c = admin.submit(TEMPLATES_PAGE, "save", "go", "space", space, "name", template,
                                       "description", "saved by a test");
    String page = body(c);
    assertEquals(page, 200, c.getResponseCode());
    assertTrue(page, row(page, template) >= 0);
    assertEquals("saved by a test",
                 query("SELECT DESCRIPTION FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));

    c = admin.submitShown(TEMPLATES_PAGE, page, "rename", "go", "name", template, "displayName", "W7 template");
    assertEquals(200, c.getResponseCode());
    assertEquals("W7 template",
                 query("SELECT DISPLAY_NAME FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));

    page = admin.open(TEMPLATES_PAGE);
    c = admin.submitShown(TEMPLATES_PAGE, page, "templates", "delete", "list:selected", String.valueOf(row(page, template)));
    assertEquals(200, c.getResponseCode());
    assertEquals(-1, row(admin.open(TEMPLATES_PAGE), template));
    assertNull(query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACES_TYPE = 'N' AND SPACE_ID = ?", template));
    assertTrue(row(admin.open(TEMPLATES_PAGE), "basic") >= 0);
  }
}
