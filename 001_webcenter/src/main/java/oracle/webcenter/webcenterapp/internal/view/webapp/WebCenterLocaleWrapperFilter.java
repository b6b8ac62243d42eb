/*
 * Servlet filter that checks each request, tracks a session marker for an edit flow, and then
 * decides which locale downstream processing sees. It defaults the request encoding to UTF-8 and
 * rejects requests that fail validation with a ServletException. Inside a temporarily installed
 * ADF context, it looks up a language from cookies in order of precedence. A language found this
 * way, or a zh-HK client locale mapped to zh-TW, is passed on by wrapping the request in
 * WebCenterLocaleRequestWrapper. Otherwise the original request goes down the chain unchanged, and
 * the container resolves the locale as usual.
 */
package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.utils.WCRequestValidator;

/**
 * A filter to manipulate the locale of http request
 * if some language is found in the language cookies
 * @see LocaleUtils#getLangFromCookie(HttpServletRequest)
 */
public class WebCenterLocaleWrapperFilter implements Filter
{
    public void init(FilterConfig filterConfig) throws ServletException
    {

    }

    /**
     * Order matters here: encoding, validation, session marker handling, cookie lookup under the
     * ADF context, and only then the choice of request object for the rest of the chain.
     */
    public void doFilter(ServletRequest servletRequest,
                         ServletResponse servletResponse,
                         FilterChain filterChain) throws IOException, 
                                                         ServletException
    {
        String METHOD_NAME = "doFilter";
        HttpServletRequest hreq = (HttpServletRequest)servletRequest;
        HttpServletResponse hresp = (HttpServletResponse)servletResponse;

        /* Set the character encoding to  UTF-8 */
        if (hreq.getCharacterEncoding() == null)
        {
            // This has to happen before validateCurrentRequest reads the parameter map, because
            // the servlet API ignores an encoding set after parameters have been parsed.
            hreq.setCharacterEncoding("utf-8");
        }

        // A failed validation throws, so the rest of the chain never runs for that request.
        validateCurrentRequest(hreq);

        /* Handle Open Edit Request coming from Spaces SRM - Start */
        HttpSession session = hreq.getSession();
        
        // A one-shot start flag in the session is turned into "__srm_edit", holding the URL of the
        // request that consumed it. That marker survives only while later requests carry exactly
        // the same URL string, and is removed at the first different one.
        Object srmEditFlag = session.getAttribute("__srm_edit_start");       
        // The comparison key is the request URL with the raw query string appended; it serves only
        // for equality against the stored marker.
        String url = hreq.getRequestURL().append(hreq.getQueryString()).toString();
        
        if (srmEditFlag != null) {            
            session.removeAttribute("__srm_edit_start");
            session.setAttribute("__srm_edit", url);            
        }
        else {            
            if (!url.equals(session.getAttribute("__srm_edit"))) {
                session.removeAttribute("__srm_edit");
            }              
        }        
        
        /* Handle Open Edit Request coming from Spaces SRM - End */

        ADFContext old = null;
        String langFromCookie = null;
        try
        {
            // getSession(true) creates a session if needed so the servlet context can be reached.
            // The previous ADF context is saved so the finally block can restore it even when a
            // cookie lookup throws.
            old =
 ADFContext.initADFContext(hreq.getSession(true).getServletContext(), null, 
                                          null, null);
            // Precedence is: the scope-level language cookie, then a user-overridden cookie
            // language, then the general language cookie. A later source is consulted only when
            // the earlier one is null or blank.
            langFromCookie = LocaleUtils.getScopeLangFromCookie(hreq);
            if (langFromCookie == null || langFromCookie.trim().equals(""))
            {
                if ( _LOG.isFiner() )
                    _LOG.finer( CLASS_NAME, METHOD_NAME, "Language from current scope cookie is not found, "+
                                                "so continuing the normal flow" );
                // Clearing the scoped cookie
                LocaleUtils.clearScopeCookieFromSessionMap(hreq);
                if (_LOG.isFiner())
                    _LOG.finer(CLASS_NAME, METHOD_NAME, "Now see if there is any user overridden cookie, if yes, set it");
                
                langFromCookie = LocaleUtils.getUserOverriddenCookieLanguage(hreq);
                if (langFromCookie == null || langFromCookie.trim().equals(""))
                    langFromCookie = LocaleUtils.getLangFromCookie(hreq);
            }
            // Resolve the preferred user display name language while the ADF context is set
            LanguageSetting.getPreferredUserDisplayNameLanguage();
        }
        finally
        {
            // Restores whatever ADF context was active before, so this filter leaves no context of
            // its own on the thread for later filters.
            ADFContext.resetADFContext(old);
        }
        if (_LOG.isFine())
        {
            _LOG.fine( CLASS_NAME, METHOD_NAME, "Spaces request : #Request URL = {0} #QueryString = {1} #Encoding = {2} #lang = {3}",  
                      new String[]{hreq.getRequestURL().toString(),hreq.getQueryString(),hreq.getCharacterEncoding(),langFromCookie});                      
        }
        /* if language was sucessfully pulled from cookie set the request 
         * wrapper with retrieved language */
        if (langFromCookie != null && langFromCookie.trim().length() > 1)
        {
            WebCenterLocaleRequestWrapper wrapper =
                new WebCenterLocaleRequestWrapper(hreq, langFromCookie);
            processFilters(filterChain, wrapper, servletResponse);
        }
        else if( "zh".equalsIgnoreCase( hreq.getLocale().getLanguage() ) &&
                 "HK".equalsIgnoreCase( hreq.getLocale().getCountry() )
               )
        {
            WebCenterLocaleRequestWrapper wrapper =
                new WebCenterLocaleRequestWrapper( hreq, "zh-TW" );
            processFilters(filterChain, wrapper, servletResponse);
        }
        /*
         * else continue with existing locale based request lang resolution
         * by appserver to determine locale lang  
         */
        else
            processFilters(filterChain, servletRequest, servletResponse);
    }
    
