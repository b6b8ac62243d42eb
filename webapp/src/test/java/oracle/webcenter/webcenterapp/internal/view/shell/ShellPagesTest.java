package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSInstance;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The tabs of the home space and its pages, created, renamed and deleted over HTTP. */
public class ShellPagesTest {
  private static final String HOME_PAGES =
    "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/";
  private static final String ACTIVITY = "/faces" + HOME_PAGES + "ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The page at path, after the first visit's language redirect; cookie[0] gains the new cookies. */
  private static String get(String path, String[] cookie) throws Exception {
    HttpURLConnection c = server.send("GET", path, cookie[0], null);
    if (c.getResponseCode() == 302 && TestServer.path(c).equals(path)) {
      cookie[0] = TestServer.cookies(c, cookie[0]);
      c = server.send("GET", path, cookie[0], null);
    }
    assertEquals(path, 200, c.getResponseCode());
    return TestServer.body(c);
  }

  /** Submits the form of the page at path as a browser does (every field it renders), with the button pressed and the given fields. */
  private static HttpURLConnection submit(String path, String[] cookie, String form, String button,
                                          String... fields) throws Exception {
    String page = get(path, cookie);
    return FacesPages.ofSession(server, cookie[0]).submitShown(path, page, form, button, fields);
  }

  /** The home space's pages as the page service reads them from the metadata store in a new session. */
  private static PageService pages() {
    return new PageService(new PageServiceConfig(MDSInstance.getOrCreateInstance("application", null)
                                                 .createSession(null, null), "defaultScope"));
  }

