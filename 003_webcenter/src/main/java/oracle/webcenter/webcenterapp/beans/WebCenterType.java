package oracle.webcenter.webcenterapp.beans;

import java.util.List;

import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.security.beans.SecurityType;

public interface WebCenterType {

    /**
     * The scalar settings below are plain Strings, so the interface imposes no format, range or
     * null rule on values such as the template ids.
     */
    void setTitle(String value);

    String getTitle();

    void setDefaultSiteTemplateId(String value);

    String getDefaultSiteTemplateId();

    void setDefaultBRPSiteTemplateId(String value);

    String getDefaultBRPSiteTemplateId();

    void setDefaultGSSiteTemplateId(String value);

    String getDefaultGSSiteTemplateId();

    void setDefaultAdminSiteTemplateId(String value);

    String getDefaultAdminSiteTemplateId();

    void setDefaultGSAdminSiteTemplateId(String value);

    String getDefaultGSAdminSiteTemplateId();

    void setDefaultOutlookSiteTemplateId(String value);

    String getDefaultOutlookSiteTemplateId();

    void setRcForPSPages(String value);

    String getRcForPSPages();

    void setRcForPSBRPages(String value);

    String getRcForPSBRPages();

    void setRcForPSSiteTemplates(String value);

    String getRcForPSSiteTemplates();

    void setRcForGSPages(String value);

    String getRcForGSPages();

    void setRcForGSSiteTemplates(String value);

    String getRcForGSSiteTemplates();

    void setDefaultSiteStructureId(String value);

    String getDefaultSiteStructureId();

    void setPsAdminSkin(String value);

    String getPsAdminSkin();

    void setGsAdminSkin(String value);

    String getGsAdminSkin();

    void setGuid(String value);

    String getGuid();

    void setExtAppCatalog(String value);

    String getExtAppCatalog();

    void setLogo(String value);

    String getLogo();

    void setHelpPage(String value);

    String getHelpPage();

    void setLandingPage(String value);

    String getLandingPage();

    void setRememberLastAccessedPage(String value);

    String getRememberLastAccessedPage();

    void setPostLoginOption(String value);

    String getPostLoginOption();

    void setHomePageUrl(String value);

    String getHomePageUrl();

    void setOhwUrl(String value);

    String getOhwUrl();

    void setBrPagesSequence(String value);

    String getBrPagesSequence();

    void setLoginPage(String value);

    String getLoginPage();

    void setLoginFailedPage(String value);

    String getLoginFailedPage();

    void setUnauthorizedPage(String value);

    String getUnauthorizedPage();

    void setOfflinePage(String value);

    String getOfflinePage();

    /**
     * Boolean properties use primitive boolean with an is getter, so unlike the String properties
     * they can never be null.
     */
    void setFooterHidden(boolean value);

    boolean isFooterHidden();

    /**
     * Child element setters take bean types; ObjectFactory's create methods build the nested ones,
     * bound to that factory's document reference.
     */
    void setCopyrightMessage(CopyrightMessageType value);

    WebCenterType.CopyrightMessageType getCopyrightMessage();

    void setPrivacyPolicyUrl(String value);

    String getPrivacyPolicyUrl();

    void setSupportedLanguages(SupportedLanguagesType value);

    WebCenterType.SupportedLanguagesType getSupportedLanguages();

    /**
     * SecurityType and PageSettingsMetadata have no create method in this package's ObjectFactory.
     */
    void setSecurity(SecurityType value);

    SecurityType getSecurity();

    void setPageSettings(PageSettingsMetadata value);

    PageSettingsMetadata getPageSettings();

    /**
     * Typed as CustomMetadata, which ObjectFactory.createCustomMetadata builds.
     */
    void setCustomAttributes(CustomMetadata value);

    CustomMetadata getCustomAttributes();

    void setSkin(String value);

    String getSkin();

    /**
     * Kept as a String, so the interface does not fix a unit or numeric range.
     */
    void setInactivityLimit(String value);

    String getInactivityLimit();

    void setDefaultLanguage(String value);

    String getDefaultLanguage();

    void setMobileEnabled(boolean value);

    boolean isMobileEnabled();

    void setSelfreginviteEnabled(boolean value);

    boolean isSelfreginviteEnabled();

    void setPublicregistrationEnabled(boolean value);

    boolean isPublicregistrationEnabled();

    void setDefaultGroupSpaceCatalog(DefaultGroupSpaceCatalogType value);

    WebCenterType.DefaultGroupSpaceCatalogType getDefaultGroupSpaceCatalog();

    void setIncludeSkin(IncludeSkinType value);

    WebCenterType.IncludeSkinType getIncludeSkin();

    /**
     * Two independent String properties; the interface does not say which one applies when both
     * are set.
     */
    public interface CopyrightMessageType {

        void setCustomValue(String value);

        String getCustomValue();

        void setDefaultResourceKey(String value);

        String getDefaultResourceKey();
    }

    /**
     * Wraps exactly one CatalogType, which is identified only by its name.
     */
    public interface DefaultGroupSpaceCatalogType {

        void setCatalog(WebCenterType.DefaultGroupSpaceCatalogType.CatalogType value);

        WebCenterType.DefaultGroupSpaceCatalogType.CatalogType getCatalog();

        public interface CatalogType {

            void setName(String name);

            String getName();
        }

    }
    /**
     * Declares only a getter returning a raw List, with no setter. SkinFamilyType instances come
     * from ObjectFactory.createWebCenterTypeIncludeSkinTypeSkinFamilyType.
     */
    public interface IncludeSkinType {

        List getSkinFamily();


        public interface SkinFamilyType {

            void setName(String name);

            String getName();
        }
    }
    /**
     * Same list-only shape as IncludeSkinType; each LanguageType carries a locale and a name, and
     * is built by ObjectFactory.createWebCenterTypeSupportedLanguagesTypeLanguageType.
     */
    public interface SupportedLanguagesType {

        List getLanguage();


        public interface LanguageType {

            void setLocale(String locale);

            String getLocale();

            void setName(String name);

            String getName();
        }

    }
}
