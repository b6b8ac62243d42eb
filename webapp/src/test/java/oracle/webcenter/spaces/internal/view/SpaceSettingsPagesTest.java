package oracle.webcenter.spaces.internal.view;

import static oracle.webcenter.spaces.internal.view.AdministrationShellTest.provisioned;
import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The space administration's services page (a new space's services, the unprovision confirmation,
 * Revert) and the activity stream settings of the space settings page; Edit of the space's system pages, over
 * HTTP; a rename of one of them.
 */
public class SpaceSettingsPagesTest {
  private static final String CONFIRMATION = "id=\"f:popup\"";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** A new space of admin's, made from basic: its services page. */
  private static String services(FacesPages admin, String prefix) throws Exception {
    return "/spaces/" + AdministrationShellTest.space(admin, prefix) + "/admin/services";
  }

  @Test
  public void aSpaceMadeFromBasicListsItsServices() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String shown = admin.open(services(admin, "listed"));
    assertTrue(shown, shown.contains(">Subspaces</td>") && !provisioned(shown));
  }

  @Test
  public void revertShowsTheStoredProvisioning() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = services(admin, "revert");
    String reverted = body(admin.submitShown(null, admin.open(page), "f", "revert", "services:0:provisioned", "t"));
    assertFalse(reverted, provisioned(reverted));
    // the reply posted as it is shown (Apply) provisions nothing
    admin.post(reverted, "f", "f:apply");
    assertFalse(provisioned(admin.open(page)));
  }

  @Test
  public void theUnprovisionConfirmationIsShownOnlyWhenApplyAsksForIt() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = services(admin, "confirm");
    String shown = admin.open(page);
    assertFalse(shown, shown.contains(CONFIRMATION));
    String applied = body(admin.submitShown(null, shown, "f", "apply", "services:0:provisioned", "t"));
    assertFalse(applied, applied.contains(CONFIRMATION));
    String asked = body(admin.submitShown(null, admin.open(page), "f", "apply", "services:0:provisioned", null));
    assertTrue(asked, asked.contains(CONFIRMATION) && asked.contains("showPopupByClientId('f:popup', null, null);"));
    String confirmed = body(admin.post(asked, "f", "f:yes"));
    assertFalse(confirmed, confirmed.contains(CONFIRMATION) || provisioned(admin.open(page)));
  }

  @Test
  public void theActivityStreamAccessIsOneOfItsValues() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String general = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx" +
      "?wc.contextURL=/spaces/" + services(admin, "stream").split("/")[2];
    admin.submitShown(null, admin.open(general), "activityStream", "save", "accessControl", "SEAGULLS");
    String shown = admin.open(general);
    assertTrue(shown, !shown.contains("SEAGULLS") && shown.contains("value=\"MODERATOR\" selected"));
    admin.submitShown(null, shown, "activityStream", "save", "accessControl", "MEMBERS");
    assertTrue(admin.open(general).contains("value=\"MEMBERS\" selected"));
  }

  @Test
  public void editOfEachSystemPageOfTheSpaceOpensItInEditMode() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SystemPages.jspx" +
      "?wc.contextURL=%2Fspaces%2Fteam";
    Matcher edit = Pattern.compile("name=\"(pages:list:\\d+:edit)\"").matcher(admin.open(page));
    int pages = 0;
    for (; edit.find(); pages++) {
      HttpURLConnection c = admin.post(admin.open(page), "pages", edit.group(1));
      String opened = admin.open(TestServer.path(c));
      assertTrue(edit.group(1) + ": " + opened,
                 opened.contains("name=\"shell:pageEditor:save\"") && opened.contains("name=\"shell:pageEditor:close\""));
    }
    assertEquals(4, pages);
    // one renamed from the tab bar menu in edit mode, and saved, has no tab on the Home tab bar (of a new session, user1's
    // too), and is listed by the new name
    String name = "Renamed " + System.nanoTime();
    String opened = TestServer.path(admin.post(admin.open(page), "pages", "pages:list:0:edit"));
    admin.submitShown(opened, admin.open(opened), "shell:tabBarMenu", "acceptTabRename",
                      "tabDestination", opened.substring("/faces".length()), "tabLabel", name);
    admin.submitShown(opened, admin.open(opened), "shell:pageEditor", "save");
    for (FacesPages home : new FacesPages[] { new FacesPages(server, "admin"), new FacesPages(server, "user1") })
      assertFalse(home.open("/spaces").contains(">" + name + "</a>"));
    assertTrue(admin.open(page).contains(":title\">" + name + "<"));
  }
}
