/*
 * Builds translation bundles for an imported space or space template found by its scope GUID. It
 * loads the object through the template manager or the spaces manager, depending on whether the
 * scope name is a template scope. It then writes display-name and description entries into a new
 * scope bundle and translates the scope's pages. For a space that has no readable language
 * metadata, it copies the application's language metadata document to the space's location.
 */
package oracle.webcenter.webcenterapp.internal.model.lifecycle.translations;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.mds.MDSUtil;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.translations.TranslationsManager;
import oracle.webcenter.spaces.BaseSpace;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

/**
 * This is a support class which encapsulates common methods used by the
 * translations import operation.
 * 
 */
public class TranslationsImportHelper {

    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(TranslationsImportHelper.class.getName());
    private static final String _CLASSNAME =
        "TranslationsImportHelper";

  /**
   * Create translations for display name and description for the space or
   * template with the given guid.
   * @param spaceGUID
   */
  public static void createTranslationsForGroupSpace(String spaceGUID) throws WebCenterException {
    final String METHODNAME = "createTranslationsForGroupSpace";
    Scope scope = ServiceContext.getContext().findScopeByGUID(spaceGUID);
    BaseSpace space = null;
    try {
      // Templates are found by the name derived from the scope name, while spaces are found
      // directly by the GUID.
      if(SpacesUtils.isTemplateScope(scope.getName())) {
          // This is a space template import operation => get template
          SpacesTemplateManagerFactory stmgrFactory =
              (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
          SpacesTemplateManager mTemplateManager = stmgrFactory.getSpacesTemplateManager();
          String templateName = SpacesUtils.getTemplateNameFromScope(scope.getName());
          space = mTemplateManager.getTemplate(templateName);
      }else {
          // This is a group space import operation => get space
          SpacesManagerFactory spmgrFactory =
              (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
          SpacesManager mSpacesManager = spmgrFactory.getSpacesManager();
          space = mSpacesManager.getSpaceByScopeGUID(spaceGUID);
      }
      // The space bundle is created before the pages are translated.
      translateSpace(space,scope);
      SpacesUtils.translatePagesForAScope(scope);
    } catch( Exception e) {
        // A WebCenterException passes through unchanged so its own message is kept. Any other
        // failure is logged and wrapped with the
        // ERROR_CREATING_TRANSLATIONS_FOR_IMPORTED_GROUPSPACE key and the scope name.
        if (e instanceof WebCenterException) {
            WebCenterException ex = (WebCenterException) e;
            throw ex;
          }
      _LOG.severe(e);
      _LOG.severe(_CLASSNAME, METHODNAME, WebCenterErrorBundle.ERROR_CREATING_TRANSLATIONS_FOR_IMPORTED_GROUPSPACE);
      throw new WebCenterException(WebCenterErrorBundle.class.getName(), "ERROR_CREATING_TRANSLATIONS_FOR_IMPORTED_GROUPSPACE", new String[] {scope.getName()}, e, null);
    }
  }

  /**
   * Translates the space linked to imported scope by creating translations for
   * display name and description taken from the space metadata.
   * @param space
   * @param scope
   * @throws Exception
   */
  private static void translateSpace(BaseSpace space, Scope scope) throws Exception {
    TranslationsManager transMgr = new TranslationsManager(scope);
    // The bundle is created for the scope GUID before any entry is added.
    transMgr.createScopeBundle(scope.getGUID());
    boolean isTemplate =  SpacesUtils.isTemplateScope(scope.getName());
    String displayNameKey = null;
    String descriptionkey = null;
    // The key names differ for templates and spaces, but both are derived from the scope GUID.
    if(isTemplate) {
      displayNameKey = SpacesUtils.getSpaceTemplateMetadataDisplayName(scope.getGUID());
      descriptionkey =  SpacesUtils.getSpaceTemplateMetadataDescription(scope.getGUID());
    }else {
      displayNameKey = SpacesUtils.getSpaceMetadataDisplayNameString(scope.getGUID());
      descriptionkey =  SpacesUtils.getSpaceMetadataDescriptionString(scope.getGUID());
    }
    MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
    oracle.webcenter.spaces.beans.SpaceMetadata metadata = space.getMetadata(session, true);
    // Each key gets the untranslated metadata text as its value.
    transMgr.addEntry(displayNameKey, metadata.getDisplayName());
    transMgr.addEntry(descriptionkey, metadata.getDescription());
    boolean createFromApp = false;
    // When the space has no language metadata of its own, clone the
    // application's language metadata into the space.
    if (!isTemplate) {
      // This cast relies on the non-template branch, where the object came from the spaces
      // manager.
      Space groupSpace = (Space) space;
      try {
        // The returned value is discarded, and this call serves only as a test: any exception is
        // taken to mean the space lacks language metadata.
        groupSpace.getSupportedLanguagesMetadata(session, true);
      } catch (Exception e) {
         createFromApp = true;
      }
      if (createFromApp) {
        String aAppMetadataDocString = WebCenterConfig.getInstance().getApplicationLanguageMetadataLocation();
        // The copy goes from the application-wide location to a location derived from the space
        // metadata name.
        MDSUtil.cloneDocument(aAppMetadataDocString, 
                                           SpacesUtils.getSpaceLanguageMetadataLocation(metadata.getName()));
      }
    }
  }

}
