// Stand-in for a collaboration service adapter's configuration: a name and its properties.
package oracle.webcenter.collab.share.config;

import java.util.Properties;

public class Adapter {
  private final String mName;
  private final Properties mProps;

  public Adapter(String name, Properties props) {
    mName = name;
    mProps = props;
  }

  public String getProperty(String name) {
    return mProps.getProperty(name);
  }
}
