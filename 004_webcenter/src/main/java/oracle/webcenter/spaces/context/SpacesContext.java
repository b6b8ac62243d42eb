package oracle.webcenter.spaces.context;

import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;

/**
 * The space the application currently works in, and the spaces manager.
 */
public abstract class SpacesContext {

  /** Name of the current space; null when the current scope is not a space. */
  protected String spaceName;

  protected SpacesContext(String spaceName) {
    this.spaceName = spaceName;
  }

  /** The context of the request served by each thread, until released. */
  private static final ThreadLocal<SpacesContext> sCurrent = new ThreadLocal<SpacesContext>();

  /**
   * The context of the current request, made by the factory registered for
   * {@link SpacesContextFactory} and cached for the thread until {@link #releaseCachedContext}.
   */
  public static SpacesContext getCurrentInstance() {
    SpacesContext ctx = sCurrent.get();
    if (ctx == null) {
      SpacesContextFactory factory =
        (SpacesContextFactory)FactoryFinder.getFactory(SpacesContextFactory.class.getCanonicalName());
      ctx = factory.getSpacesContext();
      sCurrent.set(ctx);
    }
    return ctx;
  }

  /** Drops the context cached for the current thread (at the end of a request). */
  public static void releaseCachedContext() {
    sCurrent.remove();
  }

  public abstract SpacesManager getSpacesManager() throws SpacesException;

  public abstract Space getCurrentSpace();

  public abstract String getCurrentSpaceName();

  public abstract String getCurrentSpaceGUID();
}
