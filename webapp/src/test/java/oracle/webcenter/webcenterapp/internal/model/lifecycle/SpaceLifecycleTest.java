package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.FixMethodOrder;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Spaces and the whole application are exported to an archive and imported back from the administration page.
 * By name: the export without security runs last, its import makes the roles anew without members.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SpaceLifecycleTest {
  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminLifecycle.jspx";
  private static final String SPACES = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx";
  private static final String MGMT = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A logged-in user's browser: opens pages (following redirects) and presses a button of one of their forms. */
  public static class Browser {
    private final FacesPages mPages;

    public Browser(TestServer server, String user) throws IOException {
      mPages = new FacesPages(server, user);
    }

    public HttpURLConnection get(String path) throws IOException {
      return mPages.get(path);
    }

    public String open(String path) throws IOException {
      return mPages.open(path);
    }

    /** The reply to the form of the page shown (its body), posted as a browser does with the button and the fields. */
    public String submit(String body, String form, String button, String... fields) throws IOException {
      HttpURLConnection c = mPages.post(body, form, button, fields);
      return c.getResponseCode() == 302 ? open(TestServer.path(c)) : TestServer.body(c);
    }
  }

  /**
   * Polls the job as the page does until the form's progress messages hold the text; while the whole application
   * is exported or imported the page is blocked too, and is opened again.
   */
  private static void await(Browser admin, String body, String form, String text) throws Exception {
    for (int i = 0; i < 100 && !progress(body, form).contains(text); i++) {
      Thread.sleep(100);
      body = body.contains(form + ":progress") ? admin.submit(body, form, form + ":poll", "event", "poll") : admin.open(PAGE);
    }
    assertTrue(progress(body, form), progress(body, form).contains(text));
  }

  private static String progress(String body, String form) {
    int i = body.indexOf("<table id=\"" + form + ":progress\"");
    return i < 0 ? body : body.substring(i, body.indexOf("</table>", i));
  }

  private static String export(Browser admin, String space, String file) throws Exception {
    return admin.submit(admin.open(PAGE), "export", "export:go", "export:spaces", space, "export:fileName", file,
                        "export:security", "true");
  }

  @Test
  public void adminExportsHisSpaceDeletesItAndImportsItBack() throws Exception {
    Browser admin = new Browser(server, "admin");
    String name = "lc" + System.nanoTime();
    admin.submit(admin.open(SPACES), "create", "create:go", "create:name", name, "create:displayName", "Exported",
                 "create:description", "exported", "create:template", "basic");
    String members = MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=%2Fspaces%2F" + name;
    String[] member = { "add:space", name, "add:name", "user1", "add:type", "user" };
    admin.submit(admin.submit(admin.open(members), "add", "add:list", member), "add", "add:go", member);
    assertTrue(admin.open(members).contains(">user1<"));
    String settings = MGMT + "CommunityAdministration-General.jspx?wc.contextURL=%2Fspaces%2F" + name;

    // offline, the space is exported; Save puts the archive where the user says
    admin.submit(admin.open(settings), "general", "general:offline");
    String page = export(admin, name, name + ".ear");
    await(admin, page, "export", "The spaces were exported.");
    File dir = java.nio.file.Files.createTempDirectory("archives").toFile();
    page = admin.submit(admin.open(PAGE), "export", "export:save", "export:location", dir.getPath(), "export:fileName", name + ".ear");
    File archive = new File(dir, name + ".ear");
    assertTrue(page, page.contains("The archive was saved as " + archive.getPath() + "."));
    try (ZipFile zip = new ZipFile(archive)) {
      List<String> names = Collections.list(zip.entries()).stream().map(e -> e.getName()).toList();
      assertTrue(names.toString(), names.contains("mds/oracle/webcenter/space/metadata/spaces/" + name + "/space.xml"));
      assertTrue(names.toString(), names.contains("config/policy-store.xml"));
    }

    // online again, it is refused: the poll shows why, and Save writes nothing
    admin.submit(admin.open(settings), "general", "general:online");
    page = export(admin, name, name + "-online.ear");
    await(admin, page, "export", "cannot be exported while it is online or in use");
    page = admin.submit(admin.open(PAGE), "export", "export:save", "export:location", dir.getPath(),
                        "export:fileName", name + "-online.ear");
    assertTrue(progress(page, "export"), progress(page, "export").contains("No such file"));
    assertFalse(new File(dir, name + "-online.ear").exists());

    admin.submit(admin.open(SPACES), "delete", "delete:go", "delete:name", name);
    assertTrue(TestServer.path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
    String[] from = { "import:fromServer", "true", "import:location", archive.getPath(), "import:spaces", "true" };
    page = admin.submit(admin.submit(admin.open(PAGE), "import", "import:check", from), "import", "import:go", from);
    await(admin, page, "import", "Import complete");
    // the space is back with its member
    assertFalse(TestServer.path(admin.get("/spaces/" + name)).contains("SpaceNotFound.jspx"));
    assertTrue(admin.open(members).contains(">user1<"));
  }

  @Test
  public void anImportedSpaceIsBroughtOnlineOnTheFirstClick() throws Exception {
    Browser admin = new Browser(server, "admin");
    String name = "lo" + System.nanoTime();
    admin.submit(admin.open(SPACES), "create", "create:go", "create:name", name, "create:displayName", "Online");
    String settings = MGMT + "CommunityAdministration-General.jspx?wc.contextURL=%2Fspaces%2F" + name;
    admin.submit(admin.open(settings), "general", "general:offline");
    await(admin, export(admin, name, name + ".ear"), "export", "The spaces were exported.");
    File dir = java.nio.file.Files.createTempDirectory("archives").toFile();
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", dir.getPath(), "export:fileName", name + ".ear");
    admin.submit(admin.open(SPACES), "delete", "delete:go", "delete:name", name);
    String[] from = { "import:fromServer", "true", "import:location", new File(dir, name + ".ear").getPath(), "import:spaces", "true" };
    await(admin, admin.submit(admin.submit(admin.open(PAGE), "import", "import:check", from), "import", "import:go", from),
          "import", "Import complete");
    String page = admin.submit(admin.open(settings), "general", "general:online");
    assertFalse(page, page.contains("<ul>"));
    await(admin, export(admin, name, name + "-online.ear"), "export", "cannot be exported while it is online or in use");
  }

  @Test
  public void damagedArchiveIsRefused() throws Exception {
    Browser admin = new Browser(server, "admin");
    File damaged = File.createTempFile("damaged", ".ear");
    java.nio.file.Files.write(damaged.toPath(), "not an archive".getBytes("UTF-8"));
    String page = admin.submit(admin.open(PAGE), "import", "import:check", "import:fromServer", "true",
                               "import:location", damaged.getPath(), "import:spaces", "true");
    assertTrue(page, page.contains("Cannot read the archive " + damaged));
  }

  /** The cart holds scopes of the kind chosen: templates go to a templates archive and come back as templates. */
  @Test
  public void templatesInTheCartAreExportedAndImportedBackAsTemplates() throws Exception {
    Browser admin = new Browser(server, "admin");
    String page = admin.submit(admin.open(PAGE), "export", "export:exportCart", "export:type", "TEMPLATES");
    assertTrue(page, page.contains("Select at least one row."));
    // a template saved from team (the seeded basic comes with the application and is not exported)
    String template = "lt" + System.nanoTime();
    admin.submit(admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx"),
                 "save", "save:go", "save:space", "team", "save:name", template, "save:description", "");
    page = admin.submit(page, "export", "export:add", "export:type", "TEMPLATES", "export:cartName", template);
    page = admin.submit(page, "export", "export:exportCart", "export:type", "TEMPLATES", "export:fileName", "templates.ear");
    await(admin, page, "export", "The templates were exported.");
    File archive = new File(java.nio.file.Files.createTempDirectory("archives").toFile(), "templates.ear");
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                 "export:fileName", archive.getName());
    try (ZipFile zip = new ZipFile(archive)) {
      assertTrue(zip.getEntry("mds/oracle/webcenter/space/metadata/spacetemplate/" + template + "/space-template.xml") != null);
    }
    // the kind chosen decides, the spaces box then shows it and Replace (the template is there) posts it as shown
    page = admin.submit(admin.open(PAGE), "import", "import:checkKind", "import:fromServer", "true",
                        "import:location", archive.getPath(), "import:spaces", "true", "import:type", "TEMPLATES");
    page = admin.submit(page, "import", "import:replace");
    await(admin, page, "import", "The templates were imported.");
  }

  @Test
  public void theWholeApplicationIsExportedAndImportedBackWhilePagesAreBlocked() throws Exception {
    Browser admin = new Browser(server, "admin");
    Browser user = new Browser(server, "user1");
    // nothing selected: the whole application
    String page = admin.submit(admin.open(PAGE), "export", "export:go", "export:fileName", "application.ear",
                               "export:security", "true");
    String blocked = null;
    for (int i = 0; i < 100 && (blocked == null || blocked.startsWith("/faces/")); i++)
      blocked = TestServer.path(user.get("/spaces/team"));
    assertEquals("/oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp", blocked);
    assertTrue(user.open(blocked).contains("The application is being exported or imported."));
    await(admin, page, "export", "The spaces were exported.");
    File dir = java.nio.file.Files.createTempDirectory("archives").toFile();
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", dir.getPath(), "export:fileName", "application.ear");

    String[] from = { "import:fromServer", "true", "import:location", new File(dir, "application.ear").getPath() };
    page = admin.submit(admin.submit(admin.open(PAGE), "import", "import:check", from), "import", "import:go", from);
    await(admin, page, "import", "Import complete");
    assertTrue(TestServer.path(user.get("/spaces/team")).startsWith("/faces/"));
  }

  @Test
  public void wholeApplicationExportWithoutSecurityCarriesItsRolesAndPermissionsAndImports() throws Exception {
    Browser admin = new Browser(server, "admin");
    String page = admin.open(PAGE).replace("name=\"export:security\" checked=\"checked\"", "name=\"export:security\"");
    page = admin.submit(page, "export", "export:go", "export:fileName", "nosecurity.ear");
    await(admin, page, "export", "The spaces were exported.");
    File archive = new File(java.nio.file.Files.createTempDirectory("archives").toFile(), "nosecurity.ear");
    admin.submit(admin.open(PAGE), "export", "export:save", "export:location", archive.getParent(),
                 "export:fileName", archive.getName());
    try (ZipFile zip = new ZipFile(archive)) {
      String policy = new String(zip.getInputStream(zip.getEntry("config/policy-store.xml")).readAllBytes(), "UTF-8");
      assertTrue(policy, policy.contains("<name>s0a1b2c3d_team#-#Moderator</name>") && policy.contains("<permission>"));
    }
    String[] from = { "import:fromServer", "true", "import:location", archive.getPath() };
    page = admin.submit(admin.submit(admin.open(PAGE), "import", "import:check", from), "import", "import:go", from);
    // the roles are made anew without members; admin keeps the administration by the seeded roles it leaves
    await(admin, page, "import", "Import complete");
    for (Browser again : new Browser[] { admin, new Browser(server, "admin") })
      assertTrue(again.open(SPACES).contains("<form id=\"create\""));
  }
}