  @Test
  public void adminMovesBetweenTheHomeTabs() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    HttpURLConnection c = server.send("GET", "/spaces", admin[0], null);
    assertEquals(ACTIVITY + "&wc.originURL=%2Fspaces", TestServer.path(c));
    String home = get(ACTIVITY, admin);
    assertTrue(home, home.contains("<h1>Activity Stream</h1>"));
    Matcher tab = Pattern.compile("href=\"http://[^/]+(/faces[^\"]*SpacesMainView.jspx[^\"]*)\">Spaces<").matcher(home);
    assertTrue(home, tab.find());
    String spaces = get(tab.group(1), admin);
    assertTrue(spaces, spaces.contains("<h1>Spaces</h1>"));
    assertTrue(spaces, spaces.contains(">Activity Stream</a>"));
    // The home space's own tab leads back to its first page.
    assertTrue(spaces, spaces.contains("href=\"" + server.url("/spaces/home") + "\""));
    c = server.send("GET", "/spaces/home", admin[0], null);
    assertEquals(ACTIVITY + "&wc.originURL=%2Fspaces%2Fhome", TestServer.path(c));
    // The sidebar lists its items from the sidebar metadata; its Spaces item opens that page.
    String sidebar = get("/faces" + HOME_PAGES + "GroupSpaceSideBar.jspx?wc.contextURL=%2Fspaces", admin);
    assertTrue(sidebar, sidebar.contains("href=\"" + server.url("/spaces/page/Spaces") + "\">Spaces</a>"));
    c = server.send("GET", "/spaces/page/Spaces", admin[0], null);
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith("/faces" + HOME_PAGES + "SpacesMainView.jspx?"));
    // An administration page adds the administration tabs, with their labels.
    String br = get("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx", admin);
    assertTrue(br, br.contains(">Administration</a>") && br.contains(">Pages</a>"));
    // A space's administration page adds its tab, labelled with the page's title.
    String mgmt = get("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx?wc.contextURL=%2Fspaces%2Fteam", admin);
    assertTrue(mgmt, mgmt.contains("CommunityAdministration.jspx?wc.contextURL=%2Fspaces%2Fteam\">Space administration</a>"));
  }

  /** Every personal tab of the bar opens its page, titled for the user; the profile pages show his profile. */
  @Test
  public void user1OpensEveryPersonalTab() throws Exception {
    String[] user1 = { server.login("user1", "welcome1") };
    String home = get(ACTIVITY, user1);
    for (String label : new String[] { "Home", "Profile gallery", "Wall", "Activity Stream", "Connections", "Kudos" })
      assertTrue(label, home.contains(">" + label + "</a>"));
    Matcher tab = Pattern.compile("href=\"http://[^/]+(/faces[^\"]*/peopleconn/[^\"]*)\"").matcher(home);
    int tabs = 0;
    for (; tab.find(); tabs++) {
      String page = get(tab.group(1), user1);
      assertTrue(page, page.matches("(?s).*<h1>Plain User - [A-Z][a-z]+[^<]*</h1>.*"));
      assertEquals(tab.group(1), tab.group(1).contains("Profile"), page.contains(">user1</span><span id=\"profile:0:displayName\">Plain User<"));
    }
    assertEquals(6, tabs);
  }

  @Test
  public void adminCreatesRenamesAndDeletesAPage() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    String brPages = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx?wc.contextURL=%2Fspaces";
    HttpURLConnection c = submit(brPages, admin, "brPages", "createPage");
    assertEquals(302, c.getResponseCode());
    String created = TestServer.path(c);
    assertTrue(created, created.startsWith("/faces" + HOME_PAGES + "Page"));
    String path = created.substring("/faces".length(), created.indexOf('?'));
    String destination = created.substring("/faces".length());
    PageDef page = pages().getPage(path);
    assertNotNull(path, page);
    String title = page.getTitle();
    assertTrue(title, title.startsWith("New page"));
    // The redirect shows the new page, whose document is in the metadata store, with its tab.
    assertTrue(get(created, admin).contains(">" + title + "</a>"));

    // A second page while the default title is taken gets a title of its own.
    c = submit(brPages, admin, "brPages", "createPage");
    assertEquals(302, c.getResponseCode());
    String second = TestServer.path(c);
    assertFalse(title.equals(pages().getPage(second.substring("/faces".length(), second.indexOf('?'))).getTitle()));
    assertEquals(1, pages().getAllPages().stream().filter(p -> title.equals(p.getTitle())).count());

    // Rename through the tab bar menu; a name another page has is refused.
    String name = "Renamed " + System.nanoTime();
    c = submit(ACTIVITY, admin, "shell:tabBarMenu", "acceptTabRename", "tabDestination", destination, "tabLabel", name);
    assertEquals(302, c.getResponseCode());
    c = submit(ACTIVITY, admin, "shell:tabBarMenu", "acceptTabRename", "tabDestination", destination, "tabLabel", "Spaces");
    assertTrue(TestServer.body(c).contains("A page named Spaces already exists."));

    // The renamed page document is read again in a new session of the metadata store; the page is deleted from the
    // tab bar whose list shows it.
    assertEquals(name, pages().getPage(path).getTitle());
    assertNotNull(MDSInstance.getOrCreateInstance("application", null).readDocument(path));

    c = submit(ACTIVITY, admin, "shell:tabBarMenu", "deletePage", "tabDestination", destination);
    assertFalse(TestServer.body(c), TestServer.body(c).contains("<ul>"));
    assertNull(pages().getPage(path));
    assertNull(MDSInstance.getOrCreateInstance("application", null).readDocument(path));
  }

  /** A page shown, added to the personal space from the pages list, stays shown in the tab bar of a new session. */
  @Test
  public void aShownPageAddedToThePersonalSpaceStaysShown() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    String brPages = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx?wc.contextURL=%2Fspaces";
    String created = TestServer.path(submit(brPages, admin, "brPages", "createPage"));
    String title = pages().getPage(created.substring("/faces".length(), created.indexOf('?'))).getTitle();
    String list = get(brPages, admin);
    Matcher row = Pattern.compile("id=\"pages:list:(\\d+):title\">" + Pattern.quote(title) + "<").matcher(list);
    assertTrue(list, row.find());
    assertEquals(302, FacesPages.ofSession(server, admin[0]).submitShown(brPages, list, "pages", "list:" + row.group(1) +
                                                                          ":addToPersonal").getResponseCode());
    assertTrue(get(ACTIVITY, new String[] { server.login("admin", "welcome1") }).contains(">" + title + "</a>"));
  }

  @Test
  public void anOlderSessionRenamesAPageThatAnotherSessionMadeAndDeletes() throws Exception {
    // A session whose tabs exist before both pages are made.
    String[] older = { server.login("admin", "welcome1") };
    get(ACTIVITY, older);
    String[] admin = { server.login("admin", "welcome1") };
    String brPages = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx?wc.contextURL=%2Fspaces";
    String[] created = new String[2], names = new String[2];
    for (int i = 0; i < 2; i++) {
      created[i] = TestServer.path(submit(brPages, admin, "brPages", "createPage"));
      assertTrue(created[i], created[i].startsWith("/faces" + HOME_PAGES + "Page"));
      assertFalse(get(created[i], admin).contains("<ul>"));
      names[i] = "Page " + i + " " + System.nanoTime();
      assertEquals(302, submit(ACTIVITY, admin, "shell:tabBarMenu", "acceptTabRename", "tabDestination",
                               created[i].substring("/faces".length()), "tabLabel", names[i]).getResponseCode());
    }
    String b = created[1].substring("/faces".length()), path = b.substring(0, b.indexOf('?'));

    // The older session opens page B with its tab and renames it.
    String page = get(created[1], older);
    assertTrue(page, page.contains(">" + names[1] + "</a>") && !page.contains("<ul>"));
    String name = "Older " + System.nanoTime();
    assertEquals(302, submit(created[1], older, "shell:tabBarMenu", "acceptTabRename", "tabDestination", b,
                             "tabLabel", name).getResponseCode());
    assertTrue(get(created[1], older).contains(">" + name + "</a>"));
    assertEquals(name, pages().getPage(path).getTitle());

    // The first session deletes page B; page A stays.
    HttpURLConnection c = submit(ACTIVITY, admin, "shell:tabBarMenu", "deletePage", "tabDestination", b);
    assertFalse(TestServer.body(c), TestServer.body(c).contains("<ul>"));
    assertNull(pages().getPage(path));
    assertNull(MDSInstance.getOrCreateInstance("application", null).readDocument(path));
    assertEquals(names[0], pages().getPage(created[0].substring("/faces".length(), created[0].indexOf('?'))).getTitle());
  }

  @Test
  public void adminCreatesRenamesAndDeletesAPageOfTheSpace() throws Exception {
    // A session whose tabs exist before the page is made (the tab bar finds the page once it is shown).
    String spacePages = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx" +
                        "?wc.contextURL=%2Fspaces%2Fteam";
    String[] before = { server.login("admin", "welcome1") };
    get(spacePages, before);
    String[] admin = { server.login("admin", "welcome1") };
    HttpURLConnection c = submit(spacePages, admin, "spacePages", "createPage");
    assertEquals(302, c.getResponseCode());
    String created = TestServer.path(c);
    assertTrue(created, created.startsWith("/faces/oracle/webcenter/page/scopedMD/s0a1b2c3d_team/"));
    String path = created.substring("/faces".length(), created.indexOf('?'));
    assertNotNull(MDSInstance.getOrCreateInstance("application", null).readDocument(path));
    get(created, admin);

    // Edit page on the space's page goes into edit mode and Close leaves it.
    assertEquals(302, submit(created, admin, "shell:pageEditor", "edit").getResponseCode());
    assertTrue(get(created, admin).contains("value=\"Save\""));
    assertEquals(302, submit(created, admin, "shell:pageEditor", "close").getResponseCode());

    // The space opens on its new page, in the long session too; there it is renamed.
    c = server.send("GET", "/spaces/team", before[0], null);
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith(created));
    String page = get(created, before);
    String name = "Team page " + System.nanoTime();
    String destination = created.substring("/faces".length());
    assertEquals(302, submit(created, before, "shell:tabBarMenu", "acceptTabRename", "tabDestination", destination,
                             "tabLabel", name).getResponseCode());
    assertTrue(get(created, before).contains(">" + name + "</a>"));
    assertFalse(page.contains(">" + name + "</a>"));

    // The only page of the space is not deleted; once the space has another, it is.
    c = submit(created, before, "shell:tabBarMenu", "deletePage", "tabDestination", destination);
    assertTrue(TestServer.body(c).contains("The last page cannot be hidden or deleted; make another page first."));
    // The other page is made in the page creation popup, with a title of the user's.
    String own = "Own " + System.nanoTime();
    String other = TestServer.path(submit(spacePages, admin, "spacePages", "createPageWizard:create",
                                          "createPageWizard:pageTitle", own));
    assertTrue(get(other, admin).contains(">" + own + "</a>"));
    c = submit(other, admin, "shell:tabBarMenu", "deletePage", "tabDestination", destination);
    assertFalse(TestServer.body(c).contains("/faces" + path + "?"));
    assertNull(MDSInstance.getOrCreateInstance("application", null).readDocument(path));
    assertNull(pages().getPage(path));
  }

  /**
   * The page creation popups make pages of the user's title, and refuse a title taken: the business role pages' a business
   * role page, that of a space made from basic a page of that space (team's: above), that of the home space a personal page.
   */
  @Test
  public void adminCreatesPagesOfHisOwnTitleInThePopup() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    String space = "pages" + System.nanoTime();
    HttpURLConnection c = submit("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx",
                                 admin, "create", "go", "name", space, "displayName", space);
    assertEquals(302, c.getResponseCode());
    String spacePages = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL=";
    // A space made from basic creates no page at once: Create page opens the popup.
    c = submit(spacePages + "%2Fspaces%2F" + space, admin, "spacePages", "createPage");
    assertEquals(200, c.getResponseCode());
    assertFalse(TestServer.body(c).contains("<ul>"));
    String[][] pagesOf = { { "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx" +
                             "?wc.contextURL=%2Fspaces", "brPages", "rolCre", "/faces" + HOME_PAGES + "Page" },
                           { spacePages + "%2Fspaces%2F" + space, "spacePages", "createPageWizard", "/faces/" } };
    String title = null, first = null;
    for (String[] page : pagesOf) {
      title = "Own " + System.nanoTime();
      c = submit(page[0], admin, page[1], page[2] + ":create", page[2] + ":pageTitle", title);
      assertEquals(page[0], 302, c.getResponseCode());
      first = TestServer.path(c);
      assertTrue(first, first.startsWith(page[3]));
      assertEquals(title, pages().getPage(first.substring("/faces".length(), first.indexOf('?'))).getTitle());
      assertTrue(get(first, admin).contains(">" + title + "</a>"));
      c = submit(page[0], admin, page[1], page[2] + ":create", page[2] + ":pageTitle", title);
      assertTrue(page[0], TestServer.body(c).contains("A page named " + title + " already exists."));
    }
    // The space's page copied in the space: new sessions still open the space on its first page, with both tabs.
    String copy = "Copy " + System.nanoTime();
    assertEquals(302, submit(first, admin, "shell:tabBarMenu", "promptPageCopy:popup", "tabDestination",
                             first.substring("/faces".length()), "pageCopyTitle", copy).getResponseCode());
    String[] next = { server.login("admin", "welcome1") };
    c = server.send("GET", "/spaces/" + space, next[0], null);
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith(first));
    String page = get(first, next);
    assertTrue(page, page.contains(">" + title + "</a>") && page.contains(">" + copy + "</a>"));
    // In the home space the popup makes admin's personal page: his tab bar lists it, user1's does not.
    String home = "Own " + System.nanoTime();
    c = submit(spacePages + "%2Fspaces", admin, "spacePages", "createPageWizard:create", "createPageWizard:pageTitle", home);
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/personaluserpage/"));
    assertTrue(get(ACTIVITY, new String[] { server.login("admin", "welcome1") }).contains(">" + home + "</a>"));
    assertFalse(get(ACTIVITY, new String[] { server.login("user1", "welcome1") }).contains(">" + home + "</a>"));
  }

  /** A space made from basic by the administrator on the spaces page; its name. */
  private static String newSpace(FacesPages admin, String prefix) throws Exception {
    String space = prefix + System.nanoTime();
    admin.post(admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx"), "create",
               "create:go", "create:name", space, "create:displayName", space);
    return space;
  }

  /** The page creation popup lists the templates by title; the one checked is the one the new page is made with (home space, a space). */
  @Test
  public void aNewPageHasTheTemplatePickedInThePopup() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String[][] pagesOf = { { "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx?wc.contextURL=%2Fspaces",
                             "brPages:rolCre" }, { "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx" +
                                            "?wc.contextURL=%2Fspaces%2F" + newSpace(admin, "tpl"), "spacePages:createPageWizard" } };
    for (String[] page : pagesOf) {
      String popup = page[1] + ":", body = admin.open(page[0]);
      assertTrue(body, body.contains("type=\"checkbox\" name=\"" + popup + "templates:4:selected\" value=\"true\">Stretch<"));
      String created = TestServer.path(admin.post(body, page[1].split(":")[0], popup + "create", popup + "pageTitle", "Stretch " + System.nanoTime(),
                                                  popup + "templates:4:selected", "true"));
      assertEquals(created, "templates/stretch.jspx", pages().getPage(created.substring("/faces".length(), created.indexOf('?')))
                   .getCustomAttributeValueMap().get("PAGE_TEMPLATE"));
    }
  }

  /** A member of a space that its settings page took offline gets the offline page. */
  @Test
  public void aMemberOfAnOfflineSpaceGetsTheOfflinePage() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String space = newSpace(admin, "off"), mgmt = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-";
    String members = mgmt + "Members.jspx?wc.contextURL=%2Fspaces%2F" + space;
    String[] user1 = { "add:name", "user1", "add:type", "user" };
    admin.post(TestServer.body(admin.post(admin.open(members), "add", "add:list", user1)), "add", "add:go", user1);
    admin.post(admin.open(mgmt + "General.jspx?wc.contextURL=%2Fspaces%2F" + space), "general", "general:offline");
    String page = new FacesPages(server, "user1").open("/spaces/" + space);
    assertTrue(page, page.contains("<h1>Offline</h1>") && page.contains("The space /spaces/" + space + " is offline."));
  }

  @Test
  public void adminCopiesAndEditsAPage() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    String spaces = HOME_PAGES + "SpacesMainView.jspx?wc.contextURL=%2Fspaces";
    String title = "Copy " + System.nanoTime();
    HttpURLConnection c = submit(ACTIVITY, admin, "shell:tabBarMenu", "promptPageCopy:popup",
                                 "tabDestination", spaces, "pageCopyTitle", title);
    assertEquals(302, c.getResponseCode());
    String copy = TestServer.path(c);
    assertTrue(copy, copy.contains("/personaluserpage/Page"));
    assertEquals(title, pages().getPage(copy.substring("/faces".length(), copy.indexOf('?'))).getTitle());
    assertTrue(get(copy, admin).contains("<h1>Spaces</h1>"));
    c = submit(ACTIVITY, admin, "shell:tabBarMenu", "promptPageCopy:popup", "tabDestination", spaces,
               "pageCopyTitle", title);
    assertTrue(TestServer.body(c).contains("A page named " + title + " already exists."));

    // Edit mode, then the composer's Save, Remove and Close run the application's handlers.
    assertEquals(302, submit(ACTIVITY, admin, "shell:pageEditor", "edit").getResponseCode());
    for (String button : new String[] { "save", "remove" })
      assertFalse(button, TestServer.body(submit(ACTIVITY, admin, "shell:pageEditor", button)).contains("<ul>"));
    c = submit(ACTIVITY, admin, "shell:pageEditor", "close");
    assertEquals(ACTIVITY, TestServer.path(c));
    assertTrue(get(ACTIVITY, admin).contains("value=\"Edit page\""));
  }

  /** Edit mode stays with the edited page: another page opens in view mode, the edited one again in edit mode. */
  @Test
  public void editModeStaysWithTheEditedPage() throws Exception {
    String editor = "id=\"shell:pageEditor:save\"";
    String general = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-General.jspx";
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    HttpURLConnection c = admin.submitShown("/spaces/home", admin.open("/spaces/home"), "shell:pageEditor", "edit");
    String edited = TestServer.path(c);
    assertTrue(admin.open(edited).contains(editor));
    assertFalse(user1.open(edited).contains(editor));
    assertFalse(admin.open(general).contains(editor));
    assertTrue(admin.open(edited).contains(editor));
    for (String other : new String[] { "/spaces/team", general })
      assertFalse(other, admin.open(other).contains(editor));

    // user1 edits his own copy of a page; a page he may not edit opens in view mode.
    c = user1.submitShown(ACTIVITY, user1.open(ACTIVITY), "shell:tabBarMenu", "promptPageCopy:popup",
                          "tabDestination", HOME_PAGES + "SpacesMainView.jspx?wc.contextURL=%2Fspaces",
                          "pageCopyTitle", "Own " + System.nanoTime());
    String own = TestServer.path(c);
    user1.submitShown(own, user1.open(own), "shell:pageEditor", "edit");
    assertTrue(user1.open(own).contains(editor));
    assertFalse(user1.open(ACTIVITY).contains(editor));
    assertTrue(user1.open(own).contains(editor));
    assertFalse(user1.open(general).contains(editor));
  }

  @Test
  public void adminSavesThePageSettings() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    String brPages = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-BRPages.jspx?wc.contextURL=%2Fspaces";
    String scheme = "WCSchemeCustom", template = "templates/web.jspx";
    assertEquals(200, submit(brPages, admin, "creOpt", "save", "pagescheme", scheme, "pagetemplate", template).getResponseCode());
    admin[0] = server.login("admin", "welcome1");
    assertTrue(get(brPages, admin).contains("<option value=\"" + scheme + "\" selected=\"selected\">"));
    // A new page is made with the saved page template.
    String created = TestServer.path(submit(brPages, admin, "brPages", "createPage"));
    PageDef page = pages().getPage(created.substring("/faces".length(), created.indexOf('?')));
    assertEquals(template, page.getCustomAttributeValueMap().get("PAGE_TEMPLATE"));
  }

  @Test
  public void aPathThatIsNoPageDoesNotExist() throws Exception {
    // The seeded home page URL (/spaces/home) is looked up as a page: neither a document nor a file.
    String cookie = server.login("admin", "welcome1");
    javax.servlet.http.HttpSession session = server.session(cookie.replaceFirst("(?s).*JSESSIONID=([^;]*).*", "$1"));
    javax.servlet.http.HttpServletRequest request = (javax.servlet.http.HttpServletRequest)java.lang.reflect.Proxy
      .newProxyInstance(getClass().getClassLoader(), new Class[] { javax.servlet.http.HttpServletRequest.class },
                        (p, m, a) -> "getSession".equals(m.getName()) ? session : null);
    oracle.adf.share.ADFContext old = oracle.adf.share.ADFContext.initADFContext(null, session, request, null);
    try {
      assertFalse(ShellUtils.doesPageExist("/spaces/home"));
      assertTrue(ShellUtils.doesPageExist(HOME_PAGES + "ActivityStreamMainView.jspx"));
    } finally {
      oracle.adf.share.ADFContext.resetADFContext(old);
    }
  }

  @Test
  public void tabsAreSavedWhenTheSessionEnds() throws Exception {
    String[] admin = { server.login("admin", "welcome1") };
    get(ACTIVITY, admin);
    server.send("GET", "/adfAuthentication?logout=true&end_url=/spaces", admin[0], null).getResponseCode();
    // The tab state manager stored the tabs of the user (the home space's with its first page) for the next session.
    java.util.List<oracle.webcenter.activitystreaming.internal.model.navigation.NavigationActivityInfo> saved =
      new oracle.webcenter.activitystreaming.internal.model.navigation.WCNavigation().getPersistedPageInfo("admin");
    assertNotNull(saved);
    assertTrue(saved.stream().anyMatch(t -> "/spaces".equals(t.getContext()) &&
                                            t.getPageUrl().endsWith("businessRolePages/ActivityStreamMainView.jspx")));
  }

  /** A page that the user may not view sends him to the application's unauthorised page. */
  @Test
  public void aPageTheUserMayNotViewGoesToTheUnauthorisedPage() throws Exception {
    HttpURLConnection c = server.send("GET", "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx",
                                      server.login("user1", "welcome1"), null);
    assertEquals(302, c.getResponseCode());
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith("/faces" + HOME_PAGES + "Unauthorised.jspx?"));
  }

  @Test
  public void unknownPageTitleGivesNotFound() throws Exception {
    String admin = server.login("admin", "welcome1");
    HttpURLConnection c = server.send("GET", "/spaces/page/NoSuchPage", admin, null);
    assertEquals(404, c.getResponseCode());
    assertTrue(TestServer.body(c).contains("Page not found"));
  }
}
