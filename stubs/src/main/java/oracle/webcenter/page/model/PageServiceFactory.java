// Stand-in for the page service factory.
package oracle.webcenter.page.model;

import oracle.webcenter.page.model.config.PageServiceConfig;

public final class PageServiceFactory {
  private PageServiceFactory() { }
  public static PageService createInstance(PageServiceConfig config) { return new PageService(config); }
  public static PageService createInstance() { return new PageService(new PageServiceConfig(null, "defaultScope")); }
}
