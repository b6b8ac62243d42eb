// Stand-in for a web.xml resource reference.
package oracle.webcenter.dt.config.war;

public class WebAppResourceRef {
  private final String mName;
  private final String mType;
  private final String mAuth;

  public WebAppResourceRef(String name, String type, String auth) {
    mName = name;
    mType = type;
    mAuth = auth;
  }

  public String getName() {
    return mName;
  }

  public String getType() {
    return mType;
  }

  public String getAuth() {
    return mAuth;
  }
}
