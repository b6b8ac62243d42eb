package oracle.webcenter.webcenterapp.application;

/**
 * Factory of the application, registered with the FactoryFinder.
 */
public interface WCApplicationFactory
{
    public WCApplication getWebCenterApplication();
}
