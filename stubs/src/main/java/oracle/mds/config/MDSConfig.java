// Stand-in for the configuration of a metadata instance.
package oracle.mds.config;

public class MDSConfig {
  private final Object typeConfig;

  public MDSConfig(Object typeConfig, PConfig pConfig, CustConfig custConfig) {
    this.typeConfig = typeConfig;
  }

  public Object getTypeConfig() { return typeConfig; }
}
