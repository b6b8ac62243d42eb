// Stand-in for weblogic.servlet.security.ServletAuthentication: form login against the in-memory identity
// store; the logged-in subject is kept in the HTTP session under SUBJECT_ATTRIBUTE.
package weblogic.servlet.security;

import javax.security.auth.Subject;
import javax.security.auth.login.FailedLoginException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.security.idm.IMException;
import oracle.security.idm.IdentityStore;
import oracle.security.idm.User;

public class ServletAuthentication {
  public static final int AUTHENTICATED = 0;
  public static final int FAILED_AUTHENTICATION = 1;
  public static final String SUBJECT_ATTRIBUTE = "weblogic.servlet.security.subject";

  /** Checks the password and, when it matches, stores the user's subject in the session. */
  public static int login(String userName, String password, HttpServletRequest request,
                          HttpServletResponse response) throws FailedLoginException {
    User user;
    try {
      user = IdentityStore.getDefault().getUserManager().authenticateUser(userName,
                                                                         password == null ? null : password.toCharArray());
    } catch (IMException e) {
      throw new FailedLoginException("Login failed for " + userName);
    }
    Subject subject = new Subject();
    subject.getPrincipals().add(user.getPrincipal());
    request.getSession(true).setAttribute(SUBJECT_ATTRIBUTE, subject);
    return AUTHENTICATED;
  }

  /** Replaces the session by a new one holding the same attributes. */
  public static void generateNewSessionID(HttpServletRequest request) {
    HttpSession session = request.getSession(false);
    if (session != null) {
      request.changeSessionId();
    }
  }

  /** The subject logged in to the request's session, or null. */
  public static Subject getSubject(HttpServletRequest request) {
    HttpSession session = request.getSession(false);
    return session == null ? null : (Subject)session.getAttribute(SUBJECT_ATTRIBUTE);
  }
}
