// Stand-in for the configuration of a metadata instance.
package oracle.mds.config;

public class MDSConfig {
  private final Object typeConfig;
  private final PConfig pConfig;
  private final CustConfig custConfig;

  public MDSConfig(Object typeConfig, PConfig pConfig, CustConfig custConfig) {
    this.typeConfig = typeConfig;
    this.pConfig = pConfig;
    this.custConfig = custConfig;
  }

  public Object getTypeConfig() { return typeConfig; }

  public PConfig getPConfig() { return pConfig; }

  public CustConfig getCustConfig() { return custConfig; }
}
