// Stand-in for the common design-time configurator: the libraries every project gets.
package oracle.webcenter.internal.dt.config.common;

public final class CommonServiceConfigurator {
  public static final String[] WEBCENTER_LIBS = { "WebCenter Framework Runtime", "WebCenter Common" };

  private CommonServiceConfigurator() {
  }
}
