package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.adf.mbean.share.connection.webcenter.bpel.WorkflowServer;
import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** Log out, the login page document, the tab bar's actions, the sidebar, the user parts of the shell. */
public class ShellUserActionsTest {
  private static final String HOME_PAGES =
    "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/";
  private static final String ACTIVITY = "/faces" + HOME_PAGES + "ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces";
  private static final String SIDEBAR = "/faces" + HOME_PAGES + "GroupSpaceSideBar.jspx?wc.contextURL=%2Fspaces";
  private static final String TEAM_PAGES =
    "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces%2Fteam";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** Presses a button of the tab actions form on the page at path, for the tab named by destination. */
  private static HttpURLConnection tabAction(FacesPages user, String path, String button, String destination)
    throws Exception {
    return user.submitShown(path, user.open(path), "shell:tabActions", button, "tabDestination", destination);
  }

  /** A new page of the space team (admin moderates it): its destination. */
  private static String newTeamPage(FacesPages admin) throws Exception {
    HttpURLConnection c = admin.submitShown(TEAM_PAGES, admin.open(TEAM_PAGES), "spacePages", "createPage");
    assertEquals(302, c.getResponseCode());
    return TestServer.path(c).substring("/faces".length());
  }

  @Test
  public void logOutEndsOnlyItsOwnSession() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    HttpURLConnection c = admin.submitShown(ACTIVITY, admin.open(ACTIVITY), "shell:tabActions", "logout");
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith("/adfAuthentication?logout=true&end_url=%2Fspaces%3FwcPostLogout"));
    admin.get(TestServer.path(c));
    assertTrue(TestServer.path(admin.get(ACTIVITY)).startsWith("/adfAuthentication?login=true"));
    assertTrue(user1.open(ACTIVITY).contains("<h1>Activity Stream</h1>"));
  }

  /** The proxy page's form, its id first as the forms of the faces pages have it. */
  private static String form(String proxy) {
    return proxy.replaceFirst("<form ([^>]*) id=\"loginProxy\">", "<form id=\"loginProxy\" $1>");
  }

  /** The login page document hands the name and password to the proxy page, whose form logs in and goes on. */
  @Test
  public void loginPageDocumentLogsIn() throws Exception {
    FacesPages anonymous = FacesPages.ofSession(server, null);
    assertTrue(TestServer.path(anonymous.get(ACTIVITY)).startsWith("/adfAuthentication?login=true"));
    String login = "/faces" + HOME_PAGES + "Login.jspx";
    HttpURLConnection c = anonymous.submitShown(login, anonymous.open(login), "login", "loginButton",
                                                "userName", "user1", "passWord", "welcome1");
    String proxy = TestServer.body(c);
    assertTrue(proxy, proxy.contains("value=\"user1\" name=\"j_username\""));
    c = anonymous.post(form(proxy), "loginProxy", "");
    assertEquals(ACTIVITY, TestServer.path(c));
    assertTrue(anonymous.open(ACTIVITY).contains(">Plain User</a>"));
    // a wrong password is refused by the login servlet
    FacesPages other = FacesPages.ofSession(server, null);
    c = other.submitShown(login, other.open(login), "login", "loginButton", "userName", "user1", "passWord", "wrong");
    c = other.post(form(TestServer.body(c)), "loginProxy", "");
    assertTrue(TestServer.path(c), TestServer.path(c).contains("login_fail"));
  }

  /** Close other tabs keeps the clicked one and the locked ones; Hide hides a page of the space for everyone. */
  @Test
  public void tabBarClosesOtherTabsAndHidesAPage() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    admin.open("/spaces/team");
    assertTrue(admin.open(ACTIVITY).contains(">Team</a>"));
    tabAction(admin, ACTIVITY, "closeOtherTabs", ACTIVITY.substring("/faces".length()));
    String home = admin.open(ACTIVITY);
    assertFalse(home, home.contains(">Team</a>"));
    assertTrue(home, home.contains(">Activity Stream</a>") && home.contains(">Administrator</a>"));

    String page = newTeamPage(admin);
    newTeamPage(admin);
    assertTrue(new FacesPages(server, "admin").open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));
    HttpURLConnection c = tabAction(admin, "/faces" + page, "hideTab", page);
    assertEquals(302, c.getResponseCode());
    assertFalse(new FacesPages(server, "admin").open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));
  }

  /** Close tab closes a closable tab that the user opened (RSS), in that user's session only. */
  @Test
  public void tabBarClosesAClosableTab() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1"), admin = new FacesPages(server, "admin");
    String rss = "/oracle/webcenter/webcenterapp/view/pages/rss/RSSViewer.jspx", tab = rss + "\">RSS</a>";
    user1.open("/faces" + rss);
    admin.open("/faces" + rss);
    assertTrue(user1.open(ACTIVITY).contains(tab));
    tabAction(user1, ACTIVITY, "closeTab", rss);
    assertFalse(user1.open(ACTIVITY).contains(tab));
    assertTrue(admin.open(ACTIVITY).contains(tab));
  }

  /** Add to personal space copies the page into the home space; page settings and add content open it in edit mode. */
  @Test
  public void tabBarAddsToPersonalSpaceAndEditsAPage() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    HttpURLConnection c = tabAction(admin, "/faces" + page, "addToPersonal", page);
    assertEquals("/faces" + page.replace("%2Fspaces%2Fteam", "%2Fspaces") + "&wc.pageScope=%2Fspaces%2Fteam", TestServer.path(c));
    assertTrue(admin.open(ACTIVITY).contains("wc.pageScope=%2Fspaces%2Fteam\">"));
    for (String button : new String[] { "pageSettings", "addContent" }) {
      c = tabAction(admin, "/faces" + page, button, page);
      assertEquals(302, c.getResponseCode());
      String shown = admin.open(TestServer.path(c));
      assertTrue(button, shown.contains("id=\"shell:pageEditor:save\""));
      admin.submitShown(page, shown, "shell:pageEditor", "close");
    }
  }

  /** Delete asks first (its popup), whose Delete removes the page. */
  @Test
  public void tabBarDeletesAfterConfirmation() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    newTeamPage(admin);
    HttpURLConnection c = tabAction(admin, "/faces" + page, "confirmDeletePage", page);
    String body = TestServer.body(c);
    assertFalse(body, body.contains("<ul>"));
    c = admin.submitShown(page, body, "shell:tabActions", "confirmDelete:delete", "tabDestination", page);
    assertFalse(admin.open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));
  }

  /** The page's own hide (the page leaves the hiding session's tab bar too), the personal chrome and the space's
   *  administration (BoilerplateBean). */
  @Test
  public void pageHidesItselfAndSwitchesChrome() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    newTeamPage(admin);
    HttpURLConnection c = admin.submitShown(page, admin.open("/faces" + page), "shell:tabActions", "hidePage");
    assertEquals(302, c.getResponseCode());
    assertFalse(admin.open(TestServer.path(c)).contains(page.replace("&", "&amp;") + "\""));
    assertFalse(new FacesPages(server, "admin").open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));
    String other = newTeamPage(admin);
    c = admin.submitShown(other, admin.open("/faces" + other), "shell:tabActions", "hidePersonalChrome");
    assertEquals("/faces" + other + "&wc.chromeLevel=gsDefault", TestServer.path(c));
    c = admin.submitShown(other, admin.open("/faces" + other), "shell:tabActions", "showPersonalChrome");
    assertEquals("/faces" + other + "&wc.chromeLevel=default", TestServer.path(c));
    c = admin.submitShown(other, admin.open("/faces" + other), "shell:tabActions", "spaceAdmin");
    assertEquals("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx?wc.contextURL=%2Fspaces%2Fteam",
                 TestServer.path(c));
  }

  private static String sidebarRow(String page, int row) {
    Matcher m = Pattern.compile("customize:" + row + ":text\">([^<]*)</span></td><td><span id=\"sidebar:customize:" + row +
                                ":locked\">([^<]*)</span></td><td><span id=\"sidebar:customize:" + row + ":enabled\">([^<]*)</span></td><td>" +
                                "<span id=\"sidebar:customize:" + row + ":shown\">([^<]*)</span></td><td><span id=\"sidebar:customize:" + row +
                                ":disclosed\">([^<]*)<").matcher(page);
    assertTrue(page, m.find());
    return m.group(1) + " locked=" + m.group(2) + " enabled=" + m.group(3) + " shown=" + m.group(4) + " disclosed=" + m.group(5);
  }

  /** The sidebar expands and collapses for the user; its items move, lock, show and disclose. */
  @Test
  public void sidebarStateAndItems() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String page = user1.open(SIDEBAR);
    assertTrue(page, page.contains("id=\"sidebar:state\">Collapsed<"));
    String first = sidebarRow(page, 0), second = sidebarRow(page, 1);
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "expand"));
    assertTrue(page, page.contains("id=\"sidebar:state\">Expanded<"));
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "collapse"));
    assertTrue(page, page.contains("id=\"sidebar:state\">Collapsed<"));

    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "customize:0:moveDown"));
    assertEquals(second, sidebarRow(page, 0));
    assertEquals(first, sidebarRow(page, 1));
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "customize:1:moveUp"));
    assertEquals(first, sidebarRow(page, 0));
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "customize:0:lock"));
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "customize:0:show"));
    page = TestServer.body(user1.post(page, "sidebar", "sidebar:customize:0:disclose", "event", "show"));
    assertTrue(sidebarRow(page, 0), sidebarRow(page, 0).endsWith("locked=Yes enabled=Yes shown=No disclosed=Yes"));
  }

  /** Moving the last sidebar item down leaves the order as it was. */
  @Test
  public void sidebarLastItemStaysLastWhenMovedDown() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String page = user1.open(SIDEBAR);
    String first = sidebarRow(page, 0), second = sidebarRow(page, 1);
    page = TestServer.body(user1.submitShown(SIDEBAR, page, "sidebar", "customize:1:moveDown"));
    assertEquals(first, sidebarRow(page, 0));
    assertEquals(second, sidebarRow(page, 1));
  }

  /** The application navigator's collapsed view lists the user's links as a menu. */
  @Test
  public void sidebarMenuListsTheLinks() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String links = "/faces/oracle/webcenter/webcenterapp/view/pages/applinks/AppLinks.jspx", name = "Link " + System.nanoTime();
    admin.post(admin.open(links), "f", "addLink", "name", name, "location", "http://localhost/l", "index", "");
    assertTrue(new FacesPages(server, "user1").open(SIDEBAR).contains(">" + name + "</a>"));
  }

  /** The application navigator's folder that a user opens stays open for that user (not for another) until closed. */
  @Test
  public void sidebarNavigatorKeepsFoldersOpen() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String links = "/faces/oracle/webcenter/webcenterapp/view/pages/applinks/AppLinks.jspx";
    String folder = "F" + System.nanoTime(), link = "L" + System.nanoTime();
    String body = TestServer.body(admin.post(admin.open(links), "f", "addFolder", "name", folder, "location", ""));
    Matcher m = Pattern.compile("<span id=\"linksTree:([^\":]*):node\">" + folder + "<").matcher(body);
    assertTrue(body, m.find());
    admin.post(body, "f", "addLink", "name", link, "location", "http://localhost/l", "linksTree:selected", m.group(1));

    FacesPages user1 = new FacesPages(server, "user1");
    String page = user1.open(SIDEBAR);
    m = Pattern.compile("sidebar:appnavTree:([^:\"]*):node\">" + folder + "<").matcher(page);
    assertTrue(page, m.find() && !page.matches("(?s).*appnavTree:[^\"]*:node\">" + link + "<.*"));
    page = TestServer.body(user1.post(page, "sidebar", "sidebar:appnavTree", "event", "show", "path", m.group(1)));
    assertTrue(page, page.matches("(?s).*personalizeTree:(\\d+):node\">" + folder + "<.*personalizeTree:\\1:shown\">Yes<.*personalizeTree:\\1:open\">Yes<.*"));
    assertTrue(new FacesPages(server, "user1").open(SIDEBAR).matches("(?s).*appnavTree:[^\"]*:node\">" + link + "<.*"));
    assertFalse(admin.open(SIDEBAR).matches("(?s).*appnavTree:[^\"]*:node\">" + link + "<.*"));
    user1.post(page, "sidebar", "sidebar:appnavTree", "event", "hide", "path", m.group(1));
    assertFalse(new FacesPages(server, "user1").open(SIDEBAR).matches("(?s).*appnavTree:[^\"]*:node\">" + link + "<.*"));
  }

  /** In a space the site template shows the user's role there and the mailing lists of its moderators and members. */
  @Test
  public void spaceNavigationShowsRoleAndMailingLists() throws Exception {
    String team = new FacesPages(server, "admin").open("/spaces/team");
    assertTrue(team, team.contains("id=\"shell:role\">Moderator<") && team.contains("id=\"shell:moderators\">admin@example.com<")
               && team.contains("id=\"shell:members\">admin@example.com<"));
    assertFalse(new FacesPages(server, "user1").open(ACTIVITY).contains("shell:role"));
  }

  /** Contact the administrators posts the message, to the administrator, to the workflow server; About shows its panel once pressed. */
  @Test
  public void contactTheAdministratorsAndAbout() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String subject = "Subject " + System.nanoTime();
    HttpURLConnection c = user1.submitShown(ACTIVITY, user1.open(ACTIVITY), "shell:userActions", "contactAdmins",
                                            "subject", subject, "message", "Please add me");
    assertEquals(200, c.getResponseCode());
    String got = null;
    for (String r : WorkflowServer.getReceived())
      if (r.contains(subject)) got = r;
    assertTrue(WorkflowServer.getReceived().toString(), got != null && got.contains("Please add me")
               && got.contains("<recipients>admin</recipients>"));
    String home = user1.open(ACTIVITY);
    assertFalse(home.contains("shell:userActions:aboutPanel"));
    home = TestServer.body(user1.submitShown(ACTIVITY, home, "shell:userActions", "about"));
    assertTrue(home, home.contains("id=\"shell:userActions:aboutPanel\""));
  }
}
