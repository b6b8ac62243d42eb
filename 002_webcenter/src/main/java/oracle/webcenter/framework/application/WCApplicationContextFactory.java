package oracle.webcenter.framework.application;

import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * Factory of the application context, registered with the FactoryFinder.
 */
public interface WCApplicationContextFactory
{
    public WCApplicationContext getWCApplicationContext();
}
