package oracle.webcenter.portal.dt.example;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPasswordField;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.deploy.DeployEvent;
import oracle.jdeveloper.deploy.DeployShell;
import oracle.jdeveloper.deploy.DeploymentManager;
import oracle.jdeveloper.deploy.DeploymentModule;
import oracle.jdeveloper.deploy.jar.ArchiveDeployer;
import oracle.jdeveloper.deploy.war.WarProfile;
import oracle.jdeveloper.model.J2eeSettings;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.portal.dt.addin.PortalAddin;
import oracle.webcenter.portal.dt.addin.PortalNavigationEditorAddin;
import oracle.webcenter.portal.dt.appnav.ExportPanel;
import oracle.webcenter.portal.dt.appnav.ImportPanel;
import oracle.webcenter.portal.dt.appnav.SiteResourcePanel;
import oracle.webcenter.portal.dt.config.PortalTemplateWizardPanel;
import oracle.webcenter.portal.dt.propagation.PropagationUtils;
import oracle.webcenter.portal.dt.propagation.dialogs.DownloadPanel;
import oracle.webcenter.portal.dt.propagation.rest.RESTClient;
import oracle.webcenter.portal.dt.propagation.rest.RESTProperties;
import oracle.webcenter.portal.dt.propagation.security.Credentials;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portal.server.PortalServer;

/**
 * Plays the IDE's part for the portal add-in: loads it, then on applications in a folder runs the
 * new-application wizard page, a deployment, the site resource commands of the context menu and a
 * download from a loopback portal server. The user of the dialogs is played here too.
 * Usage: PortalAddinExample [folder [server port]]
 */
public class PortalAddinExample {
  /**
   * What the user enters: the archive path of the export/import panels, the server credentials, a
   * resource description, the name of the resource to download (null: the first one).
   */
  public static String sArchive;
  public static String sUser = "admin";
  public static String sPassword = "welcome1";
  public static String sDescription;
  public static String sResource;
  /** Every message the user was shown. */
  public static final List<String> sMessages = new ArrayList<>();

  private static boolean sStarted;

  /** D1: the host loads the add-ins; the user answers each dialog as below. */
  public static synchronized void startIde() throws Exception {
    if (!sStarted) {
      Ide.setUser(PortalAddinExample::answer);
      Ide.loadAddin(PortalAddin.class.getName());
      Ide.loadAddin(PortalNavigationEditorAddin.class.getName());
      sStarted = true;
    }
  }

  /** D2: a new application (name.jws) with a portal project and a web assets project, configured by the wizard page. */
  public static Workspace newApplication(File folder, String name) throws Exception {
    File dir = new File(folder, name);
    Workspace ws = NodeFactory.findOrCreate(Workspace.class, URLFactory.newFileURL(new File(dir, name + ".jws")));
    ws.projects().add(newProject(dir, "Portal"));
    ws.projects().add(newProject(dir, "PortalWebAssets"));
    new PortalTemplateWizardPanel().commitWizardChanges(portal(ws), ws, null);
    return ws;
  }

  private static Project newProject(File appDir, String name) throws Exception {
    File dir = new File(appDir, name);
    dir.mkdirs();
    File jpr = new File(dir, name + ".jpr");
    Files.write(jpr.toPath(), new byte[0]);
    return NodeFactory.findOrCreate(Project.class, URLFactory.newFileURL(jpr));
  }

  public static Project portal(Workspace ws) {
    return ws.projects().iterator().next();
  }

  /** A file of the portal project's HTML root. */
  public static File htmlFile(Workspace ws, String path) {
    return new File(J2eeSettings.getInstance(portal(ws)).getHtmlRootDirectory().getPath(), path);
  }

  /** D4: a new page template of the portal project, made from the seeded globe template. */
  public static File newPageTemplate(Workspace ws, String name) throws Exception {
    File template = htmlFile(ws, "oracle/webcenter/portalapp/pagetemplates/" + name + ".jspx");
    Files.copy(htmlFile(ws, "oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx").toPath(), template.toPath());
    return template;
  }

  /** D1: opens the default editor of a file, as the IDE does on a double click. */
  public static Editor open(File file) throws Exception {
    return EditorManager.getEditorManager().openEditor(NodeFactory.findOrCreate(URLFactory.newFileURL(file)));
  }

