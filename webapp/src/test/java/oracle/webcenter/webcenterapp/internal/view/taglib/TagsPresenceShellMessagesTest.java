package oracle.webcenter.webcenterapp.internal.view.taglib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.ClassRule;
import org.junit.Test;

/**
 * In the running application, the spaces components tags show and run what their
 * type names, the presence actions carry their labels, another space's administration page has its own
 * tab, and each message shows once.
 */
public class TagsPresenceShellMessagesTest {
  private static final String COMPONENTS = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  @ClassRule
  public static final TestServer server = new TestServer();

  @Test
  public void componentsShowWhatTheirTypeNamesAndTheButtonRunsThePageAction() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String body = admin.open(COMPONENTS + "?wc.contextURL=/spaces/team");
    assertTrue(body, body.contains("<span id=\"c_outputText:outputText\">team</span>"));
    assertTrue(body, body.contains("<span id=\"c_siteTemplateMetadata:siteTemplateMetadata\">Default site template</span>"));
    assertTrue(body, body.matches("(?s).*<button id=\"c_pageActionButton:pageActionButton\"[^>]*>Edit page</button>.*"));
    // The edit action refuses a page that is none of the page service's.
    body = TestServer.body(admin.post(body, "f", "c_pageActionButton:pageActionButton"));
    assertTrue(body, body.contains(": You may not edit this page.</li>"));
  }

  @Test
  public void presenceActionsCarryTheirLabels() throws Exception {
    String body = new FacesPages(server, "user1").open(COMPONENTS);
    assertTrue(body, body.contains("value=\"oracle.webcenter.collab.rtc.actions.StartPhoneConferenceAction\">Start Phone Conference</button>"));
    assertTrue(body, body.contains("value=\"oracle.webcenter.collab.rtc.actions.ChangeExtAppCredAction\">Change Credentials</button>"));
  }

  @Test
  public void anotherSpacesAdministrationPageHasItsOwnTab() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    String communities = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-Communities.jspx";
    admin.submitShown(communities, admin.open(communities), "create", "go", "name", "tabbed", "displayName", "Tabbed");
    String page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx?wc.contextURL=/spaces/";
    String link = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration.jspx?wc.contextURL=%2Fspaces%2F";
    String body = admin.open(page + "team");
    assertTrue(body, body.contains(link + "team\">Space administration</a>"));
    // The other space's tab gets the administration tab of its own, and team's stays team's.
    body = admin.open(page + "tabbed");
    assertTrue(body, body.contains(link + "tabbed\">Space administration</a>"));
    assertTrue(body, body.contains(link + "team\">Space administration</a>"));
  }

  private static int count(String body, String text) {
    return body.split(java.util.regex.Pattern.quote(text), -1).length - 1;
  }

  @Test
  public void eachMessageShowsOnce() throws Exception {
    FacesPages admin = new FacesPages(server, "admin");
    // A message with a summary only (the error handler's), on a page of its own.
    String page = "/faces/oracle/webcenter/webcenterapp/view/pages/admin/WebCenterAdmin-SpaceTemplates.jspx";
    String body = TestServer.body(admin.submitShown(page, admin.open(page), "save", "go", "space", "team"));
    assertEquals(body, 1, count(body, "Enter a name for the template"));
    // A page shown inside the site template has the template's message list only.
    page = "/faces/oracle/webcenter/community/view/pages/mgmt/CommunityAdministration-SpacePages.jspx?wc.contextURL=/spaces/team";
    body = TestServer.body(admin.submitShown(page, admin.open(page), "spacePages", "createPageWizard:create", "createPageWizard:pageTitle", ""));
    assertEquals(body, 1, count(body, "The page name is not valid."));
    // A message whose detail is its whole text (the detail-only one of a validator, shown empty before).
    String components = admin.open(COMPONENTS);
    body = TestServer.body(admin.post(components, "f", "t_createSpace:form:create", "t_createSpace:form:name", "team"));
    assertTrue(body, body.contains("<li>A space named team already exists.</li>"));
  }
}
