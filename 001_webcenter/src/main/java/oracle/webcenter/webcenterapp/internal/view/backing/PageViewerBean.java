/*
 * Builds values for a page-viewer view from the parameters of the current JSF request. Static
 * helpers reach the request through FacesContext and ExternalContext, and fall back to a default
 * or to null with a warning when either one is absent. getTitle picks a tab label from the
 * wc.tabLabel parameter, then from the raw wc.iframeViewId value, then from a translated "no
 * resource" message. getInlineFrameSource takes that same raw value, rejects sources whose scheme
 * is not http or https, and appends the shell's context URL as an encoded wc.contextURL query
 * parameter.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.utils.WebCenterUtils;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;

/**
 * Backing bean for the page viewer
 */

public final class PageViewerBean
{
    /**
     * Request parameter names read through getStringParam; the iframe parameter feeds both the
     * title fallback and the rebuilt frame URL.
     */
    private static final String _IFRAME_REQUEST_ATTR = "wc.iframeViewId";
    private static final String _TAB_LABEL_ATTR      = "wc.tabLabel";

    private static final String _WC_RESOURCE_BUNDLE =
        WebCenterResourceBundle.class.getName();

    private static final String CLASS_NAME = PageViewerBean.class.getName();

    private static ADFLogger ms_logger =
        ADFLogger.createADFLogger(PageViewerBean.class);

    /**
     * A missing faces context, external context or parameter all yield defaultValue, but only the
     * first two log a warning. So callers get null only when they pass null as the default.
     */
    private final static String getStringParam(String name, String defaultValue)
    {
        final Object[] msgArgs = new Object[] { defaultValue };

        final FacesContext fc = FacesContext.getCurrentInstance();
        if (fc == null)
        {
            ms_logger.warning("Faces Context is null, return default value {0}",
                              msgArgs);
            return defaultValue;
        }

        final ExternalContext ec = fc.getExternalContext();
        if (ec == null)
        {
            ms_logger.warning("External Context is null, return default value {0}",
                              msgArgs);
            return defaultValue;
        }

        // The JSF parameter map holds the first value of each name, so a repeated parameter
        // contributes only its first value.
        String value = (String)ec.getRequestParameterMap().get(name);
        if (value == null)
            value = defaultValue;

        return value;
    }

    /**
     * Returns null instead of throwing when there is no faces context or no external context.
     */
    private final static HttpServletRequest getHttpServletRequest()
    {
        final FacesContext fc = FacesContext.getCurrentInstance();
        if (fc == null)
        {
            ms_logger.warning("Faces Context is null, return null");
            return null;
        }

        final ExternalContext ec = fc.getExternalContext();
        if (ec == null)
        {
            ms_logger.warning("External Context is null, return null");
            return null;
        }

        return (HttpServletRequest)ec.getRequest();
    }

    private static boolean isAllowedFrameSource(String source)
    {
        // A relative source (no scheme before the first '/', '?' or '#') or an http(s) one
        final int colon = source.indexOf(':');
        return colon < 0 || source.substring(0, colon).matches("(?i)https?|.*[/?#].*");
    }

    /**
     * Retrieve title of tab in page browser. The tab label is determined
     * in the following order.
     *   1. tabLabel request parameter
     *   2. iframe source
     *   3. "No Resource Specified"
     * @return title of tab in page browser
     */
    public String getTitle()
    {
        final String METHOD_NAME = "getTitle";
        ms_logger.entering(CLASS_NAME, METHOD_NAME);

        // First check for tabLabel in the request parameters
        String tabLabel = getStringParam(_TAB_LABEL_ATTR, null);
        // An empty wc.tabLabel parameter is not null, so it is returned as an empty title and
        // skips both fallbacks.
        if (ms_logger.isFinest())
        {
            ms_logger.finest(CLASS_NAME, METHOD_NAME, "label from param = {0}",
                             tabLabel);
        }

        // Otherwise use iFrame source
        if (tabLabel == null)
        {
            String iframeSource = getNonWcInlineFrameSource();
            if (ms_logger.isFinest())
            {
                ms_logger.finest(CLASS_NAME, METHOD_NAME, "iframe source = {0}",
                                 iframeSource);
            }

            // getNonWcInlineFrameSource defaults to "", so an absent iframe parameter reaches the
            // translated message through the length check.
            if ((iframeSource != null) && (iframeSource.length() > 0))
                tabLabel = iframeSource;
            else
            {
                // Finally set a generic and translatable text
                tabLabel =
                        WebCenterUtils.getTranslatedMessage(_WC_RESOURCE_BUNDLE,
                                                            WebCenterResourceBundle.LABEL_NO_RESOURCE_SPECIFIED,
                                                            null);
            }
        }

        ms_logger.exiting(CLASS_NAME, METHOD_NAME, tabLabel);
        return tabLabel;
    }

    /**
     * Return the raw iframe source from the request parameters.
     *
     * @return non-modified iframe source
     */
    public String getNonWcInlineFrameSource()
    {
        return getStringParam(_IFRAME_REQUEST_ATTR, "");
    }

    /**
     * Returns "" when the source is rejected; otherwise it returns the source with a wc.contextURL
     * parameter added.
     */
    public String getInlineFrameSource()
    {
        // Get non modified frame source
        final String inlineFrameSource = getNonWcInlineFrameSource();

        Object[] msgArgs = new Object[] { inlineFrameSource };
        ms_logger.fine("IFrame Source found to be {0}", msgArgs);

        // Return an empty string in case we get null
        if (inlineFrameSource == null)
        {
            ms_logger.warning("Inline Frame source from URL Parameter is null, cannot process further");
            return "";
        }

        // The allow check runs before any context URL is appended, so a rejected source never
        // receives it.
        if (!isAllowedFrameSource(inlineFrameSource))
        {
            ms_logger.warning("Inline Frame source from URL Parameter is not allowed, cannot process further");
            return "";
        }

        StringBuilder builder = new StringBuilder(inlineFrameSource);

        // Chooses the separator. For example, "/p" becomes "/p?wc.contextURL=…", while "/p?a=1"
        // becomes "/p?a=1&wc.contextURL=…".
        int found = inlineFrameSource.indexOf("?");
        if (found < 0)
            builder.append('?');
        else
            builder.append('&');

        WebCenterShellManager shell = WebCenterShellManager.getInstance();
        // The request may be null when no faces context exists; it is passed to getContextURL as
        // it is.
        HttpServletRequest request = getHttpServletRequest();

        // Append WebCenter context information as request parameter
        try
        {
            // Add context object URL
            builder.append("wc.contextURL");
            builder.append('=');
            // Form-encodes the context URL as UTF-8, so its ':', '/', '?' and '&' become %XX
            // escapes and do not split the outer query string; spaces become '+'.
            builder.append(URLEncoder.encode(shell.getContextURL(request),
                                             "UTF-8"));
        }
        catch (UnsupportedEncodingException uee)
        {
            // Ignore
        }

        msgArgs = new Object[] { builder.toString() };
        ms_logger.fine("Rebuilt inline Frame source to be {0}", msgArgs);
        
        return builder.toString();
    }
}
