/*
 * Looks up the identity store through the JPS context: the context factory gives the current
 * context, the context gives the identity store service, and that service gives the store. A null
 * store and a JpsException during the lookup both surface as a WCSecurityException with the
 * UNABLE_TO_INSTANTIATE_SECURITY message key, so callers handle one checked exception.
 */
package oracle.webcenter.webcenterapp.model.util;

import oracle.security.idm.IdentityStore;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityException;

public class WCSecurityUtils {
  public static IdentityStore getDefaultIdentityStore() throws WCSecurityException 
  {
    try 
    {
      JpsContextFactory ctxFact = JpsContextFactory.getContextFactory();
      JpsContext ctx = ctxFact.getContext();
      IdentityStoreService idmService =
        (IdentityStoreService)ctx.getServiceInstance(IdentityStoreService.class);
      IdentityStore identityStore = idmService.getIdmStore();
      
      if (null == identityStore)
      {
        throw new WCSecurityException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                      WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, 
                                      new Object[0],
                                      null,
                                      null);
      }
      else 
      {
        
        return identityStore;
      }
    } 
    catch (JpsException e) 
    {
      // The JpsException is passed on as the cause here, while the null-store case above carries
      // no cause.
      throw new WCSecurityException("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                    WebCenterErrorBundle.UNABLE_TO_INSTANTIATE_SECURITY, 
                                    new Object[0],
                                    e,
                                    null);
    }
  }
}
