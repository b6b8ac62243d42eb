// Stand-in for a web.xml servlet entry with its mappings and init parameters.
package oracle.webcenter.dt.config.war;

import java.util.ArrayList;
import java.util.List;

public class WebAppServlet {
  private final String mName;
  private final String mClassName;
  private final boolean mLoadOnStartup;
  private final List<String> mMappings = new ArrayList<>();
  private final List<WebAppParameter> mParameters = new ArrayList<>();

  public WebAppServlet(String name, String className, boolean loadOnStartup) {
    mName = name;
    mClassName = className;
    mLoadOnStartup = loadOnStartup;
  }

  public void addMapping(String urlPattern) {
    mMappings.add(urlPattern);
  }

  public void addParameter(WebAppParameter parameter) {
    mParameters.add(parameter);
  }

  public String getName() {
    return mName;
  }

  public String getClassName() {
    return mClassName;
  }

  public boolean isLoadOnStartup() {
    return mLoadOnStartup;
  }

  public List<String> getMappings() {
    return mMappings;
  }

  public List<WebAppParameter> getParameters() {
    return mParameters;
  }
}
