package oracle.webcenter.webcenterapp.internal.view.webapp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.ValueExpression;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.doclib.internal.view.rte.RteUtils;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.resource.ResourceActionUtils;
import oracle.webcenter.framework.resource.view.DefaultResourceActionViewHandler;
import oracle.webcenter.framework.resource.view.ResourceActionRenderContext;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.backing.PeopleConnectionBean;
import oracle.webcenter.webcenterapp.internal.view.shell.ProfileContainerTabModel;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.model.security.WebCenterSecurityUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;
import oracle.webcenter.webcenterapp.shell.pages.WebCenterTabManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellManager;
import oracle.webcenter.webcenterapp.view.shell.WebCenterShellTabModel;
import oracle.webcenter.webcenterapp.view.shell.handler.WebCenterShellHandlerFactory;

/**
 * Routes resource actions to one of three places: a popup, a global service page reached by
 * in-place navigation, or a shell tab. The shell tab hosts either the task flow viewer or the page
 * viewer.
 */
public class WebCenterResourceActionViewHandler
  extends DefaultResourceActionViewHandler
{

  private static final String PAGEVIEWER_VIEW_ID = "/oracle/webcenter/webcenterapp/view/pages/PageViewer.jspx";
  private static final String PAGEVIEWER_PARAM_IFRAME_VIEW_ID = "wc.iframeViewId";
  private static final String TASKFLOWVIEWER_VIEW_ID = "/oracle/webcenter/webcenterapp/view/pages/shared/ResourceViewer.jspx";
  
  private static final String GLOBAL_SEARCH_PAGE_PATH = "/oracle/webcenter/webcenterapp/view/pages/shared/GlobalSearchViewer.jspx";
  private static final String PROFILE_VIEWER_PAGE_PATH = "/oracle/webcenter/webcenterapp/view/pages/shared/ProfileViewer.jspx";
  private static final String TAG_CENTER_PAGE_PATH = "/oracle/webcenter/webcenterapp/view/pages/tagging/TagCenter.jspx";

  private static final String SEARCH_SERVICE_ID = "oracle.webcenter.search";
  private static final String TAGGING_SERVICE_ID = "oracle.webcenter.tagging";
  private static final String PROFILE_SERVICE_ID = "oracle.webcenter.peopleconnections.profile";
  private static final String PEOPLE_SERVICE_ID = "oracle.webcenter.people";

  private static final String SEARCH_TASKFLOW_ID = "search-view";
  private static final String SEARCH_TASKFLOW_PATH = "/oracle/webcenter/search/controller/taskflows/searchResults.xml";
  private static final String TAGGING_TASKFLOW_ID = "tag-center";
  private static final String TAGGING_TASKFLOW_PATH = "/oracle/webcenter/tagging/controller/taskflows/tag-center-task-flow.xml";

  private static Map<String, String> ms_pageOverrides =
    new HashMap<String, String>();

  static
  {
    ms_pageOverrides.put(SEARCH_SERVICE_ID, GLOBAL_SEARCH_PAGE_PATH);
    ms_pageOverrides.put(TAGGING_SERVICE_ID, TAG_CENTER_PAGE_PATH);
    ms_pageOverrides.put(PROFILE_SERVICE_ID, PROFILE_VIEWER_PAGE_PATH);
    ms_pageOverrides.put(PEOPLE_SERVICE_ID, PROFILE_VIEWER_PAGE_PATH);
  }
    

  private static final String TASKFLOWVIEWER_PARAM_TASK_FLOW_ID = "wc.taskFlowId";
  private static final String TASKFLOWVIEWER_PARAM_TASK_FLOW_PATH = "wc.taskFlowPath";
  private static final String BLOG_SERVICE_ID = "oracle.webcenter.blog";
  private static final String DOCLIB_SERVICE_ID = "oracle.webcenter.doclib";

  private static final String LOG_CLASS_NAME;

  static
  {
    LOG_CLASS_NAME = WebCenterResourceActionViewHandler.class.getName();
  }

  /**
   * Logger for this class.
   */
  private static ADFLogger ms_logger = ADFLogger.createADFLogger(WebCenterResourceActionViewHandler.class);

  /**
   * Create or navigate to a shell tab with given URL and title.
   */
  private static final void launchTab(String title, String tabUrl)
  {
    final String LOG_METHOD_NAME = "launchTab";
    ms_logger.entering(LOG_CLASS_NAME, "launchTab", new Object[] { title, tabUrl });

    // Strip bold tags from the title.
    String sansBoldTitle = title.replace("<b>", "");
    ms_logger.finest("title after start tag removed", sansBoldTitle);
    sansBoldTitle = sansBoldTitle.replace("</b>", "");
    ms_logger.finest("title after end tag removed", sansBoldTitle);

    WebCenterShellManager manager = WebCenterShellManager.getInstance();
    manager.launchTab(sansBoldTitle, tabUrl);

    ms_logger.exiting(LOG_CLASS_NAME, LOG_METHOD_NAME);
  }

  /**
   * Get a map of url parameters for this resource. All parameters are optional,
   * and will be excluded from the map if not applicable.
   * 
   * @return Map of url parameter names and values.
   */
  private final Map<String, String> getUrlParams(ResourceActionRenderContext resource)
  {
    // The map is sized for the few entries that callers normally add.
    Map<String, String> tabUrlParams = new HashMap<String, String>(4);
    try
    {
      final String groupId = resource.getGroupId();
      final String serviceId = ResourceActionUtils.normalizeServiceId(groupId);

      // Set down any app params registered by the provider of this resource. (ie.
      // whose viewHandler is being called)
      Map<String, String> appParamsMap = resource.getAppParamsMap();
      if (appParamsMap != null && appParamsMap.size() > 0)
      {
        ms_logger.finest("Add application params map {0}", appParamsMap);
        // Provider parameters go in first, so keys that callers put afterwards overwrite any
        // provider entry with the same name.
        tabUrlParams.putAll(appParamsMap);
      }

      // Add the pivot scope to support the global search add scope panel use-case.
      boolean isGlobalPage = isGlobalPage(resource);
      final Scope currentScope =
        WCApplicationContext.getCurrentInstance().getCurrentScope();
      // The scope's context URL is added for every non-global resource. A global resource gets it
      // only when the current scope is not the default one and the shell is in the non-default
      // seeded display mode.
      if (!isGlobalPage || (!currentScope.isDefault() && ShellUtils.isGSInNonDefaultSeededDisplayMode()))
      {
        handleScope(resource.getScope(), tabUrlParams);
      }
    }
    catch (Exception e)
    {
      // Any failure is logged and the map built so far is still returned, so callers may receive a
      // partial or empty map.
      ms_logger.severe(e.getMessage());
      ms_logger.fine(e);
    }

    return tabUrlParams;
  }

  /**
   * Determine if the context of this resource to be displayed should be independent of any
   * web ui containers such as Spaces and Group Spaces, as is the Global search service and
   * tagging service.
   * 
   * This concept is different from/unrelated to the resource viewer being modeless versus modal as
   * based on the ResourceActionRenderContext.getMode() values.
   * 
   * @param resource the resource
   * @return boolean true if resource is to be launched in a native global context tab versus another tab 
   *         representing an unavoidable "scoped" or within another web ui container context.
   */
  private static final boolean isGlobalPage(ResourceActionRenderContext resource)
  {
    String groupId = resource.getGroupId();
    String scopeGuid = resource.getScope();
    @SuppressWarnings("unused")
    String id = resource.getId();

    String serviceId = ResourceActionUtils.normalizeServiceId(groupId);

    ms_logger.finest("Normalized from groupId \"{0}\" to serviceId \"{1}\" with scopeGuid = {2}",
                     new Object[]{groupId, serviceId, scopeGuid});

    String serviceMainViewId = ShellUtils.getServiceMainViewId(serviceId);

    // A service counts as global only if it has a main view id. The rest of this method can only
    // turn that result off, never on.
    boolean isGlobalPage = serviceMainViewId != null;

    try
    {
      if (isGlobalPage)
      {
        if (SEARCH_SERVICE_ID.equals(serviceId) || TAGGING_SERVICE_ID.equals(serviceId))
        {
          // In the non-default seeded display mode search and tagging are never global;
          // otherwise a search with a scope is not global either.
          if (!ShellUtils.isGSInNonDefaultSeededDisplayMode())
          {
            // In an existing context, return that the page is not native global in nature.
            isGlobalPage  =
              !((SEARCH_SERVICE_ID.equals(serviceId) && scopeGuid != null));
          }
          else
          {
            isGlobalPage = false;
          }
        }
      }
    }
    catch (Exception e)
    {
      ms_logger.severe(e.getMessage());
      ms_logger.fine(e);
    }

    return isGlobalPage;
  }

  /**
   * Normalize the scope of a resource if appropriate based on the service id.
   * @param scope the guid of the space scope, groupspace scope or null scope (personal)
   * @param serviceId is the service id of the resource
   */
  private static final String normalizeScope(String scope, String serviceId)
  {
    // Only tagging resources have their scope changed. Every other service gets back the scope it
    // passed in. If the lookup throws, the incoming scope is kept.
    if (TAGGING_SERVICE_ID.equals(serviceId))
    {
      String chromeType = null;
      try
      {
        if (ShellUtils.isGSInNonDefaultSeededDisplayMode())
        {
          // Use the scope of the current service context.
          scope = ServiceContext.getContext().getScope().getGUID();
        }
        else
        {
          // Otherwise strip the scope.
          scope = null;
        }
      }
      catch (Exception e)
      {
        ms_logger.severe("Cannot access the chrome type of the current Space.");
        ms_logger.finest(e);
      }
    }
    return scope;
  }

  /**
   * Opens resource as a task flow. This is the default handling in this class. Override this method
   * if doing something different for a specific resource.
   */
  public final void viewTaskFlow(ResourceActionRenderContext resource,
                                 TaskFlowId taskFlowId)
  {
    final String LOG_METHOD_NAME = "viewTaskFlow";
    ms_logger.entering(LOG_CLASS_NAME, "viewTaskFlow", new Object[] { resource, taskFlowId });

    try
    {
      final String serviceId = ResourceActionUtils.normalizeServiceId(resource.getGroupId());

      // Blog resources and doclib resources of type "wiki" are handed to viewWikiBlog first. When
      // it declines because the id maps to no spaces page, they fall through to the normal task
      // flow handling.
      if ((BLOG_SERVICE_ID.equals(serviceId) ||
           (DOCLIB_SERVICE_ID.equals(serviceId) && "wiki".equals(resource.getType()))) &&
          viewWikiBlog(resource))
      {
        return;
      }

      Map<String, String> tabUrlParams = this.getUrlParams(resource);
      // These entries are written after getUrlParams, so they replace any application parameter
      // that uses the same key.
      tabUrlParams.put("resourceId", resource.getId());
      tabUrlParams.put("resourceType", resource.getType());

      String scope = normalizeScope(resource.getScope(), serviceId);
      // For tagging, this may be null or the current service context's scope instead of the
      // resource's own scope.
      tabUrlParams.put("resourceScope", scope);
      tabUrlParams.put("resourceReferer", resource.getReferer());

      tabUrlParams.put(TASKFLOWVIEWER_PARAM_TASK_FLOW_PATH,
                       taskFlowId.getDocumentName());
      tabUrlParams.put(TASKFLOWVIEWER_PARAM_TASK_FLOW_ID,
                       taskFlowId.getLocalTaskFlowId());

      String tabUrl = null;

      // Display the resource in a popup if popupBinding has been provided.
      Map<String, Object> paramMap = resource.getValueMap();
      // The popup binding may be either an EL expression that resolves to the popup component or
      // the component itself. Any other type fails the cast and ends up as the generic displayed
      // error below.
      Object value = paramMap.get("popupBinding");
      UIComponent popupComponent;

      if (value instanceof ValueExpression)
      {
        ValueExpression exp = (ValueExpression)value;
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        ELContext elCtx = facesCtx.getELContext();
        popupComponent = (UIComponent)exp.getValue(elCtx);
      }
      else
      {
        popupComponent = (UIComponent)value;
      }

      // A popup is shown next to the resource's source component, and no tab is opened and no
      // navigation happens. This early return skips the exit trace.
      if (popupComponent != null)
      {
        UIComponent alignComp = (UIComponent)resource.getSource();
        BackingBeanUtils.addShowPopupScript(popupComponent, alignComp,
                                            "AdfRichPopup.ALIGN_END_BEFORE");
        return;
      }
      else if (isGlobalPage(resource))
      {
        // If the navigation is to a global service, don't add context information.
        ms_logger.finer(LOG_CLASS_NAME,
                        LOG_METHOD_NAME,
                        "Displaying Main View for {0} as a resource at a global context",
                        serviceId);

        // Search and tagging land on their service main view and carry all the parameters gathered
        // above.
        if (SEARCH_SERVICE_ID.equals(serviceId) || TAGGING_SERVICE_ID.equals(serviceId))
        {
          tabUrl =
              WebCenterShellTabModel.appendParams(ShellUtils.getServiceMainViewId(serviceId),
                                                  tabUrlParams);
        }
        else
        {
          // If the navigation is not to a major service, then the resource is a "profile" navigation.
          // Ex: Personal workspace, connections, about, activities
          String gallerySubtab = null;

          // People and personal-web resources clear the gallery subtab, and so does any service
          // not listed here.
          if ("oracle.webcenter.peopleconnections.personalweb".equals(serviceId) ||
              PEOPLE_SERVICE_ID.equals(serviceId))
          {
            gallerySubtab = null;
          }
          else if ("oracle.webcenter.peopleconnections.connections".equals(serviceId))
          {
            gallerySubtab = "connections";
          }
          else if ("oracle.webcenter.peopleconnections.wall".equals(serviceId) || "oracle.webcenter.activitystreaming".equals(serviceId))
          {
            gallerySubtab = "activities";
          }
          else if (PROFILE_SERVICE_ID.equals(serviceId))
          {
            gallerySubtab = "about";
          }

          // The subtab has to be set on the bean before navigating, so that the profile gallery
          // opens on it.
          PeopleConnectionBean.getCurrent().setCurrentGallerySubtab(gallerySubtab);

          // Obtain the username from the resource id;
          String resourceId = resource.getId();
          String mainViewId = null;
          // The resource id is compared with the signed-in user name to choose between the user's
          // own gallery and another user's gallery. The id must be non-null here.
          if (!resourceId.equals(WebCenterSecurityUtils.getUserName()))
          {
            mainViewId = ProfileContainerTabModel.getProfileGalleryForUser(resourceId);
          }
          else // For SELF
          {
            mainViewId = ProfileContainerTabModel.getProfileGalleryForSelf();
          }

          // The map is rebuilt from scratch. The resource and task flow entries added earlier are
          // therefore left out of the profile URL, and only the user name is added.
          tabUrlParams = this.getUrlParams(resource);
          tabUrlParams.put("wc.username", resource.getId());

          tabUrl =
              WebCenterShellTabModel.appendParams(mainViewId, tabUrlParams);
        }

        ms_logger.finer(LOG_CLASS_NAME,
                        LOG_METHOD_NAME,
                        "Navigating to global level page \"{0}\".",
                        tabUrl);

        // Global pages replace the current view through navigation; no new tab is opened.
        WCApplicationContext.getCurrentInstance().navigateToURI(tabUrl);
      }
      else
      {
        ms_logger.finer(LOG_CLASS_NAME,
                        LOG_METHOD_NAME,
                        "Resource is to be shown scoped to current Space so launching a scope-level tab");

        // All other resources get launched in a new tab.
        // Clean up any old stuff we might have launched earlier.
        this.removeExistingTab(PAGEVIEWER_VIEW_ID, resource);
        this.removeExistingTab(TASKFLOWVIEWER_VIEW_ID, resource);

        // Build entire URL to taskflow.
        tabUrl =
            WebCenterShellTabModel.appendParams(TASKFLOWVIEWER_VIEW_ID,
                                                tabUrlParams);
        launchTab(resource.getTitle(), tabUrl);
      }
    }
    catch (Exception ex)
    {
      // Every failure reaches the user through displayError. Anything that is not already a
      // WebCenterException is wrapped in the generic view-task-flow error.
      WebCenterException presentableEx;
      if (ex instanceof WebCenterException)
      {
        presentableEx = (WebCenterException)ex;
      }
      else
      {
        presentableEx = new WebCenterException(WebCenterErrorBundle.class.getName(),
                                               WebCenterErrorBundle.UNEXP_ERROR_RAH_VIEW_TASKFLOW,
                                               null,
                                               ex);
      }
      WCApplicationContext.getCurrentInstance().displayError(presentableEx);
    }

    ms_logger.exiting(LOG_CLASS_NAME, "viewTaskFlow");
  }

  /**
   * Find an existing instance of this resource within the
   * application and remove the first one found.
   * @param resource
   */
  private final void removeExistingTab(final String viewId,
                                       ResourceActionRenderContext resource)
  {

    final String LOG_METHOD_NAME = "removeExistingTab";
    ms_logger.entering(LOG_CLASS_NAME,
                       LOG_METHOD_NAME,
                       new Object[] { viewId, resource });
    try
    {
      // Find tab that contains this exact set of parameters.
      // Following search work well for any resource including Creation Task flows and Taskflow typed
      // created as gadgets or any other resource of type TaskFlow.

      Map<String, String> paramsMap = this.getUrlParams(resource);

      final WebCenterTabManager tabManager =
        WCApplicationContext.getCurrentInstance().getApplication().getPagesManager().getTabManager();

      ms_logger.finest("Parameters found for tab finding is {0}", paramsMap);
      // Tabs are matched on the view id plus the same parameters that getUrlParams produces for
      // this resource.
      List<WCShellTabModel> tabsList =
        tabManager.findTabs(viewId, paramsMap);
      ms_logger.finest("Tabs found with parameters map with {0} is {1}",
                       new Object[] { viewId, tabsList });

      if (tabsList != null && tabsList.size() > 0)
      {
        // Tabs showing the search or tagging task flows are skipped; the first
        // other found tab is removed from the shell.
        for (WCShellTabModel found : tabsList)
        {
          Map<String, String> paramsFound = found.getParameterMap();
          String taskFlowIdFound = paramsFound.get(TASKFLOWVIEWER_PARAM_TASK_FLOW_ID);
          String taskFlowPathFound = paramsFound.get(TASKFLOWVIEWER_PARAM_TASK_FLOW_PATH);
          // A tab is skipped only when both its task flow id and its path match search or tagging.
          // A match on just one of the two does not protect the tab.
          if ((SEARCH_TASKFLOW_ID.equals(taskFlowIdFound) && SEARCH_TASKFLOW_PATH.equals(taskFlowPathFound)) ||
              (TAGGING_TASKFLOW_ID.equals(taskFlowIdFound) && TAGGING_TASKFLOW_PATH.equals(taskFlowPathFound))) 
          {
            if (ms_logger.isFiner())
            {
              ms_logger.finer(LOG_CLASS_NAME, LOG_METHOD_NAME, "Skipping tab {0} for removal",
                              found);
            }
            continue;
          }
          if (ms_logger.isFiner())
          {
            ms_logger.finer(LOG_CLASS_NAME, LOG_METHOD_NAME,
                            "Removing tab {0} from TabManager and MenuModel",
                            found);
          }
          ShellUtils.removeSecondaryTab(found);
          // Only the first tab that is not skipped is removed, even if more than one matched.
          break;
        }
      }

    }

    catch (Exception e)
    {
      // A lookup or removal failure is logged and the caller goes on to launch the new tab anyway.
      ms_logger.severe(e);
    }


    ms_logger.exiting(LOG_CLASS_NAME, LOG_METHOD_NAME);
  }

  /**
   * Add a new tab for this page. Any parameters in the constructed URL will be
   * passed to the unbounded task flow page viewer part.
   */
  public final void viewPage(ResourceActionRenderContext resource)
  {
    final String LOG_METHOD_NAME = "viewPage";
    ms_logger.entering(LOG_CLASS_NAME, LOG_METHOD_NAME, resource);

    // Generate and save the params that can pertain to both the viewer and page.
    Map<String, String> tabUrlParams = this.getUrlParams(resource);

    // Generate and save the params that can pertain to the viewer only (not the page).
    // We do this in a second map so that we do not make redundant copies during the next
    // recursive appendParams call below.
    Map<String, String> pageUrlParams = new HashMap<String, String>(2);
    // These parameters are nested inside the iframe view id rather than added to the outer tab
    // URL. This keeps the outer and inner URLs from carrying the same entries twice.
    pageUrlParams.put("resourceId", resource.getId());
    pageUrlParams.put("resourceType", resource.getType());
    pageUrlParams.put("resourceScope", resource.getScope());
    pageUrlParams.put("resourceReferer", resource.getReferer());
    // The scope context URL also goes inside the iframe view id, so the page itself sees the
    // scope.
    handleScope(resource.getScope(), pageUrlParams);
  
    // Append the captured page parameters onto the page's viewId.
    String viewId = resource.getViewRenderer();
    viewId = WebCenterShellTabModel.appendParams(viewId, pageUrlParams);

    // Pass the full viewId as a param back to the PageViewer part.
    tabUrlParams.put(PAGEVIEWER_PARAM_IFRAME_VIEW_ID, viewId);

    // Clean up any old stuff we might have launched earlier.
    this.removeExistingTab(PAGEVIEWER_VIEW_ID, resource);
    this.removeExistingTab(TASKFLOWVIEWER_VIEW_ID, resource);
    
    // Append the overall parameters to the page viewer's viewId for the top-level navigation.
    String tabUrl = null;
    tabUrl =
        WebCenterShellTabModel.appendParams(PAGEVIEWER_VIEW_ID, tabUrlParams);
    // The tab opens only after the earlier tabs for this resource have been removed.
    launchTab(resource.getTitle(), tabUrl);
  }

  /**
   * Check for scope, and if necessary, add the scope
   * url param to the urlparams. Note that the default scope is unusual
   * in that it represents a null scope.
   * @param scopeGuid The context scope of the resource.
   * @param viewIdParams The Map of params that needs to accept this scope.
   */
  private static final void handleScope(final String scopeGuid, Map<String, String> viewIdParams)
  {
    // Without a service context, nothing is added.
    ServiceContext ctx = ServiceContext.getContext();
    if (ctx == null)
    {
      // No scope.
      return;
    }

    Scope scope = null;
    // A null or blank GUID falls back to the current context's scope.
    if (scopeGuid != null && scopeGuid.trim().length() > 0)
    {
      scope = ctx.findScopeByGUID(scopeGuid);
    } else
    {
      scope = ctx.getScope();
    }

    // We don't care about the default scope (personal space)
    if (scope != null && !scope.isDefault())
    {
      String scopeString = scope.getName();
      if (scopeString != null)
      {
        WCApplicationContext appCtx = WCApplicationContext.getCurrentInstance();
        // We are only interested in use cases involving context, because no
        // context is the default.

        viewIdParams.put("wc.contextURL",
                         appCtx.getGroupSpaceURL(scopeString));
      }
    }
  }

  public final void viewResourceAsPage(ResourceActionRenderContext rsrc)
  {
    String resourceId = rsrc.getId();
    // A resource with a null id produces no navigation at all.
    if (resourceId != null)
    {
      viewResourceAsPage(resourceId, rsrc, null);
    }
  }

  /**
   * Handle the two specialized RTE blog and wiki scenarios.
   * @param rsrc the resource action
   * @return  true if we have handled it. Otherwise false and the view task flows method will handle it.
   */
  private boolean viewWikiBlog(ResourceActionRenderContext rsrc)
  {
    // A null page name means the id does not point to a spaces page. The caller then takes the
    // regular task flow path.
    String pageId = RteUtils.getSpacesPageName(rsrc.getId());
    // For Wiki and Blog resources, if they represent launching a space page,
    // then we need to intercept for the special contextURL parameter.
    if (pageId != null)
    {
      Map<String, String> map = new HashMap<String, String>();

      // Pass along the resource id as a parameter.
      map.put("resourceId", rsrc.getId());

      // The original resource id travels as an extra parameter so the target page can still
      // identify the resource.
      this.viewResourceAsPage(pageId, rsrc, map);
      return true;
    }
    return false;
  }

  /**
   * Navigate to the given page, adding the context URL and any extra parameters.
   */
  private void viewResourceAsPage(String pageId,
                                  ResourceActionRenderContext rsrc,
                                  Map<String, String> addParam)
  {
    String factoryClassName = WebCenterShellHandlerFactory.class.getName();
    WebCenterShellHandlerFactory mHandlerFactory = (WebCenterShellHandlerFactory)FactoryFinder.getFactory(factoryClassName);
    // The factory works out the context URL for the page. When that URL is null, the page id is
    // used without one.
    String contextURL = mHandlerFactory.computeContextURLForRedirection(pageId);
    // If we have pageURL that does not already add contextURL.
    // ** Normally the pageId will be a non-null ViewId.
    String tabUrl = pageId;

    // The context URL is added only when the page id does not already carry one, which prevents
    // two wc.contextURL entries.
    if (contextURL != null && pageId != null && pageId.indexOf("wc.contextURL")<0)
    {
      tabUrl = WebCenterShellTabModel.appendParameter(pageId, "wc.contextURL", contextURL);
    }

    // Allowing the ability to pass in application  settable params that the ControlBean needs to handle.
    Map<String, String> appParamsMap = rsrc.getAppParamsMap();
    if (appParamsMap != null && appParamsMap.size() > 0)
    {
      ms_logger.finest("Add application params map {0} to page {1}",
                       new Object[] { appParamsMap, pageId });
      // Provider parameters are appended after the context URL, and any caller extras go last.
      tabUrl = WebCenterShellTabModel.appendParams(tabUrl, appParamsMap);
    }

    if (addParam != null && addParam.size() > 0)
    {
      ms_logger.finest("Add extra params map {0} to page {1}",
                       new Object[] { addParam, pageId });
      tabUrl = WebCenterShellTabModel.appendParams(tabUrl, addParam);
    }

    WCApplicationContext.getCurrentInstance().navigateToURI(tabUrl);
  }
}
