package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The started application's pages: the links page, the sidebar, the presence's Send IM. */
public class LinksSidebarPresenceTest {
  private static final String LINKS = "/faces/oracle/webcenter/webcenterapp/view/pages/applinks/AppLinks.jspx";
  private static final String SIDEBAR = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/" +
    "businessRolePages/GroupSpaceSideBar.jspx?wc.contextURL=%2Fspaces";
  private static TestServer sServer;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
  }

  private static String post(FacesPages pages, String body, String form, String source, String... fields) throws Exception {
    HttpURLConnection c = pages.post(body, form, source, fields);
    String reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
    return reply;
  }

  /** The row key of the links tree's node named so (the value its radio button posts). */
  private static String row(String body, String name) {
    Matcher m = Pattern.compile("<span id=\"linksTree:([^\":]*):node\">" + Pattern.quote(name) + "<").matcher(body);
    assertTrue(body, m.find());
    return m.group(1);
  }

  /** The scripts that the page loads, one after the other. */
  private static String scripts(FacesPages pages, String body) throws Exception {
    StringBuilder b = new StringBuilder();
    for (Matcher m = Pattern.compile("<script[^>]* src=\"([^\"]*)\"").matcher(body); m.find();)
      b.append(pages.open(m.group(1)));
    return b.toString();
  }

  /** 40.7: an item that the user shows off leaves his sidebar at once, and comes back when shown again. */
  @Test
  public void itemShownOffLeavesTheSidebar() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String body = post(user1, user1.open(SIDEBAR), "sidebar", "sidebar:customize:1:show");
    // the sidebar's items, below the site template's tabs
    assertFalse(body, body.substring(body.indexOf("id=\"items\"")).contains(">Activity Stream</a>"));
    body = post(user1, body, "sidebar", "sidebar:customize:1:show");
    assertTrue(body, body.substring(body.indexOf("id=\"items\"")).contains(">Activity Stream</a>"));
  }

  /** 40.7, 40.10: the scripts that the replies call are loaded by their pages (launchLink, the popups' hide). */
  @Test
  public void pagesLoadTheScriptsTheirRepliesCall() throws Exception {
    FacesPages admin = new FacesPages(sServer, "admin");
    String link = "s" + System.nanoTime();
    String body = post(admin, admin.open(LINKS), "f", "addLink", "name", link, "location", "http://localhost/s");
    body = post(admin, body, "f", "linksPopup:save");
    assertTrue(body, body.contains("AdfPage.PAGE.findComponent('linksPopup:managePopup').hide();"));
    assertTrue(scripts(admin, body).contains("AdfRichPopup.prototype.hide = function"));
    String sidebar = admin.open(SIDEBAR);
    assertTrue(sidebar, sidebar.contains("launchLink(e);") && scripts(admin, sidebar).contains("function launchLink(event)"));
  }

  /** 38.1: the application's links are managed by those who may configure the application; favorites stay everybody's. */
  @Test
  public void userIsRefusedTheLinksManagement() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String link = "u" + System.nanoTime();
    String body = user1.open(LINKS);
    assertFalse(body, body.contains("id=\"linksTree\"") || body.contains("id=\"addLink\"") || body.contains("id=\"addFolder\""));
    body = post(user1, body, "f", "addLink", "name", link, "location", "http://localhost/u");
    body = post(user1, body, "f", "addFavorite", "name", link, "location", "http://localhost/u");
    assertTrue(body, body.matches("(?s).*<span id=\"favorites:\\d+:name\">" + link + "<.*"));
    assertFalse(body, body.matches("(?s).*<span id=\"links:\\d+:name\">" + link + "<.*"));
    assertFalse(new FacesPages(sServer, "admin").open(SIDEBAR).contains(">" + link + "<"));
  }

  /** 43.1: the catalog's OK adds to the application's links, so a user's post of it in his own space changes no links. */
  @Test
  public void userAddsNoCatalogResourceToTheLinks() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String space = "c" + System.nanoTime();
    String body = post(user1, user1.open("/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx"), "f",
                       "t_createSpace:createSpace");
    user1.post(body, "f", "t_createSpace:form:create", "t_createSpace:form:name", space, "t_createSpace:form:displayName", space)
         .getResponseCode();
    body = post(user1, user1.open(LINKS + "?wc.contextURL=%2Fspaces%2F" + space), "f", "searchCatalog", "search", "members");
    String links = body.substring(body.indexOf("<div id=\"links\""), body.indexOf("<div id=\"favorites\""));
    body = post(user1, body, "f", "catalog:0:add", "search", "members");
    assertTrue(body, body.contains("<span id=\"catalog:0:path\">spaces/" + space + "/Members<") && !body.contains("id=\"addLinks\""));
    body = post(user1, body, "f", "addLinks");
    assertEquals(links, body.substring(body.indexOf("<div id=\"links\""), body.indexOf("<div id=\"favorites\"")));
  }

  /** 40.8: links added after a user opened a folder of the navigator reach his navigator, menu and personalize tree. */
  @Test
  public void navigatorOfAUserWhoOpenedAFolderShowsLinksAddedLater() throws Exception {
    FacesPages admin = new FacesPages(sServer, "admin");
    String folder = "F" + System.nanoTime(), first = "L" + System.nanoTime(), later = "M" + System.nanoTime();
    String body = post(admin, admin.open(LINKS), "f", "addFolder", "name", folder, "location", "");
    post(admin, body, "f", "addLink", "name", first, "location", "http://localhost/l", "linksTree:selected", row(body, folder));
    String sidebar = admin.open(SIDEBAR);
    Matcher m = Pattern.compile("sidebar:appnavTree:([^:\"]*):node\">" + folder + "<").matcher(sidebar);
    assertTrue(sidebar, m.find());
    post(admin, sidebar, "sidebar", "sidebar:appnavTree", "event", "show", "path", m.group(1));
    FacesPages other = new FacesPages(sServer, "admin");
    body = other.open(LINKS);
    post(other, body, "f", "addLink", "name", later, "location", "http://localhost/m", "linksTree:selected", row(body, folder));
    sidebar = new FacesPages(sServer, "admin").open(SIDEBAR);
    assertTrue(sidebar, sidebar.contains("sidebar:appnavTree:" + m.group(1) + ":node\">" + folder + "<")
                        && sidebar.matches("(?s).*sidebar:appnavTree:[^\"]*:node\">" + later + "<.*"));
    assertTrue(sidebar, sidebar.matches("(?s).*<a onclick=\"[^\"]*launchLink[^>]*>" + later + "</a>.*"));
    assertTrue(sidebar, sidebar.matches("(?s).*personalizeTree:\\d+:node\">" + later + "<.*"));
  }

  /** 40.6: Send Instant Message is a labelled control that the presence script sends through the presence server. */
  @Test
  public void instantMessageReachesItsAddressee() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1"), admin = new FacesPages(sServer, "admin");
    String page = user1.open("/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx");
    assertTrue(page, page.contains("<button type=\"button\" data-action=\"oracle.webcenter.collab.rtc.actions.SendIMAction\" " +
                                   "data-clientId=\"adminaction\">Send Instant Message</button>"));
    String script = scripts(user1, page);
    assertTrue(script.contains("[data-action='oracle.webcenter.collab.rtc.actions.SendIMAction']") && script.contains("/rtc/messages"));
    admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx");
    // the script's POST and, on the addressee's page, its poll
    HttpURLConnection c = user1.post("<form id=\"im\" action=\"/rtc/messages\"></form>", "im", "", "to", "admin", "text", "Hello");
    assertEquals(204, c.getResponseCode());
    assertEquals("user1@localhost\tHello\n", TestServer.body(admin.get("/rtc/messages")));
  }
}
