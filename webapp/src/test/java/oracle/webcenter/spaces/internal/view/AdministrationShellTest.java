package oracle.webcenter.spaces.internal.view;

import java.net.HttpURLConnection;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The administration site template (wc.pageTemplate=WC_ADMIN) with the application's and a space's
 * administration tabs, and the space administration screens Services, SubSpaces, CustomAttributes and
 * GeneralSimplified, over HTTP.
 */
public class AdministrationShellTest {
  private static final String MGMT = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A new space of admin's, made from basic; its name. */
  static String space(FacesPages admin, String prefix) throws Exception {
    String name = prefix + System.nanoTime();
    SpacesTest.create(admin, name, name);
    return name;
  }

  /** The body of the page the link of the form (its id in the form) leads to. */
  private static String click(FacesPages who, String page, String form, String link) throws Exception {
    HttpURLConnection c = who.post(page, form, link);
    assertEquals(200, c.getResponseCode());
    return body(c);
  }

  @Test
  public void adminMovesBetweenTheApplicationAdministrationTabs() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String general = admin.open("/spaces/admin/general");
    assertTrue(general, general.contains("<title>General</title>"));
    // the tree of WebCenterTabManagerImpl's administration tab: Spaces (Spaces, Space templates), Pages, ...
    String templates = click(admin, general, "shell:adminTabs", "shell:adminTabs:tabs:0:subTabs:1:subTab");
    assertTrue(templates, templates.contains("<title>Space templates</title>"));
    String spaces = click(admin, templates, "shell:adminTabs", "shell:adminTabs:tabs:0:tab");
    assertTrue(spaces, spaces.contains("<title>Spaces</title>"));
    String services = click(admin, spaces, "shell:adminTabs", "shell:adminTabs:tabs:4:subTabs:1:subTab");
    assertTrue(services, services.contains("<title>Services</title>"));
    assertTrue(services, services.contains(">Users</a>") && services.contains(">System pages</a>"));
    // user1, who may not configure the application, is refused the screen
    String shown = new FacesPages(server, "user1").open("/spaces/admin/general");
    assertTrue(shown, shown.contains("<title>Unauthorised</title>"));
    assertFalse(shown, shown.contains("adminTabs"));
  }

  @Test
  public void aPostOnAnAdministrationScreenKeepsTheAdministrationTabs() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String applied = body(admin.post(admin.open("/spaces/admin/general"), "f", "apply"));
    assertTrue(applied, applied.contains("<title>General</title>") && applied.contains("shell:adminTabs"));
  }

  @Test
  public void adminMovesBetweenTheSpaceAdministrationTabs() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = space(admin, "tabs");
    String general = admin.open("/spaces/" + name + "/admin");
    assertTrue(general, general.contains("<title>Space settings</title>"));
    // the tree of the space's administration tab (GroupSpaceRootTabModel)
    for (String label : new String[] { "General", "Roles", "Members", "Pages", "Space pages", "System pages", "Subspaces",
                                       "Services", "Resources", "Attributes" })
      assertTrue(label, general.contains(">" + label + "</a>"));
    String services = click(admin, general, "shell:spaceAdminTabs", "shell:spaceAdminTabs:tabs:5:tab");
    assertTrue(services, services.contains("<title>Services</title>"));
    String pages = click(admin, services, "shell:spaceAdminTabs", "shell:spaceAdminTabs:tabs:3:subTabs:0:subTab");
    assertTrue(pages, pages.contains("<title>Space pages</title>"));
    // Add members leads to the space's members screen in the administration site template
    HttpURLConnection c = admin.post(services, "shell:spaceAdminTabs", "shell:spaceAdminTabs:addMembers");
    assertEquals(MGMT + "CommunityAdministration-Members.jspx?wc.contextURL=%2Fspaces%2F" + name +
                 "&wc.pageTemplate=WC_ADMIN", path(c));
    String members = admin.open(path(c));
    assertTrue(members, members.contains("<title>Members</title>") && members.contains("shell:spaceAdminTabs"));
  }

  @Test
  public void servicesAreProvisionedAndUnprovisionedOnlyOnceConfirmed() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    // the seeded space team lists the spaces service as optional
    String page = "/spaces/team/admin/services";
    String shown = admin.open(page);
    assertTrue(shown, shown.contains(">Subspaces</td>") && shown.contains("Selected service: Spaces made under this space"));
    assertFalse(shown, provisioned(shown));
    admin.submitShown(null, shown, "f", "apply", "services:0:provisioned", "t");
    shown = admin.open(page);
    assertTrue(shown, provisioned(shown));
    // unticked, Apply asks first and changes nothing; the confirmation's button unprovisions
    String asked = body(admin.post(shown.replace(" checked", ""), "f", "f:apply"));
    assertTrue(asked, asked.contains("showPopupByClientId('f:popup', null, null);"));
    assertTrue(provisioned(admin.open(page)));
    admin.post(asked.replace(" checked", ""), "f", "f:yes");
    assertFalse(provisioned(admin.open(page)));
  }

  /** Whether the box of the services page's first row (Subspaces) is ticked. */
  static boolean provisioned(String page) {
    return page.matches("(?s).*<input id=\"f:services:0:provisioned\"[^>]* checked.*");
  }

  @Test
  public void subspacesListsTheChildSpaces() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String parent = space(admin, "parent");
    String child = "child" + System.nanoTime();
    String components = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx?space=" + parent;
    String popup = body(admin.post(admin.open(components), "f", "t_createSubSpace:createSubSpace"));
    assertEquals(302, admin.post(popup, "f", "t_createSubSpace:form:create", "t_createSubSpace:form:name", child,
                                 "t_createSubSpace:form:displayName", "Child").getResponseCode());
    String shown = admin.open("/spaces/" + parent + "/admin/subspaces");
    assertTrue(shown, shown.contains("href=\"/spaces/" + child + "/admin\">Child</a>"));
    assertFalse(admin.open("/spaces/" + child + "/admin/subspaces").contains("/admin\">"));
  }

  @Test
  public void theSpacesDashboardBrowsesIntoTheSubspacesOfASpace() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String parent = space(admin, "browse"), child = "sub" + System.nanoTime();
    String components = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx?space=" + parent;
    String popup = body(admin.post(admin.open(components), "f", "t_createSubSpace:createSubSpace"));
    assertEquals(302, admin.post(popup, "f", "t_createSubSpace:form:create", "t_createSubSpace:form:name", child,
                                 "t_createSubSpace:form:displayName", child).getResponseCode());
    String page = admin.open("/spaces/admin/spaces");
    String list = page.substring(page.indexOf("id=\"dashboard\""));
    assertFalse(list, list.contains(">" + child + "<"));
    String row = String.valueOf(list.substring(0, list.indexOf(">" + parent + "<")).split("dashboard:list:_us", -1).length - 2);
    page = body(admin.post(page, "dashboard", "dashboard:browse", "event", "navigateToChildGS", "dashboard:list:_s", row));
    list = page.substring(page.indexOf("id=\"dashboard\""));
    assertTrue(list, list.contains(">" + child + "<") && !list.contains(">" + parent + "<"));
    // Edit on the subspace picked in that view opens its administration: the parent's row is picked no more
    String edit = admin.post(page, "dashboard", "dashboard:edit", "dashboard:list:_s", "0").getHeaderField("Location");
    assertTrue(edit, String.valueOf(edit).endsWith("/spaces/" + child + "/admin"));
    // opening the parent picker afresh unticks "no parent"
    page = body(admin.submitShown(null, page, "dashboard", "move", "noParent", "true"));
    assertFalse(page, page.matches("(?s).*<input id=\"dashboard:noParent\"[^>]* checked.*"));
  }

  @Test
  public void customAttributesAreAddedEditedAndDeleted() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = "/spaces/" + space(admin, "attrs") + "/admin/attributes";
    String shown = body(admin.submitShown(null, admin.open(page), "f", "addAttribute", "custName", "color", "custValue", "blue"));
    assertTrue(shown, shown.contains(">color</td>") && shown.contains("value=\"blue\""));
    shown = body(admin.submitShown(null, admin.open(page), "f", "addAttribute", "custName", "color", "custValue", "red"));
    assertTrue(shown, shown.contains("An attribute named color already exists."));
    admin.submitShown(null, admin.open(page), "f", "editAttribute", "custAttrs:selected", "0", "custAttrs:0:value", "green");
    assertTrue(admin.open(page).contains("value=\"green\""));
    admin.submitShown(null, admin.open(page), "f", "deleteAttribute", "custAttrs:selected", "0");
    assertFalse(admin.open(page).contains(">color</td>"));
  }

  @Test
  public void addingACustomAttributeSavesTheSpaceRecord() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = space(admin, "attrsaved"), sql = "SELECT LAST_UPDATE_DATE FROM WC_SPACE_HEADER WHERE SPACE_ID = ?";
    String updated = FacesPages.query(sql, name);
    String page = "/spaces/" + name + "/admin/attributes";
    admin.submitShown(null, admin.open(page), "f", "addAttribute", "custName", "color", "custValue", "blue");
    assertFalse(updated.equals(FacesPages.query(sql, name)));
  }

  @Test
  public void simplifiedGeneralSettingsAreSaved() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = "/spaces/" + space(admin, "simple") + "/admin/simplifiedgeneral";
    String shown = admin.open(page);
    assertTrue(shown, shown.contains("shell:spaceAdminTabs"));
    admin.submitShown(null, shown, "general", "save", "description", "Described anew");
    assertTrue(admin.open(page).contains("value=\"Described anew\""));
  }

  @Test
  public void aParticipantIsRefusedTheSpaceAdministrationScreens() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = space(admin, "refused");
    String members = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-Members.jspx?wc.contextURL=/spaces/" + name;
    String[] fields = { "name", "user1", "type", "user" };
    admin.submitShown(members, body(admin.submit(members, "add", "list", fields)), "add", "go", fields);
    assertEquals(200, MembershipTest.setRole(admin, members, "user1", "Participant").getResponseCode());
    FacesPages user1 = new FacesPages(server, "user1");
    for (String screen : new String[] { "services", "subspaces", "attributes", "simplifiedgeneral" }) {
      String shown = user1.open("/spaces/" + name + "/admin/" + screen);
      assertTrue(screen + shown, shown.contains("<title>Unauthorised</title>"));
    }
  }
}
