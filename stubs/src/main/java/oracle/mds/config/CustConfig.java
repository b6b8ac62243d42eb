// Stand-in for the customization configuration of a metadata session: its mappings of paths to customization classes.
package oracle.mds.config;

public class CustConfig {
  private final CustClassListMapping[] mMappings;

  public CustConfig(CustClassListMapping[] mappings) throws MDSConfigurationException {
    mMappings = mappings;
  }

  public CustClassListMapping[] getMappings() { return mMappings; }
}
