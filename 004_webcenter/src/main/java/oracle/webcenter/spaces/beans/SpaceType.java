/*
 * Declares the full property set of a space as getter and setter pairs. Flags such as template,
 * offline, closed and discoverable are booleans read with is-prefixed methods, the creation and
 * last-updated times are Calendar values, and most descriptive fields are strings. Richer parts
 * are nested metadata types: supported languages, mailing list, UI metadata, security, page
 * settings, lifecycle, custom attributes, workflow approval and catalog definitions.
 * SupportedLanguagesType and LanguageType are nested interfaces for the language list.
 */
package oracle.webcenter.spaces.beans;

import java.util.Calendar;
import java.util.List;

import oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadata;
import oracle.webcenter.webcenterapp.security.beans.SecurityType;

public interface SpaceType
{
    public void setTemplate(boolean value);

    public boolean isTemplate();
    public void setIcon(String value);

    public String getIcon();
    public void setLogo(String value);

    public String getLogo();
    public void setKeywords(String value);

    public String getKeywords();
    public void setDisplayName(String value);

    public String getDisplayName();
    public void setServiceDataCopied(String value);

    public String getServiceDataCopied();
    public void setSelfRegistration(boolean value);

    public boolean isSelfRegistration();
    public void setDefaultLanguage(String value);

    public String getDefaultLanguage();
    /**
     * The creation and last-updated times use Calendar, so a time zone travels with each value.
     */
    public void setCreationDate(Calendar value);

    public Calendar getCreationDate();
    public void setCreatedBy(String value);

    public String getCreatedBy();
    public void setLandingPage(String value);

    public String getLandingPage();
    public void setUnsubscriptionApprovalRequired(boolean value);

    public boolean isUnsubscriptionApprovalRequired();
    public void setOffline(boolean value);

    public boolean isOffline();
    public void setDiscoverable(boolean value);

    public boolean isDiscoverable();
    public void setGuid(String value);

    public String getGuid();
    public void setSeeded(boolean value);

    public boolean isSeeded();
    public void setDescription(String value);

    public String getDescription();
    public void setPublishRSS(boolean value);

    public boolean isPublishRSS();
    public void setName(String value);

    public String getName();
    public void setLastUpdatedDate(Calendar value);

    public Calendar getLastUpdatedDate();
    public void setClosed(boolean value);

    public boolean isClosed();
    public void setBlockAllAccess(boolean value);

    public boolean isBlockAllAccess();
    public void setSupportedLanguages(SupportedLanguagesType value);

    public SupportedLanguagesType getSupportedLanguages();
    public void setSpaceTemplateName(String value);

    public String getSpaceTemplateName();
    public void setMailingList(MailingListMetadata value);

    public MailingListMetadata getMailingList();
    public void setUiMetadata(UiMetadata value);

    public UiMetadata getUiMetadata();
    /**
     * SecurityType and PageSettingsMetadata come from the webcenterapp packages, not from the
     * spaces beans package.
     */
    public void setSecurity(SecurityType value);

    public SecurityType getSecurity();
    public void setPageSettings(PageSettingsMetadata value);

    public PageSettingsMetadata getPageSettings();
    public void setLifecycleMetadata(LifecycleMetadata value);

    public LifecycleMetadata getLifecycleMetadata();
    public void setCustomAttributes(CustomMetadata value);

    public CustomMetadata getCustomAttributes();
    public void setWorkflowApproval(WorkflowApprovalMetadata value);

    public WorkflowApprovalMetadata getWorkflowApproval();
    public void setCatalogDefinitions(CatalogDefinitionsMetadata value);

    public CatalogDefinitionsMetadata getCatalogDefinitions();


    /**
     * Nested type for the supportedLanguages property; getLanguage returns a raw List whose
     * element type is not declared here.
     */
    public interface SupportedLanguagesType
    {
        public List getLanguage();

        /**
         * Describes one language by its locale and name.
         */
        public interface LanguageType
        {
            public void setLocale(String value);

            public String getLocale();
            public void setName(String value);

            public String getName();
        }
    }
}
