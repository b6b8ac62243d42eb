// Stand-in for oracle.security.jps.principals.JpsApplicationRole: a role defined by an application policy.
package oracle.security.jps.principals;

public class JpsApplicationRole extends JpsPrincipal {
  private final String mAppID;
  private final String mDisplayName;
  private final String mDescription;

  public JpsApplicationRole(String name, String appID, String displayName, String description) {
    super(name);
    mAppID = appID;
    mDisplayName = displayName;
    mDescription = description;
  }

  public String getAppID() { return mAppID; }

  public String getGuid() { return mAppID == null ? getName() : mAppID + "/" + getName(); }

  public String getUniqueName() { return getName(); }

  public String getDisplayName() { return mDisplayName == null ? getName() : mDisplayName; }

  public String getDescription() { return mDescription; }
}
