package oracle.webcenter.webcenterapp.internal.model.lifecycle;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipFile;

import javax.security.auth.Subject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import oracle.mds.core.MDSSession;
import oracle.mds.core.MOReference;
import oracle.security.jps.service.policystore.ApplicationPolicy;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.security.jps.util.SubjectUtil;
import oracle.webcenter.community.internal.model.CommunityDC;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;

import weblogic.servlet.security.ServletAuthentication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** W14: a space is exported with its security to an archive and imported back. */
public class SpaceLifecycleTest {
  private static final String SPACE = "/oracle/webcenter/space/metadata/spaces/team/space.xml";
  private static TestServer server;

  @BeforeClass
  public static void start() throws Exception {
    server = new TestServer().start();
    String cookie = server.login("admin", "welcome1").replaceFirst(".*JSESSIONID=([^;]*).*", "$1");
    SubjectUtil.setCurrentSubject((Subject)server.session(cookie).getAttribute(ServletAuthentication.SUBJECT_ATTRIBUTE));
  }

  @AfterClass
  public static void stop() throws Exception {
    SubjectUtil.setCurrentSubject(null);
    server.stop();
  }

  @Test
  public void exportWritesTheSpaceAndItsPolicy() throws Exception {
    File archive = File.createTempFile("team", ".ear");
    new CommunityDC().changeCommunityState("team", true);
    ExportOptions options = new ExportOptions();
    options.setScopesByName(List.of("team"));
    LifecycleService.doExport(archive.getPath(), options, null);
    try (ZipFile zip = new ZipFile(archive)) {
      List<String> names = Collections.list(zip.entries()).stream().map(e -> e.getName()).toList();
      assertTrue(names.toString(), names.contains("mds/oracle/webcenter/space/metadata/spaces/team/space.xml"));
      assertTrue(names.toString(), names.contains("config/policy-store.xml"));
    }

    // an application that lacks the space: no documents, no scope, no roles
    MDSSession session = WCApplicationContext.getCurrentInstance().createMDSSession();
    session.deleteMetadataObject(MOReference.create(SPACE));
    session.flushChanges();
    Scope scope = ServiceContext.getContext().findScope("team");
    ServiceContext.getContext().deleteScope("team");
    ApplicationPolicy policy = PolicyStore.getDefault().getApplicationPolicy("webcenter");
    policy.removeAppRole(scope.getGUID() + "#-#Moderator", true);

    LifecycleService.doImport(archive.getPath(), null, new ImportOptions());
    assertEquals(scope.getGUID(), ServiceContext.getContext().findScope("team").getGUID());
    assertTrue(WCApplicationContext.getCurrentInstance().createMDSSession().getMetadataObject(SPACE) != null);
    assertTrue(policy.getAppRolesMembers(scope.getGUID() + "#-#Moderator").toString(),
               policy.getAppRolesMembers(scope.getGUID() + "#-#Moderator").stream().anyMatch(p -> p.getName().equals("admin")));
    new CommunityDC().changeCommunityState("team", false);
  }
}
