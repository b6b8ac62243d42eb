/*
 * A JNDI factory that reads the catalog reference from the environment and opens a
 * SpaceCatalogCategoryInitialContext on it. The whole environment is passed along, so the context
 * can read its path and displayPages parameters.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.core.CatalogReference;

public class SpaceContextFactory implements InitialContextFactory, EnvironmentConstants {
  
  @SuppressWarnings("unchecked")
  public Context getInitialContext(Hashtable environment) throws NamingException {

    CatalogReference catalogRef = (CatalogReference)environment.get("oracle.adf.rc.catalogReference");
    return new SpaceCatalogCategoryInitialContext(catalogRef, environment);
  }
}
