// Stand-in for a collaboration service user: user name and the address the service knows it by.
package oracle.webcenter.collab.share;

public class User {
  private final String mUsername;
  private final String mSipAddress;

  public User(String username, String sipAddress) {
    mUsername = username;
    mSipAddress = sipAddress;
  }

  public String getUsername() { return mUsername; }

  public String getSipAddress() { return mSipAddress; }

  @Override
  public String toString() { return mUsername + " <" + mSipAddress + ">"; }
}
