// Stand-in for the RSS service's view of the application's scopes: the RSSPubScopeUtility the application
// registers in META-INF/services answers which scopes publish feeds and who may read them.
package oracle.webcenter.rss.model;

import java.util.ServiceLoader;

public final class RSSPubScopes {
  private RSSPubScopes() { }

  public static RSSPubScopeUtility getUtility() {
    for (RSSPubScopeUtility u : ServiceLoader.load(RSSPubScopeUtility.class, Thread.currentThread().getContextClassLoader()))
      return u;
    throw new IllegalStateException("No RSSPubScopeUtility registered");
  }
}
