// Stand-in for a reference to a shared server library.
package oracle.webcenter.dt.config;

public class WeblogicAppLibrary {
  private final String mName;

  public WeblogicAppLibrary(String name) {
    mName = name;
  }

  public String getName() {
    return mName;
  }
}
