/*
 * Builds and caches the JSF select-item lists that site settings pages show for resource catalogs,
 * skins, navigations and the remember-last-accessed-page choice. Each getter fills its list on
 * first use, either from getResources for the current scope or from fixed translated labels, and
 * then sorts it by label with SelectItemComparator on every call. When the current scope is the
 * default scope, resources marked as excluded from it are dropped. Failures are not thrown to the
 * page: they are wrapped if needed and shown through the application context's displayError, and
 * the getter returns whatever list it holds.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.faces.model.SelectItem;

import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceQueryOptions;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesException;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManagerFactory;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

public class SiteResourceBean implements Serializable
{
  /**
   * Returns resource catalogs as items whose value is the resource id and whose label is the
   * display name. The list is built once per bean instance. A failure part way through leaves the
   * items added so far, and later calls return that list without querying again.
   */
  public List<SelectItem> getResourceCatalogSelectItems()
  {
    final String METHOD_NAME = "getResourceCatalogSelectItems";
    _LOG.entering(CLASS_NAME, "getResourceCatalogSelectItems");

    try
    {
      if (mResourceCatalogSelectItems == null)
      {
        mResourceCatalogSelectItems = new ArrayList<SelectItem>();

        Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        // Exclusion is only checked in the default scope. In any other scope, every visible
        // resource returned by the query is listed.
        boolean defaultScope = currentScope.isDefault();

        for (GenericSiteResource resCata : getResources("resourceCatalog"))
        {
          // Skip resources excluded from the default scope
          if (defaultScope && resCata.isExlcludedFromScope(currentScope))
          {
            continue;
          }
          
          mResourceCatalogSelectItems.add(new SelectItem(resCata.getId(), resCata.getDisplayName()));
        }
      }
      // Sorting runs on each call, including calls that reuse the cached list, so the list comes
      // back in label order.
      Collections.sort(mResourceCatalogSelectItems, new SelectItemComparator());
    }
    catch (Exception e)
    {
      // WebCenterExceptions are shown as they are. Any other exception is wrapped with the
      // resource-catalog list error message and kept as the cause.
      if (e instanceof WebCenterException)
      {
        WCApplicationContext.getCurrentInstance().displayError((WebCenterException)e);
      }
      else
      {
        WCApplicationContext.getCurrentInstance().displayError(
          (new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_GETTING_LIST_OF_RES_CATALOGS, null, e)));
      }
    }
    _LOG.exiting(CLASS_NAME, "getResourceCatalogSelectItems", mResourceCatalogSelectItems);
    return mResourceCatalogSelectItems;
  }

  /**
   * Returns one item per skin that has a skinFamily attribute, with the skin family as the value.
   * Skins without that attribute are left out. Like the other getters, it builds the list only
   * while the cached field is null.
   */
  public List<SelectItem> getSkinSelectItems()
  {
    final String METHOD_NAME = "getSkinSelectItems";
    _LOG.entering(CLASS_NAME, "getSkinSelectItems");

    try
    {
      if (mSkinSelectItems == null)
      {
        mSkinSelectItems = new ArrayList<SelectItem>();

        Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        boolean defaultScope = currentScope.isDefault();
        
        for (GenericSiteResource skin : getResources("skin"))
        {
          // Skip resources excluded from the default scope
          if (defaultScope && skin.isExlcludedFromScope(currentScope))
          {
            continue;
          }

          String skinFamily = null;
          // Takes the first attribute named skinFamily and stops scanning, so later attributes
          // with the same name are ignored.
          for (GenericSiteResourceAttribute attr : skin.getAttributes())
          {
            if ("skinFamily".equals(attr.getName()))
            {
              skinFamily = attr.getValue();
              break;
            }
          }
          if (skinFamily != null)
          {
            String skinDisplayName = skin.getDisplayName();
            // Names longer than 33 characters are cut to their first 30 and passed as the single
            // argument of the FORMAT_ELLIPSATED_STRING message. For example, a 40-character name
            // keeps characters 0 to 29, while a 33-character name is shown whole.
            if (skinDisplayName.length() > 33)
            {
              skinDisplayName = skinDisplayName.substring(0, 30);
              skinDisplayName = WebCenterUtils.getTranslatedMessage(WebCenterResourceBundle.class.getName(),
                                                                    WebCenterResourceBundle.FORMAT_ELLIPSATED_STRING,
                                                                    new Object[] { skinDisplayName });
            }

            mSkinSelectItems.add(new SelectItem(skinFamily, skinDisplayName));
          }
        }
      }
      Collections.sort(mSkinSelectItems, new SelectItemComparator());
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
          (new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_GETTING_LIST_OF_RES_CATALOGS, null, e)));
      }
    }
    _LOG.exiting(CLASS_NAME, "getSkinSelectItems", mSkinSelectItems);
    return mSkinSelectItems;
  }

  /**
   * Offers three fixed choices whose values are NEVER, WITHIN_SESSION and ACROSS_SESSION, labelled
   * from the WebCenter resource bundle. No resource query is made.
   */
  public List<SelectItem> getRememberLastAccPageSelectItems()
  {
    final String METHOD_NAME = "getRememberLastAccPageSelectItems";
    _LOG.entering(CLASS_NAME, "getRememberLastAccPageSelectItems");

    try
    {
      if (mRemLastAccPageSelectItems == null)
      {
        mRemLastAccPageSelectItems = new ArrayList<SelectItem>();

        String displayName =
            WebCenterUtils.getTranslatedMessage(_WC_RES_BUNDLE, WebCenterResourceBundle.LABEL_REM_LAST_ACCESSED_PAGE_NEVER,
                                                null);
        mRemLastAccPageSelectItems.add(new SelectItem("NEVER", displayName));

        displayName =
            WebCenterUtils.getTranslatedMessage(_WC_RES_BUNDLE, WebCenterResourceBundle.LABEL_REM_LAST_ACCESSED_PAGE_WITHIN_SESSION,
                                                null);
        mRemLastAccPageSelectItems.add(new SelectItem("WITHIN_SESSION", displayName));

        displayName =
            WebCenterUtils.getTranslatedMessage(_WC_RES_BUNDLE,
                                                WebCenterResourceBundle.LABEL_REM_LAST_ACCESSED_PAGE_ACCROSS_SESSION, null);
        mRemLastAccPageSelectItems.add(new SelectItem("ACROSS_SESSION", displayName));
      }
      // The sort is by translated label, so the displayed order of the three choices can differ
      // between locales.
      Collections.sort(mRemLastAccPageSelectItems, new SelectItemComparator());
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
          (new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_GETTING_LIST_OF_RES_CATALOGS, null, e)));
      }
    }
    _LOG.exiting(CLASS_NAME, "getRememberLastAccPageSelectItems", mRemLastAccPageSelectItems);
    return mRemLastAccPageSelectItems;
  }

  /**
   * Follows the same pattern as the resource catalog getter, for navigation resources. It uses the
   * navigation-list error message when a non-WebCenter exception is caught.
   */
  public List<SelectItem> getNavigationsSelectItems()
  {
    final String METHOD_NAME = "getNavigationsSelectItems";
    _LOG.entering(CLASS_NAME, "getNavigationsSelectItems");

    try
    {
      if (mNavigationsSelectItems == null)
      {
        mNavigationsSelectItems = new ArrayList<SelectItem>();
        Scope currentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
        boolean defaultScope = currentScope.isDefault();
        
        for (GenericSiteResource navItem : getResources("navigation"))
        {
          // Skip resources excluded from the default scope
          if (defaultScope && navItem.isExlcludedFromScope(currentScope))
          {
            continue;
          }
          mNavigationsSelectItems.add(new SelectItem(navItem.getId(), navItem.getDisplayName()));
        }
      }
      Collections.sort(mNavigationsSelectItems, new SelectItemComparator());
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
          (new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.ERROR_IN_GETTING_LIST_OF_NAVIGATIONS, null, e)));
      }
    }
    _LOG.exiting(CLASS_NAME, "getNavigationsSelectItems", mNavigationsSelectItems);
    return mNavigationsSelectItems;
  }

  // get the visible resources of the given type in the current scope
  protected List<GenericSiteResource> getResources(String resourceType) throws GenericSiteResourcesException
  {
    // Queries the generic site resources manager through the current MDS session for visible
    // resources of the given type in the current scope. Scope exclusion is left to the callers,
    // and a GenericSiteResourcesException reaches the caller's catch block.
    MDSSession mdsSession = WCApplicationContext.getCurrentInstance().getMDSSession();
    Scope curentScope = WCApplicationContext.getCurrentInstance().getCurrentScope();
    GenericSiteResourcesManager gsrManager = GenericSiteResourcesManagerFactory.getInstance().getManager();
    GenericSiteResourceQueryOptions queryOptions = new GenericSiteResourceQueryOptions();
    queryOptions.setResourceScope(curentScope);
    queryOptions.setResourceType(resourceType);
    queryOptions.setVisible(true);
    return gsrManager.getResources(mdsSession, queryOptions);
  }

  /**
   * Comparator for select menu item labels.
   */
  protected static class SelectItemComparator implements Comparator<SelectItem>
  {
    /**
     * Orders by String.compareTo on the labels, which is case sensitive, so uppercase initials
     * sort before lowercase ones. A null label throws NullPointerException, which the getters in
     * this class catch and report through displayError.
     */
    public int compare(SelectItem first, SelectItem second)
    {
      return ((first.getLabel()).compareTo(second.getLabel()));
    }
  }

  //Error Bundles
  protected static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
  protected static final String _WC_RES_BUNDLE = WebCenterResourceBundle.class.getName();
  protected static final ADFLogger _LOG =
    ADFLogger.createADFLogger(SiteResourceBean.class.getPackage(), WebCenterErrorBundle.class.getName());

  private static final long serialVersionUID = 1101_01L;
  private static final String CLASS_NAME = SiteResourceBean.class.getName();
  
  /**
   * These caches are transient and not serialized. After the bean is deserialized each is null
   * again, and the matching getter rebuilds it on its next call.
   */
  private transient List<SelectItem> mResourceCatalogSelectItems = null;
  private transient List<SelectItem> mSkinSelectItems = null;
  private transient List<SelectItem> mRemLastAccPageSelectItems = null;
  private transient List<SelectItem> mNavigationsSelectItems = null;
}
