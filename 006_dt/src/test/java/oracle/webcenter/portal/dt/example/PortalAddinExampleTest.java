package oracle.webcenter.portal.dt.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.xml.parsers.DocumentBuilderFactory;

import oracle.ide.Context;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.portal.dt.appnav.AccessPolicyPanel;
import oracle.webcenter.portal.dt.appnav.SiteResourcePanel;
import oracle.webcenter.portal.dt.config.PortalTemplateWizardPanel;
import oracle.webcenter.portal.dt.propagation.dialogs.DownloadPanel;
import oracle.webcenter.portal.dt.propagation.dialogs.Scope;
import oracle.webcenter.portal.dt.propagation.dialogs.SiteResource;
import oracle.webcenter.portal.dt.propagation.rest.RESTClient;
import oracle.webcenter.portal.dt.propagation.rest.RESTProperties;
import oracle.webcenter.portal.dt.propagation.security.Credentials;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.rc.dt.editor.navigation.NavigationEditor;
import oracle.webcenter.rc.dt.nodes.NavigationNode;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;
import oracle.webcenter.portal.server.PortalServer;

/** The add-in's jobs D1-D5 as the example drives them on the IDE stand-in, on applications in a temporary folder. */
public class PortalAddinExampleTest {
  private static final String WEB_APP_NS = "http://java.sun.com/xml/ns/javaee";
  private static final String CHECK_FILE_MODIFICATION = "org.apache.myfaces.trinidad.CHECK_FILE_MODIFICATION";
  private static final String GLOBE = "oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx";
  private static final ResourceBundle BUNDLE = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

  private static File sFolder;
  private static Workspace sApp;
  private static PortalServer sServer;

  @BeforeClass
  public static void setUp() throws Exception {
    sFolder = Files.createTempDirectory("portal-addin-test").toFile();
    PortalAddinExample.startIde();
    sApp = PortalAddinExample.newApplication(sFolder, "TestApp");
    sServer = new PortalServer(0, "admin", "welcome1");
    sServer.addSpace("sales", "Sales");
  }

  @AfterClass
  public static void tearDown() {
    sServer.stop();
  }

  @Test
  public void d1AddinOpensNavigationEditor() throws Exception {
    File nav = PortalAddinExample.htmlFile(sApp, "oracle/webcenter/portalapp/navigations/default-navigation-model.xml");
    assertTrue(NodeFactory.findOrCreate(URLFactory.newFileURL(nav)) instanceof NavigationNode);
    assertTrue(PortalAddinExample.open(nav) instanceof NavigationEditor);
  }

  @Test
  public void d2WizardWritesApplicationFiles() throws Exception {
    Document web = parse(PortalAddinExample.htmlFile(sApp, "WEB-INF/web.xml"));
    assertTrue(texts(web, "res-ref-name").contains("jdbc/WebCenterDS"));
    assertTrue(texts(web, "servlet-name").contains("PortalAdminServlet"));
    assertTrue(texts(parse(PortalAddinExample.htmlFile(sApp, "WEB-INF/weblogic.xml")), "jndi-name")
               .contains("jdbc/activities/CustomPortalDS"));
    assertTrue(texts(parse(PortalAddinExample.htmlFile(sApp, "WEB-INF/faces-config.xml")), "view-handler")
               .contains("oracle.webcenter.portalframework.sitestructure.handler.CustomViewHandler"));
    File app = new File(sFolder, "TestApp");
    assertEquals(1, parse(new File(app, ".adf/META-INF/adf-config.xml"))
                    .getElementsByTagNameNS("http://xmlns.oracle.com/webcenter/portal/config", "preferences").getLength());
    Document jazn = parse(new File(app, "src/META-INF/jazn-data.xml"));
    assertEquals(List.of("TestApp"), texts(jazn, "name").subList(0, 1));
    assertTrue(texts(jazn, "name").contains("oracle.webcenter.portalapp.pagetemplates.*"));
    for (String f : new String[] { "Portal/public_html/WEB-INF/trinidad-config.xml",
                                   "Portal/public_html/oracle/webcenter/portalapp/pagehierarchy/pages.xml",
                                   "Portal/public_html/images/globe.png", "Portal/public_html/" + GLOBE,
                                   "mds/oracle/webcenter/siteresources/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/generic-site-resources.xml" }) {
      assertTrue(f, new File(app, f).length() > 0);
    }
    assertEquals("TestApp_webapp1", parse(new File(app, "Portal/Portal.jpr"))
                 .getElementsByTagName("profile").item(0).getAttributes().getNamedItem("name").getNodeValue());
    assertEquals("TestApp_application1", parse(new File(app, "TestApp.jws"))
                 .getElementsByTagName("profile").item(0).getAttributes().getNamedItem("name").getNodeValue());
  }

