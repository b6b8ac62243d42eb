package oracle.webcenter.webcenterapp.internal.view.taglib;

import java.net.HttpURLConnection;
import java.security.Permission;
import java.security.Principal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSInstance;
import oracle.security.jps.principals.JpsAnonymousRole;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;
import oracle.webcenter.webcenterapp.model.security.WebCenterPermission;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W19 and W20: a page of the running application with the spaces' tags (declarative components
 * that include the pages their tags name) and the presence tags (status from the loopback presence
 * server).
 */
public class SpacesTagsTest {
  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  private static final Principal[] ANYONE = { new JpsAnonymousRole() };
  private static final Permission[] VIEW = { new WebCenterPermission("webcenter", "view") };
  private static TestServer server;

  private static ApplicationPolicy policy() throws Exception {
    return PolicyStore.getDefault().getApplicationPolicy(WebCenterSecurityUtils.getApplicationName());
  }

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    // A public application: anyone may view it, so the shell lets the page through.
    policy().grant(ANYONE, null, VIEW);
  }

  @AfterClass
  public static void stop() throws Exception {
    policy().revoke(ANYONE, null, VIEW);
    server.stop();
  }

  /** The cookies of a new session of the user; its first visit sets the language cookie. */
  private static String session(String user) throws Exception {
    String cookies = server.login(user, "welcome1");
    HttpURLConnection c = server.send("GET", PAGE, cookies, null);
    return c.getResponseCode() == 302 ? TestServer.cookies(c, cookies) : cookies;
  }

  private static String get(String cookies, String query) throws Exception {
    HttpURLConnection c = server.send("GET", PAGE + query, cookies, null);
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body;
  }

  /** The page, after the redirect that sets the language cookie of a scope the user came from. */
  private static String open(String[] cookies, String query) throws Exception {
    HttpURLConnection c = server.send("GET", PAGE + query, cookies[0], null);
    if (c.getResponseCode() == 302) {
      cookies[0] = TestServer.cookies(c, cookies[0]);
      c = server.send("GET", PAGE + query, cookies[0], null);
    }
    String body = TestServer.body(c);
    assertEquals(body, 200, c.getResponseCode());
    return body;
  }

  /** Opens the page and clicks the link or presses the button whose client id is source. */
  private static HttpURLConnection click(String[] cookies, String query, String source) throws Exception {
    String state = open(cookies, query).replaceFirst("(?s).*name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\".*", "$1");
    return server.send("POST", PAGE + query, cookies[0], "org.apache.myfaces.trinidad.faces.FORM=f&source=" + source +
                       "&" + source + "=" + source + "&javax.faces.ViewState=" + java.net.URLEncoder.encode(state, "UTF-8"));
  }

  @Test
  public void user1JoinsAndLeavesTeamThroughTheTags() throws Exception {
    String[] user1 = { session("user1") };
    String query = "?space=team";
    assertTrue(open(user1, query).contains("<a id=\"leave:leaveSpace\" name=\"leave:leaveSpace\" class=\"xj\">"));
    String body = TestServer.body(click(user1, query, "join:joinSpace"));
    // A member may leave, and not join again; the space opens its pages to him.
    assertTrue(body, body.contains("<a id=\"join:joinSpace\" name=\"join:joinSpace\" class=\"xj\">"));
    assertTrue(body, body.contains("<a id=\"leave:leaveSpace\" name=\"leave:leaveSpace\" onclick="));
    HttpURLConnection c = server.send("GET", "/spaces/team", user1[0], null);
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/ListOfAccessiblePages.jspx"));
    body = TestServer.body(click(user1, query, "leave:leaveSpace"));
    assertTrue(body, body.contains("<a id=\"join:joinSpace\" name=\"join:joinSpace\" onclick="));
    c = server.send("GET", "/spaces/team", user1[0], null);
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/businessRolePages/SelfRegistration.jspx"));
  }

  @Test
  public void createPageMakesAPageOfTheUser() throws Exception {
    HttpURLConnection c = click(new String[] { session("user1") }, "", "createPage:createPage");
    assertEquals(302, c.getResponseCode());
    String created = TestServer.path(c);
    assertTrue(created, created.contains("/personaluserpage/Page"));
    String path = created.substring("/faces".length(), created.indexOf('?'));
    PageService pages = new PageService(new PageServiceConfig(MDSInstance.getOrCreateInstance("application", null)
                                                                .createSession(null, null), "defaultScope"));
    assertNotNull(path, pages.getPage(path));
  }

  private static String presence(String user, String status, String message) {
    return "\"" + user + "@localhost\":new PresenceObject(\"" + user + "@localhost\",\"" + status + "\",\"" + message + "\")";
  }

  @Test
  public void tagsShowTheirComponentsAndPages() throws Exception {
    String body = get(session("user1"), "");
    // The join and leave links of the default scope are disabled (no href), create page is not.
    assertTrue(body, body.contains("<a id=\"join:joinSpace\" name=\"join:joinSpace\" class=\"xj\">Join</a>"));
    assertTrue(body, body.contains("<a id=\"leave:leaveSpace\" name=\"leave:leaveSpace\" class=\"xj\">Leave</a>"));
    assertTrue(body, body.matches("(?s).*<a id=\"createPage:createPage\"[^>]*onclick=[^>]*>Create page</a>.*"));
    // The language picker offers a link per language of the application.
    for (String language : new String[] { "English", "French", "German" })
      assertTrue(body, body.matches("(?s).*<span id=\"language:languages\">.*<a title=\"" + language + "\" onclick=.*"));
    // Every other tag shows the page its tag names, in the default scope; page links and page
    // tags show only for a focused tab.
    for (String id : new String[] { "t_aboutSpaceLink:aboutSpace", "t_addToFavorites:addToFavorites",
                                    "t_changeSpaceMembership:changeMembership", "t_createSpace:createSpace",
                                    "t_createSubSpace:createSubSpace", "t_editPage:editPage",
                                    "t_emailMembersLink:emailMembers", "t_emailModeratorsLink:emailModerators",
                                    "t_favoritesMenu:favoritesMenu", "t_invitePeopleAsConnection:invitePeople",
                                    "t_managePages:managePages", "t_notificationSubscriptionsLink:notifications",
                                    "t_parentSpace:parentSpace", "t_printPreview:printPreview",
                                    "t_shareResource:shareResource", "t_userPreferences:userPreferences",
                                    "t_userProfile:userProfile", "c_commandImageLink:commandImageLink",
                                    "c_outputText:outputText", "c_pageActionButton:pageActionButton",
                                    "c_siteTemplateMetadata:siteTemplateMetadata",
                                    "c_spacesNavigationIndicator:navigationIndicator",
                                    "c_spacesNavigationMenu:navigationMenu",
                                    "c_spacesNavigationMenuItem:navigationMenuItem",
                                    "c_spacesNavigationMenuPanel:navigationMenuPanel",
                                    "c_spacesNavigationSwitcher:navigationSwitcher",
                                    "c_spacesSwitcherPopup:switcherPopup" })
      assertTrue(id, body.contains(" id=\"" + id + "\""));
    assertFalse(body, body.contains("id=\"t_pageLinks:") || body.contains("id=\"t_pageTags:"));
    // The shell's panel shows its sidebar item and navigation pane; the pane's renderer tells the
    // browser which tab is selected (none: the pane has no tabs here).
    assertTrue(body, body.contains("<span id=\"item\"></span><div id=\"tabs\"></div>"));
    assertTrue(body, body.contains("wcOnRenderNavigationPane('tabs', -1);"));
  }

  @Test
  public void presenceOfTwoUsersComesFromThePresenceServer() throws Exception {
    String user1 = session("user1");
    String body = get(user1, "");
    assertTrue(body, body.contains(presence("user1", "online", "Available")));
    assertTrue(body, body.contains(presence("admin", "offline", "Offline")));
    assertTrue(body, body.contains("RtcProvider.getInstance().updatePollInterval(\"presenceData\", 60);"));
    // Another user can be sent a message; oneself cannot.
    assertTrue(body, body.contains("<span data-action=\"oracle.webcenter.collab.rtc.actions.SendIMAction\" data-clientId=\"adminaction\">"));
    assertFalse(body, body.contains("data-clientId=\"user1action\""));

    // Once admin has a page open, admin is online for user1 too, until admin logs out.
    String admin = session("admin");
    get(admin, "");
    body = get(user1, "");
    assertTrue(body, body.contains(presence("admin", "online", "Available")));
    assertEquals(302, server.send("GET", "/adfAuthentication?logout=true", admin, null).getResponseCode());
    body = get(user1, "");
    assertTrue(body, body.contains(presence("admin", "offline", "Offline")));
  }

  @Test
  public void callActionOfAPresenceOpensTheCallDialog() throws Exception {
    String user1 = session("user1");
    // The smart tag offers the call on the user's first page: his presence session opens at login.
    String body = get(user1, "");
    String action = "oracle.webcenter.collab.rtc.actions.StartPhoneConferenceAction";
    assertTrue(body, body.contains("<button type=\"submit\" name=\"adminaction\" value=\"" + action + "\">"));
    String state = body.replaceFirst("(?s).*name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\".*", "$1");
    HttpURLConnection c = server.send("POST", PAGE, user1, "org.apache.myfaces.trinidad.faces.FORM=f&javax.faces.ViewState=" +
                                      java.net.URLEncoder.encode(state, "UTF-8") + "&adminaction=" + action);
    body = TestServer.body(c);
    // The call view shows the caller (the user), the callee (the presence's user) and the call method.
    assertEquals(body, 200, c.getResponseCode());
    assertTrue(body, body.contains("<span id=\"caller\">user1 user1@localhost</span>"));
    assertTrue(body, body.contains("<span id=\"callee\">admin admin@localhost</span>"));
    assertTrue(body, body.contains("<span id=\"method\">sip</span>"));
  }

  @Test
  public void ownPresenceOffersTheCredentialsOfTheExternalApplication() throws Exception {
    String[] user1 = { session("user1") };
    String action = "oracle.webcenter.collab.rtc.actions.ChangeExtAppCredAction";
    assertTrue(open(user1, "").contains("<button type=\"submit\" name=\"user1action\" value=\"" + action + "\">"));
    String state = open(user1, "").replaceFirst("(?s).*name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\".*", "$1");
    HttpURLConnection c = server.send("POST", PAGE, user1[0], "org.apache.myfaces.trinidad.faces.FORM=f&javax.faces.ViewState=" +
                                      java.net.URLEncoder.encode(state, "UTF-8") + "&user1action=" + action);
    String body = TestServer.body(c);
    assertTrue(body, body.contains("<span id=\"extApp\">presence</span>"));
  }

  @Test
  public void unknownUserIsOfflineAndEmptyUserIsUnknown() throws Exception {
    String user1 = session("user1");
    String body = get(user1, "?user=nobody");
    assertTrue(body, body.contains(presence("nobody", "offline", "Offline")));
    body = get(user1, "?user=");
    assertTrue(body, body.contains(">UNKNOWN<"));
    assertTrue(body, body.contains(presence("UNKNOWN", "offline", "Offline")));
  }
}
