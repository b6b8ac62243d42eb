package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import javax.management.RuntimeMBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXConnectorServer;
import javax.management.remote.JMXConnectorServerFactory;
import javax.management.remote.JMXServiceURL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The two MXBeans the start registers, called as an outside JMX client calls them: over a
 * remote connector whose threads know only the JDK's classes, not the application's.
 */
public class AppMXBeansTest {
  private static TestServer server;
  private static JMXConnectorServer connectorServer;
  private static JMXConnector connector;
  private static MBeanServerConnection jmx;
  // jdbc/WebCenterDS of jetty-env.xml
  private static final String DB = "jdbc:h2:mem:webcenter";

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    // as the JVM's own agent (com.sun.management.jmxremote.port) serves a client
    ClassLoader jdk = ClassLoader.getPlatformClassLoader();
    Thread t = Thread.currentThread();
    ClassLoader old = t.getContextClassLoader();
    t.setContextClassLoader(jdk);
    try {
      connectorServer = JMXConnectorServerFactory.newJMXConnectorServer(
        new JMXServiceURL("service:jmx:rmi://localhost"), Map.of("jmx.remote.default.class.loader", jdk),
        ManagementFactory.getPlatformMBeanServer());
      connectorServer.start();
    } finally {
      t.setContextClassLoader(old);
    }
    // a client with none of the application's classes
    connector = JMXConnectorFactory.connect(connectorServer.getAddress(), Map.of("jmx.remote.default.class.loader", jdk));
    jmx = connector.getMBeanServerConnection();
  }

  @AfterClass
  public static void stop() throws Exception {
    connector.close();
    connectorServer.stop();
    server.stop();
  }

  private static ObjectName name(String type) throws Exception {
    return jmx.queryNames(new ObjectName("oracle.webcenter.community:type=" + type + ",*,Application=webcenter"),
                          null).iterator().next();
  }

  private static void refresh(String space) throws Exception {
    jmx.invoke(name("RefreshGroupSpaceRepositoryMXBeanImpl"), "refreshGroupSpaces",
               new Object[] { new String[] { space }, "METADATA" },
               new String[] { String[].class.getName(), String.class.getName() });
  }

  private static String query(String sql, String arg) throws Exception {
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement(sql)) {
      ps.setString(1, arg);
      try (ResultSet rs = ps.executeQuery()) {
        return rs.next() ? rs.getString(1) : null;
      }
    }
  }

  @Test
  public void refreshRewritesOnlyTheNamedSpaces() throws Exception {
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement("UPDATE WC_SPACE_HEADER SET SPACE_ID = 'stale' WHERE SPACE_GUID = ?")) {
      ps.setString(1, "s0a1b2c3d_team");
      ps.executeUpdate();
    }
    refresh("team");
    // the row is written again from the space's metadata
    assertEquals("team", query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", "s0a1b2c3d_team"));
    // a refresh of another (here unknown) space leaves team's row alone
    refresh("nosuch" + System.nanoTime());
    assertEquals("team", query("SELECT SPACE_ID FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", "s0a1b2c3d_team"));
  }

  @Test
  public void loadTranslationsReadsTheScopeFoldersAndSkipsKeysWithoutAService() throws Exception {
    File root = Files.createTempDirectory("mds").toFile();
    File scope = new File(root, "oracle/webcenter/translations/scopedMD/s" + System.nanoTime());
    assertTrue(scope.mkdirs());
    Files.write(new File(scope, "space_fr.xlf").toPath(),
                ("<xliff><file><body><trans-unit id=\"plainkey\"><source>Bonjour</source></trans-unit>" +
                 "</body></file></xliff>").getBytes("UTF-8"));
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement("INSERT INTO WC_COMMON_TRANSLATION (TRANSLATION_ID, SCOPE_ID, LOCALE) VALUES (?, ?, 'fr')")) {
      ps.setString(1, scope.getName());
      ps.setString(2, scope.getName());
      ps.executeUpdate();
    }
    jmx.invoke(name("LoadTranslationsMXBeanImpl"), "loadTranslations", new Object[] { root.getPath() },
               new String[] { String.class.getName() });
    // the file's locale replaces the scope's old rows
    assertEquals("0", query("SELECT COUNT(*) FROM WC_COMMON_TRANSLATION WHERE SCOPE_ID = ?", scope.getName()));
  }

  @Test
  public void loadingOneLocaleLeavesAnotherLocalesValue() throws Exception {
    File root = Files.createTempDirectory("mds").toFile();
    File scope = new File(root, "oracle/webcenter/translations/scopedMD/s" + System.nanoTime());
    assertTrue(scope.mkdirs());
    String key = "oracle.webcenter.spaces#space#title";
    Files.write(new File(scope, "space_fr.xlf").toPath(),
                ("<xliff><file><body><trans-unit id=\"" + key + "\"><source>Bonjour</source></trans-unit>" +
                 "</body></file></xliff>").getBytes("UTF-8"));
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement("INSERT INTO WC_COMMON_TRANSLATION (TRANSLATION_ID, SCOPE_ID, " +
           "SERVICE_ID, RESOURCE_KEY, OBJECT_TYPE_ID, LOCALE, RESOURCE_VALUE) VALUES (?, ?, 'oracle.webcenter.spaces', ?, 'space', 'de', 'Hallo')")) {
      ps.setString(1, scope.getName());
      ps.setString(2, scope.getName());
      ps.setString(3, key);
      ps.executeUpdate();
    }
    jmx.invoke(name("LoadTranslationsMXBeanImpl"), "loadTranslations", new Object[] { root.getPath() },
               new String[] { String.class.getName() });
    // the French file changes no German row
    assertEquals("Hallo", query("SELECT RESOURCE_VALUE FROM WC_COMMON_TRANSLATION WHERE SCOPE_ID = ?", scope.getName()));
  }

  @Test
  public void loadTranslationsFailsWithoutARoot() throws Exception {
    try {
      jmx.invoke(name("LoadTranslationsMXBeanImpl"), "loadTranslations", new Object[] { "" },
                 new String[] { String.class.getName() });
      fail();
    } catch (RuntimeMBeanException expected) {
      // the client reads why the loader refuses an empty root
      assertTrue(String.valueOf(expected.getCause()), expected.getCause().getMessage().contains("Loading translations failed: No folder to load the translations from was given"));
    }
  }
}
