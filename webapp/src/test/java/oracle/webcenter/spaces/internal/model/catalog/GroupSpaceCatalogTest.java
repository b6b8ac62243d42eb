package oracle.webcenter.spaces.internal.model.catalog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.directory.DirContext;
import javax.security.auth.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.adf.rc.catalog.ResourceCatalog;
import oracle.adf.rc.resource.Resource;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.spacescomponents.internal.view.rc.WebCenterRCResource;
import oracle.webcenter.webcenterapp.spacescomponents.internal.view.rc.WebCenterXmlComponentFactory;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.SpaceLifecycleTest.Browser;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import weblogic.servlet.security.ServletAuthentication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The links page shows the catalog that the application's selector picks for the space of the page: the spaces
 * with their resources and the pages of the space; a resource found by search and added becomes a link.
 */
public class GroupSpaceCatalogTest {
  private static final String LINKS =
    "/faces/oracle/webcenter/webcenterapp/view/pages/applinks/AppLinks.jspx?wc.contextURL=%2Fspaces%2Fteam";
  private static TestServer server;
  private static DirContext catalog;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    // the catalog is read as the logged-in administrator
    String cookie = server.login("admin", "welcome1").replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
    SubjectUtil.setCurrentSubject((Subject)server.session(cookie).getAttribute(ServletAuthentication.SUBJECT_ATTRIBUTE));
    catalog = ResourceCatalog.open(WCApplicationContext.getCurrentInstance().getMDSSession(),
                                   "oracle/adf/rc/metadata/scopedMD/defaultScope/DefaultGroupSpaceCatalog", new Hashtable());
  }

  @AfterClass
  public static void stop() throws Exception {
    SubjectUtil.setCurrentSubject(null);
    server.stop();
  }

  /** The catalog's paths and the links (name|location) that the page shows. */
  private static final String ITEM = "<span id=\"catalog:\\d+:path\">([^<]*)<";
  private static final String LINK = "<span id=\"links:\\d+:name\">([^<]*)</span></td><td[^>]*><span id=\"links:\\d+:location\">([^<]*)<";

  private static List<String> shown(String page, String pattern) {
    List<String> out = new ArrayList<String>();
    for (Matcher m = Pattern.compile(pattern).matcher(page); m.find();)
      out.add(m.groupCount() > 1 ? m.group(1) + "|" + m.group(2) : m.group(1));
    return out;
  }

  @Test
  public void spacesAndThePagesOfTheSpaceAreItems() throws Exception {
    Browser admin = new Browser(server, "admin");
    List<String> before = shown(admin.open(LINKS), ITEM);
    assertTrue(before.toString(), before.contains("spaces/team/Members"));
    admin.submit(admin.open("/faces/oracle/webcenter/community/view/pages/mgmt/" +
                            "CommunityAdministration-SpacePages.jspx?wc.contextURL=%2Fspaces%2Fteam"),
                 "spacePages", "spacePages:createPage");
    // the page just made in the space is a new item of the pages folder
    List<String> items = shown(admin.open(LINKS), ITEM);
    items.removeAll(before);
    assertEquals(1, items.size());
    assertTrue(items.get(0), items.get(0).startsWith("pages/"));
  }

  @Test
  public void aResourceFoundBySearchIsAddedAsALink() throws Exception {
    Browser admin = new Browser(server, "admin");
    String page = admin.submit(admin.open(LINKS), "f", "searchCatalog", "search", "members");
    List<String> items = shown(page, ITEM);
    assertTrue(items.toString(), !items.isEmpty() && items.stream().allMatch(i -> i.endsWith("/Members")));
    int team = items.indexOf("spaces/team/Members");
    page = admin.submit(page, "f", "catalog:" + team + ":add", "search", "members");
    page = admin.submit(page, "f", "addLinks");
    // the link opens the space resource's task flow
    assertTrue(page, shown(page, LINK).stream().anyMatch(l -> l.startsWith("Members|") && l.contains(
      "/oracle/webcenter/webcenterapp/view/pages/shared/TaskFlowViewer.jspx?wc.taskFlowPath=" +
      "/oracle/webcenter/community/view/taskflows/members&amp")));
    // and the viewer shows that task flow
    assertTrue(admin.open("/faces/oracle/webcenter/webcenterapp/view/pages/shared/TaskFlowViewer.jspx" +
      "?wc.taskFlowPath=/oracle/webcenter/community/view/taskflows/members&wc.taskFlowId=members")
      .contains(">/oracle/webcenter/community/view/taskflows/members#members<"));
  }

  /** The one resource a search lists is the one Add takes: a component, which no link handler takes, so OK adds nothing. */
  @Test
  public void addTakesTheResourceTheSearchListed() throws Exception {
    Browser admin = new Browser(server, "admin");
    String page = admin.submit(admin.open(LINKS), "f", "searchCatalog", "search", "join");
    assertEquals(List.of("joinSpace"), shown(page, ITEM));
    List<String> links = shown(page, LINK);
    page = admin.submit(admin.submit(page, "f", "catalog:0:add"), "f", "addLinks");
    assertEquals(links, shown(page, LINK));
  }

  @Test
  public void aRefusedAddShowsWhy() throws Exception {
    Browser admin = new Browser(server, "admin");
    String page = admin.submit(admin.submit(admin.open(LINKS), "f", "searchCatalog", "search", "join"), "f", "catalog:0:add");
    assertTrue(page, page.contains("No handler can add Join space as a link."));
  }

  /** A component of the definition is the resource its factory makes: the XML a page gets when it is dropped there. */
  @Test
  public void componentIsMadeByItsFactory() throws Exception {
    Resource join = (Resource)catalog.lookup("joinSpace");
    WebCenterRCResource xml =
      (WebCenterRCResource)join.getTransferable().getTransferData(WebCenterXmlComponentFactory.WC_SPACES_COMPONENT_FLAVOR);
    assertEquals("<sp:joinSpace xmlns:sp=\"urn:spaces\" id=\"join\" text=\"Join\"/>", xml.getXml());
    assertEquals("Join space", join.getShortLabel());
  }
}
