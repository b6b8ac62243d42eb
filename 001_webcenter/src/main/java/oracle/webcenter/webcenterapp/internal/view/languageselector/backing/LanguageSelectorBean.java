/*
 * Backs a language switcher. getWcLangGroup builds a panel of image links, one per configured
 * language, and records the current language in the session. Each link runs a client-side
 * changeLanguage function and then the server action swtichLanguage. swtichLanguage reads the new
 * language with LocaleUtils.getLangFromCookie and compares it with the value stored in the
 * session. On a change it redirects to the current URI and, in preference mode, saves the new
 * language as the user's preference. The current language comes from the user preference in
 * preference mode (set by a pageFlowScope attribute) and from the request locale otherwise.
 */
package oracle.webcenter.webcenterapp.internal.view.languageselector.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.MethodBinding;
import javax.faces.el.ValueBinding;
import javax.faces.model.SelectItem;
import javax.servlet.http.HttpServletRequest;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.rich.layout.RichPanelGroupLayout;
import oracle.adf.view.rich.component.rich.nav.RichCommandImageLink;
import oracle.adf.view.rich.event.ClientListenerSet;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;

import org.apache.myfaces.trinidad.context.RequestContext;

public class LanguageSelectorBean implements Serializable {

    /**
     * Default constructor. Initializes the old language from the request locale.
     */
    public LanguageSelectorBean() {
        oldLanguage = ADFContext.getCurrent().getEnvironment().getRequestLocale().toString();
    }

    /**
     * Returns the current language, taken from the user's language preference
     * in preference mode or from the request locale otherwise.
     * 
     * @return String - language value
     */
    public String getCurrLanguage() {
        String currentLanguage = "";

        // Preference mode applies only when pageFlowScope's languageSelectorMode is exactly
        // "LANG_PREF"; a missing or blank mode becomes "LANG_SELECTOR" in getSelectorMode and
        // takes the request-locale branch.
        if (LANG_PREF.equals(getSelectorMode())) {
            currentLanguage = LanguageSetting.getUserLanguagePref();
        } else {
            // Locale.toString joins language and region with an underscore, giving values such as
            // "en_US" or "pt_BR".
            currentLanguage = ADFContext.getCurrent().getEnvironment().getRequestLocale().toString();
        }
        return currentLanguage;
    }

    /**
     * Returns the language code used to pick the icon of the current language.
     * 
     * @return String - language value
     */
    public String getCurrentLanguageForIcon() {
        String currLanguForIcon = getCurrLanguage();

        // Only these three values are returned whole; any other code is cut to its first two
        // characters, so "fr_CA" gives "fr" while "pt_BR" stays "pt_BR". getWcLangGroup's icon
        // expression compares this result with each language id after '-' is replaced by '_'.
        if (currLanguForIcon.equals("pt_BR") || currLanguForIcon.equals("zh_TN") 
            || currLanguForIcon.equals("zh_TW")) {

            return currLanguForIcon;

        } else {

            return currLanguForIcon.substring(0, 2);

        }

    }

    /**
     * Looks up the icon for the shortened code in the configured icon map; a code with no entry
     * gives null, while a configuration failure is shown to the user and gives an empty string.
     */
    public String getCurrLanguageIcon() {

        try {
            Map langIcons = WebCenterConfig.getInstance().getWCLangIcons();
            return (String) langIcons.get(getCurrentLanguageForIcon());

        } catch (WebCenterException e) {
            WCApplicationContext.getCurrentInstance().displayError(e);
            return "";
        }

    }

    /**
     * setter for wcLangGroup variable
     * 
     * @param param RichPanelGroupLayout
     */
    public void setWcLangGroup(RichPanelGroupLayout param) {
        // Once JSF sets the component here, getWcLangGroup returns it as is and builds no new
        // panel.
        this.mLangPanelGroup = param;
    }

    /**
     * This method determines which language is selected and redirects to the same 
     */
    public String swtichLanguage() {
        // context and ctx refer to the same current FacesContext.
        FacesContext context = FacesContext.getCurrentInstance();
        FacesContext ctx = FacesContext.getCurrentInstance();
        ExternalContext ext = ctx.getExternalContext();
        HttpServletRequest request = (HttpServletRequest) ext.getRequest();

        // The session value was stored when the panel was built or at the last switch; it is read
        // before being overwritten so the old and new languages can be compared.
        String oldValu = (String) context.getExternalContext().getSessionMap().get(LANG_COOKIE_KEY);

        String newValu = LocaleUtils.getLangFromCookie(request);
        context.getExternalContext().getSessionMap().put(LANG_COOKIE_KEY, newValu);
        if (_LOG.isFine()) {
            _LOG.fine(CLASS_NAME, "swtichLanguage", 
                      "Clicked on Language Switcher, " + "Old value is  : " + oldValu + ", new value is : " +
                      newValu);
        }

        // A redirect happens only when an earlier value exists and differs, e.g. stored "en" and
        // cookie "fr"; a null stored value or an unchanged language just returns null and the same
        // view is shown again.
        if (oldValu != null && !oldValu.equals(newValu)) {
            
            // refresh the current page whith the new UI
            String currentURI = WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI();
            
            // append success_url
            String succUrl = request.getParameter("success_url");
            if (succUrl != null) {
                // The request's success_url is copied onto the redirect target so it is still
                // present after the reload.
                currentURI = WebCenterShellTabModel.appendParameter(currentURI, "success_url",  succUrl);
            }
            
            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, "swtichLanguage", "Language has been changed. So redirecting to : " + currentURI);
            }
            
