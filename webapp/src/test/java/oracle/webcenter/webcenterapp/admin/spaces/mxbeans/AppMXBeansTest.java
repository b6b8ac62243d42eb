package oracle.webcenter.webcenterapp.admin.spaces.mxbeans;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.management.MBeanException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W15: the two MXBeans the start registers are called through the platform MBean server. */
public class AppMXBeansTest {
  private static final MBeanServer MBS = ManagementFactory.getPlatformMBeanServer();
  private static TestServer server;
  // jdbc/WebCenterDS of jetty-env.xml
  private static final String DB = "jdbc:h2:mem:webcenter";

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
  }

  private static ObjectName name(String type) throws Exception {
    return MBS.queryNames(new ObjectName("oracle.webcenter.community:type=" + type + ",*,Application=webcenter"),
                          null).iterator().next();
  }

  private static int count(String sql, String arg) throws Exception {
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement(sql)) {
      ps.setString(1, arg);
      try (ResultSet rs = ps.executeQuery()) {
        rs.next();
        return rs.getInt(1);
      }
    }
  }

  @Test
  public void refreshWritesTheSpaceHeaderFromTheMetadata() throws Exception {
    MBS.invoke(name("RefreshGroupSpaceRepositoryMXBeanImpl"), "refreshGroupSpaces",
               new Object[] { new String[] { "team" }, "METADATA" },
               new String[] { String[].class.getName(), String.class.getName() });
    assertEquals(1, count("SELECT COUNT(*) FROM WC_SPACE_HEADER WHERE SPACE_GUID = ?", "s0a1b2c3d_team"));
  }

  @Test
  public void loadTranslationsReadsTheScopeFolders() throws Exception {
    File root = Files.createTempDirectory("mds").toFile();
    File scope = new File(root, "oracle/webcenter/translations/scopedMD/s" + System.nanoTime());
    assertTrue(scope.mkdirs());
    Files.write(new File(scope, "space_fr.xlf").toPath(),
                "<xliff><file><body></body></file></xliff>".getBytes("UTF-8"));
    try (Connection c = DriverManager.getConnection(DB, "sa", "");
         PreparedStatement ps = c.prepareStatement("INSERT INTO WC_COMMON_TRANSLATION (TRANSLATION_ID, SCOPE_ID, LOCALE) VALUES (?, ?, 'fr')")) {
      ps.setString(1, scope.getName());
      ps.setString(2, scope.getName());
      ps.executeUpdate();
    }
    MBS.invoke(name("LoadTranslationsMXBeanImpl"), "loadTranslations", new Object[] { root.getPath() },
               new String[] { String.class.getName() });
    // the file's locale replaces the scope's old rows
    assertEquals(0, count("SELECT COUNT(*) FROM WC_COMMON_TRANSLATION WHERE SCOPE_ID = ?", scope.getName()));
  }

  @Test
  public void loadTranslationsFailsWithoutARoot() throws Exception {
    try {
      MBS.invoke(name("LoadTranslationsMXBeanImpl"), "loadTranslations", new Object[] { "" },
                 new String[] { String.class.getName() });
      fail();
    } catch (MBeanException | RuntimeException expected) {
      // the loader refuses an empty root before it opens a connection
    }
  }
}
