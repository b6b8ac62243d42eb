package oracle.webcenter.community.utils;

import java.net.HttpURLConnection;

import static oracle.webcenter.webcenterapp.internal.view.webapp.TestServer.body;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * The application settings apply after attribute changes and after a refusal (another session applied);
 * The space and template fields of the pages are checked by the community validators.
 */
public class SettingsAndValidatorsTest {
  private static final String ADMIN = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/";
  private static final String GENERAL = ADMIN + "WebCenterAdmin-General.jspx";
  private static final String TEMPLATES = ADMIN + "WebCenterAdmin-SpaceTemplates.jspx";
  private static final String SPACES = ADMIN + "WebCenterAdmin-Communities.jspx";
  private static final String SETTINGS =
    "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-General.jspx?wc.contextURL=/spaces/team";
  private static final String COMPONENTS = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  /** The copyright a new session of admin finds on the settings page. */
  private static String storedCopyright() throws Exception {
    String page = new FacesPages(server, "admin").open(GENERAL);
    return page.replaceFirst("(?s).*id=\"copyright\" name=\"copyright\"[^>]*value=\"([^\"]*)\".*", "$1");
  }

  /** The first column of the repository query's first row, or null. */
  private static String query(String sql, String arg) throws Exception {
    try (java.sql.Connection c = java.sql.DriverManager.getConnection("jdbc:h2:mem:webcenter;DB_CLOSE_DELAY=-1",
                                                                      "sa", "");
         java.sql.PreparedStatement s = c.prepareStatement(sql)) {
      s.setString(1, arg);
      try (java.sql.ResultSet r = s.executeQuery()) {
        return r.next() ? r.getString(1) : null;
      }
    }
  }

  private static String press(FacesPages pages, String page, String button, String... fields) throws Exception {
    HttpURLConnection c = pages.post(page, "f", button, fields);
    String body = body(c);
    assertEquals(body, 200, c.getResponseCode());
    assertFalse(body, body.contains("Someone else changed these settings"));
    return body;
  }

  @Test
  public void settingsApplyAfterAnAttributeChangeAndAfterARefusal() throws Exception {
    FacesPages first = new FacesPages(server, "admin"), second = new FacesPages(server, "admin");
    String stamp = String.valueOf(System.nanoTime());
    String page = press(first, first.open(GENERAL), "addAttribute", "custName", "a" + stamp, "custValue", "v");
    press(first, page, "apply", "copyright", "after attribute " + stamp);
    assertEquals("after attribute " + stamp, storedCopyright());
    // the second session applies between the first one's showing the page and its Apply: the first is refused once,
    // then shown the stored settings, and applies
    page = first.open(GENERAL);
    press(second, second.open(GENERAL), "apply", "copyright", "second " + stamp);
    page = body(first.post(page, "f", "apply", "copyright", "first " + stamp));
    assertTrue(page, page.contains("Someone else changed these settings meanwhile"));
    assertTrue(page, page.contains("value=\"second " + stamp + "\""));
    page = press(first, page, "apply", "copyright", "first " + stamp);
    assertEquals("first " + stamp, storedCopyright());
    // Revert drops what was typed and shows the stored settings
    page = press(first, page, "revert", "copyright", "typed " + stamp);
    assertTrue(page, page.contains("value=\"first " + stamp + "\""));
    assertEquals("first " + stamp, storedCopyright());
  }

  @Test
  public void templateNameAndDisplayNameAreChecked() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String[][] refused = { { "spaces", "The template name is a reserved word; choose another." },
                           { "tide/pool", "The template name may hold only letters, digits, blanks and underscores." },
                           { "", "Enter a name for the template." } };
    for (String[] r : refused) {
      String page = body(admin.submitShown(TEMPLATES, admin.open(TEMPLATES), "save", "go", "space", "team",
                                           "name", r[0], "description", ""));
      assertTrue(page, page.contains(r[1]));
    }
    String[][] renames = { { "", "Enter a display name for the template." },
                           { "Basic", "Another template already has the display name Basic." },
                           { "pages", "The display name of the template is a reserved word; choose another." } };
    for (String[] r : renames) {
      String page = body(admin.submitShown(TEMPLATES, admin.open(TEMPLATES), "rename", "go", "name", "basic",
                                           "displayName", r[0]));
      assertTrue(page, page.contains(r[1]));
    }
  }

  /** A name another template has but for its case, or as display name, makes no second template: Save offers to
   *  overwrite that one. */
  @Test
  public void aTemplateNameOfAnotherTemplateOffersToOverwriteIt() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "hat" + System.nanoTime();
    String page = body(admin.submitShown(TEMPLATES, admin.open(TEMPLATES), "save", "go", "space", "team", "name", name,
                                         "description", "first"));
    page = body(admin.submitShown(TEMPLATES, page, "save", "go", "space", "team", "name", name.toUpperCase(),
                                  "description", "second"));
    assertTrue(page, page.contains("<input value=\"" + name + "\" name=\"save:scopeName\" type=\"hidden\"/>"));
    assertEquals(null, query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_ID = ?", name.toUpperCase()));
    admin.submitShown(TEMPLATES, page, "save", "override");
    assertEquals("second", query("SELECT DESCRIPTION FROM WC_SPACE_HEADER WHERE LOWER(SPACE_ID) = ?", name));
    // so does the name of another template's display name (blanks as underscores)
    admin.submitShown(TEMPLATES, admin.open(TEMPLATES), "rename", "go", "name", name.toUpperCase(),
                      "displayName", "Shown " + name);
    page = body(admin.submitShown(TEMPLATES, admin.open(TEMPLATES), "save", "go", "space", "team",
                                  "name", "shown_" + name, "description", "third"));
    assertTrue(page, page.contains("<input value=\"" + name.toUpperCase() + "\" name=\"save:scopeName\""));
  }

  @Test
  public void spaceDisplayNameKeywordsAndDescriptionAreChecked() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String name = "hav" + System.nanoTime(), tooLong = "x".repeat(4001);
    String[][] refused = { { "spaces", "", "", "The display name is a reserved word; choose another." },
                           { "Team", "", "", "Another space already has Team as its name or display name." },
                           { "Fine", tooLong, "", "The description is too long." },
                           { "Fine", "", tooLong, "The keywords are too long." } };
    for (String[] r : refused) {
      HttpURLConnection c = admin.submitShown(SPACES, admin.open(SPACES), "create", "go", "name", name,
                                              "displayName", r[0], "description", r[1], "keywords", r[2],
                                              "template:selected", "0");
      String page = body(c);
      assertEquals(page, 200, c.getResponseCode());
      assertTrue(page, page.contains(r[3]));
    }
    for (String field : new String[] { "description", "keywords" }) {
      String page = body(admin.submitShown(SETTINGS, admin.open(SETTINGS), "general", "save", field, tooLong));
      assertTrue(page, page.contains("The " + field + " " + (field.equals("keywords") ? "are" : "is") + " too long."));
    }
    // the create space popup of the tags page checks its display name too
    String page = admin.open(COMPONENTS);
    page = body(admin.post(page, "f", "t_createSpace:createSpace"));
    page = body(admin.post(page, "f", "t_createSpace:form:create", "t_createSpace:form:name", name,
                           "t_createSpace:form:displayName", "Team"));
    assertTrue(page, page.contains("Another space already has Team as its name or display name."));
  }
}
