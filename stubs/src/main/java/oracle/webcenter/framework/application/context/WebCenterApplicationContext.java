// Stand-in for the framework's application context: holds the provider of the current context.
package oracle.webcenter.framework.application.context;

import java.util.function.Supplier;

import oracle.webcenter.framework.service.Scope;

public abstract class WebCenterApplicationContext {
  public enum Mode { EDIT, CUSTOMIZE }

  private static volatile Supplier<? extends WebCenterApplicationContext> sProvider;

  /** The application registers how the current context is obtained. */
  protected static void setContextProvider(Supplier<? extends WebCenterApplicationContext> provider) {
    sProvider = provider;
  }

  public static WebCenterApplicationContext getCurrentInstance() {
    Supplier<? extends WebCenterApplicationContext> p = sProvider;
    return p == null ? null : p.get();
  }

  public abstract String getEditLayer();

  public abstract Scope getCurrentScope();

  public abstract void navigateToURI(String viewIdWithParams);

  public abstract void navigateToURI(String viewIdWithParams, Mode composerMode, String backURL,
                                     String resourceType, String resourceID);
}
