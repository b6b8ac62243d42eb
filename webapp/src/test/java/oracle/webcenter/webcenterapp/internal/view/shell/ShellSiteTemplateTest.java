package oracle.webcenter.webcenterapp.internal.view.shell;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/** The site template's login, tab actions, chrome level, About and Help. */
public class ShellSiteTemplateTest {
  private static final String TEAM_PAGES =
    "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces%2Fteam";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A new page of the space team: its destination (after /faces). */
  private static String newTeamPage(FacesPages admin) throws Exception {
    HttpURLConnection c = admin.submitShown(TEAM_PAGES, admin.open(TEAM_PAGES), "spacePages", "createPage");
    return TestServer.path(c).substring("/faces".length());
  }

  /** The tab actions' pick list's value for the option of the label. */
  private static String option(String page, String label) {
    Matcher m = Pattern.compile("<option value=\"([^\"]*)\">" + Pattern.quote(label) + "</option>").matcher(page);
    assertTrue(page, m.find());
    return m.group(1).replace("&amp;", "&");
  }

  /** The label of the tab bar's link to the page. */
  private static String tabLabel(String shown, String page) {
    Matcher m = Pattern.compile(Pattern.quote(page.replace("&", "&amp;")) + "\">([^<]*)</a>").matcher(shown);
    assertTrue(shown, m.find());
    return m.group(1);
  }

  /** 40.1: a wrong or empty password and an empty name each end on the login page in its failed state, from either login page. */
  @Test
  public void failedLoginShowsTheFailedState() throws Exception {
    for (String form : new String[] { "j_username=user1&j_password=wrong", "j_username=user1&j_password=",
                                      "j_username=&j_password=welcome1" }) {
      HttpURLConnection c = server.send("POST", "/wcAuthentication", null, form + "&success_url=/spaces");
      String login = FacesPages.ofSession(server, TestServer.cookies(c, null)).open(TestServer.path(c));
      assertTrue(form + login, login.contains("<p>Login failed.</p>"));
    }
    // the login page document's wrong password, through its proxy page's form
    String page = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx";
    FacesPages anonymous = FacesPages.ofSession(server, null);
    HttpURLConnection c = anonymous.submitShown(page, anonymous.open(page), "login", "loginButton",
                                                "userName", "user1", "passWord", "wrong");
    String proxy = TestServer.body(c).replaceFirst("<form ([^>]*) id=\"loginProxy\">", "<form id=\"loginProxy\" $1>");
    c = anonymous.post(proxy, "loginProxy", "");
    assertTrue(anonymous.open(TestServer.path(c)).contains("<p>Login failed.</p>"));
  }

