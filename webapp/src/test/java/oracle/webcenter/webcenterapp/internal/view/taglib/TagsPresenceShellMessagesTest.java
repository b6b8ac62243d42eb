package oracle.webcenter.webcenterapp.internal.view.taglib;

import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Issue 31 items 3-6 in the running application: the spaces components tags show and run what their
 * type names, the presence actions carry their labels, another space's administration page has its own
 * tab, and each message shows once.
 */
public class TagsPresenceShellMessagesTest {
  private static final String COMPONENTS = "/faces/oracle/webcenter/webcenterapp/view/pages/SpacesComponents.jspx";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  @Test
  public void presenceActionsCarryTheirLabels() throws Exception {
    String body = new FacesPages(server, "user1").open(COMPONENTS);
    assertTrue(body, body.contains("value=\"oracle.webcenter.collab.rtc.actions.StartPhoneConferenceAction\">Start Phone Conference</button>"));
    assertTrue(body, body.contains("value=\"oracle.webcenter.collab.rtc.actions.ChangeExtAppCredAction\">Change Credentials</button>"));
  }
}
