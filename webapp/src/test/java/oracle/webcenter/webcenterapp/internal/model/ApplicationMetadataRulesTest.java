package oracle.webcenter.webcenterapp.internal.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.webapp.TestServer;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the application metadata documents. */
public class ApplicationMetadataRulesTest {
  private static TestServer sServer;

  @BeforeClass
  public static void start() throws Exception {
    sServer = new TestServer().start();
  }

  @AfterClass
  public static void stop() throws Exception {
    sServer.stop();
  }

  @Test
  public void linksOfACategoryWithoutADocumentAreAnError() {
    WCApplicationContext ctx = WCApplicationContext.getCurrentInstance();
    try {
      ctx.getApplication().getLinksManager(null).getLinkRoot(ctx.createMDSSession(), "missing" + System.nanoTime(),
                                                             true, false);
      fail("links of a category without a document");
    } catch (WebCenterException e) {
      assertEquals(WebCenterErrorBundle.CANNOT_INSTANTIATE_CLASS, e.getResourceKey());
    }
  }

  @Test
  public void secondAdministratorSavingOverAnUnseenChangeIsRefused() throws Exception {
    WebCenterConfigDC first = new WebCenterConfigDC();
    WebCenterConfigDC second = new WebCenterConfigDC();
    first.setCopyrightMessage("first " + System.nanoTime());
    second.setCopyrightMessage("second " + System.nanoTime());
    first.commitChangesInRequest();
    try {
      second.commitChangesInRequest();
      fail("saved over a change made since it was read");
    } catch (WebCenterException e) {
      assertEquals(WebCenterErrorBundle.ADMIN_SCREEN_ALREADY_MODIFIED, e.getResourceKey());
    }
    second.revertChanges();
  }
}
