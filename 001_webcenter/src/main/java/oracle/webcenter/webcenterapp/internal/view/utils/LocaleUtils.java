/*
 * Manages language-preference cookies and session markers for a WebCenter application, and decides
 * which language a request should carry for the current scope. Cookie names come from one template
 * whose placeholder is replaced by a scope GUID, a fixed default-scope id, or "USER". Every cookie
 * read goes through getBrowserCookieValue, which strips the "pubDefault:" prefix and returns the
 * value only for public users. setScopeCookieAsCurrent writes a scope's cookie and records its
 * name in the HTTP session; getScopeLangFromCookie and isCorrectLangSetInRequest depend on that
 * session attribute, and clearScopeCookie removes it. A separate session-scope flag, set and read
 * through ADFContext, records whether the locale was overridden.
 */
package oracle.webcenter.webcenterapp.internal.view.utils;

import java.security.Principal;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.view.WebCenterFrameworkViewUtils;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;

/**
 * Utils to access and create cookies for locale preference.
 */
public class LocaleUtils {

  /**
   * Session-scope key of the override flag; only the string "true", in any case, reads back as
   * set, via Boolean.parseBoolean.
   */
  private static final String WC_SPACES_LOCALE_OVERRIDEN_KEY = "WCSpacesLocaleOverride"; 
  
  /**
   * Prefix on a cookie value marking it as the application default for public users; readers strip
   * it, so "pubDefault:en-US" becomes "en-US".
   */
  private static final String PUB_DEFAULT = "pubDefault:";
  
  /**
   * HTTP session attribute holding the name of the scope cookie last made current; it is compared
   * against the current scope's cookie name to tell whether the scope has changed.
   */
  private static final String WEBCENTER_SCOPED_LANG_COOKIE_NAME = "oracle.webcenter.language.cookie.name";
  
  private static final String GUID_ID = "@GUID@";
  
  /**
   * Cookie name template; replacing the placeholder with a GUID "g1" yields
   * "ORA_WEBCENTERAPP_g1_preferredLang".
   */
  private static final String WECEBTER_SCOPE_LANG_COOKIE_ID = "ORA_WEBCENTERAPP_@GUID@_preferredLang";
  
  /**
   * Does nothing when there is no current ADFContext or session scope, so outside an ADF request
   * the flag is silently not set.
   */
  public static void setLocaleOverridenMarker() {
    ADFContext context = ADFContext.getCurrent();
    if (context != null) {
      Map sessionScope = context.getSessionScope();
      if (sessionScope != null) {
        sessionScope.put(WC_SPACES_LOCALE_OVERRIDEN_KEY, "true");
      }
    }
  }
  
  public static void unsetLocaleOverridenMarker() {
    ADFContext context = ADFContext.getCurrent();
    if (context != null) {
      Map sessionScope = context.getSessionScope();
      if (sessionScope != null) {
        sessionScope.remove(WC_SPACES_LOCALE_OVERRIDEN_KEY);
      }
    }
  }
  
  /**
   * Returns false when there is no ADFContext or session scope, or when the key is absent, since
   * parseBoolean(null) is false; getExpectedLanguageInRequest passes the negated result to
   * LanguageSetting.getPreferredLanguage.
   */
  public static boolean isLocaleOverridenMarked() {
    boolean result = false;
    ADFContext context = ADFContext.getCurrent();
    if (context != null) {
      Map sessionScope = context.getSessionScope();
      if (sessionScope != null) {
        String val = (String)sessionScope.get(WC_SPACES_LOCALE_OVERRIDEN_KEY);
        result = Boolean.parseBoolean(val);
      }
    }
    return result;
  }
  
  /**
   * <p>
   * Adds the default scope language cookie to the response with the given
   * langStr as the cookie value.
   *
   * @param request
   * @param response
   * @param langStr xml-lang formated language string. If a null value is given, then this
   * method will find the user's preferred language and us that value to update the cookie.
   * @return true - if cookie added, false if lang is null and there is no available
   * preferred language.
   *
   * @throws WebCenterException
   */
  @Deprecated
  static public boolean addWebCenterLangCookie(HttpServletRequest request,
                                              HttpServletResponse response,
                                              String langStr) throws WebCenterException {


    if (response.getContentType() == null) {
      response.setContentType("text/html");
    }
    // With no explicit language, falls back to getUserPreferredLang, which for a public user
    // returns the application default with the "pubDefault:" prefix, so later reads withhold it
    // from named users.
    if (langStr == null) {
      langStr = getUserPreferredLang(request);
    }
    if (langStr == null) {
      return false;
    }
    
    // createLangCookie sets a negative max age, so the browser keeps this cookie only for its
    // current session.
    response.addCookie(createLangCookie(langStr, request));
    if (_LOG.isInfo()) {
      _LOG.fine(CLASS_NAME, "addWebCenterCookie",
                "Added preferredLang cookie  with new lang: {0}",
                new Object[] { langStr });
    }
    return true;
  }


