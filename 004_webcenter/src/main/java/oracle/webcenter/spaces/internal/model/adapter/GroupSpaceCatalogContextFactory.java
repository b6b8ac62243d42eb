/*
 * A JNDI InitialContextFactory that returns the root group-space catalog context. It builds that
 * context from the catalog reference stored in the environment passed to it.
 */
package oracle.webcenter.spaces.internal.model.adapter;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import oracle.adf.rc.EnvironmentConstants;
import oracle.adf.rc.core.CatalogReference;

public class GroupSpaceCatalogContextFactory implements InitialContextFactory,
    EnvironmentConstants {
  public GroupSpaceCatalogContextFactory() {
  }

  @SuppressWarnings("unchecked")
  public Context getInitialContext(Hashtable environment) throws NamingException {
    // If the key is missing, null is passed on as the root's reference. A value of any other type
    // fails the cast with a ClassCastException.
    CatalogReference catalogRef =
      (CatalogReference)environment.get("oracle.adf.rc.catalogReference");
    return new GroupSpaceCatalogInitialContext( catalogRef, environment);
  }
}
