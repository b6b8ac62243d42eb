package oracle.webcenter.webcenterapp.internal.view.application;

import oracle.webcenter.webcenterapp.application.WCApplication;
import oracle.webcenter.webcenterapp.application.WCApplicationFactory;
import oracle.webcenter.webcenterapp.internal.view.shell.WCApplicationImpl;

/**
 * 
 * WCApplicationFactoryImpl
 * 
 * The {@link WCApplicationFactory} implementation for WebCenter applications.
 * 
 * <p>
 * This implementation will return a cached instance of {@link WCApplicationImpl}.
 * 
 */
public class WCApplicationFactoryImpl
  implements WCApplicationFactory {

  /**
   * Returns the {@link WCApplication} instance.
   */
  public WCApplication getWebCenterApplication() {
    // Every call on this factory returns the same instance, created once together with the
    // factory.
    return cachedApp;
  }
  
  // Cached instance of the WebCenter application impl
  private WCApplication cachedApp = new WCApplicationImpl();
}
