// Stand-in for the spaces SOA configuration bean of adf-config.xml.
package oracle.adf.mbean.share.config.webcenter.spaces;

import java.io.Serializable;

public class WebcenterSpacesAppSoaConfig implements Serializable {
  private String mConnectionName;

  public String getConnectionName() { return mConnectionName; }

  public void setConnectionName(String connectionName) { mConnectionName = connectionName; }
}
