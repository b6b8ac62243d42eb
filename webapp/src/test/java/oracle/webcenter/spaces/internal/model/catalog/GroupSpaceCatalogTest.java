package oracle.webcenter.spaces.internal.model.catalog;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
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
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import weblogic.servlet.security.ServletAuthentication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * W17: the spaces catalog lists the spaces and their resources, and the pages of the current space, through the
 * factories its definition registers.
 */
public class GroupSpaceCatalogTest {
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

  private static List<String> names(String folder) throws Exception {
    List<String> out = new ArrayList<String>();
    for (NamingEnumeration<NameClassPair> e = catalog.list(folder); e.hasMore();)
      out.add(e.next().getName());
    return out;
  }

  @Test
  public void spacesAreFoldersOfTheirResources() throws Exception {
    assertTrue(names("").toString(), names("").contains("spaces"));
    assertTrue(names("spaces").toString(), names("spaces").contains("team"));
    assertEquals("Members", catalog.getAttributes("spaces/team/Members").get("Title").get());
  }

  /** W19: a component of the definition is the resource its factory makes: the XML a page gets when it is dropped there. */
  @Test
  public void componentIsMadeByItsFactory() throws Exception {
    Resource join = (Resource)catalog.lookup("joinSpace");
    WebCenterRCResource xml =
      (WebCenterRCResource)join.getTransferable().getTransferData(WebCenterXmlComponentFactory.WC_SPACES_COMPONENT_FLAVOR);
    assertEquals("<sp:joinSpace xmlns:sp=\"urn:spaces\" id=\"join\" text=\"Join\"/>", xml.getXml());
    assertEquals("Join space", join.getShortLabel());
  }

  @Test
  public void pagesOfTheSpaceOfThePage() throws Exception {
    String admin = server.login("admin", "welcome1");
    String page = TestServer.path(server.send("GET", "/spaces/home", admin, null));
    // the first visit sets the language cookie
    admin = TestServer.cookies(server.send("GET", page, admin, null), admin);
    // the catalog's pages folder, read in the request of a page of the home space
    List<String> pages = new ArrayList<String>();
    server.inPageRequest(page, admin, () -> {
      DirContext c = ResourceCatalog.open(WCApplicationContext.getCurrentInstance().getMDSSession(),
                                          "oracle/adf/rc/metadata/scopedMD/defaultScope/DefaultGroupSpaceCatalog", new Hashtable());
      for (NamingEnumeration<NameClassPair> e = c.list("pages"); e.hasMore();) {
        String id = e.next().getName();
        pages.add(c.getAttributes("pages/" + id).get("Title").get() + " " + c.getAttributes("pages/" + id).get("url").get());
      }
      return null;
    });
    // each page with the address that opens it in its space
    assertTrue(pages.toString(), pages.contains("Activity Stream " + server.url(
      "/faces/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/" +
      "ActivityStreamMainView.jspx?wc.contextURL=%2Fspaces")));
  }
}
