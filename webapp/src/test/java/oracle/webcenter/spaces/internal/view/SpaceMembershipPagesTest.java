package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static oracle.webcenter.spaces.internal.view.FacesPages.query;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * A space keeps a long description and keywords; the roster changes a role and removes a member
 * without reporting a failure; the role menus offer the space's member roles; self-registration tells that the
 * request was sent and a non-member's Leave stays on the page; invitations of people who are not users are sent
 * without a missing message and confirmed; a member added with the default role holds the space's Viewer role.
 */
public class SpaceMembershipPagesTest {
  private static final String MGMT = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  private static final String SPACE_MEMBERS = "/faces/oracle/webcenter/community/view/pages/manage/SpaceMembers.jspx";
  private static final String SELF_REGISTRATION = "/faces/oracle/webcenter/page/scopedMD/" +
    "s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/SelfRegistration.jspx?wc.contextURL=%2Fspaces%2F";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A new space made from basic with user1 among its members. */
  private static String spaceWithUser1(FacesPages admin, String prefix) throws Exception {
    String name = prefix + System.nanoTime();
    SpacesTest.create(admin, name, "Roster " + prefix);
    MembershipTest.addUser1(admin, MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=/spaces/" + name);
    return name;
  }

  /** The roster of the space after Edit on the member's row. */
  private static String editMember(FacesPages admin, String page, String member) throws Exception {
    String shown = admin.open(page);
    Matcher m = Pattern.compile("id=\"members:list:(\\d+)\"[^>]*>(?:<[^>]*>)*</td><td[^>]*>" + member + "<").matcher(shown);
    assertTrue(shown, m.find());
    return body(admin.submitShown(page, shown, "members", "list:" + m.group(1) + ":edit"));
  }

  @Test
  public void aSpaceKeepsALongDescriptionAndKeywords() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "rosd" + System.nanoTime(), text = "d".repeat(300), keywords = "k".repeat(300);
    String page = admin.open(SpacesTest.SPACES_PAGE);
    Matcher m = Pattern.compile("id=\"create:template:(\\d+)\"[^>]*></td><td[^>]*>basic<").matcher(page);
    assertTrue(page, m.find());
    admin.submitShown(SpacesTest.SPACES_PAGE, page, "create", "go", "name", name, "displayName", "Roster long",
                      "description", text, "keywords", keywords, "template:selected", m.group(1));
    assertEquals(keywords, query("SELECT KEYWORDS FROM WC_SPACE_HEADER WHERE SPACE_ID = ?", name));
    // a longer description saved on the settings page
    String settings = MGMT + "CommunityAdministration-General.jspx?wc.contextURL=/spaces/" + name;
    admin.submit(settings, "general", "save", "description", text + text);
    assertEquals(text + text, query("SELECT DESCRIPTION FROM WC_SPACE_HEADER WHERE SPACE_ID = ?", name));
  }

  @Test
  public void theRosterChangesARoleAndRemovesAMemberWithoutAFailure() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = spaceWithUser1(admin, "rosr");
    String page = SPACE_MEMBERS + "?wc.contextURL=/spaces/" + name;
    String reply = body(admin.submitShown(page, editMember(admin, page, "user1"), "edit", "change", "role", "Participant"));
    assertFalse(reply, reply.contains("<li>"));
    String members = admin.open(MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=/spaces/" + name);
    assertTrue(members, members.contains(">user1</td><td class=\"af_column_cell-text OraTableBorder1111\">Participant<"));
    reply = body(admin.submitShown(page, editMember(admin, page, "user1"), "edit", "remove"));
    assertFalse(reply, reply.contains("<li>"));
    assertFalse(admin.open(page).contains(">user1<"));
  }

  @Test
  public void theRoleMenusOfferTheSpaceMemberRoles() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = spaceWithUser1(admin, "rosm");
    String roster = editMember(admin, SPACE_MEMBERS + "?wc.contextURL=/spaces/" + name, "user1");
    assertTrue(roster, roster.contains("<option value=\"Participant\"") && !roster.contains("<option value=\"Spaces-User\""));

