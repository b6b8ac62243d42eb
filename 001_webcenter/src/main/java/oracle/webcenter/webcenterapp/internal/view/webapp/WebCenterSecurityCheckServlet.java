/*
 * Drives form-based login against the WebLogic container. A GET passes the success_url parameter
 * to ShellUtils.doLoginChallenge so the container challenges the user. A POST reads j_username and
 * j_password and calls ServletAuthentication.login, then issues a new session id and redirects
 * under the context path. On success the target is success_url if it passes _isAppRelativeURL,
 * otherwise the shell URL pattern. On failure the target is the shell URL pattern with
 * login_fail=true.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;

import javax.security.auth.login.FailedLoginException;
import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.webcenter.framework.service.AnalyticsUtil;
import oracle.webcenter.framework.service.Utility;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;

import weblogic.servlet.security.ServletAuthentication;

/**
 * Check access by asking for login if request is not authenticated.
 * Will redirect user to originating URL
 */
public final class WebCenterSecurityCheckServlet extends HttpServlet {
  public WebCenterSecurityCheckServlet() {
    super();
  }

  @Override
  public void init(ServletConfig config) throws ServletException {
    super.init(config);

  }

  @Override
  public void doGet(HttpServletRequest request,
                    HttpServletResponse response) throws ServletException,
                                                         IOException {

    // The success_url parameter tells where to go after a successful login.
    final String METHOD_NAME ="doGet";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    _logRequest(METHOD_NAME, request);

    String success_url = request.getParameter("success_url");

    // Get container to do security check
    ShellUtils.doLoginChallenge(success_url, request, response);

    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
  }

  @Override
  public void doPost(HttpServletRequest request,
                     HttpServletResponse response) throws ServletException,
                                                          IOException {

    final String METHOD_NAME ="doPost";
    WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);

    // Set before the first getParameter call because the encoding must be fixed before parameters
    // are parsed; otherwise non-ASCII user names or passwords would be decoded with the container
    // default.
    if ( request.getCharacterEncoding() == null ) request.setCharacterEncoding("utf-8");

    _logRequest(METHOD_NAME, request);

    try {

      // We have to ask container to do the login for us
      String j_username = request.getParameter("j_username");
      String j_password = request.getParameter("j_password");
      if ( WCConstants.LOGGER.isFiner() )
        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Trying to authenticate user {0}", j_username);

      int loginOutcome;
      try {
        loginOutcome =
                         ServletAuthentication.login(j_username,j_password,
                                                     request,
                                                     response);
        // Runs whenever login returns without throwing. Swapping the session id after
        // authentication keeps an id issued before login from carrying over into the logged-in
        // session.
        ServletAuthentication.generateNewSessionID(request);
        if ( WCConstants.LOGGER.isFiner() )
        WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Authentication call returned {0}", loginOutcome);

      } catch (FailedLoginException flex) {
        if ( WCConstants.LOGGER.isFine() ) {
          WCConstants.LOGGER.fine(flex);
        }
        // A thrown FailedLoginException gets the same outcome code as a failed return, so both
        // take the login_fail branch below.
        loginOutcome = ServletAuthentication.FAILED_AUTHENTICATION;
      }

      // If the user was successfully authenticated, redirect to the
      // success url. Otherwise, redirect back to login page with error.
      StringBuilder urlBuilder =
        new StringBuilder(100).append(request.getContextPath());
      if (ServletAuthentication.AUTHENTICATED == loginOutcome) {
        if ( AnalyticsUtil.isSendingEvents() )
          Utility.sendUserDetails(j_username, request);
        if ( WCConstants.LOGGER.isFiner() )
          WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                   "User got authenticated so trying to goto success url");

        String success_url = request.getParameter("success_url");
        if ( WCConstants.LOGGER.isFiner() )
          WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                   "Specified success_url = {0}", success_url);

        // Only an app-relative path is used, so the redirect stays under this context path. For
        // example "/spaces/home" becomes "<context path>/spaces/home", while "//host/x" or a
        // missing parameter falls back to the shell URL pattern.
        if (success_url != null && _isAppRelativeURL(success_url))
          urlBuilder.append(success_url);
        else
          urlBuilder.append(WebCenterApplicationShellHandler.getURLpattern());

      } else {

        if ( WCConstants.LOGGER.isFiner() )
          WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME,
                                   "User didn't get authenticated");

        urlBuilder.append(WebCenterApplicationShellHandler.getURLpattern()).append("?login_fail=true");
      }

      String redirectURL = urlBuilder.toString();
      WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "Going to redirect to {0}", redirectURL);
      response.sendRedirect(redirectURL);

    } catch (IOException ex) {
      WCConstants.LOGGER.severe(ex);
      throw ex;
    } catch (Exception ex) {
      WCConstants.LOGGER.severe(ex);

      // Other exceptions are logged and then surface as a ServletException. One that already is a
      // ServletException is rethrown as is so it is not wrapped twice.
      if (ex instanceof ServletException) {
        throw (ServletException)ex;
      }

      throw new ServletException(ex);
    }

    // Reached only when no exception escaped, so the exit is not logged on the error paths.
    WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
  }

  private static boolean _isAppRelativeURL(String url)
  {
    // Accepts paths that start with a single slash. "//" and "/\" are refused because they can be
    // read as a reference to another host. Examples: "/a" is true, "//a" is false, "a" is false.
    return url.startsWith("/") && !url.startsWith("//") && !url.startsWith("/\\");
  }

  private void _logRequest(String METHOD_NAME, HttpServletRequest request)
  {
    if ( WCConstants.LOGGER.isFiner() )
    WCConstants.LOGGER.finer(CLASS_NAME, METHOD_NAME, "URL:{0}, QueryString:{1}", new Object[] { request.getRequestURI(), request.getQueryString() });
  }

  private static final String CLASS_NAME =
    WebCenterSecurityCheckServlet.class.getName();
}
