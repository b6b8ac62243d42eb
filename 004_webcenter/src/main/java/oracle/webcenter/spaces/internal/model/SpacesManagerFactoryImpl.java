/*
 * Serves the spaces manager through the factory interface: each factory creates one
 * SpacesManagerImpl when constructed and hands that same instance back on every call.
 */
package oracle.webcenter.spaces.internal.model;

import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;

public class SpacesManagerFactoryImpl implements SpacesManagerFactory {
    
    private SpacesManager cachedSpacesManager = new SpacesManagerImpl();
    
    public SpacesManager getSpacesManager() {
        return cachedSpacesManager;
    }
    
    public SpacesManagerFactoryImpl() {
        super();
    }
}