  /**
   * <p>
   * Removes the default scope language cookie in the response
   *
   * @param request
   * @param response
   *
   * @return true
   */
  @Deprecated
  static public boolean removeCenterLangCookie(HttpServletRequest request,
                                               HttpServletResponse response) {


    if (response.getContentType() == null) {
      response.setContentType("text/html");
    }

    // Sends the default-scope cookie with the value "noPref" and max age 0, which tells the
    // browser to drop it; the path matches the one used when setting it, so the same cookie is
    // targeted.
    response.addCookie(deleteLangCookie("noPref", request));
    if (_LOG.isFine()) {
      _LOG.fine(CLASS_NAME, "removeWebCenterLangCookie",
                "Removed Webcenter Language Preference Cookie", new Object[0]);
    }
    return true;
  }

  /**
   * Get the language from the default scope language cookie. A value with the
   * "pubDefault:" prefix is returned without the prefix for public users and
   * as null for named users.
   *
   * @param request
   * @return language string in the xml-lang format
   */
  static public String getLangFromCookie(HttpServletRequest request) {
    return getBrowserCookieValue(request, getDefaultScopeCookieName());
  }
  
  static public String getScopeLangFromCookie(HttpServletRequest hreq) throws ServletException {
    String METHOD_NAME = "getScopeLangFromCookie";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // getSession(false) never creates a session; without one there is no recorded scope cookie
    // name, and null is returned.
    HttpSession session = hreq.getSession(false);
    if (session == null) {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Getting the scope language from cookie failed due to session being null");
      }
      return null;
    }
    String scopedCookieName = (String)session.getAttribute(WEBCENTER_SCOPED_LANG_COOKIE_NAME);
    String language = null;
    try {
      // The recorded name must be non-null and longer than one character after trimming, otherwise
      // null is returned without reading cookies; the value is read through getBrowserCookieValue,
      // so pubDefault values are hidden from named users.
      if (scopedCookieName != null && scopedCookieName.trim().length() > 1) {
        language = LocaleUtils.getBrowserCookieValue(hreq, scopedCookieName);
      }
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    return language;
  }
  
