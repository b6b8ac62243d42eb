package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.Environment;
import oracle.adf.share.logging.ADFLogger;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.beans.WebCenterType;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

/**
 * Backing bean for the publicPageTemplate page.
 */

public class PublicPageBean implements Serializable {

    /**
     *Method to check if SSO has been enabled
     */
    public boolean getSsoEnabled(){
        
        // The system property is trimmed and compared ignoring case, so " TRUE " counts as
        // enabled, while an unset property (null) means disabled.
        if(ssoEnabled != null && ssoEnabled.trim().equalsIgnoreCase("true")){
            return true;
        }else{
            return false;    
        }
    }

    public boolean getShowLoginPortlet(){
        
      // The login portlet shows only when SSO is off and the platform was detected as WebLogic; if
      // detection failed in the static block, wlsContainer stays false and the portlet is hidden.
      return !getSsoEnabled() && wlsContainer;

    }
    
    /**
     * This method returns the help URL from the application configuration.
     * If a help URL is not specified, it returns a default help URL.
     */

    public String getHelpUrl() {
        final String METHOD_NAME = "getHelpUrl";
        _LOG.entering(CLASS_NAME, "getHelpUrl");
        // Callers get this empty string if the configuration lookup throws before a value is
        // assigned.
        String helpUrlFromMetadata = "";

        try {

            helpUrlFromMetadata =
                    WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getHelpPage();
            // A null, empty or whitespace-only configured URL falls back to the built-in help
            // path.
            if (helpUrlFromMetadata == null || helpUrlFromMetadata.trim().length() == 0) {
                helpUrlFromMetadata = "/webcenterhelp/spaces";
            }
        } catch (Exception wex) {
            // The failure is logged but not rethrown, so the page still renders with the empty
            // default.
            _LOG.severe(wex);
        }
        _LOG.exiting(CLASS_NAME, "getHelpUrl", helpUrlFromMetadata);
        return helpUrlFromMetadata;
        
    }

