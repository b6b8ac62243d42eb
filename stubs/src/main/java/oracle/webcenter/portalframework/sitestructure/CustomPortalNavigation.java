// Stand-in for the application's hook into portal navigation.
package oracle.webcenter.portalframework.sitestructure;

public interface CustomPortalNavigation {
  /** Path of the navigation model document to use by default. */
  String getDefaultPortalNavigation();
  void prepareNavigation(SiteStructureResource selectedResource);
  /** View id of the page that renders the navigation. */
  String getNavigationRenderer();
}