  public static void clearScopeCookieFromSessionMap(HttpServletRequest hreq)  throws ServletException {
    String METHOD_NAME = "clearScopeCookieFromSessionMap";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Only the session record is removed; the browser cookie itself is left as it is, and with no
    // session the method returns at once.
    HttpSession session = hreq.getSession(false);
    if (session == null) {
      return;
    }
    session.removeAttribute(WEBCENTER_SCOPED_LANG_COOKIE_NAME);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  public static void clearScopeCookie(HttpServletRequest hreq, HttpServletResponse hresp, Scope scope) throws ServletException {
    String METHOD_NAME = "clearScopeCookie";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    HttpSession session = hreq.getSession(false);
    if (session == null) {
      return;
    }
    // Clears the session record first, then expires the browser cookie. It sends an empty value
    // with max age 0 on the context path, or "/" for the root context, the same path
    // setBrowserCookieValue uses, so the browser matches and drops it. Without a session neither
    // step happens.
    clearScopeCookieFromSessionMap(hreq);
    String scopeCookieNameFromCurrentScope = LocaleUtils.getCookieNameForScope(scope);
    Cookie langCookie = new Cookie(scopeCookieNameFromCurrentScope, "");
    langCookie.setComment("WebCenter Language Preference Cookie");
    langCookie.setMaxAge(0);   
    String cookiePath = hreq.getContextPath().isEmpty() ? "/" : hreq.getContextPath();
    langCookie.setPath(cookiePath);
    hresp.addCookie(langCookie);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }

  public static void setUserOverriddenCookie(HttpServletRequest hreq, HttpServletResponse hres, String language) {
    String METHOD_NAME = "setUserOverriddenCookie";
    _LOG.entering(CLASS_NAME, METHOD_NAME, language);
    deleteLangCookie(getCookieNameForUserLangOverriddenCookie(), hreq);
    // The cookie is written under the scope found by the name "defaultScope";
    // setBrowserCookieValue uses that scope's isDefault() to choose between a 30-day lifetime and
    // a browser-session cookie, and uses its name in the cookie comment.
    Scope scope = ServiceContext.getContext().findScope("defaultScope");
    LocaleUtils.setBrowserCookieValue(hreq, hres, scope, getCookieNameForUserLangOverriddenCookie(), language);
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  public static String getUserOverriddenCookieLanguage(HttpServletRequest hreq) {
    String METHOD_NAME = "getUserOverriddenCookiePresentInRequest";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Reads the cookie named with the "USER" placeholder; a "pubDefault:" value comes back
    // stripped for public users and as null for named users.
    String cookieValue = LocaleUtils.getBrowserCookieValue(hreq, getCookieNameForUserLangOverriddenCookie());
    return cookieValue;
  }
  
  public static boolean isScopeCookiePresentInRequest(HttpServletRequest hreq, Scope scope) {
    String METHOD_NAME = "isScopeCookiePresentInRequest";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String cookieValue = LocaleUtils.getBrowserCookieValue(hreq, getCookieNameForScope(scope));
    if (_LOG.isFinest()) {
      _LOG.finest(CLASS_NAME, METHOD_NAME, "Value of the cookie present is " + cookieValue);
    }
    // A null, empty or whitespace-only value counts as absent; this includes a pubDefault cookie
    // read for a named user, and a null scope, whose cookie name is null.
    if (cookieValue == null || cookieValue.trim().length() == 0) {
      return false;
    } else {
      return true;
    }
  }
  
  /**
   * Returns true only when a session exists, the session's recorded cookie name equals this
   * scope's cookie name, and the browser's cookie value exactly equals the expected language
   * (case-sensitive); a null in any of these gives false.
   */
  public static boolean isCorrectLangSetInRequest(HttpServletRequest hreq, Scope scope, String currentScopeLanguage) throws ServletException {
    String METHOD_NAME = "matchesSessionMapCookieName";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String scopeCookieNameFromCurrentScope = LocaleUtils.getCookieNameForScope(scope);
    String scopeCookieValueFromBrowser = LocaleUtils.getBrowserCookieValue(hreq, scopeCookieNameFromCurrentScope);
    HttpSession session = hreq.getSession(false);
    if (session == null) {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Session is NULL, so returning false");
      }
      return false;
    }
      
    String scopeCookieNameFromRequest = (String)session.getAttribute(WEBCENTER_SCOPED_LANG_COOKIE_NAME);
    if (_LOG.isFinest()) {
      _LOG.finest(CLASS_NAME, METHOD_NAME, "Value of the cookie in current scope: " + scopeCookieNameFromCurrentScope + "," +
                  " and request: " + scopeCookieNameFromRequest);
    }
    // Strips the public-default prefix so the comparison uses the bare language: "pubDefault:en"
    // is compared as "en" against the browser value.
    if (currentScopeLanguage != null && currentScopeLanguage.startsWith(PUB_DEFAULT)) {
      currentScopeLanguage = currentScopeLanguage.substring(PUB_DEFAULT.length(), currentScopeLanguage.length());
    }
    if ((scopeCookieNameFromCurrentScope == null || scopeCookieNameFromRequest == null || 
        currentScopeLanguage == null || scopeCookieValueFromBrowser == null) || 
        !(scopeCookieNameFromCurrentScope.equals(scopeCookieNameFromRequest) && 
          scopeCookieValueFromBrowser.equals(currentScopeLanguage))) {
      return false;
    } else {
      return true;
    }
  }
  
  public static void setScopeCookieAsCurrent(HttpServletRequest hreq, HttpServletResponse hres, 
                                             Scope scope, String expectedLanguage) throws WebCenterException  {
    String METHOD_NAME = "setScopeCookieAsCurrent";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // A null scope or a blank language leaves both the cookies and the session untouched.
    if (scope == null) {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "No change as the scope is default or null");
      }
        return;
    }
    
