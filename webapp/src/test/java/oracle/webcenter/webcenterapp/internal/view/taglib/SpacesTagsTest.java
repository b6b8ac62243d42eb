package oracle.webcenter.webcenterapp.internal.view.taglib;

import java.net.HttpURLConnection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSInstance;
import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.page.model.PageService;
import oracle.webcenter.page.model.config.PageServiceConfig;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * A page of the running application with the spaces' tags (declarative components
 * that include the pages their tags name) and the presence tags (status from the loopback presence
 * server).
 */
public class SpacesTagsTest {
  private static final String PAGE = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A new session of the user; its first visit sets the language cookie. */
  private static FacesPages session(String user) throws Exception {
    FacesPages pages = new FacesPages(server, user);
    pages.open(PAGE);
    return pages;
  }

  /** Opens the page and clicks the link or presses the button whose client id is source, posting the whole form. */
  private static HttpURLConnection click(FacesPages pages, String query, String source) throws Exception {
    return pages.post(pages.open(PAGE + query), "f", source);
  }

  @Test
  public void user1JoinsAndLeavesTeamThroughTheTags() throws Exception {
    FacesPages user1 = session("user1");
    String query = "?space=team";
    assertTrue(user1.open(PAGE + query).contains("<a id=\"leave:leaveSpace\" name=\"leave:leaveSpace\" class=\"xj\">"));
    String body = TestServer.body(click(user1, query, "join:joinSpace"));
    // A member may leave, and not join again; the space opens its pages to him.
    assertTrue(body, body.contains("<a id=\"join:joinSpace\" name=\"join:joinSpace\" class=\"xj\">"));
    assertTrue(body, body.contains("<a id=\"leave:leaveSpace\" name=\"leave:leaveSpace\" onclick="));
    HttpURLConnection c = user1.get("/spaces/team");
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/ListOfAccessiblePages.jspx"));
    body = TestServer.body(click(user1, query, "leave:leaveSpace"));
    assertTrue(body, body.contains("<a id=\"join:joinSpace\" name=\"join:joinSpace\" onclick="));
    c = user1.get("/spaces/team");
    assertTrue(TestServer.path(c), TestServer.path(c).contains("/businessRolePages/SelfRegistration.jspx"));
  }

  @Test
  public void createPageMakesAPageOfTheUser() throws Exception {
    HttpURLConnection c = click(session("user1"), "", "createPage:createPage");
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
    FacesPages user1 = session("user1");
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
    c = user1.post(body, "f", "close");
    assertEquals(302, c.getResponseCode());
    body = user1.open(TestServer.path(c));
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
    FacesPages admin = session("admin");
    // create space opens its popup, whose form makes the space and goes to it
    String body = TestServer.body(click(admin, "", "t_createSpace:createSpace"));
    assertTrue(body, body.contains("showPopupByClientId('t_createSpace:createPopup', null, null);"));
    // its Create refuses an empty name; the page's other actions post its form without it
    String refused = TestServer.body(admin.post(body, "f", "t_createSpace:form:create"));
    assertTrue(refused, refused.contains("<li>Enter a name for the space.</li>"));
    HttpURLConnection c = admin.post(body, "f", "t_createSpace:form:create", "t_createSpace:form:name", "tagspace",
                                     "t_createSpace:form:displayName", "Tag space");
    assertEquals("/spaces/tagspace", TestServer.path(c));
    // create subspace makes the new space under the space given
    String query = "?space=tagspace";
    body = TestServer.body(click(admin, query, "t_createSubSpace:createSubSpace"));
    c = admin.post(body, "f", "t_createSubSpace:form:create", "t_createSubSpace:form:name", "tagsub",
                   "t_createSubSpace:form:displayName", "Tag sub");
    assertEquals("/spaces/tagsub", TestServer.path(c));
    assertTrue(admin.open(PAGE + "?wc.contextURL=/spaces/tagsub").matches("(?s).*<a id=\"t_parentSpace:parentSpace\"[^>]* href=\"[^\"]*/spaces/tagspace\">.*"));
  }

