package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import static org.junit.Assert.assertTrue;

import oracle.webcenter.spaces.internal.view.FacesPages;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Issue 34 items 4-6 through the started application's pages: links management, favorites, the viewer pages. */
public class LinksFavoritesViewersTest {
  private static final String PAGES = "/faces/oracle/webcenter/webcenterapp/view/pages/";
  private static final String BR_PAGES = "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/";
  private static TestServer sServer;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
  }

  /** The pages that the tabs and resource actions open show, in the shell, what they are opened with. */
  @Test
  public void viewerPagesOpenInTheShell() throws Exception {
    FacesPages user1 = new FacesPages(sServer, "user1");
    String body = user1.open(PAGES + "shared/ResourceViewer.jspx?wc.tabLabel=Doc&wc.taskFlowId=tf&wc.taskFlowPath=/t.xml&resourceId=r1");
    assertTrue(body, body.contains("<span id=\"title\">Doc</span>") && body.contains("<span id=\"taskFlowId\">/t.xml#tf</span>")
                     && body.contains("<li>resourceId=r1</li>") && body.contains("id=\"shell:"));
    for (String page : new String[] { "shared/GlobalSearchViewer.jspx", "tagging/TagCenter.jspx", "rss/RSSViewer.jspx" }) {
      body = user1.open(PAGES + page + "?wc.tabLabel=Found&q=w1");
      assertTrue(body, body.contains("<span id=\"title\">Found</span>") && body.contains("<li>q=w1</li>"));
    }
    body = user1.open(PAGES + "shared/ProfileViewer.jspx?resourceId=admin");
    assertTrue(body, body.contains("<span id=\"user\">Administrator</span>"));
    body = user1.open(BR_PAGES + "UserProfileMainView.jspx?wc.username=admin");
    assertTrue(body, body.contains("<span id=\"user\">Administrator</span>"));
    body = user1.open(BR_PAGES + "MyProfileMainView.jspx");
    assertTrue(body, body.contains("<span id=\"user\">Plain User</span>"));
    body = user1.open(PAGES + "security/NoPagesAccessible.jspx");
    assertTrue(body, body.contains("<h1>No pages</h1>"));
  }
}