    if (expectedLanguage == null || expectedLanguage.trim().length() == 0) {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "No change as the expected language is NULL");
      }
      
      return;
    }
    
    String scopeCookieNameFromCurrentScope = LocaleUtils.getCookieNameForScope(scope);
    // The cookie is written before the session attribute. With no session the cookie is still sent
    // but no name is recorded, so getScopeLangFromCookie and isCorrectLangSetInRequest will not
    // treat this scope as current.
    LocaleUtils.setBrowserCookieValue(hreq, hres, scope, scopeCookieNameFromCurrentScope, expectedLanguage);
    
    HttpSession session = hreq.getSession(false);
    if (session == null) {
      return;
    }
    // Remember which scope cookie is current for this session
    session.setAttribute(WEBCENTER_SCOPED_LANG_COOKIE_NAME, scopeCookieNameFromCurrentScope);
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }
  
  /**
   * Precondition: scope must be non-null, because getDefaultLanguage and isDefault() dereference
   * it.
   */
  public static String getExpectedLanguageInRequest(HttpServletRequest hreq, HttpServletResponse hresp, Scope scope) 
            throws WebCenterException {
    String METHOD_NAME = "getExpectedLanguageInRequest";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // First check language of the scope, if it is set
    String defaultLangForScope = LocaleUtils.getDefaultLanguage(scope);  
    // For the default scope, its own language is ignored even when set. The search then falls
    // through to the user preference, then the application default, then the user-override cookie,
    // and returns null if all are blank. Each value found, except the cookie, is passed through
    // evaluateValueExpression, so configured values may be EL expressions; the cookie value is
    // returned as read.
    if (defaultLangForScope == null || defaultLangForScope.trim().length() == 0 || scope.isDefault()) {
      String userPrefLang = LanguageSetting.getPreferredLanguage(!LocaleUtils.isLocaleOverridenMarked());
      if (userPrefLang == null || userPrefLang.trim().length() == 0) {
        // Next, check the App Default Language
        String appDefaultLang = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getDefaultLanguage();
        if (appDefaultLang == null || appDefaultLang.trim().length() == 0) {
          // Next, check if the Language has been overriden by the user
          String userOverriddenLang = LocaleUtils.getUserOverriddenCookieLanguage(hreq);
          if (userOverriddenLang == null || userOverriddenLang.trim().length() == 0) {
            return null;
          } else {
            // Pick up User Overriden Language
            if (_LOG.isFinest()) {
              _LOG.finest(CLASS_NAME, METHOD_NAME, "User has overridden language " + userOverriddenLang);
            }
            return userOverriddenLang;
          }
        } else {
          // Send the App Default Language as the user preference language
          appDefaultLang = (String)WebCenterFrameworkViewUtils.evaluateValueExpression(appDefaultLang);
          if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "App Default language preference is set on language " + appDefaultLang + ", so returning that");
          }
          return appDefaultLang;
        }
      } else {
        //Send the user preference language in this case its set
        userPrefLang = (String)WebCenterFrameworkViewUtils.evaluateValueExpression(userPrefLang);
        if (_LOG.isFinest()) {
          _LOG.finest(CLASS_NAME, METHOD_NAME, "User language preference is set on language " + userPrefLang + ", so returning that");
        }
        return userPrefLang;
      }
        
    } else {
      //Send the default language of the scope in this case
      defaultLangForScope = (String)WebCenterFrameworkViewUtils.evaluateValueExpression(defaultLangForScope);
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "Scope " + scope.getName() + " has " +
                    "a default language : " + defaultLangForScope + ", so returning that");
      }
      return defaultLangForScope;
    } 
  }
  
  private static String getDefaultLanguage(Scope scope) throws WebCenterException {
    String METHOD_NAME = "getDefaultLanguage";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    String defaultLanguage = null;
    MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
    // The default scope reads the application configuration's default language; other scopes read
    // the default language from the metadata of either a space template or the named space.
    if (scope.isDefault()) {
      if (_LOG.isFinest()) {
        _LOG.finest(CLASS_NAME, METHOD_NAME, "For default scope, there is user preferred language set");
      }
      defaultLanguage = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getDefaultLanguage();
    } else {
      if (_LOG.isFine()) {
        _LOG.fine(CLASS_NAME, METHOD_NAME, "Current scope is not default, so trying to find language for scope :" + scope.getName());
      }
      // Template scope names are resolved through the template manager, with the template name
      // derived from the scope name by SpacesUtils; any other name is looked up as a space.
      if (!SpacesUtils.isTemplateScope(scope.getName())) {
        SpacesManagerFactory factory = (SpacesManagerFactory) FactoryFinder.getFactory(SpacesManagerFactory.class.getCanonicalName());
        SpacesManager spacesMgr = factory.getSpacesManager();
        Space space = spacesMgr.getSpace(scope.getName());
        SpaceMetadata metadata = space.getMetadata(session, true);
        defaultLanguage = metadata.getDefaultLanguage();
      } else {
        SpacesTemplateManagerFactory templateManagerFactory = (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesTemplateManagerFactory.class.getCanonicalName());
        SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
        defaultLanguage = manager.getTemplate(SpacesUtils.getTemplateNameFromScope(scope.getName())).getMetadata(session, true).getDefaultLanguage();
      }
    }
    return defaultLanguage;
  }
  
  private static void setBrowserCookieValue (HttpServletRequest hreq, 
                                      HttpServletResponse hres, 
                                      Scope scope,
                                      String cookieName,
                                      String cookieValue) {
    String METHOD_NAME = "setBrowserCookieValue";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    if (hres.getContentType() == null) {
      hres.setContentType("text/html");
    }
    
    // Accepts letters and digits, then a run of punctuation, then letters and digits, each part
    // possibly empty. "en-US" and "en" match, while "zh-Hant-TW" (two separators apart) and values
    // containing spaces do not. A rejected value is logged and no cookie is added. cookieValue
    // must be non-null, as Pattern.matcher throws NullPointerException on null.
    Pattern p = Pattern.compile("\\p{Alnum}*\\p{Punct}*\\p{Alnum}*");
    
    Matcher m = p.matcher(cookieValue);
    
    if (!m.matches()) {
      _LOG.warning("Invalid Cookie value for cookie " + cookieName + " for scope : " + scope.getName());
      return;
    }
    
    Cookie langCookie = new Cookie(cookieName, cookieValue);
      
    langCookie.setComment("WebCenter Language Preference Cookie for Scope " + scope.getName());
    
    // Uses the context path, or "/" when the application is deployed at the root, so that reads
    // and deletions by the same application match this cookie.
    String cookiePath = hreq.getContextPath().isEmpty() ? "/" : hreq.getContextPath();
    langCookie.setPath(cookiePath);
    
    // Default-scope cookies persist for 30*24*60*60 = 2,592,000 seconds (30 days); other scopes
    // get a negative max age, which the servlet API treats as a cookie dropped when the browser
    // closes.
    if (scope.isDefault()) {
      langCookie.setMaxAge(30*24*60*60);
    } else {
      langCookie.setMaxAge(-24*60*60);
    }
  
    hres.addCookie(langCookie);
    if (_LOG.isFine()) {
      _LOG.fine (CLASS_NAME, "Added browser cookie " + cookieName + " for scope : " + scope.getName());
    }
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
  }


  private static String getBrowserCookieValue(HttpServletRequest hreq,
                                      String cookieName) {
    
    String METHOD_NAME = "getBrowserCookieValue";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // A null or blank name, such as the one getCookieNameForScope returns for a null scope, gives
    // null without scanning the cookies.
    if (cookieName == null || cookieName.trim().length() == 0) {
      return null;
    }
    String cookieValue =  null;
    Cookie[] cookies = hreq.getCookies();
    if (cookies != null) {
      // Request cookie names are trimmed before the comparison, and the first match wins; later
      // cookies with the same name are ignored.
      for (Cookie cookie : cookies) {
        if (cookieName.equals(cookie.getName().trim())) {
          cookieValue = cookie.getValue();
          if (cookieValue.contains(PUB_DEFAULT)) {
            // If we have a public default, then we should remove the prefix and return it
            cookieValue = cookieValue.substring(PUB_DEFAULT.length(), cookieValue.length());
            // However, if this is not a public user, then return null.
            if (!isPublicUser(hreq)) {
              cookieValue = null;
            }
          }
          break;
        } 
      }
    }

    if (_LOG.isFine()) {
      _LOG.fine(CLASS_NAME, "getLangFromCookie",
                "Returning Language from cookie: {0}", new Object[] { cookieValue });
    }
    
    _LOG.exiting(CLASS_NAME, METHOD_NAME);
    return cookieValue;
  }
  
  private static String getCookieNameForScope(Scope scope) {
    if (scope == null) {
      return null;
    }
    // The scope GUID is embedded in the name, so each scope has its own cookie, and switching
    // scopes reads a different cookie.
    return WECEBTER_SCOPE_LANG_COOKIE_ID.replace(GUID_ID, scope.getGUID());
  }
  
  private static String getDefaultScopeCookieName() {
    // The default scope uses a fixed identifier in place of a GUID; this name serves
    // getLangFromCookie and the deprecated default-scope cookie methods.
    return WECEBTER_SCOPE_LANG_COOKIE_ID.replace(GUID_ID, "s8bba98ff_4cbb_40b8_beee_296c916a23ed");
  }
  
  private static String getCookieNameForUserLangOverriddenCookie() {
    // The literal "USER" gives the user-override cookie the name
    // "ORA_WEBCENTERAPP_USER_preferredLang".
    return WECEBTER_SCOPE_LANG_COOKIE_ID.replace(GUID_ID, "USER");
  }
  
  @Deprecated
  private static boolean isPublicUser(HttpServletRequest request) {

    Principal userPrincipal = request.getUserPrincipal();

    // A request with no principal, or whose principal name equals the anonymous user name ignoring
    // case, is treated as public.
    if ((userPrincipal == null) ||
        (userPrincipal != null &&
         userPrincipal.getName().equalsIgnoreCase(WebCenterSecurityUtils.getAnonymousUserName()))) {
      return true;
    }
    return false;
  }

  @Deprecated
  private static String getUserPreferredLang(HttpServletRequest request) throws WebCenterException {
    
    String appDefaultLang = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getDefaultLanguage();
 
    // Public users get the application default, prefixed with "pubDefault:" and with underscores
    // turned into hyphens: "en_US" becomes "pubDefault:en-US". A null default stays null.
    if (isPublicUser(request)) {
      if (appDefaultLang != null)
        appDefaultLang = "pubDefault:" + appDefaultLang.replace('_', '-');

      return appDefaultLang;
    }

    // Named users get their preferred language, falling back to the application default, again
    // with underscores turned into hyphens: "fr_CA" becomes "fr-CA". The result is null if neither
    // is set.
    String userDefaultLang = LanguageSetting.getPreferredLanguage();

    if (userDefaultLang == null) {
      userDefaultLang = appDefaultLang; 
    }
    if (userDefaultLang != null) {
      userDefaultLang = userDefaultLang.replace('_', '-');
    }
    return userDefaultLang;
  }
   
  @Deprecated
  private static Cookie deleteLangCookie(String langStr,
                                  HttpServletRequest request) {
    
    // Built on the default-scope cookie name and the context path, so max age 0 expires the cookie
    // that createLangCookie set earlier.
    Cookie langCookie = createBasicLangCookie(langStr, request);
    langCookie.setMaxAge(0);
    
    return langCookie;
  }


  @Deprecated
  private static Cookie createLangCookie(String langStr,
                                  HttpServletRequest request) {
    
    Cookie langCookie = createBasicLangCookie(langStr, request);
    // Any negative max age gives a browser-session cookie; the magnitude has no effect.
    langCookie.setMaxAge(-24*60*60);
    
    return langCookie;
  }
  
  @Deprecated
  private static Cookie createBasicLangCookie(String langStr,
                                  HttpServletRequest request) {
    // Both deprecated builders share this name, comment and path, so a deletion matches the cookie
    // it replaces.
    Cookie langCookie = new Cookie(getDefaultScopeCookieName(), langStr);
    
    langCookie.setComment("WebCenter Language Preference Cookie");
    
    String cookiePath = request.getContextPath().isEmpty() ? "/" : request.getContextPath();
    langCookie.setPath(cookiePath);
    
    return langCookie;    
  }

  /**
   * Logger for the whole package; CLASS_NAME tags the entering, exiting and fine-level messages
   * from every method here.
   */
  private final static ADFLogger _LOG = ADFLogger.createADFLogger(LocaleUtils.class.getPackage());
  private final static String CLASS_NAME = LocaleUtils.class.getName();
}
