// Stand-in for a content repository connection: its name and repository type.
package oracle.vcr.jam;

public class JamRepository {
  private final String mName;
  private final String mType;

  public JamRepository(String name, String type) {
    mName = name;
    mType = type;
  }

  public String getName() {
    return mName;
  }

  public String getType() {
    return mType;
  }
}
