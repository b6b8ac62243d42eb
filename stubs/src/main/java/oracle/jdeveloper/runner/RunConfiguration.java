// Stand-in for a project run configuration.
package oracle.jdeveloper.runner;

import java.net.URL;

public class RunConfiguration {
  public void setTargetURL(URL url) {
  }
}
