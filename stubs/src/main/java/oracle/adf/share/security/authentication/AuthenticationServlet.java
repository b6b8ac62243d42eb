// Stand-in for the framework's authentication servlet: only its request attribute keys are used.
package oracle.adf.share.security.authentication;

import javax.servlet.http.HttpServlet;

public class AuthenticationServlet extends HttpServlet {
  /** Request parameter / session attribute holding the URL to go to after a successful login; the same
   *  name as the login challenge's session attribute and the login servlet's parameter. */
  public static final String ATTR_KEY_SUCCESS_URL = "success_url";
}
