package oracle.webcenter.webcenterapp.internal.view.translations.backing;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.model.translations.LanguageItem;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.model.util.SpacesUtils;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.view.utils.LocaleUtils;
import oracle.webcenter.webcenterapp.languagesupport.beans.LanguageType;
import oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadata;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Backing bean for the language menu. The chosen language is stored in cookies, and in user
 * preferences when the page flow asks for it. It also lists the languages offered for the current
 * scope.
 */
public class ChooseLanguageBean {

    public ChooseLanguageBean() {
    }

    /**
     * This method is invoked by menu events resulting from the user selecting a
     * language from the language menu
     * 
     * @param pEvent the action event whose component carries the langCode attribute
     */
    public void saveChangeToPrefs(ActionEvent pEvent) {
        try {
            // find the langCode from the menu item
            UIComponent comp = pEvent.getComponent();
            Map attribs = comp.getAttributes();
            // May be null if the menu item carries no langCode attribute. It is passed to the
            // cookie and preference calls unchanged.
            String langCode = (String) attribs.get("langCode");

            // Cookies are written before the preference check, so the choice applies to this
            // browser even when it is not persisted.
            setLangCookie(langCode);

            //read an attribute to determine if the language change should be persisted.
            //will be 'true' if 'yes', 'true', 'YeS', etc (CASE-INSENSITIVE),
            //any other value is false.
            Map pfs = RequestContext.getCurrentInstance().getPageFlowScope();
            String preference =
                (String)pfs.get("persistChangeToPreferences");

            // Any value other than "true" or "yes", ignoring case, including a missing value,
            // means the change is not saved as a preference.
            if (preference != null &&
                (preference.equalsIgnoreCase("true") || 
                 preference.equalsIgnoreCase("yes"))) {
                //set the user language preference, if persist is set to true
                LanguageSetting.setUserLanguagePref(langCode);
            }

            // force a refresh of the view so that the user sees the updated
            // language
            FacesContext context = FacesContext.getCurrentInstance();
            String currentView = context.getViewRoot().getViewId();
            ViewHandler vh = context.getApplication().getViewHandler();

            // Replacing the view root with a fresh view of the same id makes the page render again
            // with the new language instead of keeping the existing component tree.
            UIViewRoot x = vh.createView(context, currentView);
            x.setViewId(currentView);
            context.setViewRoot(x);
        } catch (Exception e) {
            _logger.severe(e);
            // Exceptions that are already WebCenterException are shown as they are. All others are
            // wrapped in a language-setting error.
            if (e instanceof WebCenterException) {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(),
                                           WebCenterErrorBundle.UNEXPECTED_ERROR_SETTING_LANGUAGE,
                                           null, e));
            }
        }
    }

    /**
     * Sets the WebCenter language cookie to the passed language code, marks
     * it as user-overridden and as current for the scope taken from the
     * context.
     */
    private void setLangCookie(String langCode) throws WebCenterException {
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpServletRequest request =
            (HttpServletRequest)facesContext.getExternalContext().getRequest();
        HttpServletResponse response =
            (HttpServletResponse)facesContext.getExternalContext().getResponse();
        //get the scope from the pageFlowScope, or the current scope
        Scope scope = _getScopeFromContext();

        // All three cookies use the same langCode. The last one also ties it to the scope resolved
        // from the page flow or the current context.
        LocaleUtils.addWebCenterLangCookie(request, response, langCode);
        LocaleUtils.setUserOverriddenCookie(request, response, langCode);
        LocaleUtils.setScopeCookieAsCurrent(request, response, scope,
                                            langCode);
    }

    /**
     * get the current locale language code
     *
     * if the value of the cookie is null, use the language of the
     * ADFContext locale.
     */
    public String getCurrentLangCode() {
        String currCode =
            LocaleUtils.getLangFromCookie((HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest());
        // A missing cookie falls back to the ADF context locale, so the result is a language code
        // and not a full locale.
        if (currCode == null) {
            //fall back to the adf locale
            currCode = ADFContext.getCurrent().getLocale().getLanguage();
        }
        return currCode;
    }

    /*
     * Returns the languages in use for the current scope: translated languages,
     * plus untranslated ones when a detailed list is requested through the
     * "displayDetailedList" page flow attribute.
     */
    public List<LanguageItem> getLanguages() {
        final String METHOD = "getLanguages";
        List<LanguageItem> languages = new java.util.ArrayList<LanguageItem>();

        //get the webcenter configurations
        WebCenterConfig wcConfig = WebCenterConfig.getInstance();

        Map pageFlowScope =
            RequestContext.getCurrentInstance().getPageFlowScope();
        String displayDetailedList =
            (String)pageFlowScope.get("displayDetailedList");

        //get the scope
        Scope scope = _getScopeFromContext();

        //get the service context and the WC context
        ServiceContext.getContext();
        // The no-argument ServiceContext.getContext() call above discards its result.
        WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();

        //default value is false; do only if the value is not null
        boolean displayDetails = false;
        if (displayDetailedList != null &&
            (displayDetailedList.equalsIgnoreCase("true") ||
             displayDetailedList.equalsIgnoreCase("yes")))
            displayDetails = true;

        try {
            List<LanguageType> wcLanguages;
            // A null scope or the default scope reads the application-level language metadata. Any
            // other scope reads that space's metadata.
            if (scope == null ||
                scope.isDefault()) { // 'application-level' scope
                //get the location of the appl languages
                String applicationLangMDLocation =
                    wcConfig.getApplicationLanguageMetadataLocation();

                //get the application TFI session to query the translated languages within the application
                MDSSession tfiSession =
                    wcctx.getTFISiteCCSession(applicationLangMDLocation);

                //get the application translated languages
                wcLanguages =
                        ((WCLanguagesMetadata)tfiSession.getMetadataObject(applicationLangMDLocation).getBean()).getLanguage();
            } else { //scope is a SPACE
                SpacesManagerFactory managerFactory =
                    (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
                SpacesManager manager = managerFactory.getSpacesManager();
                // Looks up the space by scope name, the same name used for the metadata location
                // below.
                Space space = manager.getSpace(scope.getName());

                //get the location of the space languages
                String spaceLangMDLocation =
                    SpacesUtils.getSpaceLanguageMetadataLocation(scope.getName());

                //get a TFI metadata session
                MDSSession tfiSession =
                    wcctx.getTFISiteCCSession(spaceLangMDLocation);
                //get the custom languages metadata
                wcLanguages =
                        space.getSupportedLanguagesMetadata(tfiSession, true).getLanguage();
            }

            //loops through all defined languages and adds the ones to languages
            for (LanguageType lang : wcLanguages) {
                //untranslated languages are listed only for a detailed list
                if (!lang.isTranslated()) {
                    // An untranslated language is listed only when a detailed list was requested
                    // and the language is in use. Translated languages only need to be in use.
                    if (displayDetails) {
                        //determine if the language is 'active'
                        if (lang.isUsed()) {
                            LanguageItem langItem = new LanguageItem(lang);
                            languages.add(langItem);
                        }
                    }
                } else {
                    //see if it is in use. If it is, add it to the languages
                    if (lang.isUsed()) {
                        LanguageItem langItem = new LanguageItem(lang);
                        languages.add(langItem);
                    }
                }
            }

        } catch (Exception e) {
            // On any failure the error is shown and the method returns whatever was collected
            // before the failure, possibly an empty list.
            _logger.severe(sClassName, METHOD, e.getLocalizedMessage());
            _logger.severe(e);
            if (e instanceof WebCenterException) {
                WebCenterException ex = (WebCenterException)e;
                WCApplicationContext.getCurrentInstance().displayError(ex);
            } else {
                WCApplicationContext.getCurrentInstance().displayError(
                    new WebCenterException(WebCenterErrorBundle.class.getName(),
                                           WebCenterErrorBundle.UNEXPECTED_ERROR_GETTING_LANGUAGES,
                                           null, e));
            }
        }
        return languages;
    }

    /**
     * Resolves the scope, preferring the page flow "scope" value over the current scope. May
     * return null if the value matches neither a GUID nor a name.
     */
    private Scope _getScopeFromContext() {
        Scope scope = null;
        Map pageFlowScope =
            RequestContext.getCurrentInstance().getPageFlowScope();
        //get the service context and the WC context
        ServiceContext ctx = ServiceContext.getContext();
        WCApplicationContext wcctx = WCApplicationContext.getCurrentInstance();
        // scope GUID or name passed through the page flow scope
        String scopeGuidOrName = (String)pageFlowScope.get("scope");
        // Treat an empty value as unset so that the current scope is used.
        if ("".equals(scopeGuidOrName)) {
            scopeGuidOrName = null;
        }
        if (scopeGuidOrName == null) {
            scope = wcctx.getCurrentScope();
        } else {
            //search by scope GUID, then by name.
            scope = ctx.findScopeByGUID(scopeGuidOrName);
            // The GUID lookup is tried first. Only when it finds nothing is the same value tried
            // as a scope name.
            if (scope == null) {
                scope = ctx.findScope(scopeGuidOrName);
            }
        }
        return scope;
    }

    private static final String sClassName =
        ChooseLanguageBean.class.getName();
    private static final ADFLogger _logger =
        ADFLogger.createADFLogger(ChooseLanguageBean.class);
}