    // every role of the space may be asked for; user1's Membership menu on the spaces browser
    String roles = MGMT + "CommunityAdministration-Roles.jspx?wc.contextURL=/spaces/" + name;
    admin.submit(roles, "registration", "save", "allRoles", "true");
    FacesPages user1 = new FacesPages(server, "user1");
    String browser = "/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-SpacesTab.jspx";
    String shown = user1.open(browser);
    Matcher row = Pattern.compile("id=\"spaces:list:(\\d+):open\"[^>]*>Roster rosm<").matcher(shown);
    assertTrue(shown, row.find());
    String menu = body(user1.submitShown(browser, shown, "spaces", "list:" + row.group(1) + ":membership"));
    assertTrue(menu, menu.contains("<option value=\"Participant\"") && !menu.contains("<option value=\"Spaces-User\"") &&
               !menu.contains("<option value=\"Public-User\""));
  }

  @Test
  public void aMemberAddedWithTheDefaultRoleHasItOnTheRoster() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = spaceWithUser1(admin, "rosv");
    String page = SPACE_MEMBERS + "?wc.contextURL=/spaces/" + name, roster = editMember(admin, page, "user1");
    assertTrue(roster, roster.contains("<option value=\"Viewer\" selected"));
    // Change role as shown keeps him a viewer
    admin.submitShown(page, roster, "edit", "change");
    String members = admin.open(MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=/spaces/" + name);
    assertTrue(members, members.contains(">user1</td><td class=\"af_column_cell-text OraTableBorder1111\">Viewer<"));
  }

  @Test
  public void selfRegistrationConfirmsTheRequestAndANonMembersLeaveStaysOnThePage() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "ross" + System.nanoTime();
    SpacesTest.create(admin, name, "Roster self-registration");
    // the moderator opens self-registration and ticks Participant alone
    String roles = MGMT + "CommunityAdministration-Roles.jspx?wc.contextURL=/spaces/" + name;
    String shown = admin.open(roles);
    Matcher m = Pattern.compile("id=\"registration:roles:(\\d+):canRequest\"[^>]*><label[^>]*>Participant<").matcher(shown);
    assertTrue(shown, m.find());
    admin.submitShown(roles, shown, "registration", "save", "disabled", null, "customize", "true",
                      "roles:" + m.group(1) + ":canRequest", "t");

    FacesPages user1 = new FacesPages(server, "user1");
    HttpURLConnection c = user1.submit(SELF_REGISTRATION + name, "membership", "leave");
    assertEquals(200, c.getResponseCode());
    assertTrue(body(c).contains("<li>"));
    String reply = body(user1.submit(SELF_REGISTRATION + name, "membership", "join", "role", "Participant"));
    // the confirmation popup tells that the request went to the moderators
    assertTrue(reply, reply.contains("<span id=\"membership:requested\">"));
  }

  @Test
  public void invitationsOfPeopleWhoAreNotUsersAreSentAndConfirmed() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "rosi" + System.nanoTime();
    SpacesTest.create(admin, name, "Roster invitations");
    List<String> sent = new ArrayList<>();
    Handler outbox = new Handler() {
      public void publish(LogRecord r) { sent.add(r.getMessage()); }
      public void flush() { }
      public void close() { }
    };
    Logger log = Logger.getLogger("oracle.webcenter.security.selfregistration.internal.view.backing.InviteMembersBean");
    log.addHandler(outbox);
    try {
      String reply = body(admin.submit(MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=/spaces/" + name,
                                       "nonUsers", "invite", "invitees", "jo@example.com", "role", "Viewer"));
      assertTrue(reply, Pattern.compile("<li>[^<]*jo@example.com").matcher(reply).find());
    } finally {
      log.removeHandler(outbox);
    }
    assertEquals(sent.toString(), 1, sent.size());
    assertTrue(sent.get(0), sent.get(0).contains("jo@example.com") && !sent.get(0).endsWith("null"));
  }
}
