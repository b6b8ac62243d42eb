// Stand-in for a web.xml listener entry.
package oracle.webcenter.dt.config.war;

public class WebAppListener {
  private final String mClassName;
  private final String mDescription;
  private final String mDisplayName;

  public WebAppListener(String className, String description, String displayName) {
    mClassName = className;
    mDescription = description;
    mDisplayName = displayName;
  }

  public String getClassName() {
    return mClassName;
  }

  public String getDescription() {
    return mDescription;
  }

  public String getDisplayName() {
    return mDisplayName;
  }
}
