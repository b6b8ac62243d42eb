package oracle.webcenter.webcenterapp.internal.view.taglib;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSInstance;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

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
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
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

  /**
   * Opens the page and clicks the link or presses the button whose client id is source, as a browser
   * does: the form goes to its own action with its hidden fields.
   */
  private static HttpURLConnection click(String[] cookies, String query, String source) throws Exception {
    return submit(cookies[0], open(cookies, query), "source=" + source);
  }

  /** Posts the form of the page body to the form's action with its hidden fields and the given fields. */
  private static HttpURLConnection submit(String cookies, String body, String fields) throws Exception {
    String form = body.replaceFirst("(?s).*(<form id=\"f\".*?</form>).*", "$1");
    String action = form.replaceFirst("(?s)<form[^>]* action=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
    StringBuilder post = new StringBuilder(fields);
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("<input ([^>]*)>").matcher(form);
    while (m.find()) {
      String name = m.group(1).replaceFirst(".*name=\"([^\"]*)\".*", "$1");
      String value = m.group(1).contains("value=\"") ? m.group(1).replaceFirst(".*value=\"([^\"]*)\".*", "$1") : "";
      if (m.group(1).contains("type=\"hidden\"") && !("&" + fields).contains("&" + name + "="))
        post.append('&').append(name).append('=').append(java.net.URLEncoder.encode(value, "UTF-8"));
    }
    return server.send("POST", action, cookies, post.toString());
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

  @Test
  public void tagsRunTheirBeansActions() throws Exception {
    String[] user1 = { session("user1") };
    // manage pages goes to the pages of the scope, preferences opens the preference dialog and add to
    // favorites the favorites page
    HttpURLConnection c = click(user1, "", "t_managePages:managePages");
    assertTrue(TestServer.path(c), TestServer.path(c).startsWith("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL="));
    String body = TestServer.body(click(user1, "", "t_userPreferences:userPreferences"));
    assertTrue(body, body.contains("<title>Preferences</title>"));
    body = TestServer.body(click(user1, "", "t_addToFavorites:addToFavorites"));
    assertTrue(body, body.contains("<title>Links</title>") && body.contains("<button id=\"addFavorite\""));
    // the profile opens the user's profile dialog, whose Close returns to the page
    body = TestServer.body(click(user1, "", "t_userProfile:userProfile"));
    assertTrue(body, body.contains("<title>Profile</title>") && body.contains("<span id=\"profile:0:userName\">user1</span>"));
    c = submit(user1[0], body, "source=close");
    assertEquals(302, c.getResponseCode());
    body = TestServer.body(server.send("GET", TestServer.path(c), user1[0], null));
    assertTrue(body, body.contains("<title>Spaces components</title>"));
    // the favorites menu opens its popup
    body = TestServer.body(click(user1, "", "t_favoritesMenu:favoritesLink"));
    assertTrue(body, body.contains("showPopupByClientId('t_favoritesMenu:fav:favoritesPopup','t_favoritesMenu:favoritesLink'"));
    assertTrue(body, body.contains(" id=\"t_favoritesMenu:fav:favoritesPopup\""));
    // the navigation menu item keeps its resource and opens its popup
    body = TestServer.body(click(user1, "", "c_spacesNavigationMenuItem:navigationMenuItem"));
    assertTrue(body, body.contains("<div id=\"c_spacesNavigationMenuItem:navItemTaskFlowPopup\"><span id=\"c_spacesNavigationMenuItem:navigationResource\">/spaces/team</span>"));
    assertTrue(body, body.contains("AdfPage.PAGE.findComponent('c_spacesNavigationMenuItem:navItemTaskFlowPopup')"));
  }

  @Test
  public void createSpaceAndSubspaceFromTheirPopups() throws Exception {
    String[] admin = { session("admin") };
    // create space opens its popup, whose form makes the space and goes to it
    String body = TestServer.body(click(admin, "", "t_createSpace:createSpace"));
    assertTrue(body, body.contains("showPopupByClientId('t_createSpace:createPopup', null, null);"));
    HttpURLConnection c = submit(admin[0], body, "source=t_createSpace:create&t_createSpace:name=tagspace&t_createSpace:displayName=Tag+space");
    assertEquals("/spaces/tagspace", TestServer.path(c));
    // create subspace makes the new space under the space given
    String query = "?space=tagspace";
    body = TestServer.body(click(admin, query, "t_createSubSpace:createSubSpace"));
    c = submit(admin[0], body, "source=t_createSubSpace:create&t_createSubSpace:name=tagsub&t_createSubSpace:displayName=Tag+sub");
    assertEquals("/spaces/tagsub", TestServer.path(c));
    assertTrue(open(admin, "?wc.contextURL=/spaces/tagsub").matches("(?s).*<a id=\"t_parentSpace:parentSpace\"[^>]* href=\"[^\"]*/spaces/tagspace\">.*"));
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
    // Every other tag shows the page its tag names, with the label its tag gives, in the default
    // scope; page links and page tags show only for a focused tab.
    String[][] tags = { { "t_aboutSpaceLink:aboutSpace", "About space" }, { "t_addToFavorites:addToFavorites", "Add to favorites" },
                        { "t_changeSpaceMembership:changeMembership", "Change membership" },
                        { "t_createSpace:createSpace", "Create space" }, { "t_createSubSpace:createSubSpace", "Create subspace" },
                        { "t_editPage:editPage", "Edit page" }, { "t_emailMembersLink:emailMembers", "Mail members" },
                        { "t_emailModeratorsLink:emailModerators", "Mail moderators" },
                        { "t_favoritesMenu:favoritesLink", "Favorites" }, { "t_invitePeopleAsConnection:invitePeople", "Invite people" },
                        { "t_managePages:managePages", "Manage pages" },
                        { "t_notificationSubscriptionsLink:notifications", "Notifications" },
                        { "t_parentSpace:parentSpace", "Parent space" }, { "t_printPreview:printPreview", "Print preview" },
                        { "t_shareResource:shareResource", "Share" }, { "t_userPreferences:userPreferences", "Preferences" },
                        { "t_userProfile:userProfile", "Profile" }, { "c_commandImageLink:commandImageLink", "Command" },
                        { "c_outputText:outputText", "spaceName" }, { "c_pageActionButton:pageActionButton", "edit" },
                        { "c_siteTemplateMetadata:siteTemplateMetadata", "name" },
                        { "c_spacesNavigationIndicator:navigationIndicator", "" },
                        { "c_spacesNavigationMenu:navigationMenu", "Navigation" },
                        { "c_spacesNavigationMenuItem:navigationMenuItem", "Navigation item" },
                        { "c_spacesNavigationMenuPanel:navigationMenuPanel", "" },
                        { "c_spacesNavigationSwitcher:navigationSwitcher", "Switch" },
                        { "c_spacesSwitcherPopup:switcherPopup", "" } };
    for (String[] tag : tags)
      assertTrue(tag[0], body.matches("(?s).* id=\"" + tag[0] + "\"[^>]*>" + tag[1] + "<.*"));
    assertFalse(body, body.contains("id=\"t_pageLinks:") || body.contains("id=\"t_pageTags:"));
    // The spaces switcher offers the application's spaces.
    assertTrue(body, body.matches("(?s).*<a id=\"c_spacesSwitcherPopup:column1:\\d+:space\"[^>]* href=\"/spaces/team\">Team</a>.*"));
    // The shell's panel shows its sidebar item's text and a navigation pane of the user's tabs (the
    // first his home); the pane's renderer tells the browser which tab is selected (the home tab the
    // new session opened on).
    assertTrue(body, body.contains("<span id=\"itemText\">Sidebar</span>"));
    assertTrue(body, body.matches("(?s).*<div id=\"tabs\"><a id=\"tabs:0:tab\"[^>]* href=\"[^\"]*/spaces/home\"[^>]*>[^<]+</a>.*"));
    assertTrue(body, body.contains("wcOnRenderNavigationPane('tabs', 0);"));
  }

  @Test
  public void presenceScriptOffersMessagesToOthersAndPollsAtTheDefaultInterval() throws Exception {
    String body = get(session("user1"), "");
    // The presence data hands each user's status and its message to the browser's script.
    assertTrue(body, body.contains(presence("user1", "online", "Available")));
    assertTrue(body, body.contains("RtcProvider.getInstance().updatePollInterval(\"presenceData\", 60);"));
    assertTrue(body, body.contains("<script src=\"/oracle/webcenter/collab/rtc/view/js/rtcPresence.js\""));
    // Another user can be sent a message; oneself cannot.
    assertTrue(body, body.contains("<span data-action=\"oracle.webcenter.collab.rtc.actions.SendIMAction\" data-clientId=\"adminaction\">"));
    assertFalse(body, body.contains("data-clientId=\"user1action\""));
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
    // The dialog saves the user name and password; opened again, it shows the user name.
    body = TestServer.body(submit(user1[0], body, "source=save&userName=u1im&password=secret"));
    assertTrue(body, body.contains("Saved the credentials of presence."));
    state = open(user1, "").replaceFirst("(?s).*name=\"javax.faces.ViewState\"[^>]*value=\"([^\"]*)\".*", "$1");
    body = TestServer.body(server.send("POST", PAGE, user1[0], "org.apache.myfaces.trinidad.faces.FORM=f&javax.faces.ViewState=" +
                                       java.net.URLEncoder.encode(state, "UTF-8") + "&user1action=" + action));
    assertTrue(body, body.matches("(?s).*<input id=\"userName\"[^>]* value=\"u1im\">.*"));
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
