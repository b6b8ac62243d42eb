/*
 * Builds URLs for online help. getHelpUrl takes the configured help page and appends the user's
 * locale. getExternalUrl takes the configured base help URL, makes a relative one absolute from
 * the request's scheme, host and port, and appends a topic and locale. Both fall back to
 * /HelpNotFound.html on any exception. Private helpers look up the anonymous user through the JPS
 * anonymous service, with "anonymous" as the name when that lookup gives nothing.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.security.Principal;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.principals.JpsPrincipal;
import oracle.security.jps.service.anonymous.AnonymousService;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;

public class HelpLauncherBean implements Serializable {
    public HelpLauncherBean() {
    }
    
    
    //HelpURL will be a combination/concat of
    //The base url (app.config:ohwUrl)
    //topic param if available
    //locale of the user(using the lang cookie)
    public String getBaseOHWUrl() {
        // Any failure reading the configured base, such as no current application context, is
        // logged as severe and gives the fallback page.
        try {
            return WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getOhwUrl();            
        } catch(Exception ex) {
            _LOG.severe(ex);
            return "/HelpNotFound.html";
        }
    }

    /**
     * The locale comes from the user-overridden language cookie, or from the scope language cookie
     * if that is blank. Example: help page "/help/index.html" with locale "fr" gives
     * "/help/index.html?locale=fr". A page that already has "?a=1" gives "?a=1&locale=fr".
     */
    public final String getHelpUrl(HttpServletRequest hsr) {
        final String METHOD_NAME = "getHelpUrl";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        String helpUrl = null;

        try {
            helpUrl =
                WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getHelpPage();
            String localeStr =
                LocaleUtils.getUserOverriddenCookieLanguage(hsr);
            if (localeStr == null || localeStr.trim().length() == 0)
                localeStr = LocaleUtils.getScopeLangFromCookie(hsr);
            //Check is the query string already contains query string.
            boolean hasQueryParams =
                (helpUrl.indexOf('?') >= 0) ? true : false;

        if (localeStr != null && !(localeStr.trim().equals(""))) {
            helpUrl = helpUrl +
                    (hasQueryParams ? "&" : "?") + "locale=" + localeStr.trim();
        }

        } catch(Exception ex) {
            _LOG.severe(ex);
            helpUrl = "/HelpNotFound.html";
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, helpUrl);
        
        return helpUrl;
    }

    public final String getExternalUrl(HttpServletRequest hsr, String topicId) {
        final String METHOD_NAME = "getExternalUrl";
        _LOG.entering(CLASS_NAME,METHOD_NAME);
        String ohwUrl = null;
        try {
            ohwUrl = getBaseOHWUrl();
            _LOG.finest(CLASS_NAME, METHOD_NAME, "topicId="+topicId+"ohwUrl="+ohwUrl);
            // A null base returns the fallback at once, without the exit log.
            if (ohwUrl == null) return "/HelpNotFound.html";
            
            //if relative add context path + server port
            //Empty Lang String -> will be passed if ohwUrl is not relative.
            //we will essentially use the default locale for the content served from the OHWUrl
            String localeStr = "";
            if(!ohwUrl.startsWith("http://") && !ohwUrl.startsWith("https://")) {
                localeStr = LocaleUtils.getScopeLangFromCookie(hsr);
                boolean hasSlashInBeginning = ohwUrl.startsWith("/");
                ohwUrl = hsr.getScheme()+"://"+hsr.getServerName()+":"+hsr.getServerPort()+ (hasSlashInBeginning ? "" : "/")+ohwUrl;
            }
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Post Massaging ohwUrl="+ohwUrl);
            boolean hasQueryParams = (ohwUrl.indexOf('?') >=0) ? true:false;

            // With no topic, only the locale is appended, and only when one was found.
            if((topicId == null) || (topicId.trim().equals(""))) {
            if (localeStr != null && !(localeStr.trim().equals(""))) {
                ohwUrl = ohwUrl + (hasQueryParams ? "&" : "?") + "locale=" + localeStr.trim();
                }
            } else {
                //Direct topic linking
            if (localeStr != null && !(localeStr.trim().equals(""))) {
                    // Topic comes before locale. Example: topic " t1 " and locale "de" on a base
                    // without a query give "...?topic=t1&locale=de".
                    ohwUrl = new StringBuilder().append(ohwUrl).append((hasQueryParams ? "&" : "?")).append("topic=").append(topicId.trim()).append("&").append("locale=").append(localeStr.trim()).toString();
            } else {
                    ohwUrl = ohwUrl + (hasQueryParams ? "&" : "?") + "topic=" + topicId.trim();
                }
                
            }
        } catch(Exception ex) {
            _LOG.severe(ex);
            ohwUrl = "/HelpNotFound.html";
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, ohwUrl);
        return ohwUrl;
    }
    
    /**
    * Returns the user name of Anonymous user.
    * @return
    */
    private static String getAnonymousUserName() {
        Principal user = getAnonymousUser();
        if (user != null) {
            return user.getName();
        } else {
            // getAnonymousUser yields null on any failure, so this constant is the name in that
            // case.
            return ANONYMOUS_USER;
        }
    }

    /**
     * Returns the anonymous user principal.
     * @return
     */
    private static JpsPrincipal getAnonymousUser() {
        JpsPrincipal userName = null;
        try {
            JpsContextFactory ctxFact =
                JpsContextFactory.getContextFactory();
            JpsContext ctx = ctxFact.getContext();

            AnonymousService service =
                (AnonymousService)ctx.getServiceInstance(AnonymousService.class);
            // Any exception, including a missing context or service, is swallowed and leaves the
            // result null.
            userName = service.getAnonymousUser();
        } catch (Exception e) {
            //Ignore and return null.
        }
        return userName;
    }

    private static final ADFLogger _LOG = WCConstants.LOGGER;
    public static final String ANONYMOUS_USER = "anonymous";
    public static final String PUBLIC_STRING = "pubDefault:";
    private static final String CLASS_NAME = HelpLauncherBean.class.getName();

}
