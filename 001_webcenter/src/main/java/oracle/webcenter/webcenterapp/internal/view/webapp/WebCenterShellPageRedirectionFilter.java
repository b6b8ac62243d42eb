/*
 * Servlet filter that decides, per request, whether to redirect to a shell page, redirect to fix
 * the scope language cookie, or pass the request down the chain, and it turns failures into
 * redirects. init looks up the shell handler factory. doFilter reads the WebCenterShellHandler
 * from a request attribute and calls it without a null check, so the attribute is required. A
 * physical page redirect takes priority over the language redirect, and the language redirect over
 * the chain. Authorization failures go to the unauthorized page or home, authentication failures
 * go to the login challenge, and expired views and other errors go home while the response is
 * uncommitted.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;
import java.util.Map;
import java.util.logging.Level;

import javax.faces.application.ViewExpiredException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.share.security.ADFSecurityRuntimeException;
import oracle.adf.view.page.editor.mode.ModeContext;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterSensorUtils;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellException;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.WebCenterShellMenuModel;
import oracle.webcenter.webcenterapp.internal.view.shell.handler.WebCenterApplicationShellHandler;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterAuthenticationException;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.security.WCAuthorizationException;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandler;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Filter for redirection to the corresponding shell pages based on requested page
 */

public final class WebCenterShellPageRedirectionFilter implements Filter {

  public WebCenterShellPageRedirectionFilter() {
    super();
  }

  /**
   * @param filterConfig  Required method for initializing the filter.
   * @throws ServletException
   */
  public void init(FilterConfig filterConfig) throws ServletException {
    final String METHOD_NAME = "init";
    _LOG.entering(CLASS_NAME, METHOD_NAME);


    // Throwing from init means a missing factory keeps the filter out of service entirely, instead
    // of failing later on the logout path that uses it.
    mHandlerFactory =
        (WebCenterShellHandlerFactory)FactoryFinder.getFactory(WebCenterShellHandlerFactory.class.getName());
    if (mHandlerFactory == null) {
      throw new ServletException(WebCenterUtils.getTranslatedMessage(_ERROR_BUNDLE_NAME,
          WebCenterErrorBundle.CANNOT_INIT_SHELL_HANDLER_FACTORY, null));
    }

    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  /**
   * @param servletRequest servletRequest
   * @param servletResponse servletResponse
   * @param filterChain filterChain
   * @throws IOException IOException
   * @throws ServletException ServletException
   */
  public void doFilter(ServletRequest servletRequest,
                       ServletResponse servletResponse,
                       FilterChain filterChain) throws IOException,
                                                       ServletException {
    final String METHOD_NAME = "doFilter";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    HttpServletRequest hreq = (HttpServletRequest)servletRequest;
    HttpServletResponse hresp = (HttpServletResponse)servletResponse;
    WebCenterShellHandler handler =
        (WebCenterShellHandler)hreq.getAttribute(WebCenterShellManager.SHELLHANDLER_ATTRIBUTE);

    String requestURI = hreq.getRequestURI();
    String urlToRedirectTo = null;
    if (_LOG.isFiner()) {
      _LOG.finer(CLASS_NAME, METHOD_NAME,
          "WebCenterShellPageRedirectionFilter Requested URL request {0}",
          new Object[] { requestURI });
    }

    try{

      // Evaluated first, but its result is acted on only when no physical page redirect happens
      // below.
      boolean redirectForLanguageSet = doFilterForLanguage(hreq, hresp, handler);

      // Refresh the tab label when the locale has changed.
      String localeChanged = hreq.getParameter("wcapp_localechanged");
      // Only the parameter's presence is checked, so any value, even an empty one, triggers the
      // relabel.
      if (localeChanged!=null) {
        updateTabModelWithLocaleChange();
      }


      // A non-null URI means the requested URL maps to a different physical page that must be
      // reached by redirect. Null means this request is served as it is.
      String destinationURI = handler.getPhysicalPageURI(hreq);
      //if no destination URI is found, continue processing.

      if (destinationURI != null) {

        String preparedDestinationURI =
          WCApplicationContext.getCurrentInstance().getNavigableURL(hreq,
                                                                    destinationURI);
        if (_LOG.isFine()) {
          String messageSummary =
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                WebCenterResourceBundle.REDIRECT_HTTP_REQUEST_INFO,
                                                new String[] {
                                                  preparedDestinationURI
                                                });
          _LOG.fine(CLASS_NAME, METHOD_NAME, messageSummary);
        }

        // clear the "pagesUnderEdit" roster before leaving the page.
        Map<String, Object> wcSessionProperties =
        WCApplicationContext.getCurrentInstance().getSessionProperties();
        // The edit roster is removed and edit mode is unset before the redirect, so pages do not
        // stay marked as under edit once the user navigates away.
        if ( wcSessionProperties.size() > 0 ) {
          wcSessionProperties.remove(_PAGEEDIT_ROSTER_PPTY);
        }
        ModeContext.getCurrent().unsetEditMode();
        ((HttpServletResponse)servletResponse).sendRedirect(preparedDestinationURI);
        return;
      }

      // The redirect repeats the same URL, so the next request arrives with the cookie that
      // doFilterForLanguage just set or cleared.
      if (redirectForLanguageSet) {
        if (_LOG.isFine()) {
          String messageSummary =
            WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME,
                                                WebCenterResourceBundle.NO_LANG_COOKIE_AVAILABLE,
                                                null);
          _LOG.fine(CLASS_NAME,METHOD_NAME, messageSummary);
        }
        redirectToSetLangCookie(hreq, hresp);
        return;
      }

      try {
        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME,
              "FilterChain2 Passing request {0} down the chain, ms: {1}",
              new Object[] { requestURI });
        }
        filterChain.doFilter(servletRequest, servletResponse);

