package oracle.webcenter.spaces.internal.view;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * Manage Spaces' templates tab (the list after Publish, Set access), the spaces dashboard's parent picker
 * and About, and the seeded template basic, which a template saved as "Basic" does not overwrite.
 */
public class TemplatesAndDashboardTest {
  private static final String ADMIN = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/";
  private static final String TAB = "/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-TemplatesTab.jspx";
  private static final String SPACES_USER = "s8bba98ff_4cbb_40b8_beee_296c916a23ed#-#Spaces-User";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The index of the named row of the table (its form and id) in the page, as its selection posts it. */
  private static String row(String page, String table, String name) {
    String before = page.substring(0, page.indexOf("</td><td class=\"af_column_cell-text OraTableBorder1111\">" + name + "<",
                                                   page.indexOf("id=\"" + table + "\"")));
    return before.substring(before.lastIndexOf("value=\"") + 7, before.lastIndexOf('"'));
  }

  private static String template(FacesPages admin) throws Exception {
    String template = "tt" + System.nanoTime();
    assertEquals(200, admin.submit(ADMIN + "WebCenterAdmin-SpaceTemplates.jspx", "save", "go", "space", "team",
                                   "name", template, "description", "").getResponseCode());
    return template;
  }

  @Test
  public void publishShowsTheTemplatePublishedAtOnce() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String template = template(admin), tab = admin.open(TAB);
    String reply = body(admin.submitShown(TAB, tab, "templates", "publish", "list:_s", row(tab, "templates:list", template)));
    assertTrue(reply, reply.matches("(?s).*>" + template + "</td><td[^>]*>[^<]*</td><td[^>]*>Yes<.*"));
  }

  @Test
  public void setAccessSavesTheRolesThatMayManageATemplate() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String template = template(admin), tab = admin.open(TAB);
    admin.submitShown(TAB, tab, "templates", "publish", "list:_s", row(tab, "templates:list", template));
    tab = user1.open(TAB);
    String refused = body(user1.submitShown(TAB, tab, "templates", "unpublish", "list:_s", row(tab, "templates:list", template)));
    assertTrue(refused, refused.contains("You may not withdraw these templates: " + template));

    tab = admin.open(TAB);
    String popup = body(admin.submitShown(TAB, tab, "templates", "setAccess", "list:_s", row(tab, "templates:list", template)));
    admin.submitShown(TAB, popup, "templates", "ok", "manageRoles", SPACES_USER);
    tab = user1.open(TAB);
    String done = body(user1.submitShown(TAB, tab, "templates", "unpublish", "list:_s", row(tab, "templates:list", template)));
    assertFalse(done, done.contains("You may not withdraw"));
  }

  @Test
  public void aTemplateOpensAtItsAddressForThoseWhoMayUseIt() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String template = template(admin), address = "/spaces/spacetemplate/" + template, opened = admin.open(address);
    assertTrue(opened, opened.contains(">" + template + "</a>") && !opened.contains("An error occurred"));
    assertTrue(path(user1.get(address)).contains("/businessRolePages/Unauthorised.jspx"));

    String tab = admin.open(TAB);
    String popup = body(admin.submitShown(TAB, tab, "templates", "setAccess", "list:_s", row(tab, "templates:list", template)));
    admin.submitShown(TAB, popup, "templates", "ok", "viewRoles", SPACES_USER);
    opened = user1.open(address);
    assertTrue(opened, opened.contains(">" + template + "</a>") && !opened.contains("Unauthorised"));
  }

  @Test
  public void aPageOfASpaceAskedForInATemplateIsRefused() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = path(admin.submit("/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx" +
                                    "?wc.contextURL=%2Fspaces%2Fteam", "spacePages", "createPage")).replaceFirst("\\?.*", "");
    assertTrue(path(admin.get(page + "?wc.contextURL=%2Fspaces%2Fspacetemplate%2Fbasic")).contains("/Unauthorised.jspx"));
  }

  @Test
  public void theDashboardMovesASpaceUnderAParentPickedAndShowsItsDetails() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String parent = "pp" + System.nanoTime(), space = "ps" + System.nanoTime();
    SpacesTest.create(admin, parent, parent);
    SpacesTest.create(admin, space, space);
    String dashboard = ADMIN + "WebCenterAdmin-Communities.jspx?c=all", page = admin.open(dashboard);
    String row = row(page, "dashboard:list", space);
    String about = body(admin.submitShown(dashboard, page, "dashboard", "about", "list:_s", row));
    assertTrue(about, about.contains(">made by a test<"));

    page = body(admin.submitShown(dashboard, page, "dashboard", "pickerFind", "list:_s", row, "pickerSearch", parent));
    page = body(admin.submitShown(dashboard, page, "dashboard", "picker:0:pick", "list:_s", row));
    page = body(admin.submitShown(dashboard, page, "dashboard", "pickParent", "list:_s", row));
    admin.submitShown(dashboard, page, "dashboard", "reparent", "list:_s", row);
    String moved = admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx?wc.contextURL=/spaces/" + space);
    assertTrue(moved, moved.matches("(?s).*<a id=\"t_parentSpace:parentSpace\"[^>]* href=\"[^\"]*/spaces/" + parent + "\">.*"));
  }

  @Test
  public void aTemplateNamedAsTheSeededBasicIsRefusedNotOverwritten() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = body(admin.submit(ADMIN + "WebCenterAdmin-SpaceTemplates.jspx", "save", "go", "space", "team",
                                    "name", "Basic", "description", ""));
    assertTrue(page, page.contains("Another template already has the name Basic."));
    assertFalse(page, page.contains("save:override"));
  }
}
