package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.model.lifecycle.SpaceLifecycleTest.Browser;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The export cart's archive of two spaces imports back; the import page's confirmations. */
public class ExportImportPagesTest {
  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminLifecycle.jspx";
  private static final String SPACES = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx";
  private static final String MGMT = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  @ClassRule
  public static final TestServer server = new TestServer();

  private static void await(Browser admin, String body, String form, String text) throws Exception {
    for (int i = 0; i < 100 && !body.contains(text); i++) {
      Thread.sleep(100);
      // while the whole application is exported or imported the page is blocked, and is opened again
      body = body.contains(form + ":poll") ? admin.submit(body, form, form + ":poll", "event", "poll") : admin.open(PAGE);
    }
    assertTrue(body, body.contains(text));
  }

  /** Two offline spaces exported from the cart, deleted, come back from the archive. */
  @Test
  public void twoSpacesOfTheCartImportBack() throws Exception {
    Browser admin = new Browser(server, "admin");
    String prefix = "cart" + System.nanoTime();
    for (String name : new String[] { prefix + "a", prefix + "b" }) {
      admin.submit(admin.open(SPACES), "create", "create:go", "create:name", name, "create:displayName", name);
      admin.submit(admin.open(MGMT + "CommunityAdministration-General.jspx?wc.contextURL=%2Fspaces%2F" + name),
                   "general", "general:offline");
    }
    String page = admin.submit(admin.open(PAGE), "export", "export:add", "export:type", "GROUP_SPACE",
                               "export:cartName", prefix);
    page = admin.submit(page, "export", "export:exportCart", "export:type", "GROUP_SPACE", "export:fileName", prefix + ".ear");
    await(admin, page, "export", "The spaces were exported.");
    File archive = new File(java.nio.file.Files.createTempDirectory("archives").toFile(), prefix + ".ear");
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                 "export:fileName", archive.getName());
    for (String name : new String[] { prefix + "a", prefix + "b" })
      admin.submit(admin.open(SPACES), "delete", "delete:go", "delete:name", name);
    page = admin.submit(admin.open(PAGE), "import", "import:checkKind", "import:fromServer", "true",
                        "import:location", archive.getPath(), "import:type", "GROUP_SPACE");
    page = admin.submit(page, "import", "import:go");
    await(admin, page, "import", "The spaces were imported.");
    for (String name : new String[] { prefix + "a", prefix + "b" })
      assertFalse(name, TestServer.path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
  }

  /** After a whole-application import the template basic is offered again and a space is made from it. */
  @Test
  public void aSpaceIsMadeFromBasicAfterAWholeApplicationImport() throws Exception {
    Browser admin = new Browser(server, "admin");
    await(admin, admin.submit(admin.open(PAGE), "export", "export:go", "export:fileName", "whole.ear"),
          "export", "The spaces were exported.");
    File archive = new File(java.nio.file.Files.createTempDirectory("archives").toFile(), "whole.ear");
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                 "export:fileName", archive.getName());
    String page = admin.submit(admin.open(PAGE), "import", "import:check", "import:fromServer", "true",
                               "import:location", archive.getPath());
    await(admin, admin.submit(page, "import", "import:go"), "import", "Import complete");
    page = admin.open(SPACES);
    assertTrue(page, page.contains(">basic</td>"));
    String name = "wa" + System.nanoTime();
    admin.submit(page, "create", "create:go", "create:name", name, "create:displayName", name);
    assertFalse(TestServer.path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
  }

  /** The archive of an offline space, saved on the server; the space is deleted. */
  private static File exported(Browser admin, String name) throws Exception {
    admin.submit(admin.open(SPACES), "create", "create:go", "create:name", name, "create:displayName", name);
    admin.submit(admin.open(MGMT + "CommunityAdministration-General.jspx?wc.contextURL=%2Fspaces%2F" + name),
                 "general", "general:offline");
    await(admin, admin.submit(admin.open(PAGE), "export", "export:go", "export:spaces", name, "export:fileName", name + ".ear"),
          "export", "The spaces were exported.");
    File archive = new File(java.nio.file.Files.createTempDirectory("archives").toFile(), name + ".ear");
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                 "export:fileName", archive.getName());
    admin.submit(admin.open(SPACES), "delete", "delete:go", "delete:name", name);
    return archive;
  }

  /** After an archive refused as the kind chosen, the Confirm of a page shown earlier imports nothing. */
  @Test
  public void confirmAfterAFailedValidationImportsNothing() throws Exception {
    Browser admin = new Browser(server, "admin");
    String name = "fv" + System.nanoTime();
    File archive = exported(admin, name);
    String asked = admin.submit(admin.open(PAGE), "import", "import:checkKind", "import:fromServer", "true",
                                "import:location", archive.getPath(), "import:type", "GROUP_SPACE");
    String refused = admin.submit(asked, "import", "import:checkKind", "import:type", "TEMPLATES");
    assertTrue(refused, refused.contains("The archive holds a space, not a template."));
    String page = admin.submit(asked, "import", "import:go");
    for (int i = 0; i < 30; i++, Thread.sleep(100))
      page = admin.submit(page, "import", "import:poll", "event", "poll");
    assertTrue(TestServer.path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
  }

  /** Confirm, Replace and Overwrite are on the page only in the reply whose bean asks for them. */
  @Test
  public void confirmationsShowOnlyWhenAsked() throws Exception {
    Browser admin = new Browser(server, "admin");
    String name = "ca" + System.nanoTime();
    File archive = exported(admin, name);
    String page = admin.open(PAGE);
    assertFalse(page, page.contains("id=\"import:go\"") || page.contains("id=\"import:replace\"") ||
                      page.contains("id=\"export:overwrite\""));
    String[] from = { "import:fromServer", "true", "import:location", archive.getPath(), "import:type", "GROUP_SPACE" };
    page = admin.submit(page, "import", "import:checkKind", from);
    assertTrue(page, page.contains("id=\"import:go\"") && !page.contains("id=\"import:replace\""));
    await(admin, admin.submit(page, "import", "import:go"), "import", "The spaces were imported.");
    // the space is there now: the replace popup names it, and Replace imports it again
    page = admin.submit(admin.open(PAGE), "import", "import:checkKind", from);
    assertTrue(page, page.contains("id=\"import:replace\"") && page.contains(name) && !page.contains("id=\"import:go\""));
    await(admin, admin.submit(page, "import", "import:replace"), "import", "The spaces were imported.");
    // saved again where the archive is, Overwrite asks first
    page = admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                        "export:fileName", archive.getName());
    assertTrue(page, page.contains("id=\"export:overwrite\""));
  }
}
