package oracle.webcenter.webcenterapp.internal.view.adapter;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.core.CatalogReference;

/**
 * 
 * WCPagesRCContextFactory
 * 
 * Class that will instantiate a new {@link WCPagesRCContext} in the event that we are
 * asked to provide an initial context for a given catalog 
 * 
 * @see InitialContextFactory
 *
 */
public class WCPagesRCContextFactory
implements InitialContextFactory, EnvironmentConstants {
  /**
   * The catalog reference and the parameters are both read from the same JNDI environment by the
   * context constructor.
   */
  public Context getInitialContext(Hashtable environment) throws NamingException {
    CatalogReference catalogRef = (CatalogReference)
      environment.get("oracle.adf.rc.catalogReference");
    // Every call builds a new context, so nothing is shared between lookups; the page cache is
    // filled lazily by the context.
    return new WCPagesRCContext(catalogRef, environment);
  }
}