    /**
     * This method returns the copyright message from the application configuration.
     *@return String of the copyright message.
     */
    public String getCopyRightMessage() {

        final String METHOD_NAME = "getCopyrightMessage";
        _LOG.entering(CLASS_NAME, "getCopyrightMessage");
        try {
            
            // read the configured copyright message, falling back to the translated default
            
            String copyrightMessage;
            WebCenterType.CopyrightMessageType cpType =  WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getCopyrightMessage();
            copyrightMessage = cpType.getCustomValue();
            // Only a null or empty custom value triggers the translated fallback; unlike the help
            // URL check, a whitespace-only custom value is used as it is.
            if (copyrightMessage == null || copyrightMessage.length() == 0) {
                String copyrightKey = cpType.getDefaultResourceKey();
                copyrightMessage =
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), copyrightKey,
                                                        null);
            }
            // A message equal to this exact literal is replaced with empty text, so the template
            // renders nothing.
            if(copyrightMessage.equals("nUlL")){
                copyrightMessage = "";
            }
            // The cache is updated only when every step succeeds; on failure the message from an
            // earlier call on this instance is returned, or null on the first call.
            mCopyRightMessage = copyrightMessage;

        } catch (Exception wex) {
            _LOG.severe(wex);
        }
        _LOG.exiting(CLASS_NAME, "getCopyrightMessage", mCopyRightMessage);
        return mCopyRightMessage;

    }
    
    /**
     * This method returns the URI path to the application's logo
     */

    public String getLogo() {
        final String METHOD_NAME = "getLogo";
        _LOG.entering(CLASS_NAME, "getLogo");
        try {

            String logo = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getLogo();

            // With no configured logo the bundled default is used, a relative path with no
            // context-path prefix.
            if (logo == null) {
                mLogo =  _DEFAULT_LOGO_LOC;
            } else {
                HttpServletRequest request =
                    (HttpServletRequest)ADFContext.getCurrent().getEnvironment().getRequest();
                String contextPath = request.getContextPath();
                String spacesResourcePath = WCApplicationContext.getCurrentInstance().getSpacesResourcesPath();
                // The pieces are joined with only one slash added, after the context path; e.g.
                // context /webcenter, resources path res/ and logo logo.png give
                // /webcenter/res/logo.png, so any separator between resources path and logo must
                // come from those values.
                mLogo = contextPath + "/" + spacesResourcePath +  logo;
            }

        } catch (Exception wex) {
            _LOG.severe(wex);
        }
        _LOG.exiting(CLASS_NAME, "getLogo", mLogo);

        return mLogo;
    }


    /**
     * This method returns privacy policy URL.
     */

    public String getPrivacyPolicyURL() {
        final String METHOD_NAME = "getPrivacyPolicyURL";
        try {
            // Only WebCenterException is caught here, so other runtime exceptions reach the
            // caller; on a caught failure the previously cached URL is returned.
            mprivacyPolicyURL =  WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getPrivacyPolicyUrl();
                    
         
        } catch (WebCenterException wex) {
            _LOG.severe(wex);
        }
       
        _LOG.exiting(CLASS_NAME, "getPrivacyPolicyURL", mprivacyPolicyURL);

        return mprivacyPolicyURL;
    }

    /**
     * This method gets the title from the application configuration.
     */

    public String getTitle() {
        final String METHOD_NAME = "getTitle";
        _LOG.entering(CLASS_NAME, "getTitle");
               
        try {

           // A failure leaves the title read by an earlier call in place, or null if none
           // succeeded.
           mTitle = WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().getTitle();


        } catch (Exception wex) {
            _LOG.severe(wex);
        }
        
        _LOG.exiting(CLASS_NAME, "getTitle", mTitle);

        return mTitle;
    }
    

     /**
      * This method determines if the active locale is right to left.
      */

     public boolean isLocaleRightToLeft() {
         final String METHOD_NAME = "isLocaleRightToLeft";
         _LOG.entering(CLASS_NAME, "isLocaleRightToLeft");
         // Because the field is transient, the direction is worked out again after the bean is
         // deserialized.
         if (mLocaleRightToLeft == null) {
             try {
                 ADFContext adfCtx = ADFContext.getCurrent();
                 Environment env = adfCtx.getEnvironment();
                 Locale locale = env.getRequestLocale();

                 if (_LOG.isFinest()) {
                     _LOG.finest(CLASS_NAME, METHOD_NAME, "locale from ctx = {0}",
                                 locale);
                 }

                 if (locale == null) {
                     // no request locale, use the default one
                     locale = Locale.getDefault();
                     if (_LOG.isFinest()) {
                         _LOG.finest(CLASS_NAME, METHOD_NAME,
                                     "default locale = {0}", locale);
                     }
                 }
                 // get language
                 String language = locale.getLanguage();
                 if (_LOG.isFinest()) {
                     _LOG.finest(CLASS_NAME, METHOD_NAME, "language = {0}",
                                 language);
                 }
                 // Only the language is compared, so a country variant such as ar_EG or he_IL also
                 // gives right to left; every other language gives left to right.
                 if ("ar".equals(language) || "he".equals(language) ||
                     "iw".equals(language)) {
                     // "ar" Arabic
                     // "he" Hebrew
                     // old Hebrew code is "iw"
                     mLocaleRightToLeft = true;
                 } else {
                     mLocaleRightToLeft = false;
                 }
             } catch (Exception ex) {
                 _LOG.fine(ex);
                 // fall back to ltr for any error
                 _LOG.info(CLASS_NAME, METHOD_NAME,
                           WebCenterResourceBundle.LOG_DEFAULTING_READING_DIR,
                           ex.getLocalizedMessage());
                 // The fallback is cached as well, so one failed lookup fixes left to right for
                 // the rest of this instance's life.
                 mLocaleRightToLeft = false;
             }
         }
         _LOG.exiting(CLASS_NAME, METHOD_NAME, mLocaleRightToLeft);
         // Every branch, including the catch, sets the field before this point, so the unboxing
         // never meets null.
         return mLocaleRightToLeft;
     }
     
  
    /**
     * This method determines if the public user registration is enabled.
     */

    public boolean isPublicRegistrationEnabled() {
        final String METHOD_NAME = "isPublicRegistrationEnabled";
        _LOG.entering(CLASS_NAME, "isPublicRegistrationEnabled");
        // False is returned if the configuration cannot be read.
        boolean flag = false;
        try {

           flag =  WCApplicationContext.getCurrentInstance().getApplication().getApplicationConfig().isPublicregistrationEnabled();
           
        } catch (Exception wex) {
            _LOG.severe(wex);
        }
        _LOG.exiting(CLASS_NAME, "isPublicRegistrationEnabled");
        return flag;
    }

    /**
     * Caches of the last values read; transient, so a deserialized bean starts with nulls until
     * its getters run again.
     */
    private transient String mCopyRightMessage = null;
    private transient String mLogo = null;
    private transient String mprivacyPolicyURL = null;
    private transient String mTitle = null;
    private transient Boolean mLocaleRightToLeft = null;

    private static final String _DEFAULT_LOGO_LOC = "adf/spaces/images/oracle_logo.png";

    private static final ADFLogger _LOG =
        WCConstants.LOGGER;
    private static final String CLASS_NAME = PublicPageBean.class.getName();

    /**
     * Static, so these are read once per class load and shared by all instances.
     */
    private static String ssoEnabled;
    private static boolean wlsContainer;

    static {
            // Defaults mean SSO off and no WebLogic; if platform detection throws, the SSO
            // property already read is kept while wlsContainer stays false.
            ssoEnabled = null;
            wlsContainer = false;
            try{
               ssoEnabled =  System.getProperty("oracle.webcenter.spaces.osso");

               ServerPlatformSupport helper = ServerPlatformSupportFactory.getInstance();
               wlsContainer = helper.isWebLogic();
            } catch (Exception wex) {
                _LOG.severe(WebCenterErrorBundle.UNABLE_TO_FIND_APP_PLATFORM,wex.getLocalizedMessage());   
            }
       }
}
