// Stand-in for a project run configuration: the URL the run opens.
package oracle.jdeveloper.runner;

import java.net.URL;

public class RunConfiguration {
  private URL mTargetURL;

  public URL getTargetURL() {
    return mTargetURL;
  }

  public void setTargetURL(URL url) {
    mTargetURL = url;
  }
}
