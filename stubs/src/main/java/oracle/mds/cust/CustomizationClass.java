// Stand-in for a customization class: names a layer and the layer value for the current user.
package oracle.mds.cust;

import oracle.mds.core.RestrictedSession;

public abstract class CustomizationClass {
  public abstract CacheHint getCacheHint();

  public abstract String getName();

  public abstract String[] getValue(RestrictedSession session, oracle.mds.core.MetadataObject mo);
}
