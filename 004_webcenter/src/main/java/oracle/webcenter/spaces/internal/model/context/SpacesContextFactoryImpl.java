package oracle.webcenter.spaces.internal.model.context;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.context.SpacesContextFactory;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;

/**
 * This factory implementation returns an implementation of the SpacesContext.
 */
public class SpacesContextFactoryImpl implements SpacesContextFactory {

    /**
     * Get the SpacesContext instance.
     * @return a SpacesContext instance.
     */
    public SpacesContext getSpacesContext() {
        // This stays null for an absent or default scope. The resulting context then returns null
        // from its space lookups.
        String currentSpaceName = null;
        
        Scope currentAppScope = 
            WCApplicationContext.getCurrentInstance().getCurrentScope();
        // The application scope might not be a space, so only a non-default scope is taken as the current space.
        if (currentAppScope != null && !currentAppScope.isDefault()) {
            currentSpaceName = currentAppScope.getName();
        }
        
        // A new context is built on every call from the scope current at that moment.
        return new SpacesContextImpl(currentSpaceName);
    }
}
