// Stand-in for the presence (RTC) connection: external application id and properties.
package oracle.adf.mbean.share.connection.webcenter.rtc;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.adf.mbean.share.connection.webcenter.collaboration.GenericProperty;

public class RtcConnection {
  private String mExternalAppId;
  private final Map<String, GenericProperty> mProps = new LinkedHashMap<>();

  public RtcConnection(String name) {
  }

  public String getExternalAppId() { return mExternalAppId; }

  public void setExternalAppId(String extAppId) { mExternalAppId = extAppId; }

  public void setProperty(String name, String value) {
    mProps.put(name, new GenericProperty(value));
  }

  public String getProperty(String name) {
    GenericProperty p = mProps.get(name);
    return p == null ? null : p.getValue();
  }

  public Map<String, GenericProperty> getGenericProperties() { return mProps; }
}
