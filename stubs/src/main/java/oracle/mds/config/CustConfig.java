// Stand-in for the customization configuration of a metadata session.
package oracle.mds.config;

public class CustConfig {
  public CustConfig(CustClassListMapping[] mappings) throws MDSConfigurationException {
  }
}
