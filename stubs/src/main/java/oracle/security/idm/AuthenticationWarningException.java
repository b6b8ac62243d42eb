// Stand-in for oracle.security.idm.AuthenticationWarningException: a password check that passed with a
// policy warning (9002 password about to expire, 9008 grace login).
package oracle.security.idm;

public class AuthenticationWarningException extends IMException {
  private final int mPolicyWarning;

  public AuthenticationWarningException(String message, int policyWarning) {
    super(message);
    mPolicyWarning = policyWarning;
  }

  public int getPasswordPolicyWarning() { return mPolicyWarning; }
}
