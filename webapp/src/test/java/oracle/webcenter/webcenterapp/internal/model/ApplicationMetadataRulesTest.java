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

/** W9, W11, W12: rules of the application metadata documents. */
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
  public void dateFormatsOfThePreferencesComeFromTheirDocument() {
    WCApplicationContext ctx = WCApplicationContext.getCurrentInstance();
    assertEquals(new java.util.TreeSet<>(java.util.List.of("M/d/yy", "MMM d, yyyy", "MMMM d, yyyy")),
                 new java.util.TreeSet<>(ctx.getApplication().getPreferencesManager(null)
                                           .getFormattedDateList(ctx.createMDSSession()).keySet()));
  }

  /** The language of the languages document with the id, read in a new session. */
  private static oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType language(String id) throws Exception {
    oracle.mds.core.MDSSession s = WCApplicationContext.getCurrentInstance().createMDSSession();
    return ((java.util.List<oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType>)
            ((oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata)s.getMetadataObject(
              WebCenterConfig.getInstance().getApplicationLanguageMetadataLocation()).getBean()).getLanguage())
      .stream().filter(l -> id.equals(l.getId())).findFirst().get();
  }

  /** Sets the name of the language through the mutable languages document and flushes the session. */
  private static void rename(String id, String name) throws Exception {
    oracle.mds.core.MDSSession s = WCApplicationContext.getCurrentInstance().createMDSSession();
    for (Object l : WebCenterConfig.getInstance().getMutableApplicationLanguageMetadata(s).getLanguage())
      if (id.equals(((oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType)l).getId()))
        ((oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType)l).setName(name);
    s.flushChanges();
  }

  @Test
  public void languageChangedThroughItsDocumentIsReadByANewSession() throws Exception {
    String name = language("de").getName();
    try {
      rename("de", "Deutsch");
      assertEquals("Deutsch", language("de").getName());
    } finally {
      rename("de", name);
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
