/*
 * Resolves which navigation model file the portal should use and names the page that renders it.
 * The lookup starts from the application's configured default site structure id and lets the
 * current space replace it with its own non-empty id. It then queries the site resources manager
 * for a navigation resource with that id in the current scope. A null id, an empty result or any
 * exception falls back to a fixed default model path.
 */
package oracle.webcenter.webcenterapp.internal.view.navigation;

import java.util.List;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.portalframework.sitestructure.CustomPortalNavigation;
import oracle.webcenter.portalframework.sitestructure.SiteStructureResource;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * Implementation of <code>CustomPortalNavigation</code> that points Portal Navigation
 * to generic site pages component and the default model of portal navigation.
 *
 *
 */
public class SpacesPortalNavigation implements CustomPortalNavigation{

  /**
   * Fallback path returned whenever no navigation resource is found or the lookup throws.
   */
  private static final String SPACES_DEFAULT_NAVIGATION_MODEL =
      "/oracle/webcenter/siteresources/scopedMD/s8bba98ff_4cbb_40b8_beee_296c916a23ed/navigations/default-navigation.xml";

  public SpacesPortalNavigation() {
    super();
  }

  public String getDefaultPortalNavigation() {
      final String SOURCE_METHOD = "getDefaultPortalNavigation";
      LOGGER.entering(SOURCE_CLASS, SOURCE_METHOD);

      try {
          GenericSiteResourcesManager srm =
              GenericSiteResourcesManagerFactory.getInstance().getManager();
          WCApplicationContext appContext =
              WCApplicationContext.getCurrentInstance();
          // Starting candidate id from the application config; if it is null and no space
          // overrides it, the query below is skipped.
          String navModelId =
              appContext.getApplication().getApplicationConfig().getDefaultSiteStructureId();
          MDSSession mdsSession =
              (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();

          // returns reference to current Space or null if outside a space
          Space currentSpace =
              SpacesContext.getCurrentInstance().getCurrentSpace();
          // Outside a space the configured id stands; inside one, the space's metadata is read
          // through the current MDS session.
          if (currentSpace != null) {
              SpaceMetadata metadata =
                  currentSpace.getMetadata(mdsSession, true);
              String gsNavModelId =
                  metadata.getUiMetadata().getGsSiteStructureId();
              // Only a non-null, non-blank space id overrides, so a space with a blank value keeps
              // the application default.
              if (gsNavModelId != null && !gsNavModelId.isEmpty()) {
                  navModelId = gsNavModelId;
              }
          }
          if (navModelId != null) {
              GenericSiteResourceQueryOptions queryOptions =
                  new GenericSiteResourceQueryOptions();
              // Narrows the query to navigation resources with this id in the current service
              // scope.
              queryOptions.setResourceScope(ServiceContext.getContext().getScope());
              queryOptions.setResourceType("navigation");

              queryOptions.setId(navModelId);
              List<GenericSiteResource> resourceList =
                  srm.getResources(mdsSession, queryOptions);
              if (resourceList != null && !resourceList.isEmpty()) {
                  // Only the first match is used; an empty list or a null first entry falls
                  // through to the fixed default.
                  GenericSiteResource res = resourceList.get(0);
                  if (res != null) {
                      String metadataFile = res.getMetadataFile();
                      LOGGER.fine("Using default navigation model: " +
                                  metadataFile);
                      LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
                      return metadataFile;
                  }
              }
          }
      } catch (Exception e) {
          // The exception is logged at fine level and swallowed, so callers get the default path
          // instead of an error.
          LOGGER.fine("Failed to lookup default navigation model: " +
                      e.getMessage());
      }
      LOGGER.fine("Using default navigation model: " + SPACES_DEFAULT_NAVIGATION_MODEL);
      LOGGER.exiting(SOURCE_CLASS, SOURCE_METHOD);
      return SPACES_DEFAULT_NAVIGATION_MODEL;
  }

  public void prepareNavigation(SiteStructureResource selectedResource) {
    // no preparation needed
  }

  /**
   * The same renderer page is returned whatever model was resolved or space is current.
   */
  public String getNavigationRenderer() {
    return "/oracle/webcenter/webcenterapp/view/pages/navigation/navigation-renderer.jspx";
  }

  private static final String SOURCE_CLASS = SpacesPortalNavigation.class.getName();
  /**
   * Logger keyed by this class name, shared by all instances for entry, exit and fine-level
   * messages.
   */
  private static final ADFLogger LOGGER = ADFLogger.createADFLogger(SOURCE_CLASS);


}
