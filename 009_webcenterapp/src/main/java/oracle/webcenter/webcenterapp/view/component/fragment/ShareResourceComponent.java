/*
 * Resolves and caches the framework Scope matching the component's scope name, looking it up
 * through the current ServiceContext on first use. A failed lookup is shown to the user through
 * the application context, leaving the scope null so the next call tries again.
 */
package oracle.webcenter.webcenterapp.view.component.fragment;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.view.component.ScopedCommandComponent;

public class ShareResourceComponent extends ScopedCommandComponent
{
    public Scope getScope()
    {
        final String METHOD_NAME = "getScope";
        
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // Lookup runs while the cached scope is null, so a lookup that returns null is repeated on
        // every call.
        if (scope == null)
        {
            try
            {
                String currentScopeName = getScopeName();
                ServiceContext serviceCtx = ServiceContext.getContext();
                this.scope = serviceCtx.findScope(currentScopeName);
            }
            catch (Exception e)
            {
                // Non-WebCenter exceptions are wrapped in the generic unexpected-error message so
                // displayError gets a WebCenterException; the caller then receives null.
                WebCenterException ex;
                
                if (e instanceof WebCenterException)
                {
                    ex = (WebCenterException) e;
                }
                else
                {
                    ex = new WebCenterException(SpacesErrorBundle.class.getCanonicalName(),
                                                SpacesErrorBundle.GS_OPERATION_UNEXPECTED_ERROR,
                                                null, e, null);
                }

                WCApplicationContext.getCurrentInstance().displayError(ex);
            }
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, scope);
                
        return this.scope;
    }
    
    private Scope scope = null;
    
    private static ADFLogger _LOG = ADFLogger.createADFLogger(ShareResourceComponent.class.getPackage());
    
    private static final String CLASS_NAME = ShareResourceComponent.class.getName();
}
