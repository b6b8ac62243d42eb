// Stand-in for the customization configuration of a metadata session.
package oracle.mds.config;

public class CustConfig {
  private final CustClassListMapping[] mappings;

  public CustConfig(CustClassListMapping[] mappings) throws MDSConfigurationException {
    this.mappings = mappings == null ? new CustClassListMapping[0] : mappings.clone();
  }

  public CustClassListMapping[] getCustClassListMappings() { return mappings.clone(); }
}
