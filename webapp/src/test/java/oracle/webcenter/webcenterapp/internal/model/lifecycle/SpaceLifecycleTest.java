package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.security.auth.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.community.internal.model.CommunityDC;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import weblogic.servlet.security.ServletAuthentication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W14: a space is exported with its security and its pages to an archive and imported back. */
public class SpaceLifecycleTest {
  private static final String SPACE = "/oracle/webcenter/space/metadata/spaces/team/space.xml";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    String cookie = server.login("admin", "welcome1").replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
    SubjectUtil.setCurrentSubject((Subject)server.session(cookie).getAttribute(ServletAuthentication.SUBJECT_ATTRIBUTE));
  }

  @AfterClass
  public static void stop() throws Exception {
    SubjectUtil.setCurrentSubject(null);
    server.stop();
  }

  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdminLifecycle.jspx";

  /** Posts the form of the page (fields "id=value", the button last) with the page's view state. */
  private static String post(String cookie, String form, String... fields) throws Exception {
    String page = TestServer.body(server.send("GET", PAGE, cookie, null));
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\"").matcher(page);
    assertTrue(page, m.find());
    StringBuilder body = new StringBuilder("org.apache.myfaces.trinidad.faces.FORM=" + form + "&javax.faces.ViewState=" +
                                           java.net.URLEncoder.encode(m.group(1), "UTF-8"));
    String button = null;
    for (String f : fields) {
      int i = f.indexOf('=');
      button = form + ":" + f.substring(0, i);
      body.append('&').append(button).append('=').append(java.net.URLEncoder.encode(f.substring(i + 1), "UTF-8"));
    }
    body.append("&source=").append(button);
    return TestServer.body(server.send("POST", PAGE, cookie, body.toString()));
  }

  /** The page once the form's progress messages hold the text. */
  private static String await(String cookie, String text) throws Exception {
    String page = "";
    for (int i = 0; i < 100 && !page.contains(text); i++) {
      Thread.sleep(100);
      page = TestServer.body(server.send("GET", PAGE, cookie, null));
    }
    return page;
  }

  private static String soap(String cookie, String operation, String args) throws Exception {
    java.net.HttpURLConnection c = server.send("POST", "/SpacesWebService", cookie, null);
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
    c.getOutputStream().write(("<S:Envelope xmlns:S=\"http://schemas.xmlsoap.org/soap/envelope/\"><S:Body><ns:" + operation +
      " xmlns:ns=\"http://oracle.webcenter.spaces.internal.view.ws/\">" + args + "</ns:" + operation +
      "></S:Body></S:Envelope>").getBytes("UTF-8"));
    return c.getResponseCode() + " " + TestServer.body(c);
  }

  @Test
  public void adminExportsASpaceAndImportsItOverHttp() throws Exception {
    String admin = server.login("admin", "welcome1");
    // the first visit sets the scope's language cookie and comes back to the page
    admin = TestServer.cookies(server.send("GET", PAGE, admin, null), admin);
    String name = "lc" + System.nanoTime();
    assertTrue(soap(admin, "createGroupSpace", "<arg0>" + name + "</arg0><arg1>Exported</arg1><arg2></arg2><arg3></arg3>" +
                    "<arg4>basic</arg4>").startsWith("200"));
    new CommunityDC().changeCommunityState(name, true);
    PageService pages = new PageService(new PageServiceConfig(WCApplicationContext.getCurrentInstance().createMDSSession(), name));
    PageDef carried = pages.createPage(null, null, "Carried", null, null, null, null, null, null);

    post(admin, "export", "spaces=" + name, "fileName=" + name + ".ear", "security=true", "go=Export");
    String exported = await(admin, "Export complete");
    assertTrue(exported, exported.contains("Export complete"));
    File dir = java.nio.file.Files.createTempDirectory("archives").toFile();
    post(admin, "export", "location=" + dir, "save=Save");
    File archive = new File(dir, name + ".ear");
    assertTrue(archive.exists());

    // the space changes after the export; the import replaces it with the archived one
    MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
    String path = "/oracle/webcenter/space/metadata/spaces/" + name + "/space.xml";
    session.getMutableMO(path).getDocument().getDocumentElement().setAttribute("display-name", "Changed");
    session.flushChanges();
    pages.deletePage(carried);

    post(admin, "import", "fromServer=true", "location=" + archive, "spaces=true", "check=Import");
    post(admin, "import", "fromServer=true", "location=" + archive, "spaces=true", "go=Confirm");
    String page = await(admin, "Import complete");
    assertTrue(page, page.contains("Import complete"));
    assertEquals("Exported", WCApplicationContext.getCurrentInstance().createMDSSession().getMetadataObject(path)
                                                 .getDocument().getDocumentElement().getAttribute("display-name"));
    String read = soap(admin, "getGroupSpaceMetadata", "<arg0>" + name + "</arg0>");
    assertTrue(read, read.contains("<displayName>Exported</displayName>"));
    // the space's page came back with it
    assertEquals("Carried", pages.getPage(carried.getContentMRef()).getTitle());
    assertTrue(WCApplicationContext.getCurrentInstance().createMDSSession().getMetadataObject(carried.getContentMRef()) != null);
  }

  @Test
  public void damagedArchiveIsRefused() throws Exception {
    String admin = server.login("admin", "welcome1");
    admin = TestServer.cookies(server.send("GET", PAGE, admin, null), admin);
    File damaged = File.createTempFile("damaged", ".ear");
    java.nio.file.Files.write(damaged.toPath(), "not an archive".getBytes("UTF-8"));
    String page = post(admin, "import", "fromServer=true", "location=" + damaged, "spaces=true", "check=Import");
    assertTrue(page, page.contains("Cannot read the archive " + damaged));
  }

  @Test
  public void pagesAreBlockedWhileTheApplicationIsExported() throws Exception {
    String admin = server.login("admin", "welcome1");
    List<String> seen = new java.util.ArrayList<String>();
    LifecycleService.doExport(File.createTempFile("application", ".ear").getPath(), new ExportOptions(),
                              new oracle.webcenter.lifecycle.event.LifecycleListener() {
      public void appendMessage(String message) { }
      public void processProgress(Float progress) { }
      public void processEvent(oracle.webcenter.lifecycle.event.LifecycleEvent event) {
        try {
          java.net.HttpURLConnection c = server.send("GET", "/spaces/team", admin, null);
          seen.add(c.getResponseCode() + " " + TestServer.path(c));
          seen.add(TestServer.body(server.send("GET", TestServer.path(c), admin, null)));
        } catch (java.io.IOException e) {
          throw new IllegalStateException(e);
        }
      }
    });
    assertEquals("302 /oracle/webcenter/webcenterapp/view/templates/publichtml/WCLifecycleApplicationBlockPage.jsp",
                 seen.get(0));
    assertTrue(seen.get(1), seen.get(1).contains("The application is being exported or imported."));
    assertTrue(TestServer.path(server.send("GET", "/spaces/team", admin, null)).startsWith("/faces/"));
  }

  @Test
  public void theWholeApplicationIsExportedAndImportedBack() throws Exception {
    File archive = File.createTempFile("application", ".ear");
    LifecycleService.doExport(archive.getPath(), new ExportOptions(), null);
    List<String> seen = new java.util.ArrayList<String>();
    LifecycleService.doImport(archive.getPath(), new oracle.webcenter.lifecycle.event.LifecycleListener() {
      public void appendMessage(String message) { }
      public void processProgress(Float progress) { }
      public void processEvent(oracle.webcenter.lifecycle.event.LifecycleEvent event) { seen.add(event.getMessage()); }
    }, new ImportOptions());
    assertTrue(seen.toString(), seen.toString().contains("Import complete"));
    assertTrue(ServiceContext.getContext().findScope("team") != null);
  }

  @Test
  public void exportWritesTheSpaceAndItsPolicy() throws Exception {
    File archive = File.createTempFile("team", ".ear");
    new CommunityDC().changeCommunityState("team", true);
    ExportOptions options = new ExportOptions();
    options.setScopesByName(List.of("team"));
    LifecycleService.doExport(archive.getPath(), options, null);
    try (ZipFile zip = new ZipFile(archive)) {
      List<String> names = Collections.list(zip.entries()).stream().map(e -> e.getName()).toList();
      assertTrue(names.toString(), names.contains("mds/oracle/webcenter/space/metadata/spaces/team/space.xml"));
      assertTrue(names.toString(), names.contains("config/policy-store.xml"));
    }

    // an application that lacks the space: no documents, no scope, no roles
    MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
    session.deleteMetadataObject(MOReference.create(SPACE));
    session.flushChanges();
    Scope scope = ServiceContext.getContext().findScope("team");
    ServiceContext.getContext().deleteScope("team");
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy("webcenter");
    policy.removeAppRole(scope.getGUID() + "#-#Moderator", true);

    LifecycleService.doImport(archive.getPath(), null, new ImportOptions());
    assertEquals(scope.getGUID(), ServiceContext.getContext().findScope("team").getGUID());
    assertTrue(WCApplicationContext.getCurrentInstance().createMDSSession().getMetadataObject(SPACE) != null);
    assertTrue(policy.getAppRolesMembers(scope.getGUID() + "#-#Moderator").toString(),
               policy.getAppRolesMembers(scope.getGUID() + "#-#Moderator").stream().anyMatch(p -> p.getName().equals("admin")));
    // an archive without a version gets the space's translations made on import
    assertEquals("Team", oracle.webcenter.framework.translations.TranslationsManager.getEntry(
      scope.getGUID(), oracle.webcenter.spaces.model.util.SpacesUtils.getSpaceMetadataDisplayNameString(scope.getGUID())));
    new CommunityDC().changeCommunityState("team", false);
    // the space is no longer held by the import
    assertTrue(!GroupSpaceLifecycleHelper.isLocked(scope.getGUID()));
  }
}