        // Navigation state is persisted after the chain completes unless PERSIST_NAVIGATION_STATE
        // is exactly "false". A missing property still persists.
        String persistNavigation = (String)WCApplicationContext.getCurrentInstance().getEnvProperties().get("PERSIST_NAVIGATION_STATE");
        if ("false".equals(persistNavigation)) {
            _LOG.finer(CLASS_NAME, METHOD_NAME, "Skip persist of navigation based on env variable ");
        } else {
           handler.persistRequestInfo(hreq);
        }
      } catch (ADFSecurityRuntimeException e) {
          // The ADFSecurityRuntimeException might be thrown if the user is not authorized to
          // access the requested resource or requested resource is not available.  If the user is
          // authenticated, redirect for handling unauthorized.  If not authenticated, redirect to login.
        // We needed to translate container Authentication exceptions
          _LOG.info(e);
        // Converting the exception here lets the outer catch clauses split the two cases.
        // Unauthenticated users go to login and authenticated ones go to the unauthorized page.
        if (!WebCenterSecurityUtils.isAuthenticated()) {
            throw new WebCenterAuthenticationException();
          } else {
              throw new  WCAuthorizationException();
          }
      }
    } catch (ShellException e) {
      // Error sensors are updated for the active scope. redirectToErrorPage then logs and throws a
      // ServletException that wraps the ShellException and names the requested URI.
      _setErrorSensors(hreq, handler);
      redirectToErrorPage(e, METHOD_NAME, hreq.getRequestURI());
      _logAndThrow(METHOD_NAME,
            new ServletException(WebCenterUtils.getTranslatedMessage(_ERROR_BUNDLE_NAME,
          WebCenterErrorBundle.FILTER_CANNOT_DISPLAY_PAGE, new Object[] { requestURI }),
          e));
    } catch (WCAuthorizationException e) {
        _LOG.info(e);

    // Determine AppRelativeURL for UnAuthorizedAccess
      String newRedirectionURL = null;

      // if the originURL passed to this URL from the request. This parameter used to indicate
      // the originating URL (used for security re-direction)
      String originURL =  hreq.getParameter("wc.originURL");
      // Example with context URL "/spaces/s1": an originURL of "/spaces/s1" or "/spaces/s1/last"
      // redirects to "<context path>/spaces/s1/home". An originURL equal to the shell URL pattern
      // redirects to that pattern plus "/home".
      if ( originURL != null && originURL.length() >0 ) {
         String contextURL = WebCenterShellManager.getInstance().getContextURL(hreq);
         String lastAccessPagePrettyURL = contextURL + "/last";
         if ( contextURL.equals(originURL) || lastAccessPagePrettyURL.equals(originURL) ) {
           newRedirectionURL = hreq.getContextPath() + contextURL + "/home";
         } else {
           // Handle alternate URL handlers
           if (WebCenterApplicationShellHandler.getURLpattern().equals(originURL)) {
             newRedirectionURL = hreq.getContextPath() + originURL + "/home" ;
           }
         }
      }
      // Fallback target: the handler's unauthorized page, made absolute under the context path,
      // with wc.originURL set to the requested URI minus the context path so a later pass can use
      // it.
      if ( newRedirectionURL == null || newRedirectionURL.length() <= 0 )
        newRedirectionURL = ShellUtils.getAbsoluteURL(hreq.getContextPath(), WebCenterShellTabModel.appendParameter(
          handler.getUnAuthorizedPage(hreq), "wc.originURL", requestURI.substring(hreq.getContextPath().length())));

      // Do redirection
      hresp.sendRedirect(newRedirectionURL);
   } catch (WebCenterAuthenticationException e) {
        // Application-relative URL to return to after login.
        String appRelativeURL = hreq.getRequestURI().substring(hreq.getContextPath().length());
        // Recognized WC parameters stay on the return URL so the page comes back in the same state
        // after login.
        appRelativeURL = WebCenterShellTabModel.appendParams(appRelativeURL, ShellUtils.getRecognizedWCParams(hreq));

        // A wcPostLogout parameter marks a logout request.
        String overridePageURL = hreq.getParameter("wcPostLogout");
        // A non-blank wcPostLogout value marks a logout request. Instead of challenging again, the
        // user is sent to the default shell's context URL.
        if (overridePageURL!=null&&overridePageURL.trim().length()!=0) {
          // attach to the default shell's context URL on logout.
          WebCenterShellHandler defaultShellHandler =
            mHandlerFactory.getDefaultShellHandler();
          hresp.sendRedirect(hreq.getContextPath() +
            defaultShellHandler.constructContextURL(null));
        } else {
          // Forward the login request to the security check, as its impl is server specific.
           _LOG.finer(CLASS_NAME, METHOD_NAME, "Login challenge received for request {0}, so redirecting to authentication servlet; ms: {1}", new Object[] { requestURI });
           // The app-relative URL is handed to the login challenge as the place to return to after
           // login.
           ShellUtils.doLoginChallenge(appRelativeURL, hreq, hresp);
        }
    } catch (ViewExpiredException ve) {
            _LOG.warning("VIewExpiredException View is expired, so redirecting to home...");
            // A committed response cannot be redirected, so the exception is rethrown.
            if (!_redirectToHome(hreq, hresp)) throw ve;
        } catch (ServletException e) {
            _LOG.warning(e);
            // An expired view wrapped in a ServletException goes home whenever the response allows
            // it. Other ServletExceptions go home only under the narrower condition in
            // _redirectToHomeOnError.
            if (e.getRootCause() instanceof ViewExpiredException) {
              _LOG.warning("ServletException View is expired, so redirecting to home...");
              if (!_redirectToHome(hreq, hresp)) throw e;
            } else if (!_redirectToHomeOnError(hreq, hresp)) {
              throw e;
            }
        } catch (WCPageNotFoundRuntimeException pnfex) {
          _LOG.fine(pnfex);
          // A missing page gets a 404 with the localized message rather than a redirect.
          hresp.sendError(HttpServletResponse.SC_NOT_FOUND,pnfex.getLocalizedMessage());

    } catch (RuntimeException e) {
            _LOG.severe(e);
            // Must stay after the more specific catch clauses. Any RuntimeException left over
            // tries the home redirect and otherwise propagates.
            if (!_redirectToHomeOnError(hreq, hresp)) throw e;
        }
  }


  /**
   * Relabels only row 0 of the shell menu model with the translated My Workplace label. The
   * current row key is cleared for the lookup and restored afterwards so the model's current row
   * is unchanged. If no menu model exists, nothing happens.
   */
  private void updateTabModelWithLocaleChange() {
    WebCenterShellMenuModel menuModel= WebCenterShellManager.getInstance().getShellMenuModel();
    if (menuModel!=null) {
      int rownum=0;
      Object rowKeyBackup = menuModel.getRowKey();
      menuModel.setRowKey(null);
      WebCenterShellTabModel oldTab = (WebCenterShellTabModel)menuModel.getRowData(rownum);
      String newLabel = WebCenterUtils.getTranslatedMessage(_RESOURCE_BUNDLE_NAME, WebCenterResourceBundle.LABEL_MY_WORKPLACE, null);
      oldTab.setLabel(newLabel);
      menuModel.setRowKey(rowKeyBackup);
    }
  }

  public void destroy() {
  }

  /**
   * Redirect to page with exactly same parameters, so that the request
   * comes back with the lang cookie set.
   * @param request request
   * @param response response
   * @throws IOException IOException
   */
  private void redirectToSetLangCookie(HttpServletRequest request, HttpServletResponse response) throws IOException {

    // getRequestURL carries no query string, so it is appended by hand. A blank query string is
    // left off to avoid a trailing "?".
    StringBuffer reqURL = request.getRequestURL();
    StringBuilder finalURL = new StringBuilder(80);
    finalURL.append(reqURL);
    String queryString = request.getQueryString();

    if ( queryString != null && queryString.trim().length() > 0 )
      finalURL.append("?").append(queryString);

    response.sendRedirect(finalURL.toString());
  }


  /**
   * Returns true when the scope language cookie was set or cleared on this response and the
   * request must be repeated to pick it up. Any exception is logged and treated as false, so
   * language problems do not stop the request.
   */
  private boolean doFilterForLanguage(HttpServletRequest hreq, HttpServletResponse hresp,
                                      WebCenterShellHandler handler) {

    final String METHOD_NAME = "doFilterForLanguage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    try {
      Scope scope = WCApplicationContext.getCurrentInstance().getCurrentScope();

      if (scope == null) {
        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME,
                     "Scope is NULL, so continuing with the normal flow");
        }
        return false;
      }

      boolean cookiePresent = LocaleUtils.isScopeCookiePresentInRequest(hreq, scope);

      // The language expected for the scope in this request
      String currentScopeLanguage =
        LocaleUtils.getExpectedLanguageInRequest(hreq, hresp, scope);

      // Cases: no scope gives false. A cookie with the expected language gives false. A cookie
      // with the wrong language is reset to the expected language, or cleared if there is none,
      // and gives true. No cookie but an expected language sets it and gives true. No cookie and
      // no language clears a leftover scope language and gives true, or gives false if none is
      // found.
      if (cookiePresent) {

        if (_LOG.isFiner()) {
          _LOG.finer(CLASS_NAME, METHOD_NAME, "Cookie is present for scope " +
                    scope.getName());
        }

        if (LocaleUtils.isCorrectLangSetInRequest(hreq, scope,
                                                  currentScopeLanguage)) {
          return false;
        }

        if (currentScopeLanguage != null &&
            currentScopeLanguage.trim().length() != 0) {

          LocaleUtils.setScopeCookieAsCurrent(hreq, hresp, scope,
                                              currentScopeLanguage);
          return true;
        }

        // No language in the request: remove the cookie
        LocaleUtils.clearScopeCookie(hreq, hresp, scope);
        return true;

      } else {

        // A language is set in the request but there is no cookie yet:
        // set it as cookie and redirect to the same URL.

        if (!(currentScopeLanguage == null ||
              currentScopeLanguage.trim().length() == 0)) {

          LocaleUtils.setScopeCookieAsCurrent(hreq, hresp, scope,
                                              currentScopeLanguage);
          return true;
        }


        // If there is a scope cookie currently present, we will need to refresh the URL to rid it
        String scopeLang = LocaleUtils.getScopeLangFromCookie(hreq);
        if (scopeLang == null || scopeLang.trim().length() == 0) {
          return false;
        }

        LocaleUtils.clearScopeCookie(hreq, hresp, scope);
        return true;
      }

    } catch (Exception ex) {
      _LOG.warning("Unable to correctly process filter for language due to " +
                   ex.getMessage());
      if (_LOG.isFine()) {
        _LOG.fine(ex);
      }
      return false;
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
  }

  private void redirectToErrorPage(ShellException e, String methodName, String requestURI) throws ServletException {
    _logAndThrow(methodName,
            new ServletException(WebCenterUtils.getTranslatedMessage(_ERROR_BUNDLE_NAME,
          WebCenterErrorBundle.FILTER_CANNOT_DISPLAY_PAGE, new Object[] { requestURI }),
          e));
  }

  // Attempt to redirect to home page if no response has been sent back yet.
  // This will prevent a blank page from being sent to the user.
  private boolean _redirectToHome(HttpServletRequest hreq, HttpServletResponse hresp) throws IOException {
    final String METHOD_NAME = "_redirectToHomeOnError";
    boolean redirected = false;
    // A redirect is only possible before the response is committed. The boolean tells callers to
    // rethrow when it was not.
    if (!hresp.isCommitted()) {
        hresp.sendRedirect(hreq.getContextPath()+ WebCenterApplicationShellHandler.getURLpattern() + "/home");
        redirected = true;
    } else {
        _LOG.finer(CLASS_NAME, METHOD_NAME, "Not redirecting to home as response already committedfor request {0}", hreq.getRequestURI());
    }
    return redirected;
  }
  
  // Attempt to redirect to home only when appropriate
  private boolean _redirectToHomeOnError(HttpServletRequest hreq, HttpServletResponse hresp) throws IOException  {
    final String METHOD_NAME = "_redirectToHomeOnError";
    boolean redirected = false;
    try {
        // Only requests whose wc.originURL equals the shell URL pattern and that are not postbacks
        // go home, so a failing postback is not replaced by the home page. A RuntimeException
        // while checking is logged and counts as not redirected.
        if (WebCenterApplicationShellHandler.getURLpattern().equals(
                hreq.getParameter("wc.originURL")) && !RequestContext.getCurrentInstance().isPostback()) {
            redirected = _redirectToHome(hreq, hresp);
        }
    } catch (RuntimeException rex) {
        _LOG.severe(rex);
    }
    return redirected;
  }
  
  // set the appropriate error sensors
  private void _setErrorSensors(ServletRequest request, WebCenterShellHandler handler) {

    // Defaults to the personal space. When the handler has no personal environment, the scoping id
    // from the ADF request scope replaces it, but only if that array holds exactly one entry.
    String scopeName = "PersonalSpace";

    // determine active space.
    if ( !handler.supportsPersonalEnvironment()) {
       Map requestScope =
         ADFContext.getCurrent().getRequestScope();
       String[] scopeArray =
         (String[])requestScope.get("oracle.adf.context.application.scopingId");
       if (scopeArray != null) {
         if (scopeArray.length == 1) {
           scopeName = scopeArray[0];
         }
       }
     }

    WebCenterSensorUtils.incrementErrorCounter(scopeName);
    WebCenterSensorUtils.updateSpaceStateTracker(false, scopeName);
  }


  private void _logAndThrow(String METHOD_NAME, ServletException e) throws ServletException {
       // Logs the exception at SEVERE as a throw before rethrowing it, so each caller's
       // ServletException is recorded here.
       _LOG.throwing(Level.SEVERE, CLASS_NAME, METHOD_NAME, e);
        throw e;
  }


  private static final String CLASS_NAME =
    WebCenterShellPageRedirectionFilter.class.getName();

  private static final ADFLogger _LOG = WCConstants.LOGGER;

  private static final String _ERROR_BUNDLE_NAME =
    WebCenterErrorBundle.class.getName();

  private static final String _RESOURCE_BUNDLE_NAME =
    WebCenterResourceBundle.class.getName();
  /**
   * Set once in init and read only for the logout redirect; doFilter relies on init having
   * succeeded.
   */
  private WebCenterShellHandlerFactory mHandlerFactory = null;

  private static final String _POST_REQ = "POST";

  /**
   * Session property key removed before a physical page redirect.
   */
  private static final String  _PAGEEDIT_ROSTER_PPTY= "pagesUnderEdit";
}