  @Test
  public void d2WithoutPortalConfigurationOnlyDataSources() throws Exception {
    File dir = new File(sFolder, "PlainApp/Plain");
    dir.mkdirs();
    Workspace ws = NodeFactory.findOrCreate(Workspace.class, URLFactory.newFileURL(new File(sFolder, "PlainApp/PlainApp.jws")));
    ws.projects().add(NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(new File(dir, "Plain.jpr"))));
    PortalTemplateWizardPanel page = new PortalTemplateWizardPanel();
    ((JCheckBox) page.getComponent(1)).setSelected(false);
    page.commitWizardChanges(PortalAddinExample.portal(ws), ws, null);
    assertTrue(texts(parse(PortalAddinExample.htmlFile(ws, "WEB-INF/web.xml")), "res-ref-name").contains("jdbc/ActivitiesDS"));
    assertFalse(PortalAddinExample.htmlFile(ws, "index.html").exists());
    assertFalse(WebCenterAppCheckerUtils.isPortalProject(PortalAddinExample.portal(ws)));
  }

  @Test
  public void d3IntegratedServerWarDeploySetsCheckFileModification() throws Exception {
    File webXml = PortalAddinExample.deploy(sApp, Files.createTempDirectory(sFolder.toPath(), "stage").toFile(), true);
    assertEquals("true", contextParam(parse(webXml), CHECK_FILE_MODIFICATION));
  }

  @Test
  public void d3OtherDeployLeavesWebXmlAlone() throws Exception {
    File webXml = PortalAddinExample.deploy(sApp, Files.createTempDirectory(sFolder.toPath(), "stage").toFile(), false);
    assertArrayEquals(Files.readAllBytes(PortalAddinExample.htmlFile(sApp, "WEB-INF/web.xml").toPath()),
                      Files.readAllBytes(webXml.toPath()));
  }

  @Test
  public void d3ExistingParameterIsOverwritten() throws Exception {
    File stage = Files.createTempDirectory(sFolder.toPath(), "stage").toFile();
    File webXml = PortalAddinExample.deploy(sApp, stage, true);
    String text = new String(Files.readAllBytes(webXml.toPath()), "UTF-8")
      .replace("<param-value>true</param-value>", "<param-value>false</param-value>");
    Files.write(PortalAddinExample.htmlFile(sApp, "WEB-INF/web.xml").toPath(), text.getBytes("UTF-8"));
    Document doc = parse(PortalAddinExample.deploy(sApp, Files.createTempDirectory(sFolder.toPath(), "stage").toFile(), true));
    assertEquals("true", contextParam(doc, CHECK_FILE_MODIFICATION));
    assertEquals(1, count(doc, CHECK_FILE_MODIFICATION));
  }

  @Test
  public void d4ContextMenuOffersCommandsByFile() throws Exception {
    Workspace ws = PortalAddinExample.newApplication(sFolder, "MenuApp");
    File jpr = new File(PortalAddinExample.portal(ws).getURL().getPath());
    assertEquals(List.of(BUNDLE.getString("IMPORT_SITE_RESOURCE")), PortalAddinExample.contextMenu(ws, jpr));
    assertEquals(List.of(BUNDLE.getString("CREATE_SITE_RESOURCE"), BUNDLE.getString("UPDATE_SITE_RESOURCE"),
                         BUNDLE.getString("REMOVE_SITE_RESOURCE"), BUNDLE.getString("EXPORT_SITE_RESOURCE")),
                 PortalAddinExample.contextMenu(ws, PortalAddinExample.htmlFile(ws, GLOBE)));
    assertEquals(List.of(), PortalAddinExample.contextMenu(ws, PortalAddinExample.htmlFile(ws, "index.html")));
    PortalAddinExample.enablePropagation(ws, sServer.getResourceIndexURL());
    assertTrue(PortalAddinExample.contextMenu(ws, jpr).contains(BUNDLE.getString("DOWNLOAD_SITE_RESOURCE")));
  }

  @Test
  public void d4CreateUpdateExportAndImportResource() throws Exception {
    Workspace ws = PortalAddinExample.newApplication(sFolder, "SourceApp");
    File globe = PortalAddinExample.newPageTemplate(ws, "sourceTemplate");
    assertTrue(PortalAddinExample.runCommand(ws, globe, "CREATE_SITE_RESOURCE"));
    GenericSiteResource created = resource(ws, "sourceTemplate");
    assertEquals("/oracle/webcenter/portalapp/pagetemplates/sourceTemplate.jspx", created.getJspx());
    PortalAddinExample.sDescription = "Updated in the dialog";
    try {
      assertTrue(PortalAddinExample.runCommand(ws, globe, "UPDATE_SITE_RESOURCE"));
    } finally {
      PortalAddinExample.sDescription = null;
    }
    assertEquals("Updated in the dialog", resource(ws, "sourceTemplate").getDescription());

    File archive = new File(sFolder, "globe-test.ear");
    PortalAddinExample.sArchive = archive.getPath();
    assertTrue(PortalAddinExample.runCommand(ws, globe, "EXPORT_SITE_RESOURCE"));
    assertTrue(archive.length() > 0);
    Workspace target = PortalAddinExample.newApplication(sFolder, "TargetApp");
    assertTrue(PortalAddinExample.runCommand(target, new File(PortalAddinExample.portal(target).getURL().getPath()),
                                             "IMPORT_SITE_RESOURCE"));
    assertEquals(created.getId(), resource(target, "sourceTemplate").getId());
    assertTrue(PortalAddinExample.htmlFile(target, "oracle/webcenter/portalapp/pagetemplates/sourceTemplate.jspx").isFile());
  }

  @Test
  public void d4RemovingARoleLeavesNoRowSelected() throws Exception {
    AccessPolicyPanel panel = overridePolicyPanel();
    MenuToolButton add = find(panel, MenuToolButton.class);
    ((JMenuItem) add.getPopupMenu().getComponent(0)).doClick();
    ((JMenuItem) add.getPopupMenu().getComponent(1)).doClick();
    JTable table = find(panel, JTable.class);
    table.setRowSelectionInterval(0, 0);
    JButton remove = (JButton) add.getParent().getComponent(1);
    remove.doClick();
    assertEquals(1, table.getRowCount());
    assertFalse(remove.isEnabled());
  }

  @Test
  public void d5DownloadFromPortalServer() throws Exception {
    Workspace source = PortalAddinExample.newApplication(sFolder, "ServerApp");
    File globe = PortalAddinExample.newPageTemplate(source, "serverTemplate");
    PortalAddinExample.runCommand(source, globe, "CREATE_SITE_RESOURCE");
    File archive = new File(sFolder, "server-globe.ear");
    PortalAddinExample.sArchive = archive.getPath();
    PortalAddinExample.runCommand(source, globe, "EXPORT_SITE_RESOURCE");
    String guid = resource(source, "serverTemplate").getId();
    sServer.addResource(guid, "Server template", "siteTemplate", null, archive.toPath());

    Workspace ws = PortalAddinExample.newApplication(sFolder, "DownloadApp");
    PortalAddinExample.enablePropagation(ws, sServer.getResourceIndexURL());
    PortalAddinExample.sResource = "Server template";
    try {
      assertTrue(PortalAddinExample.runCommand(ws, new File(PortalAddinExample.portal(ws).getURL().getPath()),
                                               "DOWNLOAD_SITE_RESOURCE"));
    } finally {
      PortalAddinExample.sResource = null;
    }
    assertEquals(guid, resource(ws, "serverTemplate").getId());
  }

  @Test
  public void d5ListsSpacesAndResourcesByTypeAndScope() throws Exception {
    File archive = Files.createTempFile(sFolder.toPath(), "res", ".ear").toFile();
    sServer.addResource("nav-sales", "Sales navigation", "navigation", "sales", archive.toPath());
    sServer.addResource("skin-app", "App skin", "skin", null, archive.toPath());
    RESTClient client = new RESTClient(properties("welcome1"));
    List<Scope> scopes = client.getScopes();
    assertEquals("Sales", scopes.get(0).getDisplayName());
    assertEquals("nav-sales", client.getResources(scopes.get(0), "navigation").get(0).getGUID());
    assertNull(client.getResources(scopes.get(0), "skin"));
    List<String> all = new ArrayList<>();
    for (SiteResource r : client.getResources(null, BUNDLE.getString("RES_TYPE_ALL"))) {
      all.add(r.getGUID());
    }
    assertTrue(all.contains("skin-app"));
    assertFalse(all.contains("nav-sales"));
    assertNull(client.getResources(null, ""));
  }

  @Test
  public void d5WrongPasswordShowsError() throws Exception {
    int before = PortalAddinExample.sMessages.size();
    DownloadPanel panel = new DownloadPanel(properties("wrong"));
    assertEquals(0, panel.getResourceNameField().getItemCount());
    assertTrue(PortalAddinExample.sMessages.size() > before);
    assertTrue(PortalAddinExample.sMessages.get(before).startsWith(BUNDLE.getString("ERROR_GET_RESOURCES")));
  }

  @Test
  public void d4MovedColumnChecksItsOwnAction() throws Exception {
    AccessPolicyPanel panel = overridePolicyPanel();
    JTable table = find(panel, JTable.class);
    table.moveColumn(3, 1);
    assertEquals(BUNDLE.getString("EDIT_ACTION_NAME"), table.getColumnModel().getColumn(1).getHeaderValue());
    table.setValueAt(Boolean.TRUE, 0, 1);
    assertTrue(panel.getCustomRolePermissions().get(0).hasPermission("edit"));
  }

  private static AccessPolicyPanel overridePolicyPanel() throws Exception {
    Context context = new Context(sApp, PortalAddinExample.portal(sApp));
    context.setNode(NodeFactory.findOrCreate(URLFactory.newFileURL(PortalAddinExample.htmlFile(sApp, GLOBE))));
    AccessPolicyPanel panel = find(new SiteResourcePanel(context, null, false), AccessPolicyPanel.class);
    ((JRadioButton) panel.getComponent(1)).doClick();
    return panel;
  }

  private static <T> T find(Container c, Class<T> type) {
    for (Component child : c.getComponents()) {
      T found = type.isInstance(child) ? type.cast(child) : find((Container) child, type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  private static RESTProperties properties(String password) throws Exception {
    return new RESTProperties(new Context(sApp, PortalAddinExample.portal(sApp)),
                              new Credentials("admin", password.getBytes()), sServer.getResourceIndexURL());
  }

  private static GenericSiteResource resource(Workspace ws, String displayName) throws Exception {
    for (GenericSiteResource r : GenericSiteResourcesManagerFactory.getInstance().getManager()
           .getResources(MDSUtil.getMDSSession(new Context(ws, PortalAddinExample.portal(ws))), null)) {
      if (displayName.equals(r.getDisplayName())) {
        return r;
      }
    }
    throw new AssertionError("no resource " + displayName);
  }

  private static Document parse(File file) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(file);
  }

  private static List<String> texts(Document doc, String name) {
    List<String> result = new ArrayList<>();
    NodeList l = doc.getElementsByTagNameNS("*", name);
    for (int i = 0; i < l.getLength(); i++) {
      result.add(l.item(i).getTextContent().trim());
    }
    return result;
  }

  private static String contextParam(Document doc, String name) {
    NodeList params = doc.getElementsByTagNameNS(WEB_APP_NS, "context-param");
    for (int i = 0; i < params.getLength(); i++) {
      org.w3c.dom.Element p = (org.w3c.dom.Element) params.item(i);
      if (name.equals(p.getElementsByTagNameNS(WEB_APP_NS, "param-name").item(0).getTextContent())) {
        return p.getElementsByTagNameNS(WEB_APP_NS, "param-value").item(0).getTextContent();
      }
    }
    return null;
  }

  private static int count(Document doc, String name) {
    int n = 0;
    for (String t : texts(doc, "param-name")) {
      n += t.equals(name) ? 1 : 0;
    }
    return n;
  }
}