    /**
    * Validates the current request and the parameters present in 
    * it. Throws an exception if the request or any of the checked 
    * parameter keys or values are found invalid. 
    * @param hreq HttpServletRequest
    * @throws ServletException 
    */
    private void validateCurrentRequest(HttpServletRequest hreq) throws ServletException{
        final String METHOD_NAME = "doFilter";
        _LOG.entering( CLASS_NAME, METHOD_NAME );
        if( _LOG.isFiner() )
        {
            _LOG.finer( CLASS_NAME, METHOD_NAME, "Attributes: "+ Collections.list( hreq.getAttributeNames() ));
        }
        WCRequestValidator reqValidator=new WCRequestValidator();
        // The locale is read from the unwrapped request, so key and value checks use the client's
        // own locale rather than any cookie language.
        java.util.Locale locale=hreq.getLocale();
        // The whole request is validated first; per-parameter checks run only if that passes.
        boolean validResult= reqValidator.validate(hreq);
        if( _LOG.isFiner() ){
            _LOG.finer( CLASS_NAME, METHOD_NAME, "Validation result on Request=" + validResult);
        }
        if(!validResult)
        {
            throw new ServletException("Request Query String contains invalid values");
        }
        else{
            Map reqParamMap=hreq.getParameterMap();
            Iterator iter = reqParamMap.keySet().iterator();
            while (iter.hasNext()){
                String key = (String)iter.next();
                // Only keys starting with "wc." or equal to "_adf.ctrl-state" (any case) are
                // checked, both the key itself and every one of its values. All other parameters
                // pass through unchecked here.
                if(((key.startsWith("wc.")) || 
                        key.equalsIgnoreCase("_adf.ctrl-state")))
                    {
                        if( _LOG.isFiner() ){
                            _LOG.finer( CLASS_NAME, METHOD_NAME, "Validating Key for request parameter=" + key);
                        }
                            boolean keyValid=reqValidator.validate(locale,key);
                            if(!keyValid){
                                throw new ServletException("Request Parameters Contain Invalid Key = " + key);
                            }
                            else{
                                // The servlet parameter map stores each key's values as a String
                                // array; a null or empty array skips value checks for that key.
                                String[] val = (String[])reqParamMap.get(key);
                                if((val != null) &&(val.length > 0)){
                                    for(int k=0;k<val.length;k++){
                                        String valu=val[k];
                                        String printValue = (key.equals("j_password")) ? "HIDDEN" : valu;
                                        if( _LOG.isFiner() ){
                                            _LOG.finer( CLASS_NAME, METHOD_NAME, "Validating Value for request parameter=" + printValue );
                                        }
                                        boolean valuValid=reqValidator.validate(locale,valu);
                                        if(!valuValid){
                                            throw new ServletException("Request Parameters Contain Invalid Value = " + printValue);
                                        }
                                    }
                                }
                            }
                    }
            }
        }
        _LOG.exiting( CLASS_NAME, METHOD_NAME );    
    }

  
    public void destroy()
    {

    }

    /**
     * processes the filter chain
     * @param fchain
     * @param req
     * @param res
     */
    private void processFilters(FilterChain fchain, ServletRequest req, 
                                ServletResponse res) throws IOException, 
                                                            ServletException
    {
        // With a null chain the request is neither forwarded nor answered by this method.
        if (fchain != null)
        {
            fchain.doFilter(req, res);
        }
    }
 
    /**
     * logger for this class
     */
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger( WebCenterLocaleWrapperFilter.class.getPackage() );
    /**
     * class name
     */
    private static final String CLASS_NAME = WebCenterLocaleWrapperFilter.class.getName();

   
    private static final String _RESOURCE_BUNDLE_NAME =
        WebCenterResourceBundle.class.getName();
 
}