            WCApplicationContext.getCurrentInstance().navigateToURI(currentURI);

            if (LANG_PREF.equals(getSelectorMode())) {
                LanguageSetting.setUserLanguagePref(newValu);
            }

            // responseComplete makes JSF skip the remaining lifecycle phases, so no view is
            // rendered after the redirect has been issued.
            ctx.responseComplete();

        }
        // A null outcome keeps JSF on the current view.
        return null;
    }

    /**
     * This method gets the panel group layout that is dynamically loaded and associated with
     * language images.
     * 
     * @return RichPanelGroupLayout
     */
    public RichPanelGroupLayout getWcLangGroup() {
        // The panel is built lazily, once per bean instance; because the field is transient, it is
        // null again after the bean is deserialized and is then rebuilt.
        if (mLangPanelGroup == null) {
            try {
                String valExp = null;
                FacesContext context = FacesContext.getCurrentInstance();
                // Storing the current language here gives swtichLanguage its old value to compare
                // against.
                context.getExternalContext().getSessionMap().put(LANG_COOKIE_KEY, getCurrLanguage());
                HttpServletRequest currentRequest = (HttpServletRequest) context.getExternalContext().getRequest();
                // The application's context path is handed to the client as the cookie path.
                String cookiePath = currentRequest.getContextPath();

                mLangPanelGroup = new RichPanelGroupLayout();
                List groupChildren = mLangPanelGroup.getChildren();

                List<LanguageType> wcLanguageList = WebCenterConfig.getInstance().getWCLanguageList();
                for (LanguageType lang : wcLanguageList) {

                    RichCommandImageLink langLink = new RichCommandImageLink();

                    // Set action to get invoked.
                    MethodBinding changeAction = 
                        context.getApplication().createMethodBinding("#{pageFlowScope.o_w_wa_i_v_l_b_LanguageSelector.swtichLanguage}", 
                                                                     null); //NOSONAR
                    // Every link binds the same action with no argument, so the action cannot tell
                    // which link was clicked; it learns the chosen language from the cookie
                    // instead.
                    langLink.setAction(changeAction);


                    // For id "pt-BR" with icons "a.png" and "b.png", this builds
                    // "#{pageFlowScope.o_w_wa_i_v_l_b_LanguageSelector.currentLanguageForIcon ==
                    // 'pt_BR' ? '/adf/spaces/images/a.png' : '/adf/spaces/images/b.png'}".
                    StringBuilder exp = new StringBuilder();
                    exp.append("#{pageFlowScope.o_w_wa_i_v_l_b_LanguageSelector.currentLanguageForIcon == '");
                    exp.append(lang.getId().replace("-","_"));
                    exp.append("' ? '");
                    exp.append(IMG_PREFIX);
                    exp.append(lang.getActiveicon());
                    exp.append("' : '");
                    exp.append(IMG_PREFIX);
                    exp.append(lang.getInactiveicon());
                    exp.append("'}");

                    valExp = exp.toString();
                    
                    if (_LOG.isFine()) {
                        _LOG.fine(CLASS_NAME, "getWcLangGroup", "Processing : " + lang.getId() + ", current language is : "+ getCurrLanguage() + ", icon is : " + IMG_PREFIX + lang.getActiveicon());
                    }
                    
                    ValueBinding vb = context.getApplication().createValueBinding(valExp);
                    // Binding the icon to an expression rather than a fixed value makes it
                    // re-evaluate on each render, so the active image follows the current language
                    // without rebuilding the panel.
                    langLink.setValueBinding("icon", vb);

                    langLink.setShortDesc(lang.getName());

                    // Register the client listener
                    ClientListenerSet clientLstnr = new ClientListenerSet();
                    // On the link's action event, the browser runs the client function named
                    // changeLanguage.
                    clientLstnr.addListener("action", "changeLanguage");
                    langLink.setClientListeners(clientLstnr);

                    // Set the clientcomponent to be true
                    langLink.setClientComponent(true);

                    // Add the client attribute that we wish to emit
                    // as JS properties.
                    Map linkAttrsMap = langLink.getAttributes();
                    // The id is sent with underscores turned into hyphens, e.g. "zh_TW" becomes
                    // "zh-TW".
                    linkAttrsMap.put("LANG_COOKIE", lang.getId().replaceAll("_", "-"));
                    linkAttrsMap.put("COOKIE_PATH", cookiePath);

                    // Each "actionListener" should have "lang" property available
                    // as a client property on the received client event.
                    Set clientAttrNameSet = new HashSet();
                    clientAttrNameSet.add("LANG_COOKIE");
                    clientAttrNameSet.add("COOKIE_PATH");
                    // Only attributes whose names are in this set are emitted as client
                    // properties, so both keys must be listed.
                    langLink.setClientAttributes(clientAttrNameSet);

                    groupChildren.add(langLink);

                }

            } catch (WebCenterException e) {
                // On a configuration failure the error is displayed and the panel is returned with
                // the links added so far, possibly none.
                WCApplicationContext.getCurrentInstance().displayError(e);
            }

        }

        return mLangPanelGroup;
    }


    /**
     * Returns the list of locales that the application supports.
     * 
     * @return List - the list of select items
     */
    public List<SelectItem> getLanguageSelectItems() {

        try {
            // Iterate through the language list and create
            // selectItems.
            if (mLanguageSelectItems == null) {
                // One list is reused across calls and cleared each time, so callers always get the
                // same object, holding whatever the last call of this method or getLanguagesOnly
                // put in it.
                mLanguageSelectItems = new ArrayList<SelectItem>();
            } else {
                mLanguageSelectItems.clear();
            }
            List<LanguageType> wcLocaleList = WebCenterConfig.getInstance().getWCLocaleList();
            for (LanguageType ltype : wcLocaleList) {
                String languageId = ltype.getId();
                String localeDesc;
                // The label key is "LANG_HINT_" plus the upper-cased id, e.g. "en_us" gives
                // "LANG_HINT_EN_US", with the id passed as the message argument.
                localeDesc =
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), "LANG_HINT_" + languageId.toUpperCase(),
                                                   new Object[] { languageId });
                mLanguageSelectItems.add(new SelectItem(languageId, localeDesc));
            }

        } catch (Exception e) {
            WebCenterException ex;
            // Any failure is displayed as a WebCenterException, with other exceptions wrapped in
            // an unexpected-error message; items added before the failure are still returned.
            if (e instanceof WebCenterException)
                ex = (WebCenterException) e;
            else
                ex =
                        new WebCenterException(ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANG_LIST, null,
                                               e);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return mLanguageSelectItems;
    }


    /**
     * Returns the list of languages that the application supports.
     * 
     * @return List - the list of select items
     */
    public List<SelectItem> getLanguagesOnly() {

        try {
            // Iterate through the language list and create
            // selectItems.
            if (mLanguageSelectItems == null) {
                mLanguageSelectItems = new ArrayList<SelectItem>();
            } else {
                mLanguageSelectItems.clear();
            }
            // Unlike getLanguageSelectItems, this reads the language list that getWcLangGroup uses
            // rather than the locale list, and it fills the same shared list.
            List<LanguageType> wcLocaleList = WebCenterConfig.getInstance().getWCLanguageList();
            for (LanguageType ltype : wcLocaleList) {
                String languageId = ltype.getId();
                String localeDesc;
                localeDesc =
                        WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(), "LANG_HINT_" + 
                                                                         languageId.toUpperCase(), 
                                                                         new Object[] { languageId });
                mLanguageSelectItems.add(new SelectItem(languageId, localeDesc));
            }

        } catch (Exception e) {
            WebCenterException ex;
            if (e instanceof WebCenterException)
                ex = (WebCenterException) e;
            else
                ex =
                        new WebCenterException(ERROR_BUNDLE_NAME, WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANG_LIST,
                                               null, e);
            WCApplicationContext.getCurrentInstance().displayError(ex);
        }
        return mLanguageSelectItems;
    }


    /**
     * Returns the languageSelectorMode stored in requestContext
     * 
     * @return String - languageSelectorMode
     */
    private String getSelectorMode() {
        String selectorMode =
            (String)RequestContext.getCurrentInstance().getPageFlowScope().get("languageSelectorMode");

        // A blank or missing mode falls back to "LANG_SELECTOR".
        if (selectorMode == null || selectorMode.trim().equals("")) {
            selectorMode = "LANG_SELECTOR";
        }

        return selectorMode;
    }

    // Class Instance variables
    private String oldLanguage = null;
    private transient RichPanelGroupLayout mLangPanelGroup = null;
    /**
     * Transient, so after deserialization this field is null and the select-item getters create a
     * new list.
     */
    private transient List<SelectItem> mLanguageSelectItems = new ArrayList<SelectItem>();

    private static final String LANG_SELECTOR = "LANG_APPL";
    /**
     * Session-map key under which the last known language is kept between building the panel and
     * switching.
     */
    private static final String LANG_COOKIE_KEY = "OLD_LANG-COOKIE_VALUE";
    private static final String LANG_PREF = "LANG_PREF";
    private static final String LANG_APPL = "LANG_APPL";
    private static final String IMG_PREFIX = "/adf/spaces/images/";

    private static final String CLASS_NAME = LanguageSelectorBean.class.getName();

    private static final ADFLogger _LOG = ADFLogger.createADFLogger(LanguageSelectorBean.class.getPackage());
    private static final String ERROR_BUNDLE_NAME =
        "oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle";


    // SerialVersionUID
    private static final long serialVersionUID = 110101L;


}
