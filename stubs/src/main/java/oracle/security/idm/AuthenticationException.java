// Stand-in for oracle.security.idm.AuthenticationException: a failed password check; the policy error
// code 9000 means a password mismatch.
package oracle.security.idm;

public class AuthenticationException extends IMException {
  public static final int PASSWORD_MISMATCH = 9000;

  private final int mPolicyError;

  public AuthenticationException(String message) {
    this(message, PASSWORD_MISMATCH);
  }

  public AuthenticationException(String message, int policyError) {
    super(message);
    mPolicyError = policyError;
  }

  public int getPasswordPolicyError() { return mPolicyError; }
}
