/*
 * Wraps an HTTP request so that one fixed locale replaces the client's language preferences. The
 * constructor checks and parses a two-letter language code or a five-character
 * language-hyphen-country code. The Accept-Language header and the locale getters then answer from
 * that parsed value, and every other header is passed through to the wrapped request. Each wrapper
 * holds exactly one locale string and one Locale, each in a single-element list for the
 * enumeration getters.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

import oracle.adf.share.logging.ADFLogger;

/**
 * The Wrapper class to wrap up http request and change the locale
 * language
 */
class WebCenterLocaleRequestWrapper extends HttpServletRequestWrapper
{
    /**
     * Rejects a bad locale string with an IllegalArgumentException, logged as a warning first, so
     * the caller gets no half-built wrapper.
     */
    public WebCenterLocaleRequestWrapper(HttpServletRequest req, 
                                         String localeStr)
    {
        // The request has to be handed to the superclass first, so getRequest() in the getters
        // returns it.
        super(req);
        if (localeStr == null)
        {
            IllegalArgumentException e = 
                new IllegalArgumentException("localeStr passed in CTOR can not be null.");
            _LOG.warning(e.getMessage());
            throw e;
        }
        // Surrounding spaces are dropped before the length checks, so " fr " is accepted as "fr".
        localeStr = localeStr.trim();
        // Only two shapes pass: "en" (length 2) or "en-US" (length 5); a length such as 3 or 6
        // throws here.
        if (localeStr.length() != 2 && localeStr.length() != 5)
        {
            IllegalArgumentException e = 
                new IllegalArgumentException("localeStr passed in CTOR should be of en OR en-US format.");
            _LOG.warning(e.getMessage());
            throw e;
        }
        if (localeStr.length() == 5)
        {
            // For length 5 the separator must be a hyphen at index 2, so "en_US" (no hyphen, index
            // -1) and "enU-S" (index 3) are both rejected.
            int indexHyphen = localeStr.indexOf("-");
            if (indexHyphen != 2)
            {
                IllegalArgumentException e = 
                    new IllegalArgumentException("localeStr passed in CTOR should be of en_US format.");
                _LOG.warning(e.getMessage());
                throw e;
            }
        }
        // The trimmed string is kept as is and later returned verbatim as the Accept-Language
        // header value.
        m_localeStr = localeStr;
        m_localeStrList.add(localeStr);
        String langCode = null;
        String countryCode = null;
        // Example: "de" becomes new Locale("de") with no country.
        if (localeStr.length() == 2)
        {
            langCode = localeStr;
            m_localeObj = new Locale(localeStr);
            m_localeObjList.add(m_localeObj);
        }
        // Example: "en-US" is split into "en" (chars 0-1) and "US" (chars 3-4), skipping the
        // hyphen, giving new Locale("en", "US").
        if (localeStr.length() == 5)
        {
            langCode = localeStr.substring(0, 2);
            countryCode = localeStr.substring(3, 5);
            m_localeObj = new Locale(langCode, countryCode);
            m_localeObjList.add(m_localeObj);
        }
    }

    /**
     * Once construction succeeds, any lookup of Accept-Language, in any letter case, returns the
     * stored locale string instead of what the client sent.
     */
    public String getHeader(String key)
    {
        HttpServletRequest request = (HttpServletRequest)getRequest();
        if (ACEEPT_LANG_HEADER.equalsIgnoreCase(key) && m_localeStr != null)
        {
            return m_localeStr;
        }
        return request.getHeader(key);
    }

    /**
     * Same override as getHeader, but as an enumeration over the one-element list, so the header
     * reads as having exactly one value.
     */
    public Enumeration getHeaders(String key)
    {
        HttpServletRequest request = (HttpServletRequest)getRequest();
        if (ACEEPT_LANG_HEADER.equalsIgnoreCase(key) && m_localeStr != null)
        {
            return Collections.enumeration(m_localeStrList);
        }
        return request.getHeaders(key);
    }

    /**
     * Returns the parsed Locale and only falls back to the wrapped request's locale if no Locale
     * was built.
     */
    public Locale getLocale()
    {

        if (m_localeObj != null)
        {
            return m_localeObj;
        }
        HttpServletRequest request = (HttpServletRequest)getRequest();
        return request.getLocale();
    }


    /**
     * The enumeration yields just the one stored Locale, so code walking the preference list sees
     * no fallback languages from the client.
     */
    public Enumeration getLocales()
    {
        if (m_localeStr != null)
        {
            return Collections.enumeration(m_localeObjList);
        }
        HttpServletRequest request = (HttpServletRequest)getRequest();
        return request.getLocales();
    }

    /**
     * locale str that need to be set as 
     * a accept-language header of  http request 
     */
    private String m_localeStr = null;

    /**
     * locale object that need to be returned as the 
     * locale of http request 
     */
    private Locale m_localeObj;
    /**
     * locale objects list
     */
    private List<Locale> m_localeObjList = new ArrayList<Locale>(1);

    /**
     * locale string list
     */
    private List<String> m_localeStrList = new ArrayList<String>(1);
    /**
     * Accept-language string 
     */
    private static final String ACEEPT_LANG_HEADER = "Accept-Language";
    /**
     * The Logger instanance for this class
     */
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(WebCenterLocaleRequestWrapper.class.getPackage());
}
