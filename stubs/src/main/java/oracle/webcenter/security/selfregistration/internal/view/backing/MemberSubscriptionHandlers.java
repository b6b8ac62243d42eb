// Stand-in for the self-registration service's lookup of the application's member subscription hook: the
// MemberSubscriptionHandler registered in META-INF/services.
package oracle.webcenter.security.selfregistration.internal.view.backing;

import java.util.ServiceLoader;

public final class MemberSubscriptionHandlers {
  private MemberSubscriptionHandlers() { }

  public static MemberSubscriptionHandler getHandler() {
    for (MemberSubscriptionHandler h : ServiceLoader.load(MemberSubscriptionHandler.class,
                                                          Thread.currentThread().getContextClassLoader()))
      return h;
    throw new IllegalStateException("No MemberSubscriptionHandler registered");
  }
}
