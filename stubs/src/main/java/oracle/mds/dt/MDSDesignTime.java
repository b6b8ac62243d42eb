// Stand-in for the metadata store design time: holds the MAR packaging registry.
package oracle.mds.dt;

import oracle.mds.dt.packaging.MarPackagingRegistry;

public class MDSDesignTime {
  private static final MDSDesignTime sInstance = new MDSDesignTime();
  private final MarPackagingRegistry mMarRegistry = new MarPackagingRegistry();

  public static MDSDesignTime getInstance() {
    return sInstance;
  }

  public MarPackagingRegistry getMarPackagingRegistry() {
    return mMarRegistry;
  }
}
