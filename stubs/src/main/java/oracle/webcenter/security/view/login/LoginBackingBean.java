// Stand-in for the login page bean: the navigation outcomes after login and logout.
package oracle.webcenter.security.view.login;

public class LoginBackingBean {
  public static final String DEFAULT_LOGIN_SUCCESS_OUTCOME = "login_success";
  public static final String DEFAULT_LOGOUT_SUCCESS_OUTCOME = "logout_success";
}