  @Test
  public void favoritesPopupListsTheFavoriteTheUserAdded() throws Exception {
    FacesPages user1 = session("user1");
    user1.post(user1.open("/faces/oracle/webcenter/webcenterapp/view/pages/applinks/AppLinks.jspx"), "f", "addFavorite",
               "name", "Team", "location", "/spaces/team").getResponseCode();
    // the favorite opens its link in a new window through the menu's script
    String body = user1.open(PAGE);
    assertTrue(body, body.matches("(?s).*<span id=\"t_favoritesMenu:fav:favoritesPopup\"><a onclick=\"[^\"]*bookmarkLocation.{3,5}" +
                                  "/spaces/team.{3,5}bookmarkTarget.{3,5}_blank[^\"]*gotoBookmark\\(e\\);[^>]*>Team</a>.*"));
    assertTrue(body, body.contains("<script src=\"/oracle/webcenter/webcenterapp/internal/view/taglib/favouritesMenu.js\""));
    assertTrue(user1.open("/oracle/webcenter/webcenterapp/internal/view/taglib/favouritesMenu.js").contains("window.open("));
  }

  private static String presence(String user, String status, String message) {
    return "\"" + user + "@localhost\":new PresenceObject(\"" + user + "@localhost\",\"" + status + "\",\"" + message + "\")";
  }

  @Test
  public void tagsShowTheirComponentsAndPages() throws Exception {
    String body = session("user1").open(PAGE);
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
                        { "c_outputText:outputText", "" }, { "c_pageActionButton:pageActionButton", "Edit page" },
                        { "c_siteTemplateMetadata:siteTemplateMetadata", "Default site template" },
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
    String body = session("user1").open(PAGE);
    // The presence data hands each user's status and its message to the browser's script.
    assertTrue(body, body.contains(presence("user1", "online", "Available")));
    assertTrue(body, body.contains("RtcProvider.getInstance().updatePollInterval(\"presenceData\", 60);"));
    assertTrue(body, body.contains("<script src=\"/oracle/webcenter/collab/rtc/view/js/rtcPresence.js\""));
    // Another user can be sent a message; oneself cannot.
    assertTrue(body, body.contains("<button type=\"button\" data-action=\"oracle.webcenter.collab.rtc.actions.SendIMAction\" data-clientId=\"adminaction\">"));
    assertFalse(body, body.contains("data-clientId=\"user1action\""));
  }

  @Test
  public void callActionOfAPresenceOpensTheCallDialog() throws Exception {
    FacesPages user1 = session("user1");
    // The smart tag offers the call on the user's first page: his presence session opens at login.
    String body = user1.open(PAGE);
    String action = "oracle.webcenter.collab.rtc.actions.StartPhoneConferenceAction";
    assertTrue(body, body.contains("<button type=\"submit\" name=\"adminaction\" value=\"" + action + "\">"));
    HttpURLConnection c = user1.post(body, "f", "", "adminaction", action);
    body = TestServer.body(c);
    // The call view shows the caller (the user), the callee (the presence's user) and the call method.
    assertEquals(body, 200, c.getResponseCode());
    assertTrue(body, body.contains("<span id=\"caller\">user1 user1@localhost</span>"));
    assertTrue(body, body.contains("<span id=\"callee\">admin admin@localhost</span>"));
    assertTrue(body, body.contains("<span id=\"method\">sip</span>"));
  }

  @Test
  public void ownPresenceOffersTheCredentialsOfTheExternalApplication() throws Exception {
    FacesPages user1 = session("user1");
    String action = "oracle.webcenter.collab.rtc.actions.ChangeExtAppCredAction";
    String body = user1.open(PAGE);
    assertTrue(body, body.contains("<button type=\"submit\" name=\"user1action\" value=\"" + action + "\">"));
    body = TestServer.body(user1.post(body, "f", "", "user1action", action));
    assertTrue(body, body.contains("<span id=\"extApp\">presence</span>"));
    // The dialog saves the user name and password; opened again, it shows the user name.
    body = TestServer.body(user1.post(body, "f", "save", "userName", "u1im", "password", "secret"));
    assertTrue(body, body.contains("Saved the credentials of presence."));
    body = TestServer.body(user1.post(user1.open(PAGE), "f", "", "user1action", action));
    assertTrue(body, body.matches("(?s).*<input id=\"userName\"[^>]* value=\"u1im\">.*"));
  }

  @Test
  public void unknownUserIsOfflineAndEmptyUserIsUnknown() throws Exception {
    FacesPages user1 = session("user1");
    String body = user1.open(PAGE + "?user=nobody");
    assertTrue(body, body.contains(presence("nobody", "offline", "Offline")));
    body = user1.open(PAGE + "?user=");
    assertTrue(body, body.contains(">UNKNOWN<"));
    assertTrue(body, body.contains(presence("UNKNOWN", "offline", "Offline")));
  }
}
