package oracle.webcenter.webcenterapp.shell.pages;

import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;

/**
 * Gives the site (page) template in use for the current request.
 */
public interface WCSiteTemplatesManager
{
    public String getCurrentSiteTemplateViewId();

    public GenericSiteResource getCurrentSiteTemplate();

    public String getCurrentSiteTemplateChromeLevel();

    public String getCurrentSiteTemplateId();
}
