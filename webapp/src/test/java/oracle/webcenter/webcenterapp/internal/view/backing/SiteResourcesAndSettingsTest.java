package oracle.webcenter.webcenterapp.internal.view.backing;

import java.net.HttpURLConnection;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.path;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The site resources of the application and of a space, Manage Spaces' templates tab, the rest of the
 * application settings (general settings, languages, the export page's kind of scope) and of the space settings.
 */
public class SiteResourcesAndSettingsTest {
  private static final String ADMIN = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/";
  private static final String SRM = ADMIN + "WebCenterAdminSRM.jspx";
  private static final String GENERAL = ADMIN + "WebCenterAdmin-General.jspx";
  private static final String TEMPLATES_TAB = "/faces/oracle/webcenter/community/view/pages/manage/ManageSpaces-TemplatesTab.jspx";
  private static final String SPACE_ADMIN = "/faces/oracle/webcenter/community/view/pages/mgmt/";
  private static final String TEAM = "?wc.contextURL=/spaces/team";
  @ClassRule
  public static final TestServer server = new TestServer();

  private static HttpURLConnection submit(FacesPages pages, String page, String form, String button, String... fields)
    throws Exception {
    return pages.submitShown(page, pages.open(page), form, button, fields);
  }

  @Test
  public void siteResourcesOfTheApplicationAndOfASpaceAreShownToTheirAdministrators() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String page = admin.open(SRM);
    assertTrue(page, page.contains("<td>Default site template</td><td>oracle.webcenter.spaces.siteTemplate.gsDefault</td>"));
    assertTrue(page, page.contains("<td>Simple</td><td>simple</td>"));
    assertFalse(user1.open(SRM).contains("<table id=\"siteTemplates\""));

    String resources = SPACE_ADMIN + "CommunityAdministration-Resources.jspx" + TEAM;
    page = admin.open(resources);
    assertTrue(page, page.contains("<td>Simple</td><td>simple</td>") && page.contains("<td>Never</td>"));
    assertFalse(user1.open(resources).contains("id=\"skins\""));
  }

  @Test
  public void theTemplatesTabPublishesAndRenamesATemplateItsUserManages() throws Exception {
    FacesPages admin = new FacesPages(server, "admin"), user1 = new FacesPages(server, "user1");
    String template = "hft" + System.nanoTime();
    assertEquals(200, submit(admin, ADMIN + "WebCenterAdmin-SpaceTemplates.jspx", "save", "go", "space", "team",
                             "name", template, "description", "").getResponseCode());
    String tab = admin.open(TEMPLATES_TAB);
    // the template's row: the number of rows listed before it
    String row = String.valueOf(tab.substring(0, tab.indexOf(">" + template + "<")).split("templates:list:_us", -1).length - 2);

    submit(admin, TEMPLATES_TAB, "templates", "publish", "list:_s", row);
    assertTrue(admin.open(TEMPLATES_TAB).matches("(?s).*>" + template + "<.*?>Yes<.*"));
    String refused = body(submit(user1, TEMPLATES_TAB, "templates", "unpublish", "list:_s", row));
    assertTrue(refused, refused.contains("You may not withdraw these templates: " + template));

    HttpURLConnection c = submit(admin, TEMPLATES_TAB, "templates", "rename", "list:_s", row);
    String page = body(c);
    assertTrue(page, page.contains("id=\"rename:name\" name=\"rename:name\" type=\"text\" value=\"" + template + "\""));
    admin.submitShown(TEMPLATES_TAB, page, "rename", "go", "displayName", "HF renamed");
    assertTrue(admin.open(TEMPLATES_TAB).contains(">HF renamed<"));
  }

  @Test
  public void theRestOfTheApplicationSettingsAreSaved() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    submit(admin, GENERAL, "more", "apply", "siteTemplate", "oracle.webcenter.spaces.siteTemplate.gsDefault",
           "spaceName", "true", "spaceUrl", "/spaces/team");
    String page = admin.open(GENERAL);
    assertTrue(page, page.contains("<span id=\"more:postLoginOption\">A space</span>")
               && page.contains("<span id=\"more:homePageUrl\">/spaces/team</span>")
               && page.contains("<span id=\"more:defaultBRPSiteTemplateId\">oracle.webcenter.spaces.siteTemplate.gsDefault</span>")
               && page.contains("<span id=\"more:defaultGSSiteTemplateId\">oracle.webcenter.spaces.siteTemplate.gsDefault</span>"));
    assertEquals("/oracle/webcenter/webcenterapp/view/templates/publichtml/LoginGateway.jsp",
                 path(submit(admin, GENERAL, "pages", "viewLogin")));

    // a language unticked is no longer used by the application
    submit(admin, GENERAL, "languages", "save", "list:1:used", null);
    assertFalse(admin.open(GENERAL).contains("id=\"languages:list:1:used\" name=\"languages:list:1:used\" type=\"checkbox\" value=\"t\" checked"));
    assertFalse(new FacesPages(server, "user1").open(GENERAL).contains("id=\"more\""));

    String lifecycle = ADMIN + "WebCenterAdminLifecycle.jspx";
    page = body(submit(admin, lifecycle, "operation", "select", "types:selected", "2"));
    assertTrue(page, page.contains("<td>Spaces with their subspaces</td></tr><tr><td>Exported with subspaces</td><td>Yes</td>"));
  }

  @Test
  public void theRestOfTheSpaceSettingsAreSavedByItsAdministrator() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String general = SPACE_ADMIN + "CommunityAdministration-General.jspx" + TEAM;
    submit(admin, general, "settings", "save", "skin", "simple", "footerHidden", "true");
    String page = admin.open(general);
    assertTrue(page, page.contains("<option value=\"simple\" selected") && page.matches("(?s).*id=\"settings:footerHidden\"[^>]* checked.*"));
    submit(admin, general, "settings", "save", "skin", "", "footerHidden", null);

    submit(admin, general, "activityStream", "save", "accessControl", "MEMBERS", "numLinesInMiniview", "7");
    page = admin.open(general);
    assertTrue(page, page.contains("value=\"MEMBERS\" selected") && page.contains("id=\"activityStream:numLinesInMiniview\" name=\"activityStream:numLinesInMiniview\" type=\"text\" value=\"7\""));
    assertEquals("/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/Unauthorised.jspx?wc.contextURL=%2Fspaces%2Fteam",
                 path(submit(admin, general, "pages", "viewUnauthorized")));
    assertFalse(new FacesPages(server, "user1").open(general).contains("id=\"settings\""));
  }
  @Test
  public void theSpacesDashboardEditsShowsAboutAndMovesASubspaceToTheTop() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String components = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx?space=team";
    String sub = "hfsub" + System.nanoTime();
    String body = body(admin.post(admin.open(components), "f", "t_createSubSpace:createSubSpace"));
    admin.post(body, "f", "t_createSubSpace:form:create", "t_createSubSpace:form:name", sub,
               "t_createSubSpace:form:displayName", sub);
    String parentLink = "(?s).*<a id=\"t_parentSpace:parentSpace\"[^>]* href=\"[^\"]*/spaces/team\">.*";
    String subPage = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx?wc.contextURL=/spaces/" + sub;
    assertTrue(admin.open(subPage).matches(parentLink));
    String communities = ADMIN + "WebCenterAdmin-Communities.jspx?c=all";
    String page = admin.open(communities);
    int dashboard = page.indexOf("id=\"dashboard\"");
    String row = String.valueOf(page.substring(dashboard, page.indexOf(">" + sub + "<", dashboard)).split("dashboard:list:_us", -1).length - 2);

    assertEquals("/spaces/" + sub + "/admin", path(submit(admin, communities, "dashboard", "edit", "list:_s", row)));
    assertTrue(body(submit(admin, communities, "dashboard", "about", "list:_s", row)).matches("(?s).*id=\"dashboard:AboutPopup\".*>" + sub + "<.*"));
    // no parent chosen, the confirmation's Move moves the space to the top
    page = body(submit(admin, communities, "dashboard", "pickParent", "list:_s", row, "noParent", "true"));
    assertTrue(page, page.contains(">no parent (to the top)<"));
    admin.submitShown(communities, page, "dashboard", "reparent", "list:_s", row);
    assertFalse(admin.open(subPage).matches(parentLink));
  }
}
