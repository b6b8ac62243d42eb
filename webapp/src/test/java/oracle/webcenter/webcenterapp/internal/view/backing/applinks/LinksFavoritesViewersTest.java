package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The started application's pages: links management, favorites, the viewer pages. */
public class LinksFavoritesViewersTest {
  private static final String PAGES = "/faces/oracle/webcenter/webcenterapp/view/pages/";
  private static final String BR_PAGES = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/";
  private static TestServer sServer;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
  }

  /** Posts the links page's form (shown in body) as its button does, with the fields; the reply. */
  private static String post(FacesPages pages, String body, String button, String... fields) throws Exception {
    java.net.HttpURLConnection c = pages.post(body, "f", button, fields);
    String reply = TestServer.body(c);
    assertEquals(reply, 200, c.getResponseCode());
    return reply;
  }

  /** The links' tree as the page lists it (name|location;...) from the node named on. */
  private static String tree(String body, String from) {
    StringBuilder b = new StringBuilder();
    Matcher m = Pattern.compile("(?s)<span id=\"linksTree:[^\"]*:node\">([^<]*)</span>.*?<span id=\"linksTree:[^\"]*:location\">([^<]*)<").matcher(body);
    while (m.find()) b.append(m.group(1)).append('|').append(m.group(2)).append(';');
    return b.substring(b.indexOf(from));
  }

  /** The row key that the tree's selection posts for the node named (the row's radio button has it as value). */
  private static String row(String body, String name) {
    Matcher m = Pattern.compile("<span id=\"linksTree:([^\":]*):node\">" + Pattern.quote(name) + "<").matcher(body);
    assertTrue(body, m.find() && body.contains("id=\"linksTree:" + m.group(1) + "\" title=\"Select\" type=\"radio\" value=\"" + m.group(1) + "\""));
    return m.group(1);
  }

  /**
   * The links management organises the application's links: a link or folder is added under the folder of the node
   * selected, a node moves up and down among its siblings (not past the last), the search shows the matching
   * links with their folders, and Delete removes the node selected; the popup's Save keeps them and closes it.
   */
  @Test
  public void linksAreOrganisedInFolders() throws Exception {
    FacesPages admin = new FacesPages(sServer, "admin");
    String a = "a" + System.nanoTime(), b = "b" + System.nanoTime(), f = "f" + System.nanoTime();
    String body = admin.open(PAGES + "applinks/AppLinks.jspx");
    body = post(admin, body, "addLink", "name", a, "location", "http://localhost/a");
    body = post(admin, body, "addFolder", "name", f, "location", "");
    body = post(admin, body, "addLink", "name", b, "location", "http://localhost/b", "linksTree:selected", row(body, f));
    assertEquals(a + "|http://localhost/a;" + f + "|;" + b + "|http://localhost/b;", tree(body, a));
    body = post(admin, body, "moveUp", "name", "", "location", "", "linksTree:selected", row(body, f));
    assertEquals(f + "|;" + b + "|http://localhost/b;" + a + "|http://localhost/a;", tree(body, f));
    body = post(admin, body, "moveDown", "linksTree:selected", row(body, a));
    assertTrue(body, body.contains("The last link cannot be moved further down"));
    body = post(admin, body, "searchLinks", "filter", b);
    assertEquals(f + "|;" + b + "|http://localhost/b;", tree(body, f));
    body = post(admin, body, "searchLinks", "filter", "");
    body = post(admin, body, "deleteSelected", "linksTree:selected", row(body, f));
    body = post(admin, body, "linksPopup:save");
    assertTrue(body, body.contains("AdfPage.PAGE.findComponent('linksPopup:managePopup').hide()"));
    body = new FacesPages(sServer, "user1").open(PAGES + "applinks/AppLinks.jspx");
    assertTrue(body, body.matches("(?s).*<span id=\"links:\\d+:name\">" + a + "<.*") && !body.contains(b));
  }

  /** The value the page's list posts for its option labelled so. */
  private static String option(String body, String list, String label) {
    Matcher m = Pattern.compile("<select id=\"" + list + "\".*?<option value=\"([^\"]*)\"[^>]*>" + Pattern.quote(label) + "<").matcher(body);
    assertTrue(body, m.find());
    return m.group(1);
  }

  /**
   * Favorites: the favorites popup makes a folder (in the folder picked), the add to favorites dialog adds the page it
   * was opened from (with its query string), with the title given, to the folder picked; the popup's menu then lists the folder and the
   * favorite in it.
   */
  @Test
  public void favoriteIsAddedToANewFolder() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String page = PAGES + "SpacesComponents.jspx", folder = "fo" + System.nanoTime(), title = "fa" + System.nanoTime();
    String body = post(user1, user1.open(page), "t_favoritesMenu:fav:createFolder", "t_favoritesMenu:fav:newFolder", folder);
    assertTrue(body, body.contains("AdfPage.PAGE.findComponent('t_favoritesMenu:fav:favoritesNewFolderDialogPopup').hide()"));
    // the link's client event gives the page's query string, which the location keeps
    body = post(user1, user1.open(page + "?x=1"), "t_addToFavorites:addToFavorites", "event", "doAddFavEvent",
                "event.wcRequestQueryString", "x=1");
    assertTrue(body, body.contains("id=\"favLocation\" name=\"favLocation\" class=\"x25\" size=\"30\" type=\"text\" value=\"/faces" + page.substring(6) + "?x=1\""));
    post(user1, body, "addToFavorites", "favTitle", title, "favFolder", option(body, "favFolder", folder));
    body = user1.open(page);
    assertTrue(body, body.matches("(?s).*favoritesPopup\">(.*>)?" + folder + "<a onclick=\"[^\"]*bookmarkLocation.{3,5}/faces" + page.substring(6)
                                  + "[^>]*>" + title + "</a>.*"));
  }

  /** Opening the favorites popup reads the menu again (its client event): it shows what another session added. */
  @Test
  public void favoritesMenuShowsWhatAnotherSessionAdded() throws Exception {
    FacesPages first = new FacesPages(sServer, "user1"), second = new FacesPages(sServer, "user1");
    String page = PAGES + "SpacesComponents.jspx", title = "fb" + System.nanoTime();
    String shown = first.open(page);
    String dialog = post(second, second.open(page), "t_addToFavorites:addToFavorites", "event", "doAddFavEvent",
                         "event.wcRequestQueryString", "");
    post(second, dialog, "addToFavorites", "favTitle", title);
    String body = post(first, shown, "t_favoritesMenu:favoritesLink", "event", "refreshFavoriteMenu");
    assertTrue(body, body.contains(">" + title + "</a>"));
  }

  /** A favorite whose location the user cleared is not added: the menu still lists the favorites added after it. */
  @Test
  public void favoriteWithoutLocationIsNotAdded() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String page = PAGES + "SpacesComponents.jspx", empty = "fe" + System.nanoTime(), title = "ff" + System.nanoTime();
    String dialog = post(user1, user1.open(page), "t_addToFavorites:addToFavorites", "event", "doAddFavEvent",
                         "event.wcRequestQueryString", "");
    post(user1, dialog, "addToFavorites", "favTitle", empty, "favLocation", "");
    dialog = post(user1, user1.open(page), "t_addToFavorites:addToFavorites", "event", "doAddFavEvent",
                  "event.wcRequestQueryString", "");
    post(user1, dialog, "addToFavorites", "favTitle", title);
    String body = user1.open(page);
    assertTrue(body, body.contains(">" + title + "</a>") && !body.contains(empty));
  }

  /** The application's self-registration, a public page, makes a user of a name not taken, who then logs in. */
  @Test
  public void newUserRegistersHimselfAndLogsIn() throws Exception {
    FacesPages anonymous = FacesPages.ofSession(sServer, null);
    String page = BR_PAGES + "AppSelfRegistration.jspx", name = "r" + System.nanoTime();
    String body = TestServer.body(anonymous.submitShown(page, anonymous.open(page), "registration", "register",
                                                        "userName", name, "password", "pw"));
    assertTrue(body, body.contains("<li>The user " + name + " is registered and may log in.</li>"));
    body = TestServer.body(anonymous.submitShown(page, anonymous.open(page), "registration", "register",
                                                 "userName", name, "password", "other"));
    assertTrue(body, body.contains("<li>The user name " + name + " is taken.</li>"));
    java.net.HttpURLConnection c = sServer.send("POST", "/wcAuthentication", null,
                                                "j_username=" + name + "&j_password=pw&success_url=/spaces");
    assertEquals("/spaces", TestServer.path(c));
  }

  /** The pages that the tabs and resource actions open show, in the shell, what they are opened with. */
  @Test
  public void viewerPagesOpenInTheShell() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String body = user1.open(PAGES + "shared/ResourceViewer.jspx?wc.tabLabel=Doc&wc.taskFlowId=tf&wc.taskFlowPath=/t.xml&resourceId=r1");
    assertTrue(body, body.contains("<span id=\"title\">Doc</span>") && body.contains("<span id=\"taskFlowId\">/t.xml#tf</span>")
                     && body.contains("<li>resourceId=r1</li>") && body.contains("id=\"shell:"));
    for (String page : new String[] { "shared/GlobalSearchViewer.jspx", "tagging/TagCenter.jspx", "rss/RSSViewer.jspx" }) {
      body = user1.open(PAGES + page + "?wc.tabLabel=Found&q=w1");
      assertTrue(body, body.contains("<span id=\"title\">Found</span>") && body.contains("<li>q=w1</li>"));
    }
    body = user1.open(PAGES + "shared/ProfileViewer.jspx?resourceId=admin");
    assertTrue(body, body.contains("<span id=\"user\">Administrator</span>"));
    body = user1.open(BR_PAGES + "UserProfileMainView.jspx?wc.username=admin");
    assertTrue(body, body.contains("<span id=\"user\">Administrator</span>"));
    body = user1.open(BR_PAGES + "MyProfileMainView.jspx");
    assertTrue(body, body.contains("<span id=\"user\">Plain User</span>"));
    body = user1.open(PAGES + "security/NoPagesAccessible.jspx");
    assertTrue(body, body.contains("<h1>No pages</h1>"));
  }

  /** A resource's title is shown as it is sent, braces and all, on the page and in its tab. */
  @Test
  public void resourceViewerShowsTheTitleAsSent() throws Exception {
    String body = new FacesPages(sServer, "user1").open(PAGES + "shared/ResourceViewer.jspx?wc.tabLabel=%23%7Bdraft%7D%20plan");
    assertTrue(body, body.contains("<span id=\"title\">#{draft} plan</span>"));
    assertTrue(body, body.contains(">Home / #{draft} plan</option>"));
  }
}