  /** 40.3: the tab actions act on the tab picked from those the tab bar shows; with no tab picked they say so. */
  @Test
  public void tabActionsActOnTheTabPicked() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    newTeamPage(admin);
    String shown = admin.open("/faces" + page);
    String picked = option(shown, "Team / " + tabLabel(shown, page));
    admin.submitShown(page, shown, "shell:tabActions", "hideTab", "tabDestination", picked);
    assertFalse(new FacesPages(server, "admin").open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));

    String other = newTeamPage(admin);
    for (String button : new String[] { "hideTab", "closeOtherTabs" }) {
      String reply = TestServer.body(admin.submitShown(other, admin.open("/faces" + other), "shell:tabActions", button,
                                                       "tabDestination", ""));
      assertTrue(reply, reply.contains("The tab could not be found.") && !reply.contains("unexpected"));
    }
    String team = admin.open("/spaces/team");
    assertTrue(team, team.contains(other.replace("&", "&amp;") + "\"") && team.contains(">Administrator</a>"));
  }

  /** 40.3: the tab bar menu's Rename, Copy and Delete act on the tab picked from its list; with none picked they say so. */
  @Test
  public void tabBarMenuActsOnTheTabPicked() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    String shown = admin.open("/faces" + page);
    String menu = shown.substring(shown.indexOf("<form id=\"shell:tabBarMenu\""), shown.indexOf("<form id=\"shell:pageEditor\""));
    admin.submitShown(page, shown, "shell:tabBarMenu", "acceptTabRename", "tabDestination",
                      option(menu, "Team / " + tabLabel(shown, page)), "tabLabel", "Picked " + page.hashCode());
    assertTrue(admin.open("/spaces/team").contains(">Picked " + page.hashCode() + "</a>"));
    for (String button : new String[] { "acceptTabRename", "deletePage", "promptPageCopy:popup" }) {
      String reply = TestServer.body(admin.submitShown(page, admin.open("/faces" + page), "shell:tabBarMenu", button,
                                                       "tabDestination", "", "tabLabel", "", "pageCopyTitle", "Copy"));
      assertTrue(button + reply, reply.contains("The tab could not be found.") && !reply.contains("unexpected"));
    }
  }

  /** 40.3: the actions on the Administration tab picked from either form are refused in a sentence, never an unexpected error. */
  @Test
  public void actionsOnTheAdministrationTab() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    String picked = option(admin.open("/faces" + page), "Team / Administration");
    for (String button : new String[] { "shell:tabBarMenu acceptTabRename", "shell:tabBarMenu deletePage",
                                        "shell:tabBarMenu promptPageCopy:popup", "shell:tabActions addToPersonal" }) {
      String[] b = button.split(" ");
      String reply = TestServer.body(admin.submitShown(page, admin.open("/faces" + page), b[0], b[1], "tabDestination", picked,
                                                       "tabLabel", "Renamed", "pageCopyTitle", "Copy"));
      assertTrue(button + reply, reply.contains("Cannot perform tab operation") && !reply.contains("could not be")
                 && !reply.contains("unexpected"));
    }
  }

  /** 37.3: the delete confirmation is shown once Delete asks for it, not before. */
  @Test
  public void deleteConfirmationShownWhenAsked() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    newTeamPage(admin);
    String shown = admin.open("/faces" + page);
    assertFalse(shown, shown.contains("confirmDelete:delete"));
    String asked = TestServer.body(admin.submitShown(page, shown, "shell:tabActions", "confirmDeletePage",
                                                     "tabDestination", page));
    assertTrue(asked, asked.contains("id=\"shell:tabActions:confirmDelete:delete\""));
    admin.submitShown(page, asked, "shell:tabActions", "confirmDelete:delete", "tabDestination", page);
    assertFalse(admin.open("/spaces/team").contains(page.replace("&", "&amp;") + "\""));
  }

  /** 40.4: Hide personal chrome leaves Home and the other tabs out of the site template; Show puts them back. */
  @Test
  public void siteTemplateFollowsTheChromeLevel() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    HttpURLConnection c = admin.submitShown(page, admin.open("/faces" + page), "shell:tabActions", "hidePersonalChrome");
    String shown = admin.open(TestServer.path(c));
    assertTrue(shown, shown.contains(">Team</a>") && !shown.contains("id=\"shell:home\"") && !shown.contains(">Administrator</a>"));
    c = admin.submitShown(page, shown, "shell:tabActions", "showPersonalChrome");
    shown = admin.open(TestServer.path(c));
    assertTrue(shown, shown.contains(">Team</a>") && shown.contains("id=\"shell:home\"") && shown.contains(">Administrator</a>"));
  }

  /** 40.5: a page of the seeded space team added to the personal space is named with the space's display name. */
  @Test
  public void addToPersonalSpaceNamesTheSpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = newTeamPage(admin);
    String shown = admin.open("/faces" + page);
    String title = tabLabel(shown, page);
    HttpURLConnection c = admin.submitShown(page, shown, "shell:tabActions", "addToPersonal", "tabDestination", page);
    assertTrue(admin.open(TestServer.path(c)).contains(">" + title + " (Team)</a>"));
  }

  /** 40.9: About shows the application's label and version; Help opens the help page. */
  @Test
  public void aboutAndHelp() throws Exception {
    FacesPages user1 = new FacesPages(server, "user1");
    String activity = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/" +
                      "ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces";
    String shown = TestServer.body(user1.submitShown(activity, user1.open(activity), "shell:userActions", "about"));
    assertTrue(shown, Pattern.compile("id=\"shell:userActions:productLabel\">[^<]+<").matcher(shown).find()
               && Pattern.compile("id=\"shell:userActions:productVersion\">[^<]+<").matcher(shown).find());
    Matcher help = Pattern.compile("href=\"([^\"]*)\" id=\"shell:userActions:help\"").matcher(shown);
    assertTrue(shown, help.find() && help.group(1).startsWith("/"));
    assertTrue(user1.open(help.group(1)).contains("<title>Help</title>"));
    String login = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Login.jspx";
    help = Pattern.compile("href=\"([^\"]*)\" id=\"help\"").matcher(FacesPages.ofSession(server, null).open(login));
    assertTrue(help.find());
    assertTrue(FacesPages.ofSession(server, null).open(help.group(1)).contains("<title>Help</title>"));
  }
}
