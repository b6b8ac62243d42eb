/*
 * Adds a site-template select list to SiteResourceBean, reusing the inherited getResources query
 * and SelectItemComparator. The list is built once from siteTemplate resources in the current
 * scope, dropping those excluded from the default scope when that is the current scope. It is
 * sorted by label on each call, and errors are shown through displayError rather than thrown.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

public class SiteTemplateSelectorBean extends SiteResourceBean
{
  public List<SelectItem> getSiteTemplateSelectItems()
  {
    final String METHOD_NAME = "getSiteTemplateSelectItems";
    _LOG.entering(CLASS_NAME, "getSiteTemplateSelectItems");

    try
    {
      if (mSiteTemplateSelectItems == null)
      {
        mSiteTemplateSelectItems = new ArrayList<SelectItem>();

        Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        boolean defaultScope = currentScope.isDefault();
        
        for (GenericSiteResource resCata : getResources("siteTemplate"))
        {
          // Skip site templates excluded from the default scope
          if (defaultScope && resCata.isExlcludedFromScope(currentScope))
          {
            continue;
          }

          mSiteTemplateSelectItems.add(new SelectItem(resCata.getId(), resCata.getDisplayName()));
        }
      }
      Collections.sort(mSiteTemplateSelectItems, new SelectItemComparator());
    }
    catch (Exception e)
    {
      if (e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        WCApplicationContext.getCurrentInstance().displayError(
          (new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_GETTING_LIST_OF_SITE_TEMPLATES, null, e)));
      }
    }
    _LOG.exiting(CLASS_NAME, "getSiteTemplateSelectItems", mSiteTemplateSelectItems);
    return mSiteTemplateSelectItems;
  }

  /**
   * Used in this class's log entries so they name the subclass. The parent's own constant is
   * private and keeps naming SiteResourceBean.
   */
  private static final String CLASS_NAME = SiteTemplateSelectorBean.class.getName();
  
  /**
   * Transient like the parent's caches, so it is null after deserialization and rebuilt on the
   * next call.
   */
  private transient List<SelectItem> mSiteTemplateSelectItems = null;
}
