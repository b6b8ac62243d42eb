/*
 * Backs an admin page that lists the application's configurable services and shows the
 * configuration task flow of the selected one. The constructor and deserialization both run _init.
 * It reads the service metadata through the MDS session and keeps only entries whose scope is
 * configured, which the runtime registry knows and which offer a task-flow config view. From those
 * entries it builds localized table rows. The row selection handler, the wrapper setter and the
 * default row key set all set mSelectedService, which drives the task flow id, its parameters and
 * processApply. processServiceSelection relies on _init having filled both the registry map and
 * the configurable map first.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.model.RegionModel;
import oracle.mds.core.MDSSession;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.community.internal.view.backing.CommunityServiceConfigWrapper;
import oracle.webcenter.framework.service.ActionListenerDef;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ViewDef;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterConfig;
import oracle.webcenter.webcenterapp.internal.model.WebCenterServiceDiscovery;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

/**
 * Handles configuration of WebCenter Application services.
 * This bean obtains the list of configured services from the webcenter app's
 * application configuration
 */
public class WebCenterAdminServicesConfigBean implements Serializable
  {
    /**
     * Constant for class member name that may be used in log messages.
     */
    private static final String CLASS_NAME = WebCenterAdminServicesConfigBean.class.getName();

    /**
     * Index of the row selected by default when no selection is cached; 0 picks the first service
     * in metadata order.
     */
    private static final int DEFAULT_ROW_SELECTION_INDEX = 0;
    /**
     * Fully qualified ResourceBundle name.
     */
    private final static String ERROR_BUNDLE_CLASS_NAME = WebCenterErrorBundle.class.getName();
    /**
     * Cached selection for the services table; getSelectedServicesRowKeySet returns it while it is
     * non-empty and otherwise rebuilds it around the first row.
     */
    private RowKeySet mSelectedServicesRowKeySet;
    /**
     * Logger for logging messages.
     */
    private static final ADFLogger LOG = ADFLogger.createADFLogger(WebCenterAdminServicesConfigBean.class,
                                                                   ERROR_BUNDLE_CLASS_NAME);
    /**
     * Task flow shown in the config region while no service is selected; getTaskFlowId returns it
     * as the fallback.
     */
    private static final String EMPTY_CONTENT_TASKFLOWID =
            "/oracle/webcenter/webcenterapp/view/taskflows/emptyContent/EmptyContentRegion#EmptyContentRegion";
    /**
     * EL for the region model of the config region; processApply evaluates it so that the
     * service's apply listener runs inside that region.
     */
    private static final String SERVICE_CONFIG_REGION_MODEL_EXPR =
            "#{bindings.serviceConfigViewReqion.regionModel}";
    /**
     * Map of services that have been registered in the application's service-config.xml file
     * and we understand how to deal with them.  The key is the service id and value is the
     * reference to that service in an internal view object.
     */
    private transient Map<String, ServiceRefsType.ServiceRefType> mConfigurableServiceRefsMap;
    /**
     * List of services that have been registered in the application's service-config.xml file
     * and are to be shown on the UI.
     */
    private transient List<CommunityServiceConfigWrapper> mConfigServicesList;
    /**
     * Map of all the services currently registered in the runtime service registry.
     */
    private transient Map<String, Service> mFrameworkServicesMap;
    /**
     * Name of the service config resource bundle
     */
    private transient String mSvcCfgResourceBundleName;
    /**
     * Locale string the current row list was built for; getConfigurableServices compares it with
     * the current locale to decide when the translated titles must be rebuilt.
     */
    private transient String mCurrentLanguage;
    /**
     * Ids whose rows are flagged as provider services in getConfigServicesList; readObject
     * recreates it because field initializers don't run when a Serializable object is
     * deserialized.
     */
    private transient List<String> mServiceId = new ArrayList<String>();
    /**
     * The service currently being shown in the config view
     */
    private transient CommunityServiceConfigWrapper mSelectedServiceWrapper;
    /**
     * Registry service whose config view is shown; while it is null, getTaskFlowId falls back to
     * the empty content flow and the parameters map is null.
     */
    private transient Service mSelectedService;
    /**
     * Title and description of the selected service, set only by processServiceSelection from that
     * service's metadata reference.
     */
    private transient String mSelectedServiceTitle;
    private transient String mSelectedServiceDescription;

    /**
     * Builds the whole state at once, and no failure escapes the constructor. A WebCenterException
     * is shown to the user as it is, and any other exception as a generic admin-service init
     * error. In both cases the fields _init had not reached stay null.
     */
    public WebCenterAdminServicesConfigBean()
      {
        final String METHOD_NAME = "WebCenterAdminServicesConfigBean";
        LOG.entering(CLASS_NAME, "WebCenterAdminServicesConfigBean");
        try
          {
            _init();
          } catch (WebCenterException wex)
          {
            // show the error on the UI
            WCApplicationContext.getCurrentInstance().displayError(wex);

          } catch (Exception ex)
          {
            // show the error on the UI
            WebCenterException presentableEx =
                new WebCenterException(ERROR_BUNDLE_CLASS_NAME,
                                       WebCenterErrorBundle.UNEXPECTED_ERROR_ADMIN_SERVICE_CONFIG_INIT,
                                       null, null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
          }
        LOG.exiting(CLASS_NAME, "WebCenterAdminServicesConfigBean");
      }

    /**
     * Fills the shared state in dependency order: locale, registry map, metadata and bundle name,
     * then the configurable map, which needs the registry map. The row list comes last because it
     * needs both the map and the bundle name. With no configurable services, the list, selection,
     * title and description all stay null.
     */
    private void _init() throws WebCenterException
      {
        final String METHOD_NAME = "_init";
        mCurrentLanguage = WebCenterUtils.getCurrentLocale().toString();
        mFrameworkServicesMap = WebCenterServiceDiscovery.getFrameworkServicesMap();
        ServiceConfig serviceCfgMetadata =
            WebCenterConfig.getInstance().getServiceConfigMetadata((MDSSession)ADFContext.getCurrent().getMDSSessionAsObject(),
                                                                   true);
        // Kept for getServiceTitle and getServiceDescription, which translate title and
        // description keys from this bundle.
        mSvcCfgResourceBundleName = serviceCfgMetadata.getResourceBundleClassName();

        mConfigurableServiceRefsMap = getConfigurableServicesMap(serviceCfgMetadata);
        if (mConfigurableServiceRefsMap != null && !mConfigurableServiceRefsMap.isEmpty())
          {
            // The map keeps the services in the order they appear in the service config
            // metadata. We pick the first service as the one shown by default.
            String firstSvcId = mConfigurableServiceRefsMap.keySet().iterator().next();

            if (LOG.isFinest())
              {
                LOG.finest(CLASS_NAME, METHOD_NAME, "Id of first service:{0}", firstSvcId);
              }
            // Get the list of the tabs we want to show in the UI corresponding to the
            // service references in Metadata.
            mConfigServicesList = getConfigServicesList(mConfigurableServiceRefsMap);
            // Sets the selected service, title and description for the first id. The wrapper is
            // then taken from the first row, which matches that id only when its scope passed the
            // configured check again while the rows were built.
            processServiceSelection(firstSvcId);
            List<CommunityServiceConfigWrapper> confServices = getConfigurableServices();
            if ((confServices != null) && (confServices.size() > 0))
              {
                mSelectedServiceWrapper = confServices.get(0);
              }

          }
        if (LOG.isFinest())
          {
            LOG.finest(CLASS_NAME, METHOD_NAME, "Selected service:{0}",
                       mSelectedService != null ? mSelectedService.getId() : null);
          }
      }

    /**
     * Action listener that refreshes the services list and the config region.
     * @param ae
     */
    public void refreshServicesConfig(ActionEvent ae)
      {
        // The list and config region are looked up in request scope under fixed keys. A missing
        // one is skipped, and each one found is added as a partial target so only it rerenders.
        Map requestScope = ADFContext.getCurrent().getRequestScope();
        // Each tabs have unique ID
        UIComponent listOfServices = (UIComponent)requestScope.get("o_w_wa_adm_servicesList");
        UIComponent configRegion = (UIComponent)requestScope.get("o_w_wa_adm_configTF");
        if (listOfServices != null)
          {
            RequestContext.getCurrentInstance().addPartialTarget(listOfServices);
          }
        if (configRegion != null)
          {
            RequestContext.getCurrentInstance().addPartialTarget(configRegion);
          }
      }

    /**
     * Set when user selects a service in the services selection table.
     * @param serviceWrapper
     */
    public void setSelectedServiceWrapper(CommunityServiceConfigWrapper serviceWrapper)
      {

        // Setting the wrapper also switches the selected service, so the config region follows it.
        // The title and description keep their previous values until processServiceSelection runs.
        // serviceWrapper must not be null.
        mSelectedServiceWrapper = serviceWrapper;
        mSelectedService = serviceWrapper.getService();
      }

    /**
     * Returns the currently selected service as identified by the
     * user selecting a row in the service table selection
     * @return
     */
    public CommunityServiceConfigWrapper getSelectedServiceWrapper()
      {
        return mSelectedServiceWrapper;
      }

    /**
     * Custom read for the form written by writeObject: a single selected service id. Every
     * transient field is rebuilt by _init against the current session and locale, then the stored
     * selection replaces _init's default first service. Any failure is logged and swallowed, so
     * the bean comes back with partial state rather than failing deserialization.
     */
    private void readObject(ObjectInputStream in)
      {
        final String METHOD_NAME = "readObject";
        LOG.entering(CLASS_NAME, "readObject");
        try
          {
            // rebuild the transient state
            mServiceId = new ArrayList<String>();
            _init();

            // restore the service that was selected when serialized
            String selectedServiceId = (String)in.readObject();
            if (selectedServiceId != null)
              {
                processServiceSelection(selectedServiceId);
              }
          } catch (Exception ex)
          {
            LOG.severe(ex);
          }
        LOG.exiting(CLASS_NAME, "readObject");
      }

    /**
     * Writes only the selected service id, or null when nothing is selected. All other state is
     * rebuilt on read, and readObject must read this one object back in the same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
      {
        final String METHOD_NAME = "writeObject";
        LOG.entering(CLASS_NAME, "writeObject");
        // Write out the serialized form.
        String selectedServiceId = null;
        if (mSelectedService != null)
          {
            selectedServiceId = mSelectedService.getId();
          }
        out.writeObject(selectedServiceId);
        LOG.exiting(CLASS_NAME, "writeObject");
      }


    public List<CommunityServiceConfigWrapper> getConfigurableServices()
      {
        // Row titles are translated with the current locale. If the locale has changed since the
        // last build, e.g. from en_US to fr, the list is rebuilt from the configurable map and the
        // new locale is recorded. mCurrentLanguage must have been set by _init.
        if (!mCurrentLanguage.equals(WebCenterUtils.getCurrentLocale().toString()))
          {
            mConfigServicesList = getConfigServicesList(mConfigurableServiceRefsMap);
            mCurrentLanguage = WebCenterUtils.getCurrentLocale().toString();
          }
        return mConfigServicesList;
      }

    public RowKeySet getSelectedServicesRowKeySet()
      {
        final String METHOD_NAME = "getSelectedServicesRowKeySet";
        if (LOG.isFinest())
          {
            LOG.entering(CLASS_NAME, "getSelectedServicesRowKeySet");
          }
        // A non-empty cached selection is reused so the user's choice survives repeated EL
        // evaluations; only a missing or empty set falls through to the default.
        if (mSelectedServicesRowKeySet != null && !mSelectedServicesRowKeySet.isEmpty())
          {
            if (LOG.isFinest())
              {
                LOG.finest(CLASS_NAME, "getSelectedServicesRowKeySet", "Returning selected row key set from cache:{0}",
                mSelectedServicesRowKeySet);
              }
            // if the previous selected row key set is still good then return that.
            return mSelectedServicesRowKeySet;
          }

        List<CommunityServiceConfigWrapper> allServicesList = getConfigurableServices();
        mSelectedServicesRowKeySet = null;
        if (allServicesList != null && !allServicesList.isEmpty())
          {
            mSelectedServicesRowKeySet = new RowKeySetImpl();
            // Wraps the row list in a collection model and makes row 0 current so that getRowKey
            // yields the first row's key, which becomes the only selected key. The selected
            // wrapper and service are set to match, while the title and description are left
            // untouched.
            CollectionModel tableDataModel = ModelUtils.toCollectionModel(allServicesList);
            tableDataModel.setRowIndex(DEFAULT_ROW_SELECTION_INDEX);
            mSelectedServiceWrapper = allServicesList.get(DEFAULT_ROW_SELECTION_INDEX);
            mSelectedService = mSelectedServiceWrapper.getService();
            mSelectedServicesRowKeySet.setCollectionModel(tableDataModel);

            // The key is read while row 0 is current and added after the collection model has been
            // attached to the set.
            mSelectedServicesRowKeySet.add(tableDataModel.getRowKey());
            if (LOG.isFinest())
              {
                LOG.finest(CLASS_NAME, METHOD_NAME,
                           "The first service has been made the currently selected row.");
              }
          }
        if (LOG.isFinest())
          {
            LOG.exiting(CLASS_NAME, "getSelectedServicesRowKeySet", mSelectedServicesRowKeySet);
          }
        return mSelectedServicesRowKeySet;
      }


    public String getServiceName()
      {
        return mSelectedServiceTitle;
      }


    public String getServiceDescription()
      {
        return mSelectedServiceDescription;
      }

  public String getTaskFlowId()
    {
      final String METHOD_NAME = "getTaskFlowId";
      // Defaults to the empty content flow. With a service selected, the task flow id of its
      // config view is used instead, and getConfigurableServicesMap checked that this view is a
      // task flow when it admitted the service.
      String taskFlowId = EMPTY_CONTENT_TASKFLOWID;
      if (mSelectedService != null)
        {
          taskFlowId = mSelectedService.getConfigView().getTaskFlowId();
        }
      if (LOG.isFinest())
        {
          LOG.finest(CLASS_NAME, METHOD_NAME, "Returning taskFlowId:{0}", taskFlowId);
        }
      return taskFlowId;
    }

  public Map getTaskFlowParametersMap()
    {
      final String METHOD_NAME = "getTaskFlowParametersMap";
      Map taskFlowParamsMap = null;
      if (mSelectedService != null)
        {
          // Parameters for the config region come from the same config view as the task flow id;
          // the map is null when nothing is selected.
          taskFlowParamsMap = mSelectedService.getConfigView().getParametersMap();
        }
      if (LOG.isFinest())
        {
          LOG.finest(CLASS_NAME, METHOD_NAME, "Parameters defined for the task flow:{0}",
              taskFlowParamsMap);
        }
      return taskFlowParamsMap;
    }

    /**
     * Handler for row selection in the services table.
     * This method will be invoked when the user selects a row in the
     * services table
     * @param event
     */
    public void processRowSelection(SelectionEvent event)
      {
        final String METHOD_NAME = "processRowSelection";
        UIXTable tableComp = (UIXTable)event.getComponent();
        if (tableComp != null)
          {
            if (LOG.isFinest())
              {
                LOG.finest(CLASS_NAME, METHOD_NAME, "Got table UIComp:{0}", tableComp);
              }
            // The table's current row key is saved and restored around reading the selected row,
            // because setRowKey moves the table's shared row currency that rendering relies on.
            Object oldRowKey = tableComp.getRowKey();
            RowKeySet selectedRowKeySet = tableComp.getSelectedRowKeys();
            if (selectedRowKeySet != null)
              {
                if (LOG.isFinest())
                  {
                    LOG.finest(CLASS_NAME, METHOD_NAME, "Got row key set:{0}", selectedRowKeySet);
                  }
                Iterator rksIter = selectedRowKeySet.iterator();
                if (rksIter != null)
                  {
                    if (LOG.isFinest())
                      {
                        LOG.finest(CLASS_NAME, METHOD_NAME, "Got row key set iterator:{0}",
                                   rksIter);
                      }

                    // we are interested in the first item from the row key set.
                    if (rksIter.hasNext())
                      {
                        Object rowKey = rksIter.next();
                        if (rowKey != null)
                          {
                            if (LOG.isFinest())
                              {
                                LOG.finest(CLASS_NAME, METHOD_NAME, "Got row key:{0}", rowKey);
                              }
                            tableComp.setRowKey(rowKey);
                            Object row = tableComp.getRowData();
                            tableComp.setRowKey(oldRowKey);
                            if (row != null)
                              {
                                mSelectedServiceWrapper = (CommunityServiceConfigWrapper)row;
                                mSelectedService = mSelectedServiceWrapper.getService();
                                // Placeholder logged when the wrapper carries no service; it is
                                // also passed on as the id to processServiceSelection.
                                String svcId = "Selected Service is null";
                                if (mSelectedService != null)
                                  {
                                    svcId = mSelectedService.getId();
                                  }

                                if (LOG.isFinest())
                                  {
                                    LOG.finest(CLASS_NAME, METHOD_NAME, "Got row:{0}", row);
                                    LOG.finest(CLASS_NAME, METHOD_NAME, "Selected service id={0}",
                                               svcId);
                                  }
                                // Refreshes the title and description for the chosen id;
                                // processServiceSelection also looks the selected service up again
                                // in the registry map.
                                processServiceSelection(svcId);
                              }
                          }
                      }
                  }
              }
          }
      }

    /**
     * Invoked with the id of the service to select, e.g. from
     * processRowSelection when a row in the table is selected.
     * @param serviceId
     */
    public void processServiceSelection(String serviceId)
      {
        final String METHOD_NAME = "processServiceSelection";
        if (LOG.isFinest())
          {
            LOG.entering(CLASS_NAME, "processServiceSelection", serviceId);
          }

        // serviceId must be a key of the configurable map, because the title and description
        // lookups read the metadata reference directly. The service is taken from the registry
        // map, so it replaces any service set earlier by the caller.
        mSelectedService = mFrameworkServicesMap.get(serviceId);
        ServiceRefsType.ServiceRefType svcRef = mConfigurableServiceRefsMap.get(serviceId);
        mSelectedServiceTitle = getServiceTitle(svcRef);
        mSelectedServiceDescription = getServiceDescription(svcRef);
        if (LOG.isFinest())
          {
            LOG.finest(CLASS_NAME, METHOD_NAME,
                       "Service ID arg:{0}, Config Services map:{1}, Current service:{2}, Title:{3}, Description:{4}",
                       new Object[] { serviceId, mConfigurableServiceRefsMap, mSelectedService,
                                      mSelectedServiceTitle, mSelectedServiceDescription });
          }
      }

    /**
     * Invokes custom apply code associated with the service registry entry when the
     * Apply/OK button is pressed.
     * @param event
     */
    public void processApply(ActionEvent event)
      {
        final String METHOD_NAME = "processApply";
        if (LOG.isFinest())
          {
            LOG.entering(CLASS_NAME, "processApply", event);
          }
        String applyListenerExpr = null;

        if (LOG.isFinest())
          {
            LOG.finest(CLASS_NAME, METHOD_NAME, "Apply Listener expression from service = {0}",
                       new String[] { applyListenerExpr });
          }
        // A service must be selected. Nothing runs when its config view is missing, has no APPLY
        // listener or has an empty listener expression.
        ViewDef def = mSelectedService.getConfigView();
        if (def != null)
          {
            ActionListenerDef actionListener =
              def.getActionListener(ActionListenerDef.Action.APPLY);
            if (actionListener != null)
              {
                applyListenerExpr = actionListener.getListener();
                if (applyListenerExpr != null && applyListenerExpr.length() > 0)
                  {
                    FacesContext fCtx = FacesContext.getCurrentInstance();
                    Application app = fCtx.getApplication();
                    ELContext elCtx = fCtx.getELContext();

                    // The config region's model is taken from the page bindings.
                    // processBeginRegion and processEndRegion bracket the call so that EL inside
                    // the listener is evaluated in the region's context.
                    RegionModel serviceConfigRegionModel =
                        (RegionModel)app.createValueBinding(SERVICE_CONFIG_REGION_MODEL_EXPR).getValue(fCtx);
                    if (LOG.isFinest())
                      {
                        LOG.finest(CLASS_NAME, METHOD_NAME,
                                   "Before processBeginregion on region model:{0}", serviceConfigRegionModel);
                      }
                    serviceConfigRegionModel.processBeginRegion(fCtx, null);
                    // The listener expression is compiled as a method taking one ActionEvent with
                    // no required return type, and the original event is passed through to it.
                    MethodExpression cfgRegApplyMethBinding =
                        app.getExpressionFactory().createMethodExpression(elCtx, applyListenerExpr, null,
                                                                          new Class[] { ActionEvent.class });
                    cfgRegApplyMethBinding.invoke(elCtx, new Object[] { event });
                    serviceConfigRegionModel.processEndRegion(fCtx, null);
                    if (LOG.isFinest())
                      {
                        LOG.finest(CLASS_NAME, METHOD_NAME,
                                   "After invoking method binding on:{0} and processEndRegion.",
                                   cfgRegApplyMethBinding);
                      }
                  }
              }
          }
        if (LOG.isFinest())
          {
            LOG.exiting(CLASS_NAME, "processApply");
          }
      }


    /**
     * Generate the list of WebCenter Services which we understand how to deal with and are enabled in
     * the application's service-config.xml file.
     * @param serviceCfgMetadata services metadata from service-config.xml file
     * @return
     */
    private Map<String, ServiceRefsType.ServiceRefType> getConfigurableServicesMap(ServiceConfig serviceCfgMetadata)
      {
        final String METHOD_NAME = "getConfigurableServicesMap";
        if (LOG.isFinest())
          {
            LOG.entering(CLASS_NAME, METHOD_NAME);
          }

        // Services listed in the metadata. With none, a warning is logged and shown as a faces
        // message, and the null return tells _init there is nothing to configure.
        ServiceRefsType svcRefs = serviceCfgMetadata.getWebCenterConfigurableServices();
        if (svcRefs == null)
          {
            // If no services are configured then there is no need to proceed further.
            LOG.warning(WebCenterErrorBundle.NO_SERVICE_CATEGORIES);
            BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, ERROR_BUNDLE_CLASS_NAME,
                                             WebCenterErrorBundle.NO_SERVICE_CATEGORIES, null);
            return null;
          }
        List cfgServicesList = svcRefs.getServiceRef();
        // The loop runs over a copy of the metadata list rather than the list itself.
        List finalList = new ArrayList();
        finalList.addAll(cfgServicesList);
        Map<String, ServiceRefsType.ServiceRefType> configurableServiceRefsMap =
          new LinkedHashMap<String, ServiceRefsType.ServiceRefType>();
        String currSvcId = null;
        ServiceRefsType.ServiceRefType currSvcRef = null;
        Service currSvc = null;
        for (Object svcRef : finalList)
          {
            if (svcRef == null)
              continue;
            currSvcRef = (ServiceRefsType.ServiceRefType)svcRef;
            currSvcId = currSvcRef.getId();
            try
              {
                // A service whose scope API is missing or not configured is skipped silently. If
                // the lookup throws, the message is logged and the service is skipped, so one bad
                // entry doesn't stop the rest.
                ScopeAPI cmd= CommandService.getScopeAPI(currSvcId);
                if(cmd == null || !cmd.isConfigured())
                  {
                    continue;
                  }
              } catch (Exception e)
              {
                LOG.warning(e.getLocalizedMessage());    
                if(LOG.isFinest())
                  LOG.finest(e.getLocalizedMessage());
                continue;
              } 
            // Ids the registry knows go on to the config view check. Unknown ids are reported both
            // in the log and as a warning message on the page, and are not added.
            if (mFrameworkServicesMap.containsKey(currSvcId))
              {
                currSvc = mFrameworkServicesMap.get(currSvcId);
                // only services with a task flow based configuration view are configurable here
                if (currSvc.hasView(ViewDef.ViewType.CONFIG_VIEW) &&
                    currSvc.getView(ViewDef.ViewType.CONFIG_VIEW).isTaskFlow())
                  {
                    if (LOG.isFinest())
                      {
                        LOG.finest(CLASS_NAME, METHOD_NAME, "Service:{0} has config view.",
                                   new String[] { currSvcId });
                      }

                    configurableServiceRefsMap.put(currSvcId, currSvcRef);
                }
            }else {
              // The service that we are trying to process has not been registered in the
              // service registry, so we warn about it.
              LOG.warning(WebCenterErrorBundle.NO_SERVICE_FOR_ID, currSvcId);
              BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, ERROR_BUNDLE_CLASS_NAME,
                                               WebCenterErrorBundle.NO_SERVICE_FOR_ID,
                                               new Object[] { currSvcId });
            }
          }

        if (configurableServiceRefsMap.isEmpty())
          {
            // A null return value signals to the caller that not a single configurable
            // service metadata was found.
            configurableServiceRefsMap = null;
          }
        if (LOG.isFinest())
          {
            LOG.exiting(CLASS_NAME, METHOD_NAME, configurableServiceRefsMap);
          }
        return configurableServiceRefsMap;
      }

    /**
     * Builds the tabs shown in the UI for the given service references.
     * @param serviceRefTypesMap
     * @return the tabs, or null if the map is null
     */
    private List<CommunityServiceConfigWrapper> getConfigServicesList(Map<String, ServiceRefsType.ServiceRefType> serviceRefTypesMap)
      {
        final String METHOD_NAME = "getConfigServicesList";
        LOG.entering(CLASS_NAME, METHOD_NAME, serviceRefTypesMap);
        // tabsList stays null for a null map, which is what getConfigurableServices passes through
        // when _init found no configurable services.
        List<CommunityServiceConfigWrapper> tabsList = null;
        List<String> erroredOutServices = new ArrayList<String>();
        if (serviceRefTypesMap != null)
          {
            tabsList = new ArrayList<CommunityServiceConfigWrapper>();

            CommunityServiceConfigWrapper tab = null;
            String currSvcId = null;
            for (ServiceRefsType.ServiceRefType currServiceRef : serviceRefTypesMap.values())
              {
                currSvcId = currServiceRef.getId();
                try
                  {
                    ScopeAPI cmd = CommandService.getScopeAPI(currSvcId);
                    // The configured check is repeated at build time, so a service that stopped
                    // being configured since _init gets no row, although it stays in the
                    // configurable map.
                    if (cmd != null && cmd.isConfigured())
                      {
                        // Each row wraps the registry service with both flags true, the title from
                        // getServiceTitle and the service's icon. The registry lookup finds an
                        // entry because getConfigurableServicesMap admitted only registry-known
                        // ids.
                        tab =
                            new CommunityServiceConfigWrapper(mFrameworkServicesMap.get(currSvcId),
                                                              true, true, getServiceTitle(currServiceRef),
                                                              mFrameworkServicesMap.get(currSvcId).getIcon());
                        // Rows whose id is in mServiceId are flagged as provider services.
                        if (mServiceId.contains(currSvcId))
                          tab.setProviderService(true);
                        tabsList.add(tab);
                        if (LOG.isFinest())
                          {
                            LOG.finest(CLASS_NAME, METHOD_NAME, "Added tab for service:{0}",
                                       currSvcId);
                          }
                      }
                  } catch (Exception ex)
                  {
                    // A failing row is logged and skipped, and its registry name is collected. All
                    // failures are then reported together in one error after the loop instead of
                    // one error per service.
                    LOG.warning(ex);
                    erroredOutServices.add(oracle.webcenter.webcenterapp.utils.WebCenterUtils.getServiceNameFromServiceRegistry(currSvcId));
                  }
              }
            if (erroredOutServices.size() > 0)
              {
                String commaSeparatedList = WebCenterUtils.getCommaSeparatedList(erroredOutServices);
                WebCenterException wex =
                  new WebCenterException(WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.ADMIN_SERVICES__ERROR_PREPARING_ROW,
                                         new Object[] { commaSeparatedList }, null);
                WCApplicationContext.getCurrentInstance().displayError(wex);
              }
          }
        LOG.exiting(CLASS_NAME, METHOD_NAME, tabsList);
        return tabsList;
      }


    /**
     *
     * @param svcRef
     * @return
     */
    private String getServiceTitle(ServiceRefsType.ServiceRefType svcRef)
      {

        String svcTitle = null;
        // Order of precedence: a non-empty title key is translated from the metadata's resource
        // bundle; otherwise the metadata title is used; otherwise the registry name in the current
        // locale. E.g. a reference with no key and title "Mail" yields "Mail".
        String titleKey = svcRef.getTitleKey();
        if (titleKey != null && titleKey.length() > 0)
          {
            svcTitle =
                WebCenterUtils.getTranslatedMessage(mSvcCfgResourceBundleName,
                                                   titleKey, null);
          } else
          {
            // without a title key, use the title from the metadata, falling back
            // to the name of the service in the service registry.
            String title = svcRef.getTitle();
            if (title != null && title.length() > 0)
              {
                svcTitle = title;
              } else
              {
                Service svc = mFrameworkServicesMap.get(svcRef.getId());
                // This fallback reads the registry map, so the reference's id must be a registered
                // service, as every reference in the configurable map is.
                svcTitle = svc.getName(WebCenterUtils.getCurrentLocale());
              }

          }
        return svcTitle;
      }

    private String getServiceDescription(ServiceRefsType.ServiceRefType svcRef)
      {

        String svcDesc = null;
        // Same precedence as getServiceTitle: a translated description key first, then the
        // metadata description, then the registry description for the current locale.
        String descKey = svcRef.getDescKey();
        if (descKey != null && descKey.length() > 0)
          {
            svcDesc =
                WebCenterUtils.getTranslatedMessage(mSvcCfgResourceBundleName,
                                                   descKey, null);

          } else
          {
            // without a desc key, use the description from the metadata, falling back
            // to the description of the service in the service registry.
            String desc = svcRef.getDesc();
            if (desc != null && desc.length() > 0)
              {
                svcDesc = desc;
              } else
              {
                Service svc = mFrameworkServicesMap.get(svcRef.getId());
                svcDesc = svc.getDescription(WebCenterUtils.getCurrentLocale());
              }
          }

        return svcDesc;
      }
  

  }
