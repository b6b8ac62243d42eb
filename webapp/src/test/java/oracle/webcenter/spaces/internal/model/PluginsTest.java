package oracle.webcenter.spaces.internal.model;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;
import javax.xml.parsers.DocumentBuilderFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.adf.mbean.share.config.webcenter.spaces.WebcenterSpacesAppSoaConfig;
import oracle.adf.share.ADFContext;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.activitystreaming.ActivityElement;
import oracle.webcenter.activitystreaming.ActivityObject;
import oracle.webcenter.activitystreaming.ActivityStreamingService;
import oracle.webcenter.activitystreaming.EvalQueryOptions;
import oracle.webcenter.activitystreaming.QueryOptions;
import oracle.webcenter.framework.resource.ResourceAuthorizer;
import oracle.webcenter.framework.resource.ResourceAuthorizers;
import oracle.webcenter.framework.resource.ResourceInfo;
import oracle.webcenter.framework.resource.view.ResourceActionRenderContext;
import oracle.webcenter.framework.resource.view.ResourceActionViewHandlers;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.people.ContactsList;
import oracle.webcenter.people.ContactsLists;
import oracle.webcenter.community.internal.model.CommunityDC;
import oracle.webcenter.security.selfregistration.internal.view.backing.MemberSubscriptionHandlers;
import oracle.webcenter.webcenterapp.internal.utils.WebCenterADFConfigParser;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import weblogic.servlet.security.ServletAuthentication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Each plug-in is found where its host looks for it and runs, as the administrator, on the space team. */
public class PluginsTest {
  private static TestServer server;
  private static Scope team;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    String cookie = server.login("admin", "welcome1").replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
    SubjectUtil.setCurrentSubject((Subject)server.session(cookie).getAttribute(ServletAuthentication.SUBJECT_ATTRIBUTE));
    team = ServiceContext.getContext().findScope("team");
  }

  @AfterClass
  public static void stop() throws Exception {
    SubjectUtil.setCurrentSubject(null);
    server.stop();
  }

  @Test
  public void configParserReadsTheWorkflowConnection() {
    Map config = ADFContext.getCurrent().getADFConfig().getConfigObject("http://xmlns.oracle.com/webcenter/spaces/config");
    assertEquals("SpacesWorkflow", ((WebcenterSpacesAppSoaConfig)config.get("webcenter-spaces-app-soa-config")).getConnectionName());
  }

  @Test
  public void configParserReadsAnIndentedFragment() throws Exception {
    String xml = "<spaces-config xmlns=\"http://xmlns.oracle.com/webcenter/spaces/config\">\n  <webcenter-spaces-app-soa-config>\n" +
                 "    <ConnectionName>SpacesWorkflow</ConnectionName>\n  </webcenter-spaces-app-soa-config>\n</spaces-config>";
    Element fragment = DocumentBuilderFactory.newInstance().newDocumentBuilder()
      .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    Map config = new WebCenterADFConfigParser().parseADFConfiguration(fragment, null, null);
    assertEquals("SpacesWorkflow", ((WebcenterSpacesAppSoaConfig)config.get("webcenter-spaces-app-soa-config")).getConnectionName());
  }

  @Test
  public void spacesServiceIsRegistered() throws Exception {
    Service spaces = ServiceContext.getContext().getServiceRegistry().getService("oracle.webcenter.spaces");
    assertTrue(spaces.isConfigured());
  }

  @Test
  public void activityHandlersOfTheSpaces() throws Exception {
    ActivityStreamingService service = new ActivityStreamingService();
    QueryOptions options = new QueryOptions();
    assertTrue(service.prepareQuery(options) instanceof EvalQueryOptions);
    List<ActivityObject> objects = new ArrayList<ActivityObject>();
    objects.add(service.createObject(team.getGUID(), null, "Team"));
    ActivityElement activity = service.createActivityElement("webcenter", team, "oracle.webcenter.spaces", null,
                                                             new ArrayList<>(), objects, null, new Date());
    assertEquals("Team", service.getEventProperty(activity, "VIEW", "GROUPSPACE", "NAME"));
    assertEquals(team.getGUID(), service.getEventProperty(activity, "VIEW", "SCOPE", null));
  }

  @Test
  public void contactsOfASpaceAreItsMembers() throws Exception {
    ContactsList members = ContactsLists.getProviders().get(0);
    assertEquals(1, members.getContactsList("team", false).size());
  }

  @Test
  public void authorizersCheckTheSpaces() {
    Map<String, ResourceAuthorizer> all = ResourceAuthorizers.getAuthorizers();
    ResourceAuthorizer spaces = all.get("oracle.webcenter.spaces.internal.model.security.SpaceResourceAuthorizer");
    assertEquals(ResourceInfo.ResourceStatus.RESOURCE_IS_AVAILABLE, spaces.getResourceInfo(null, team.getGUID()).getResourceStatus());
    assertEquals(ResourceInfo.ResourceStatus.RESOURCE_DOES_NOT_EXIST, spaces.getResourceInfo(null, "nosuch").getResourceStatus());
    ResourceAuthorizer pages = all.get("oracle.webcenter.spaces.internal.model.GroupSpacePageResourceAuthorizer");
    // a page of a space the user is no member of
    assertEquals(ResourceInfo.ResourceStatus.USER_DOES_NOT_HAVE_ACCESS,
                 pages.getResourceInfo(team, "/oracle/webcenter/page/scopedMD/snosuch/Home.jspx").getResourceStatus());
  }

  @Test
  public void selfRegistrationMakesTheUserAMember() throws Exception {
    String name = "sub" + System.nanoTime();
    String admin = server.login("admin", "welcome1");
    String page = TestServer.path(server.send("GET", "/spaces/home", admin, null));
    admin = TestServer.cookies(server.send("GET", page, admin, null), admin);
    server.inPageRequest(page, admin, () -> new CommunityDC().createCommunity(name, "basic", ""));
    ContactsList members = ContactsLists.getProviders().get(0);
    assertEquals(1, members.getContactsList(name, false).size());
    // no role given: a viewer
    MemberSubscriptionHandlers.getHandler().communitySubscribe(null, "user1", name);
    assertEquals(2, members.getContactsList(name, false).size());
    String guid = ServiceContext.getContext().findScope(name).getGUID();
    assertTrue(oracle.security.jps.service.policystore.PolicyStore.getDefault().getApplicationPolicy("webcenter")
               .getAppRolesMembers(guid + "#-#Viewer").stream().anyMatch(p -> p.getName().equals("user1")));
  }

  @Test
  public void resourceActionOpensThePageInThePageViewer() throws Exception {
    String admin = server.login("admin", "welcome1");
    String page = TestServer.path(server.send("GET", "/spaces/home", admin, null));
    admin = TestServer.cookies(server.send("GET", page, admin, null), admin);
    String pageView = "/oracle/webcenter/page/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/businessRolePages/" +
                      "SpacesMainView.jspx";
    // a page's resource action, shown in a page request of the home space
    java.net.HttpURLConnection c = server.inPageRequest(page, admin, () -> {
      ResourceActionViewHandlers.getHandler().viewPage(
        new ResourceActionRenderContext("oracle.webcenter.page", "SpacesMainView", "page", "Spaces", pageView, null, null, null));
      return null;
    });
    assertEquals(server.url("/faces/oracle/webcenter/webcenterapp/view/pages/PageViewer.jspx?wc.iframeViewId=" +
                            java.net.URLEncoder.encode(pageView + "?resourceId=SpacesMainView&resourceType=page", "UTF-8") +
                            "&wc.tabLabel=Spaces"), c.getHeaderField("Location"));
  }
}