  /** D3: stages the portal project's WAR (its web.xml) and prepares its deployer; returns the staged web.xml. */
  public static File deploy(Workspace ws, File stage, boolean integratedServer) throws Exception {
    File webXml = new File(stage, "WEB-INF/web.xml");
    webXml.getParentFile().mkdirs();
    Files.copy(htmlFile(ws, "WEB-INF/web.xml").toPath(), webXml.toPath());
    DeployShell shell = new DeployShell(new Context(ws, portal(ws)), new WarProfile("portal"), integratedServer);
    DeploymentManager.prepare(new DeployEvent(shell, new ArchiveDeployer(new DeploymentModule(stage))));
    return webXml;
  }

  /** D4: the labels of the context menu of a file of the portal project (its .jpr: the project itself). */
  public static List<String> contextMenu(Workspace ws, File file) throws Exception {
    List<String> labels = new ArrayList<>();
    for (JMenuItem item : NavigatorManager.getWorkspaceNavigatorManager().showContextMenu(context(ws, file)).getItems()) {
      labels.add(item.getText());
    }
    return labels;
  }

  /** D4, D5: runs the context menu command (its label's bundle key) on a file; false when the menu has none. */
  public static boolean runCommand(Workspace ws, File file, String labelKey) throws Exception {
    Context context = context(ws, file);
    String label = ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName()).getString(labelKey);
    for (JMenuItem item : NavigatorManager.getWorkspaceNavigatorManager().showContextMenu(context).getItems()) {
      if (item.getText().equals(label)) {
        return ((IdeAction) item.getAction()).performAction(context);
      }
    }
    return false;
  }

  private static Context context(Workspace ws, File file) throws Exception {
    Context context = new Context(ws, portal(ws));
    Node node = file.getName().endsWith(".jpr") ? portal(ws) : NodeFactory.findOrCreate(URLFactory.newFileURL(file));
    context.setNode(node);
    return context;
  }

  /** D5: points the application at a portal server. */
  public static void enablePropagation(Workspace ws, String resourceIndexUrl) {
    ws.getProperties().getOrCreateHashStructure(PropagationUtils.PROPAGATION_SETTINGS)
      .putBoolean(PropagationUtils.ENABLED, true);
    ws.getProperties().getOrCreateHashStructure(PropagationUtils.PROPAGATION_SETTINGS)
      .putString(PropagationUtils.RESOURCE_INDEX_URL, resourceIndexUrl);
  }

  /** The resource of the display name in the application's design-time store, as "id: jspx (description)". */
  public static String describe(Workspace ws, String displayName) throws Exception {
    for (GenericSiteResource r : GenericSiteResourcesManagerFactory.getInstance().getManager()
           .getResources(MDSUtil.getMDSSession(new Context(ws, portal(ws))), null)) {
      if (displayName.equals(r.getDisplayName())) {
        return r.getId() + ": " + r.getJspx() + " (" + r.getDescription() + ")";
      }
    }
    return null;
  }

  /** The user: fills in what the dialog asks for and presses OK. */
  private static boolean answer(Object content) {
    if (content instanceof String) {
      sMessages.add((String) content);
      System.out.println("  [message] " + content);
    } else if (content instanceof SiteResourcePanel && sDescription != null) {
      find((Container) content, JTextArea.class).get(0).setText(sDescription);
    } else if (content instanceof ExportPanel || content instanceof ImportPanel) {
      find((Container) content, JTextField.class).get(0).setText(sArchive);
    } else if (content instanceof DownloadPanel) {
      // Resource type "All", then the resource of that name (none given: the first one listed).
      DownloadPanel panel = (DownloadPanel) content;
      for (JComboBox box : find(panel, JComboBox.class)) {
        if (box != panel.getResourceNameField()) {
          box.setSelectedIndex(1);
        }
      }
      JComboBox names = panel.getResourceNameField();
      for (int i = names.getItemCount() - 1; i > 0 && names.getSelectedIndex() < 1; i--) {
        if (sResource == null || sResource.equals(names.getItemAt(i).toString())) {
          names.setSelectedIndex(i);
        }
      }
      return names.getSelectedIndex() > 0;
    } else if (content instanceof Container && !find((Container) content, JPasswordField.class).isEmpty()) {
      find((Container) content, JTextField.class).get(0).setText(sUser);
      find((Container) content, JPasswordField.class).get(0).setText(sPassword);
    }
    return true;
  }

  private static <T> List<T> find(Container c, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component child : c.getComponents()) {
      if (type.isInstance(child)) {
        found.add(type.cast(child));
      }
      if (child instanceof Container) {
        found.addAll(find((Container) child, type));
      }
    }
    return found;
  }

  public static void main(String[] args) throws Exception {
    File folder = args.length > 0 ? new File(args[0]) : Files.createTempDirectory("portal-apps").toFile();
    int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
    System.out.println("D1 add-ins loaded by the IDE stand-in");
    startIde();

    System.out.println("D2 new portal application in " + folder);
    Workspace ws = newApplication(folder, "PortalApp");
    for (String f : new String[] { "WEB-INF/web.xml", "WEB-INF/faces-config.xml", "WEB-INF/weblogic.xml",
                                   "WEB-INF/trinidad-config.xml", "index.html",
                                   "oracle/webcenter/portalapp/pagetemplates/pageTemplate_globe.jspx",
                                   "oracle/webcenter/portalapp/navigations/default-navigation-model.xml" }) {
      System.out.println("  " + f + ": " + htmlFile(ws, f).length() + " bytes");
    }
    System.out.println("D1 editor of the navigation model: " + open(htmlFile(ws,
      "oracle/webcenter/portalapp/navigations/default-navigation-model.xml")).getClass().getSimpleName());

    File stage = Files.createTempDirectory(folder.toPath(), "stage").toFile();
    File webXml = deploy(ws, stage, true);
    System.out.println("D3 staged web.xml sets CHECK_FILE_MODIFICATION: "
                       + new String(Files.readAllBytes(webXml.toPath())).contains("CHECK_FILE_MODIFICATION"));

    File template = newPageTemplate(ws, "myTemplate");
    File jpr = new File(portal(ws).getURL().getPath());
    System.out.println("D4 context menu of " + jpr.getName() + ": " + contextMenu(ws, jpr));
    System.out.println("D4 context menu of " + template.getName() + ": " + contextMenu(ws, template));
    runCommand(ws, template, "CREATE_SITE_RESOURCE");
    sDescription = "My template, updated";
    runCommand(ws, template, "UPDATE_SITE_RESOURCE");
    System.out.println("D4 in the design-time store: " + describe(ws, "myTemplate"));
    sArchive = new File(folder, "myTemplate.ear").getPath();
    runCommand(ws, template, "EXPORT_SITE_RESOURCE");
    Workspace other = newApplication(folder, "OtherApp");
    runCommand(other, new File(portal(other).getURL().getPath()), "IMPORT_SITE_RESOURCE");
    System.out.println("D4 imported into OtherApp: " + describe(other, "myTemplate"));

    PortalServer server = new PortalServer(port, sUser, sPassword);
    try {
      server.addSpace("sales", "Sales");
      server.addResource("gsr-mine", "My template", "siteTemplate", null, new File(sArchive).toPath());
      enablePropagation(other, server.getResourceIndexURL());
      System.out.println("D5 server at " + server.getResourceIndexURL());
      Context ctx = new Context(other, portal(other));
      RESTClient client = new RESTClient(new RESTProperties(ctx, new Credentials(sUser, sPassword.getBytes()),
                                                            server.getResourceIndexURL()));
      System.out.println("D5 spaces: " + client.getScopes() + ", application resources: "
                         + client.getResources(null, ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName())
                                                                  .getString("RES_TYPE_ALL")));
      System.out.println("D5 with a wrong password:");
      new DownloadPanel(new RESTProperties(ctx, new Credentials(sUser, "wrong".getBytes()), server.getResourceIndexURL()));
      File otherJpr = new File(portal(other).getURL().getPath());
      System.out.println("D5 context menu of " + otherJpr.getName() + ": " + contextMenu(other, otherJpr));
      System.out.println("D5 downloaded: " + runCommand(other, otherJpr, "DOWNLOAD_SITE_RESOURCE"));
    } finally {
      server.stop();
    }
    System.exit(0);
  }
}
