/*
 * Holds a user name and a password as raw bytes in one mutable object; the constructor and setters
 * store the given references as they are, and the getters return those same references.
 */
package oracle.webcenter.portal.dt.propagation.security;

public class Credentials {
    private String mUserName;

    private byte[] mPassword;

    public Credentials(String username, byte[] password) {
        mUserName = username;
        mPassword = password;
    }

    public String getUserName() {
        return mUserName;
    }

    public byte[] getPassword() {
        return mPassword;
    }

    public void setUserName(String username) {
        mUserName = username;
    }

    public void setPassword(byte[] password) {
        mPassword = password;

    }

}
