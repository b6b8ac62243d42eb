/*
 * Supplies the framework with application context objects, building a fresh
 * WCApplicationContextImpl on every call rather than reusing one.
 */
package oracle.webcenter.webcenterapp.internal.view.context;

import oracle.webcenter.framework.application.WCApplicationContextFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

public class WCApplicationContextFactoryImpl implements WCApplicationContextFactory {

    public WCApplicationContext getWCApplicationContext() {
        return new WCApplicationContextImpl();
    }
}
