// Stand-in for a content repository connection: its repository type.
package oracle.vcr.jam;

public class JamRepository {
  private final String mType;

  public JamRepository(String type) {
    mType = type;
  }

  public String getType() {
    return mType;
  }
}
