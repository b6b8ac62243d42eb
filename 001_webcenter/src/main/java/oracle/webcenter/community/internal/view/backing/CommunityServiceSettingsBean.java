/*
 * Backs a JSF settings screen that lists the current space's services, lets an administrator mark
 * them to be provisioned or unprovisioned, and shows the selected service's scoped configuration
 * task flow in a region. refreshAllServices builds the rows once from the service registry map and
 * the space's service config metadata. getAllServices caches them in mAllServices and rebuilds
 * them only when mServicesListRequiresRefresh is set or the preferred language changes. The
 * selected table row sets mSelectedService and mSelectedServiceWrapper. The task-flow getters
 * cache their answers until a selection change, an apply or a revert clears them. processApply
 * either opens a confirmation popup or goes straight to processApplyConfirmed, which changes
 * provisioning, updates tabs and security, and runs the selected service's APPLY listener; most
 * errors become page messages instead of exceptions.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.controller.TaskFlowId;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.model.RegionModel;
import oracle.mds.core.MDSSession;
import oracle.webcenter.command.CommandException;
import oracle.webcenter.command.CommandService;
import oracle.webcenter.command.NotConfiguredException;
import oracle.webcenter.command.ScopeAPI;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.framework.service.ActionListenerDef;
import oracle.webcenter.framework.service.Service;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.framework.service.ViewDef;
import oracle.webcenter.generalsettings.model.LanguageSetting;
import oracle.webcenter.page.model.PageDef;
import oracle.webcenter.spaces.Space;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.SpacesManager;
import oracle.webcenter.spaces.SpacesManagerFactory;
import oracle.webcenter.spaces.context.SpacesContext;
import oracle.webcenter.spaces.internal.model.security.SpacesSecurityManagerImpl;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterServiceDiscovery;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.PageDefTabModel;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfig;
import oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsType;
import oracle.webcenter.webcenterapp.shell.pages.WCPagesManager;
import oracle.webcenter.webcenterapp.shell.pages.WCShellTabModel;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;

/**
 * Serializable, but most state is transient. After deserialization the rows, language, selection
 * and registry map are empty, so getAllServices rebuilds the rows on its next call. The row key
 * set and the cached task-flow data are not transient and carry over.
 */
public final class CommunityServiceSettingsBean implements Serializable {

    /**
     * Calling the row-key-set getter here loads the rows and makes the first sorted service the
     * selection, so the config region has a service to show on first render. mCurrentLang is
     * captured only afterwards, so that first getAllServices call sees it as null and skips the
     * language check.
     */
    public CommunityServiceSettingsBean() {
        final String METHOD_NAME = "CommunityServiceSettingsBean";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // force service rows load right away and pick a selected service
        getSelectedServicesRowKeySet();
        
        if (_LOG.isFinest()) {
            String svcId = "Selected Service is null";
            if (mSelectedService != null) {
                svcId = mSelectedService.getId();
            }
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Selected service id:{0}", svcId);
        }
        
        mCurrentLang = LanguageSetting.getPreferredLanguage();
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * This method is called to get the state holder for the management table's set of selected rows
     * @return RowKeySet
     */
    public RowKeySet getSelectedServicesRowKeySet() {
        final String METHOD_NAME = "getSelectedServicesRowKeySet";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        // A non-empty cached set is returned as is, even after the rows have been rebuilt. Only a
        // null or empty set makes the method read the list and pick row 0 again. When the list is
        // null or empty the field stays null and null is returned.
        try {
            // if the row key set already points to a valid row then return it
            if (mSelectedServicesRowKeySet != null && !mSelectedServicesRowKeySet.isEmpty()) {
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Returning selected row key set from cache:{0}",
                                mSelectedServicesRowKeySet);
                }
                return mSelectedServicesRowKeySet;
            }
            
            // get the list of services to be displayed
            List<CommunityServiceConfigWrapper> allServicesList =
                getAllServices();
            
            // initialize the row key set object
            mSelectedServicesRowKeySet = null;
            
            // if there are any services to be displayed then select the first one 
            if (allServicesList != null && !allServicesList.isEmpty()) {
                // The list is wrapped in a Trinidad collection model so the key matches what the
                // table uses. Setting row index 0 makes getRowKey return the first row's key,
                // which becomes the only key in the set. mSelectedServiceWrapper and
                // mSelectedService are set from the same row, so the bean and the table agree on
                // the selection.
                mSelectedServicesRowKeySet =
                        new RowKeySetImpl();
                CollectionModel tableDataModel =
                    ModelUtils.toCollectionModel(allServicesList);
                // initialize the table model data with first row 
                tableDataModel.setRowIndex(DEFAULT_ROW_SELECTION_INDEX);
                // get the first service wrapper and set as current selected
                mSelectedServiceWrapper = allServicesList.get(DEFAULT_ROW_SELECTION_INDEX);

                // get the first service in the list and also set as current selected
                mSelectedService = mSelectedServiceWrapper.getService();
                
                mSelectedServicesRowKeySet.setCollectionModel(tableDataModel);
                // select the first row
                mSelectedServicesRowKeySet.add(tableDataModel.getRowKey());
                
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "The first service has been made the currently selected row.");
                }
            }
        } catch (Exception ex) {
            // Failures are shown on the page rather than thrown; the returned field may then be
            // null, or a new set that has no key added yet.
            final SpacesException presentableEx =
                new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                    SpacesErrorBundle.ERROR_DETERMINING_SELECTED_SERVICE, null, ex,
                                    null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mSelectedServicesRowKeySet);
        return mSelectedServicesRowKeySet;
    }
    /**
     * Gets a List of services that are both provisioned and unprovisioned
     * @return List
     */
    public List<CommunityServiceConfigWrapper> getAllServices() {
        final String METHOD_NAME = "getAllServices";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        // The language check runs only when mCurrentLang is set. A change of preferred language,
        // for example from English to French, marks the rows stale, so titles and descriptions
        // from resource keys are translated again and the rows re-sorted for the new locale.
        try {                    
            /* If our language has changed since the last time we refreshed
            the service info, refresh the whole list 
            */
            if (mCurrentLang != null &&
                !mCurrentLang.equals(LanguageSetting.getPreferredLanguage())) {
                mServicesListRequiresRefresh = true;
                mCurrentLang = LanguageSetting.getPreferredLanguage();
            }            
            // A null list also triggers a rebuild, so a refresh that returned null is retried on
            // the next call. The flag is cleared only after refreshAllServices returns.
            if ((mAllServices == null) || mServicesListRequiresRefresh) {
                if (_LOG.isFinest()) {
                    String reason =
                        (mServicesListRequiresRefresh ? "refresh services list flag is true" :
                         "services list is null");
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "About to call refreshAllServices():" + reason);
                }
                mAllServices = refreshAllServices();
                mServicesListRequiresRefresh = false;
            }
            if (_LOG.isFiner()) {
                String msg = "Returning null";
                if (mAllServices != null) {
                    msg = mAllServices.toString();
                }

                _LOG.exiting(CLASS_NAME, METHOD_NAME, msg);
            }
        } catch (Exception ex) {
            // Failures are only logged and the previous list, possibly null, is returned; if
            // refreshAllServices threw, the refresh flag is still set for the next call.
            _LOG.severe(ex);
        }

        return mAllServices;
    }

    /**
     * Selection listener for the services table. It clears the selected service and cached
     * task-flow data first, so if no row can be read the bean ends with no selection and
     * isServiceSelected returns false.
     */
    public void processServiceSelection(SelectionEvent event) {
        final String METHOD_NAME = "processServiceSelection";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            // Reset the already selected data
            resetSelectedServiceData();

            // get the UI table component through the event
            UIXTable tableComp =
                (UIXTable)event.getComponent();

            // The table's current row key is saved before anything else so it can be put back
            // after the selected row's data has been read.
            if (tableComp != null) {
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Got table UIComp:{0}",
                                tableComp);
                }
                // get the old row key
                Object oldRowKey =
                    tableComp.getRowKey();
                // now get the row key set
                RowKeySet selectedRowKeySet =
                    tableComp.getSelectedRowKeys();

                if (selectedRowKeySet != null) {
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                    "Got row key set:{0}",
                                    selectedRowKeySet);
                    }

                    Iterator rksIter =
                        selectedRowKeySet.iterator();
                    if (rksIter != null) {
                        if (_LOG.isFinest()) {
                            _LOG.finest(CLASS_NAME, METHOD_NAME,
                                        "Got row key set iterator:{0}",
                                        rksIter);
                        }

                        // there is only one in the set
                        if (rksIter.hasNext()) {
                            // Only the first key the iterator returns is used; any further keys
                            // are ignored, and an empty set leaves no service selected.
                            Object rowKey =
                                rksIter.next();
                            if (rowKey != null) {
                                if (_LOG.isFinest()) {
                                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                                "Got row key:{0}", rowKey);
                                }
                                // set the new row key on the table component and get the row data
                                tableComp.setRowKey(rowKey);
                                // Moving the table to the selected key makes getRowData return
                                // that row's object. The old key is restored at once, so the
                                // table's own row position stays as it was for the rest of the
                                // request.
                                Object row =
                                    tableComp.getRowData();
                                // reset back the old row key
                                tableComp.setRowKey(oldRowKey);

                                if (row != null) {
                                    // The row object is cast to the wrapper type; a row of any
                                    // other type fails here and ends in the catch below, with the
                                    // selection already cleared.
                                    mSelectedServiceWrapper =
                                            (CommunityServiceConfigWrapper)row;
                                    // set the current selected service
                                    mSelectedService =
                                            mSelectedServiceWrapper.getService();

                                    if (_LOG.isFinest()) {
                                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                                    "Got row:{0}", row);
                                        String svcId = "Selected Service is null";
                                        if (mSelectedService != null) {
                                            svcId =
                                                    mSelectedService.getId();
                                        }
                                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                                    "Selected service id={0}",
                                                    svcId);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // By the time this error is shown, resetSelectedServiceData has already run, so no
            // service is selected.
            final SpacesException presentableEx =
                new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                    SpacesErrorBundle.ERROR_PROCESSING_SELECTED_SERVICE,
                                    null, ex, null);
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    
    /**
     * Apply action. It first scans the touched rows for one whose new action is UNPROVISION and
     * whose service is currently provisioned in this scope. Finding one opens a confirmation popup
     * and returns. Otherwise the changes go straight to processApplyConfirmed with the same event.
     */
    public void processApply(ActionEvent event) {
        final String METHOD_NAME = "processApply";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        
        final String currScope = ServiceContext.getContext().getScope().getName();
        try {
       
            /*--------------------------------------------------------------
             * Check if the unprovision needs to be confirmed from the user.
             *-------------------------------------------------------------*/
                boolean confirmationNeeded = false;
                List<CommunityServiceConfigWrapper> allServices = getAllServices();
                // Example: if row A is touched, set to UNPROVISION and provisioned, and row B is
                // touched and set to PROVISION, the loop stops at A with confirmationNeeded true,
                // so nothing is applied yet. If A were already unprovisioned, the loop would end
                // without the flag and both rows would be applied at once.
                for (CommunityServiceConfigWrapper currRow : allServices) {
                    // skip this service if it has not been touched
                    if (!currRow.requiresUpdate()) {
                        if (_LOG.isFinest()) {
                            _LOG.finest(CLASS_NAME, METHOD_NAME,
                                        "Service {0} has not been touched, checking other services",
                                        currRow.getService().getId());
                        }
                        continue;
                    }

                    Service currService = currRow.getService();
                    final String currServiceId = currService.getId();
                    if (_LOG.isFinest()) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                    "Service {0} in scope {1} was chosen to be un/provisioned",
                                    new String[] { currServiceId, currScope });
                    }

                    boolean currProvisionStatus = false;
                    try {
                        // A row whose ScopeAPI or status lookup throws is logged and left out of
                        // the check, so it can't trigger the popup. processApplyConfirmed asks
                        // again and skips the row if the lookup still fails.
                        ScopeAPI cmd = CommandService.getScopeAPI(currServiceId);
                        currProvisionStatus = cmd.isProvisioned(currScope);
                    } catch (CommandException ex) {
                        _LOG.severe(ex);
                        continue;
                    }

                    // Unprovisioning a service that is not provisioned needs no confirmation,
                    // because processApplyConfirmed leaves such a row unchanged apart from
                    // resetting its pending action.
                    if (currRow.getNewAction() == CommunityServiceConfigWrapper.ServiceProvisionAction.UNPROVISION &&
                        currProvisionStatus) {
                        confirmationNeeded = true;
                        break;
                    }
                }
               
                if (confirmationNeeded) { // show the confirmation dialog
                        final FacesContext facesContext =
                            FacesContext.getCurrentInstance();
                        // The popup container is read from a request attribute, so it must be
                        // stored under this name during the current request. If it is absent, the
                        // findComponent call throws and the catch shows the generic unprovision
                        // error.
                        UIComponent popupContainer =
                            (UIComponent)facesContext.getExternalContext().getRequestMap().get("o_w_s_servicesUnprovisionConfirmation");
                        // look for the "popup" component, which should have id="popup"
                        // for findComponent to work
                        final UIComponent confirmationPopup =  popupContainer.findComponent("popup");
                        // Adds script to the response that opens the popup; returning here leaves
                        // every row with its pending action.
                        BackingBeanUtils.addShowPopupScript(confirmationPopup,
                                                            null, null);
                        return;
                }
                
                processApplyConfirmed(event);    
                
        } catch (Exception ex) {
            // A WebCenterException already carries a user message and is shown as is; any other
            // exception is wrapped with the generic unprovision error key.
            if (ex instanceof WebCenterException) {  // already a presentable exception re-use it
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException)ex);
            } else {
                // create a presentable exception to show to the end user and log the original
                final SpacesException presentableEx =
                    new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                        SpacesErrorBundle.UNEXPECTED_ERROR_SERVICE_UN_PROVISION,
                                        null, ex, null);
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }
    }

    /**
     * Applies each touched row's pending action to the current space. It then shows any security
     * warnings and runs the selected service's APPLY listener when allowed. Finally it clears the
     * cached task-flow data so the config region is worked out again.
     */
    public void processApplyConfirmed(ActionEvent event) {
        final String METHOD_NAME = "confirmProcessApply";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
      
        
        final String currSpaceName = ServiceContext.getContext().getScope().getName();
        
        _LOG.fine(CLASS_NAME, METHOD_NAME,
                  SpacesResourceBundle.GSADMIN_SERVICES__APPLYING_CHANGES, currSpaceName);
        
        /*
         * automatically show a confirmation message to remind the Space admin to
         * configure service security after provisioning a service.
         */
        boolean securityConfigReminderNeeded = false;

        /*
         * list to hold those services which require to grant permission on MANAGE action to members of this scope for all actions
         * on these services, but could not be done
         */
         List<String> grantPermissionExcepList = new ArrayList<String>();
         // Computed before any provisioning changes, from the cached or freshly checked state of
         // the selected service. It is turned off below if that service is being unprovisioned in
         // this pass.
         boolean shouldCallApplyListener = isScopedConfigViewTaskFlowAvailable();
         try {
             // The Space object is fetched once and used for the security-parent check and for
             // unprovisioning; provisioning itself goes through each service's ScopeAPI.
             SpacesManagerFactory managerFactory =
                 (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
             SpacesManager spacesManager = managerFactory.getSpacesManager();
             Space currSpace = spacesManager.getSpace(currSpaceName);
                                
             // provision/unprovision all services that have been touched in the UI for current scope
             List<CommunityServiceConfigWrapper> allServices = getAllServices();
             boolean currProvisionStatus;
             // A row that reaches a continue keeps its pending action, because resetNewAction at
             // the end of the body is then skipped. Only rows that were handled fully, or were
             // already in the requested state, are reset.
             for (CommunityServiceConfigWrapper currRow : allServices) {
                 // skip this service if it has not been touched
                 if (!currRow.requiresUpdate()) {
                     if (_LOG.isFinest()) {
                         _LOG.finest(CLASS_NAME, METHOD_NAME,
                                     "Service:{0} has not been touched. Continue with the next service",
                                     currRow.getService().getId());
                     }
                     continue;
                 }

                 Service currService = currRow.getService();
                 final String currServiceId = currService.getId();
                 if (_LOG.isFinest()) {
                     _LOG.finest(CLASS_NAME, METHOD_NAME,
                                 "Provisioning/Unprovisioning service:{0} for scope:{1}",
                                 new String[] { currServiceId, currSpaceName });
                 }
                 // The provision status is read fresh for each row rather than taken from the
                 // wrapper. A row already in the requested state is therefore only reset, with no
                 // provision or unprovision call.
                 ScopeAPI cmd;
                 try {
                     cmd = CommandService.getScopeAPI(currServiceId);
                     currProvisionStatus = cmd.isProvisioned(currSpaceName);
                 } catch (CommandException ex) {
                     _LOG.severe(ex);
                     continue;
                 }

                 // Provisioning a service that is not yet provisioned takes three steps: revoke
                 // the old role mapping, provision, then grant MANAGE on the service to the
                 // scope's members. A failure in the first step is only logged as a warning. A
                 // failure to provision shows an error and skips the grant. A failed grant is
                 // collected for one warning after the loop.
                 if (currRow.getNewAction() == CommunityServiceConfigWrapper.ServiceProvisionAction.PROVISION) {
                     // service already provisioned for this scope, so skip
                     if (!currProvisionStatus) {
                         // Remove Role Mapping for Original Role with Permission
                         try
                         {
                            ((SpacesSecurityManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager().getSpace(currSpaceName).getSecurityManager()).revokeOldRoleMappingForService(currServiceId);
                         }
                         catch (Exception ee)
                         {
                            WCConstants.ERROR_LOGGER.warning(WebCenterErrorBundle.ERROR_IN_ROLE_MAPPING_REMOVAL, new Object[] {currServiceId, ee.getLocalizedMessage()});
                            if (WCConstants.ERROR_LOGGER.isFinest())
                               WCConstants.ERROR_LOGGER.finest(ee);
                         }
                         
                         /* service not-provisioned for current scope, so provision the service */
                         try {
                             if (_LOG.isFinest()) {
                                 _LOG.finest(CLASS_NAME, METHOD_NAME,
                                             "About to provision service:{0} for scope: {1}",
                                             new String[] { currServiceId, currSpaceName });
                             }
                             cmd.provision(currSpaceName);                        
                             _LOG.fine(CLASS_NAME, METHOD_NAME,
                                       SpacesResourceBundle.GSADMIN_SERVICES__PROVISIONED, new Object[] { currServiceId, currSpaceName });
                             // When the space has no security parent, a fresh provisioning sets
                             // the security reminder; it is shown only if no grant failed, because
                             // of the else-if after the loop.
                             if ((currSpace.getSecurityParent() == null)){
                                 securityConfigReminderNeeded = true;
                             }
                         } catch (CommandException ex) {
                             SpacesException presentableEx =
                                 new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                                     SpacesErrorBundle.ERROR_PROVISIONING_SERVICE,
                                                     new String[] { currService.getName() }, ex,
                                                     null);
                             WCApplicationContext.getCurrentInstance().displayError(presentableEx);
                             continue;
                         }
                         
                         //2. grant service specific "MANAGE" all actions permission to all members of this scope on the corresponding servcies
                        
                         try
                         {
                             ((SpacesSecurityManagerImpl)SpacesContext.getCurrentInstance().getSpacesManager().getSpace(currSpaceName).getSecurityManager()).grantManagePermissionOnServices(currServiceId);
                         }  catch (Exception e)  {
                            if(_LOG.isFiner())
                                _LOG.finer(e);
                            // The service id is stored, not its name; names are looked up in the
                            // registry when the warning text is built.
                            grantPermissionExcepList.add(currServiceId);  
                         }
                     } /* if service not-provisioned for current scope */
                 } else if (currRow.getNewAction() == CommunityServiceConfigWrapper.ServiceProvisionAction.UNPROVISION) {
                   
                     // if the service is already unprovisioned, then skip processing
                     if (currProvisionStatus) {
                         // When the service being unprovisioned is the selected one, its APPLY
                         // listener is switched off, so none runs against a config view whose
                         // service was just removed.
                         if (currServiceId.equals(mSelectedService.getId())) {
                             _LOG.fine(CLASS_NAME, METHOD_NAME,
                                       "Selected service ''{0}'' is being unprovisioned, so preventing its apply-listener",
                                       currServiceId);
                             shouldCallApplyListener = false;
                         }
                         try {
                             if (_LOG.isFinest()) {
                                 _LOG.finest(CLASS_NAME, METHOD_NAME,
                                             "About to unprovision service:{0} for scope: {1}",
                                             new String[] { currServiceId, currSpaceName });
                             }
                             
                             // The Space, not the ScopeAPI, removes the service. After that, the
                             // service's page tab under the space's primary tab is hidden.
                             currSpace.unProvisionService(currService);
                             final String contextURL =
                                 WebCenterUtils.getContextURL(currSpaceName);
                             PageDef pageDef = null;
                             WCPagesManager pagesManager =
                                 WCApplicationContext.getCurrentInstance().getApplication().getPagesManager();
                             WCShellTabModel parentTab =
                                 pagesManager.getTabManager().findPrimaryTab(contextURL);
                             //find the primary tab and the corresponding subtab for the page being switched into
                             for (WCShellTabModel tab : parentTab.getSubTabs()) {
                                 // Only page-definition subtabs carry a service id. The first one
                                 // whose id matches, ignoring case, is hidden along with its page,
                                 // its visibility is set for the space, and the loop stops at that
                                 // first match.
                                 if (!(tab instanceof PageDefTabModel)) {
                                     continue;
                                 }
                                 pageDef = ((PageDefTabModel)tab).getPageDef();
                                 String serviceId = ((PageDefTabModel)tab).getServiceId();
                                 if (!currServiceId.equalsIgnoreCase(serviceId)) {
                                     continue;
                                 }
                                 //Set tab model to be visible=false
                                 tab.setVisible(false);
                                 //Set the "hidden" property of the page definition to true for the page
                                 pageDef.setHidden(true);
                                 //Set the visible property equal to property for whether selected space requires user to have a service provisioned to access the page
                                 pagesManager.setGroupSpacePageVisibilityForAll(pageDef.getContentMRef(),
                                                                                false, currSpaceName);


                                 // The scope-level tabs component, if the page put it in request
                                 // scope, is added as a partial target so the hidden tab
                                 // disappears in this same request.
                                 final FacesContext facesCtx =
                                     FacesContext.getCurrentInstance();
                                 final Map requestScope =
                                     facesCtx.getExternalContext().getRequestMap();
                                 final UIComponent scopeLevelTabs =
                                     (UIComponent)requestScope.get(_SCOPETABS_REQUEST_ATTR);
                                 if (scopeLevelTabs != null)
                                     RequestContext.getCurrentInstance().addPartialTarget(scopeLevelTabs);
                                 break;
                             }
                             _LOG.fine(CLASS_NAME, METHOD_NAME,
                                       SpacesResourceBundle.GSADMIN_SERVICES__UNPROVISIONED, new Object[] { currServiceId, currSpaceName });
                         } catch (SpacesException ex) {
                             // A SpacesException from any step of unprovisioning or tab hiding
                             // shows its own message and keeps the row's pending action.
                             WCApplicationContext.getCurrentInstance().displayError(ex);
                             continue;
                         }
                     }
                 }
                 // Clears the row's pending action once it has been applied or found already in
                 // effect; a failed grant still reaches this line.
                 currRow.resetNewAction();
             }
             // force next refresh up the list of all services to let the UI reflect the new state
             mServicesListRequiresRefresh = true;
             } catch (Exception ex) {
                 // create a presentable exception to show to the end user and log the original
                 final SpacesException presentableEx =
                     new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                         SpacesErrorBundle.UNEXPECTED_ERROR_SERVICE_UN_PROVISION,
                                         null, ex, null);
                 // Any other exception ends the loop. Rows after the failing one keep their
                 // pending actions and the refresh flag is not set. The warning and APPLY listener
                 // steps below still run.
                 WCApplicationContext.getCurrentInstance().displayError(presentableEx);
             }
             /*
              * if any post provision security configuration related exception then show a warning to the user for all such services.
              */
             if (grantPermissionExcepList.size() > 0) {
                 // Grant failures win over the security reminder: when both occur, only this
                 // warning is shown. The names are joined with commas and no trailing comma, so
                 // ids whose registry names are N1 and N2 give the text N1,N2.
                 StringBuffer sb = new StringBuffer();
                 boolean appendComma = false;
                 for (String key : grantPermissionExcepList)
                 {
                     if(appendComma)
                         sb.append(',');
                      sb.append(oracle.webcenter.webcenterapp.utils.WebCenterUtils.getServiceNameFromServiceRegistry(key));
                      appendComma = true;
                 }
                 String failedServiceList = sb.toString();
                 WCApplicationContext.getCurrentInstance().displayWarning(_RESOURCE_BUNDLE_NAME,
                                                                          SpacesResourceBundle.GSADMIN_SERVICES_POST_PROVISION_SECURITY_REMINDER_ERR,
                                                                          new String[] { failedServiceList });
             }
             /*
              * if any service was freshly provisioned in a space without a security parent, then
              * show a warning to the user.
              */
             else if (securityConfigReminderNeeded) {
                 WCApplicationContext.getCurrentInstance().displayWarning(_RESOURCE_BUNDLE_NAME,
                                                                          SpacesResourceBundle.GSADMIN_SERVICES__POST_PROVISION_SECURITY_REMINDER,
                                                                          null);
             }

        // The APPLY listener runs only if a scoped config task flow was available at the start and
        // the selected service was not unprovisioned in this pass.
        if (shouldCallApplyListener) {
            // Invoke Apply action on new config fragment if exists
            try {
                // The listener is an EL method expression from the service definition that takes
                // one ActionEvent. A missing view, a missing listener or an empty expression each
                // skip this step without a message.
                ViewDef def = mSelectedService.getScopedConfigView();
                if (def != null) {
                    
                    ActionListenerDef actionListener = def.getActionListener(ActionListenerDef.Action.APPLY);
                    if (actionListener != null) {
                        String applyListenerExpr = actionListener.getListener();
                        if (applyListenerExpr != null && applyListenerExpr.length() > 0) {
                            FacesContext fCtx = FacesContext.getCurrentInstance();
                            Application app = fCtx.getApplication();
                            ELContext elCtx = fCtx.getELContext();
                            // The region model is resolved from the page bindings at call time.
                            // The finally below ends the region even when the listener throws, so
                            // the region is never left begun.
                            RegionModel serviceConfigRegionModel =
                                (RegionModel)app.evaluateExpressionGet(fCtx,
                                                                       SERVICE_CONFIG_REGION_MODEL_EXPR,
                                                                       RegionModel.class);
                            if (_LOG.isFinest()) {
                                _LOG.finest(CLASS_NAME, METHOD_NAME,
                                            "Before processBeginregion on region model:{0}",
                                            serviceConfigRegionModel);
                            }
                            // Call "beginRegion" processing on the region. This SETs RegionModel as current in the context so that any EL referencing the "regionModel" variable works in task flow.
                            // this should be invoked before the custom libraries on the fragment is 
                            // loaded and method called from the JSFF gets evaluated.
                            serviceConfigRegionModel.processBeginRegion(fCtx, null);
                            MethodExpression cfgRegApplyMethBinding =
                                app.getExpressionFactory().createMethodExpression(elCtx,
                                                                                  applyListenerExpr,
                                                                                  null,
                                                                                  new Class[] {
                                                                                      ActionEvent.class });


                            // inject event argument available.
                            try {
                            // The apply action's own event is passed through as the listener's
                            // single argument.
                            cfgRegApplyMethBinding.invoke(elCtx,
                                                          new Object[] { event });

                            _LOG.fine(CLASS_NAME, METHOD_NAME,
                                      SpacesResourceBundle.GSADMIN_SERVICES__APPLIED_CONFIG,
                                      new Object[] { mSelectedService.getId(), currSpaceName });
                            } finally {
                            serviceConfigRegionModel.processEndRegion(fCtx,
                                                                      null);
                            }

                            if (_LOG.isFinest()) {
                                _LOG.finest(CLASS_NAME, METHOD_NAME,
                                            "After invoking method binding on:{0} and processEndRegion.",
                                            cfgRegApplyMethBinding);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                final SpacesException presentableEx =
                    new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                        SpacesErrorBundle.UNEXPECTED_ERROR_CONFIGURE_SERVICE,
                                        null, ex, null);
                // A listener failure is shown as a configuration error; the provisioning changes
                // made above are kept.
                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            }
        }

        // reset the selected service taskFlow data
        mSelectedSvcScopedCfgViewTfId =
                null;
        // Both caches are cleared so the next render asks again whether the selected service has a
        // config task flow, since its provisioning may have just changed.
        mScopedConfigViewDefined =
                null;

        _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }

    /**
     * Runs the selected service's REVERT listener inside its config region, then navigates to the
     * current URI to redraw the config UI. This assumes a service is selected. With no scoped
     * config view, nothing is invoked or redrawn, but the cached task-flow data is still cleared.
     * Either way the rows are read again, so the boxes show the stored provisioning.
     */
    public void revertProcess(ActionEvent event) {
        final String METHOD_NAME = "revertProcess";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        try {
            _LOG.entering(CLASS_NAME, METHOD_NAME);
            final FacesContext fCtx = FacesContext.getCurrentInstance();
            final Application app = fCtx.getApplication();
            final ELContext elCtx = fCtx.getELContext();
            // The region model is resolved even when no REVERT listener exists. The invocation
            // below follows the same order as the APPLY path: begin region, invoke, then end
            // region in a finally.
            final RegionModel serviceConfigRegionModel =
                (RegionModel)app.evaluateExpressionGet(fCtx,
                                                       SERVICE_CONFIG_REGION_MODEL_EXPR,
                                                       RegionModel.class);
            ViewDef def = mSelectedService.getScopedConfigView();
            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "Checking if the revert methodis defined in the service definition file");
            }
            // Invoke Revert action on new config fragment if exists
            if (def != null) {
                ActionListenerDef actionListener = def.getActionListener(ActionListenerDef.Action.REVERT);
                if (actionListener != null) {
                    String revertListenerExpr = actionListener.getListener();
                    if (revertListenerExpr != null && revertListenerExpr.length() > 0) {
                        if (_LOG.isFinest()) {
                            _LOG.finest(CLASS_NAME, METHOD_NAME,
                                        "Before processBeginregion on region model:{0}",
                                        serviceConfigRegionModel);
                        }
                        // this should be invoked before the custom libraries on the fragment is 
                        // loaded and method called from the JSFF gets evaluated.
                        // Call "beginRegion" processing on the region. This SETs RegionModel as current in the context so that any EL referencing the "regionModel" variable works in task flow.
                        serviceConfigRegionModel.processBeginRegion(fCtx,
                                                                    null);
                        MethodExpression cfgRegApplyMethBinding =
                            app.getExpressionFactory().createMethodExpression(elCtx,
                                                                              revertListenerExpr,
                                                                              null,
                                                                              new Class[] {
                                                                                  ActionEvent.class });

                        // inject event argument available.
                        try {
                        cfgRegApplyMethBinding.invoke(elCtx,
                                                      new Object[] { event });
                        } finally {
                        serviceConfigRegionModel.processEndRegion(fCtx,
                                                                  null);
                        }
                        if (_LOG.isFinest()) {
                            _LOG.finest(CLASS_NAME, METHOD_NAME,
                                        "After invoking method binding on:{0} and processEndRegion.",
                                        cfgRegApplyMethBinding);
                        }
                    }
                }
                // Refresh the scoped configuration UI.
                WCApplicationContext.getCurrentInstance().navigateToURI(WCApplicationContext.getCurrentInstance().getCurrentWebCenterURI());

            }
                // reset the selected service taskFlow data
                mSelectedSvcScopedCfgViewTfId =
                        null;
                mScopedConfigViewDefined =
                        null;
                // drop the ticks not applied: the rows are read again from the stored state
                mServicesListRequiresRefresh = true;

            _LOG.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception ex) {
            // An existing WebCenterException keeps its own message; anything else becomes a
            // configure-service error. If the exception came before the resets above, the cached
            // task-flow data and the refresh flag are left unchanged.
            WebCenterException exception = null;
            if (ex instanceof WebCenterException) { // already a presentable exception re-use it
                exception =
                        (WebCenterException)ex;
            } else {
                // create a presentable exception to show to the end user and log the original
                exception =
                        new WebCenterException(ERROR_BUNDLE_CLASS_NAME, SpacesErrorBundle.UNEXPECTED_ERROR_CONFIGURE_SERVICE,
                                               null, ex, null);
            }
            WCApplicationContext.getCurrentInstance().displayError(exception);
        }
    }

    /**
     * Checks if a service is currently selected in the UI.
     * @return boolean flag for whether a service has been selected or not
     */
    public boolean isServiceSelected() {
        // True after the constructor's default pick or a table selection; false after
        // resetSelectedServiceData or when the rows were empty.
        boolean isSvcSelected = false;
        if (mSelectedService != null) {
            isSvcSelected = true;
        }
        return isSvcSelected;
    }

    /**
     * Get description of the currently selected service.
     * @return String
     */
    public String getSelectedServiceDescription() {

        // Read from the wrapper, which was built with the description resolved from the service
        // config metadata, rather than from the service definition; null when no wrapper was ever
        // set.
        String serviceDesc = null;
        if (mSelectedServiceWrapper != null) {
            serviceDesc = mSelectedServiceWrapper.getDescripton();
        }

        return serviceDesc;
    }

    /**
     * Returns the taskFlowId of the currently selected service.
     * @return TaskFlowId
     */
    public TaskFlowId getSelectedServiceTaskFlowId() {
        final String METHOD_NAME = "getSelectedServiceTaskFlowId";

        // Uses the cache when set. Otherwise it starts from the empty-content task flow and
        // replaces it with the service's own id only when a scoped config task flow is available
        // and the id string is non-empty. For example, an available view whose id is empty still
        // gives the empty-content task flow. The result stays cached until a reset.
        try {
            if (mSelectedSvcScopedCfgViewTfId != null) {
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Returning cached scoped config taskFlowId:{0} {1}",
                                new String[] {
                                    mSelectedSvcScopedCfgViewTfId.getDocumentName(),
                                    mSelectedSvcScopedCfgViewTfId.getLocalTaskFlowId() });
                }
                return mSelectedSvcScopedCfgViewTfId;
            }

            mSelectedSvcScopedCfgViewTfId =
                    DEFAULT_TASKFLOW_ID;
            if (isScopedConfigViewTaskFlowAvailable()) {
                // get from the service def
                String scopedCfgTFIdStr =
                    mSelectedService.getScopedConfigView().getTaskFlowId();
                if (scopedCfgTFIdStr != null && scopedCfgTFIdStr.length() > 0) {
                    mSelectedSvcScopedCfgViewTfId =
                            new TaskFlowId(scopedCfgTFIdStr);
                }

                if (_LOG.isFine()) {
                    _LOG.fine(CLASS_NAME, METHOD_NAME,
                              "Selected service:{0} has scoped config taskFlow Id:{1}",
                              new String[] { mSelectedService.getId(), scopedCfgTFIdStr });
                }
            }

            if (_LOG.isFine()) {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Returning scoped config taskFlowId:{0} {1}",
                          new String[] {
                              mSelectedSvcScopedCfgViewTfId.getDocumentName(),
                              mSelectedSvcScopedCfgViewTfId.getLocalTaskFlowId() });
            }
        } catch (Exception ex) {
            SpacesException presentableEx =
                new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                    SpacesErrorBundle.ERROR_DETERMINING_SERVICE_CFG_VIEW,
                                    null, ex, null);
            // On failure, the empty-content task flow is cached and returned, so the region still
            // has a task flow to render.
            WCApplicationContext.getCurrentInstance().displayError(presentableEx);
            mSelectedSvcScopedCfgViewTfId =
                    DEFAULT_TASKFLOW_ID;
        }

        return mSelectedSvcScopedCfgViewTfId;
    }

    /**
     * Returns a flag indicating whether a specific scoped config view for selected service
     * was found.
     * @return boolean
     */
    public boolean isScopedConfigViewTaskFlowAvailable() {
        final String METHOD_NAME = "isScopedConfigViewTaskFlowAvailable";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        boolean isScopedCfgTfAvailable = false;
        // mScopedConfigViewDefined holds the answer once it is known. It is stored only after the
        // selected service is found provisioned. With no selection, or with an unprovisioned
        // service, the method returns false without caching, so the next call asks the ScopeAPI
        // again.
        try {
            // if we've been here before then use the cached value
            if (mScopedConfigViewDefined != null) {
                isScopedCfgTfAvailable = mScopedConfigViewDefined;
            } else {
                _LOG.fine(CLASS_NAME, METHOD_NAME,
                          "Computing whether scoped config view to be shown");

                // no service is selected, then return false
                if (isServiceSelected()) {
                    String selectedServiceId = mSelectedService.getId();

                    // check whether the service has been provisioned, service definition file says there is a scoped config view
                    // and that view is a taskflow
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Service ''{0}'' selected, checking whether provisioned",
                                selectedServiceId);

                    // check if the scope has that service provisioned
                    String currScope =
                        ServiceContext.getContext().getScope().getName();
                    ScopeAPI cmd = CommandService.getScopeAPI(selectedServiceId);
                    if (cmd.isProvisioned(currScope)) {
                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                    "Selected service ''{0}'' provisioned, checking cfg view",
                                    selectedServiceId);
                        // A provisioned service counts only if its definition has a scoped config
                        // view that is a task flow; both a true and a false answer are cached.
                        isScopedCfgTfAvailable =
                                isScopedConfigViewTaskFlowAvailable(mSelectedService);
                        mScopedConfigViewDefined =
                                isScopedCfgTfAvailable;
                    }
                }
            }
        } catch (Exception ex) {
            // log severe error and go on
            _LOG.severe(ex);
            // A failure counts as unavailable and is not cached.
            isScopedCfgTfAvailable =
                    false;
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, isScopedCfgTfAvailable);
        return isScopedCfgTfAvailable;
    }


    /**
     * Get the taskflow parameters map of the selected service. If service doesn't 
     * have a scoped config taskflow defined or no service selected,
     * the map is not populated.
     * @return Map
     */
    public Map getSelectedServiceTaskFlowParametersMap() {

        final String METHOD_NAME = "getTaskFlowParametersMap";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        Map taskFlowParamsMap = null;
        try {
            // The result is null, not an empty map, when no task flow is available; an empty map
            // is returned only after a failure.
            if (isScopedConfigViewTaskFlowAvailable()) {
                taskFlowParamsMap =
                        mSelectedService.getScopedConfigView().getParametersMap();
                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "The parameters map for the scoped-config taskflow of service id:{0} is:{1}",
                                new Object[] { mSelectedService.getId(), taskFlowParamsMap });
                }
            }
        } catch (Exception ex) {
            taskFlowParamsMap = new HashMap();
            _LOG.severe(ex);
        }

        _LOG.exiting(CLASS_NAME, METHOD_NAME, taskFlowParamsMap);

        return taskFlowParamsMap;
    }


    /**
     * Called before a new selection is read. mSelectedServiceWrapper is left as is, and
     * processServiceSelection replaces it only when a row is found.
     */
    private void resetSelectedServiceData() {
        mSelectedService = null;
        mSelectedSvcScopedCfgViewTfId =
                null;
        mScopedConfigViewDefined =
                null;
    }

    /**
     * Gets the complete list of services, both provisioned and unprovisioned 
     * @return List
     */
    private List<CommunityServiceConfigWrapper> refreshAllServices() {
        final String METHOD_NAME = "refreshAllServices";
        _LOG.entering(CLASS_NAME, METHOD_NAME);

        // The registry map is kept in a field because getWrappedMandatoryServices and
        // getWrappedOptionalServices read it, so it must be loaded before either runs. A failure
        // here returns null, which getAllServices stores and retries on its next call.
        try {
            mFrameworkServicesMap =
                    WebCenterServiceDiscovery.getFrameworkServicesMap();
        } catch (WebCenterException ex) {
            SpacesException loggableEx =
                new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                    SpacesErrorBundle.NO_SERVICES_AVAILABLE, null, ex, null);
            _LOG.severe(loggableEx);
            return null;
        }

        SpacesManagerFactory managerFactory =
            (SpacesManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_MANAGER_FACTORY);
        SpacesManager spacesManager = managerFactory.getSpacesManager();
        final String currSpaceName = ServiceContext.getContext().getScope().getName();

        Space thisSpace =
            null;
        final MDSSession session =
            WCApplicationContext.getCurrentInstance().getMDSSession();
        try {
            thisSpace =
                    spacesManager.getSpace(currSpaceName);
        } catch (SpacesException e) {
            _LOG.warning(e);
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(null,
                                                                                          null,
                                                                                          e));
            return null;
        }
        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME, "Got space object:{0} for {1}",
                        new Object[] { thisSpace, currSpaceName });
        }
        ServiceConfig svcCfgMetadata = null;
        try {
            // The service config metadata holds the mandatory and optional service references for
            // this space. If reading it fails, the error is shown and null is returned, as for a
            // missing space.
            svcCfgMetadata =
                    thisSpace.getServiceConfigMetadata(session, true);
        } catch (WebCenterException e) {
            _LOG.warning(e);
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(null,
                                                                                          null,
                                                                                          e));
            return null;
        }

        // The bundle name is stored before any wrapper is built, because getServiceTitle and
        // getServiceDescription translate their keys from it.
        mSvcCfgResourceBundleName =
                svcCfgMetadata.getResourceBundleClassName();

        if (_LOG.isFinest()) {
            _LOG.finest(CLASS_NAME, METHOD_NAME,
                        "Got service config metadata:{0} for {1}",
                        new Object[] { svcCfgMetadata, currSpaceName });
        }
        // get mandatory services wrappers for the space
        List<CommunityServiceConfigWrapper> wrappedSvcsList =
            getWrappedMandatoryServices(svcCfgMetadata);
        // get optional services wrappers for the space
        try {
            // Mandatory rows are built first and the optional ones appended. If building the
            // optional rows throws, the whole result is dropped and null is returned, mandatory
            // rows included.
            wrappedSvcsList.addAll(getWrappedOptionalServices(svcCfgMetadata, thisSpace));
        } catch (SpacesException e) {
            WCApplicationContext.getCurrentInstance().displayError(new WebCenterException(null,
                                                                                          null,
                                                                                          e));
            return null;
        }

        // now sort the collection alphabetically
        Collections.sort(wrappedSvcsList,
                         new CommunityServiceConfigWrapper.NameComparator(oracle.webcenter.webcenterapp.utils.WebCenterUtils.getCurrentLocale()));
        // By this point the rows have been sorted with the wrapper's NameComparator for the
        // current locale. Mandatory and optional services are therefore mixed, and row 0 is simply
        // the first by name.
        _LOG.exiting(CLASS_NAME, METHOD_NAME, wrappedSvcsList);
        return wrappedSvcsList;
    }

    /**
     * Checks whether a scoped config view has been defined for the param service def
     * and that view is for taskflow.
     * @param service
     * @return boolean
     */
    private boolean isScopedConfigViewTaskFlowAvailable(Service service) {

        // A null service counts as having no task flow. hasView is checked first, so
        // getScopedConfigView is read only when such a view exists.
        boolean isScopedCfgTfAvailable = false;

        if (service != null) {
            // check whether the service definition has a scoped config view
            if (service.hasView(ViewDef.ViewType.SCOPED_CONFIG_VIEW) &&
                service.getScopedConfigView().isTaskFlow()) {
                isScopedCfgTfAvailable = true;
            }
        }
        return isScopedCfgTfAvailable;

    }

    /**
     * Gets the collection of wrapped services metadata for the param service config metadata
     * @param svcConfig
     * @return Collection
     */
    private List<CommunityServiceConfigWrapper> getWrappedMandatoryServices(ServiceConfig svcConfig) {
        final String METHOD_NAME = "getWrappedMandatoryServices";
        _LOG.entering(CLASS_NAME, METHOD_NAME, svcConfig);

        // initialize the mandatory svc list
        List<CommunityServiceConfigWrapper> mandSvcList =
            new ArrayList<CommunityServiceConfigWrapper>();
        // find the mandatory services list
        ServiceRefsType mandatoryServices =
            null;

        // A null config or a missing mandatory list gives an empty list, never null, so
        // refreshAllServices can append the optional rows to it.
        if (svcConfig != null) {
            mandatoryServices = svcConfig.getGroupSpaceMandatoryServices();

            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "Got mandatory services:{0}", mandatoryServices);
            }
            List mandatoryServicesList =
                null;
            if (mandatoryServices != null) {
                // get the list of mandatory services
                mandatoryServicesList =
                        mandatoryServices.getServiceRef();

                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Mandatory services List:{0}",
                                mandatoryServicesList);
                }
                if (mandatoryServicesList != null &&
                    !mandatoryServicesList.isEmpty()) {
                    // loop over all services and find the service def for them
                    Service mandSvc =
                        null;
                    ServiceRefsType.ServiceRefType currSvcRefType = null;
                    String currServiceId =
                        null;
                    CommunityServiceConfigWrapper currWrapper =
                        null;
                    String svcTitle =
                        null;
                    String svcDesc =
                        null;
                    // Each reference is cast to ServiceRefType and null entries are skipped.
                    // Unlike optional services, mandatory ones are listed only if they have a
                    // scoped config task flow, and no ScopeAPI is asked about their status.
                    for (Object svcRef : mandatoryServicesList) {
                        if (svcRef != null) {
                            currSvcRefType =
                                    (ServiceRefsType.ServiceRefType)svcRef;
                            currServiceId =
                                    currSvcRefType.getId();

                            if (_LOG.isFinest()) {
                                _LOG.finest(CLASS_NAME, METHOD_NAME,
                                            "The current service ref is:{0}",
                                            currServiceId);
                            }

                            // get the service def corresponding to the service id
                            if (mFrameworkServicesMap.containsKey(currServiceId)) {
                                mandSvc =
                                        mFrameworkServicesMap.get(currServiceId);

                                // display only services that have a scoped config taskflow
                                if (isScopedConfigViewTaskFlowAvailable(mandSvc)) {

                                    // get it's title
                                    svcTitle = getServiceTitle(currSvcRefType);
                                    // get it's description
                                    svcDesc = getServiceDescription(currSvcRefType);
                                    // add a wrapped service def for the service
                                    currWrapper = null;
                                    try {
                                        // Mandatory rows pass true for both flags, where optional
                                        // rows pass their provision status and false. A wrapper
                                        // that fails to build is logged and the service is left
                                        // out.
                                        currWrapper =
                                                new CommunityServiceConfigWrapper(mandSvc, true, true,
                                                                                  svcTitle,
                                                                                  svcDesc);
                                    } catch (SpacesException e) {
                                        _LOG.warning(e);
                                        continue;
                                    }

                                    mandSvcList.add(currWrapper);

                                    if (_LOG.isFinest()) {
                                        _LOG.finest(CLASS_NAME, METHOD_NAME,
                                                    "Added a wrapper for manadatory service id:{0}, title:{1}, description:{2}",
                                                    new Object[] { currServiceId, svcTitle, svcDesc });
                                    }
                                }
                            } else {
                                // An id missing from the registry map is logged and shown as a
                                // warning, and that service gets no row.
                                SpacesException loggableEx =
                                    new SpacesException(WebCenterErrorBundle.class.getName(),
                                                        WebCenterErrorBundle.NO_SERVICE_FOR_ID,
                                                        new Object[] { currServiceId }, null, null);
                                _LOG.warning(loggableEx);
                                WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                                         WebCenterErrorBundle.NO_SERVICE_FOR_ID,
                                                                                         new String[] { currServiceId });
                            }
                        }
                    }
                }
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, mandSvcList);
        return mandSvcList;
    }

    /**
     * Gets the collection of wrapped services metadata for the param service config metadata
     * @param svcConfig
     * @return Collection
     */
    private List<CommunityServiceConfigWrapper> getWrappedOptionalServices(ServiceConfig svcConfig,
                                                                           Space currSpace) throws SpacesException {
        final String METHOD_NAME = "getWrappedOptionalServices";
        _LOG.entering(CLASS_NAME, METHOD_NAME, svcConfig);

        final MDSSession session =
            WCApplicationContext.getCurrentInstance().getMDSSession();
        // The security parent's name is read once here so each unprovisioned service can also be
        // checked against the parent's provisioning.
        final String currSpaceName = currSpace.getName(session);
        Space secParentSpace = currSpace.getSecurityParent();
        String secParentName = null;
        if (secParentSpace != null) {
            secParentName = secParentSpace.getName(session);
        }

        // erroredOutServices collects the names of services whose rows failed, so they are
        // reported in one message after the loop rather than one per service.
        List<CommunityServiceConfigWrapper> optSvcList =
            new ArrayList<CommunityServiceConfigWrapper>();
        // Service names with no status
        List<String> erroredOutServices =
            new ArrayList<String>();
        // find the optional services list
        ServiceRefsType optionalServices =
            null;

        // As on the mandatory path, a null config gives an empty list; the errored-services
        // message is built only inside this branch.
        if (svcConfig != null) {
            optionalServices = svcConfig.getGroupSpaceOptionalServices();

            if (_LOG.isFinest()) {
                _LOG.finest(CLASS_NAME, METHOD_NAME,
                            "Got optional services:{0}", optionalServices);
            }
            List optionalServicesList =
                null;
            if (optionalServices != null) {
                // get the list of optional services
                optionalServicesList =
                        optionalServices.getServiceRef();

                if (_LOG.isFinest()) {
                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                "Optional services List:{0}",
                                optionalServicesList);
                }
                if (optionalServicesList != null &&
                    !optionalServicesList.isEmpty()) {
                    // loop over all services and find the service def for them
                    Service optSvc =
                        null;
                    ServiceRefsType.ServiceRefType currSvcRef =
                        null;
                    String currServiceId =
                        null;
                    CommunityServiceConfigWrapper currWrapper =
                        null;
                    String svcTitle =
                        null;
                    String svcDesc =
                        null;

                    for (Object svcRef : optionalServicesList) {
                        if (svcRef != null) {
                            currSvcRef =
                                    (ServiceRefsType.ServiceRefType)svcRef;
                            currServiceId =
                                    currSvcRef.getId();

                            if (_LOG.isFinest()) {
                                _LOG.finest(CLASS_NAME, METHOD_NAME,
                                            "The current service ref is:{0}",
                                            currServiceId);
                            }

                            // get the service def from the service registry corresponding to the service id
                            if (mFrameworkServicesMap.containsKey(currServiceId)) {
                                optSvc =
                                        mFrameworkServicesMap.get(currServiceId);

                                if (_LOG.isFinest()) {
                                    _LOG.finest(CLASS_NAME, METHOD_NAME,
                                                "Checking for ScopeAPI impl. Service:{0} Scope:{1}",
                                                new String[] {
                                                    currServiceId, currSpaceName });
                                }


                                // A service gets a row only when it has a ScopeAPI and
                                // isConfigured returns true. A null ScopeAPI or an unconfigured
                                // service is left out without a message. A NotConfiguredException
                                // drops the service with only a log warning.
                                try {
                                    ScopeAPI cmd =
                                        CommandService.getScopeAPI(currServiceId);
                                    if (cmd != null) {
                                        if (_LOG.isFinest()) {
                                            _LOG.finest(CLASS_NAME,
                                                        METHOD_NAME,
                                                        "Got a ScopeAPI impl for service id:{0}, scope:{1}",
                                                        new Object[] {
                                                            currServiceId,
                                                            currSpaceName });
                                        }

                                        // service has a ScopeAPI impl, now check if it is configured at app (Community) level
                                        if (cmd.isConfigured()) {

                                            if (_LOG.isFinest()) {
                                                _LOG.finest(CLASS_NAME,
                                                            METHOD_NAME,
                                                            "Confirmed, service {0} configured at app-level",
                                                            currServiceId);
                                            }

                                            // check if the scope has that service provisioned
                                            boolean provisionStatus = false;
                                            // A failed status check shows an error, but the row is
                                            // still added, marked as not provisioned.
                                            try {
                                                provisionStatus =
                                                        cmd.isProvisioned(currSpaceName);
                                            } catch (CommandException ex) {
                                                final SpacesException presentableEx =
                                                    new SpacesException(ERROR_BUNDLE_CLASS_NAME,
                                                                        SpacesErrorBundle.ERROR_DETERMINING_IF_SERVICE_PROVISIONED,
                                                                        new Object[] {
                                                                            oracle.webcenter.webcenterapp.utils.WebCenterUtils.getServiceNameFromServiceRegistry(currServiceId) },
                                                                        ex, null);
                                                WCApplicationContext.getCurrentInstance().displayError(presentableEx);
                                            }

                                            // get it's title
                                            svcTitle =
                                                    getServiceTitle(currSvcRef);
                                            // get it's description
                                            svcDesc =
                                                    getServiceDescription(currSvcRef);
                                            // add a wrapped service def for the service
                                            currWrapper =
                                                    new CommunityServiceConfigWrapper(optSvc,
                                                                                      provisionStatus,
                                                                                      false,
                                                                                      svcTitle,
                                                                                      svcDesc);
                                            /* a service that is not provisioned here may not be
                                               updated when the security parent has not
                                               provisioned it either.
                                            */
                                            if ((!provisionStatus) &&
                                                secParentSpace !=
                                                null &&
                                                !cmd.isProvisioned(secParentName)) {
                                                // Example: in a space with a security parent, a
                                                // service provisioned in neither space gets a row
                                                // that can't be updated. A service provisioned here,
                                                // or provisioned in the parent, or any service in a
                                                // space with no parent, keeps an editable row. An
                                                // exception from the parent check goes to the
                                                // generic catch, so that service gets no row.
                                                currWrapper.setUpdateAllowed(false);
                                            }

                                            optSvcList.add(currWrapper);
                                            if (_LOG.isFine()) {
                                                _LOG.fine(CLASS_NAME,
                                                          METHOD_NAME,
                                                          "Added a wrapper for the optional service:{0},scope:{1}, provision status:{2}, title:{3}, desc:{4}",
                                                          new Object[] {
                                                              currServiceId,
                                                              currSpaceName,
                                                              provisionStatus,
                                                              svcTitle,
                                                              svcDesc });
                                            }
                                        }
                                    }
                                } catch (NotConfiguredException nce) {
                                    _LOG.warning("CMD: skipping " +
                                                 oracle.webcenter.webcenterapp.utils.WebCenterUtils.getServiceNameFromServiceRegistry(currServiceId) +
                                                 " as it is not configured in");
                                    continue;
                                } catch (Exception ex) {
                                    // Any other failure, including one from the parent check or
                                    // the wrapper constructor, adds the service's registry name to
                                    // erroredOutServices and moves on to the next reference.
                                    _LOG.warning(ex);
                                    erroredOutServices.add(oracle.webcenter.webcenterapp.utils.WebCenterUtils.getServiceNameFromServiceRegistry(currServiceId));
                                    continue;
                                }
                            } else {
                                SpacesException loggableEx =
                                    new SpacesException(WebCenterErrorBundle.class.getName(),
                                                        WebCenterErrorBundle.NO_SERVICE_FOR_ID,
                                                        new Object[] { currServiceId }, null, null);
                                _LOG.warning(loggableEx);
                                WCApplicationContext.getCurrentInstance().displayWarning(WebCenterErrorBundle.class.getName(),
                                                                                         WebCenterErrorBundle.NO_SERVICE_FOR_ID,
                                                                                         new String[] { currServiceId });
                            }
                        }
                    }
                }
            }

            // If two services named N1 and N2 failed, one error lists both names together. The
            // rows already built are still returned.
            if (erroredOutServices.size() > 0) {
                String commaSeparatedList =
                    WebCenterUtils.getCommaSeparatedList(erroredOutServices);
                /* report the services whose rows could not be prepared */
                WebCenterException wex =
                    new WebCenterException(WebCenterErrorBundle.class.getName(),
                                           WebCenterErrorBundle.ADMIN_SERVICES__ERROR_PREPARING_ROW,
                                           new Object[] { commaSeparatedList }, null);
                WCApplicationContext.getCurrentInstance().displayError(wex);
            }
        }
        _LOG.exiting(CLASS_NAME, METHOD_NAME, optSvcList);
        return optSvcList;
    }

    /**
     * A non-empty title key takes precedence and is translated from the bundle stored by
     * refreshAllServices. A reference with no title key returns its literal title, which may
     * itself be null.
     */
    private String getServiceTitle(ServiceRefsType.ServiceRefType svcRef) {
        String svcTitle = null;

        String titleKey = svcRef.getTitleKey();
        if (titleKey != null && titleKey.length() > 0) {
            svcTitle =
                    oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(mSvcCfgResourceBundleName, titleKey, null);
        } else {
            svcTitle =
                    svcRef.getTitle();
        }
        return svcTitle;

    }

    /**
     * Uses the same rule as getServiceTitle, applied to the description key and the literal
     * description.
     */
    private String getServiceDescription(ServiceRefsType.ServiceRefType svcRef) {
        String svcDesc = null;
        String descKey = svcRef.getDescKey();
        if (descKey != null && descKey.length() > 0) {
            svcDesc =
                    oracle.webcenter.webcenterapp.utils.WebCenterUtils.getTranslatedMessage(mSvcCfgResourceBundleName, descKey, null);
        } else {
            svcDesc =
                    svcRef.getDesc();
        }
        return svcDesc;
    }

    private static final String CLASS_NAME =
        CommunityServiceSettingsBean.class.getName();
    private static final String ERROR_BUNDLE_CLASS_NAME =
        SpacesErrorBundle.class.getName();
    private static final String _RESOURCE_BUNDLE_NAME =
            SpacesResourceBundle.class.getName();
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(CommunityServiceSettingsBean.class,
                                  _RESOURCE_BUNDLE_NAME);

    /**
     * Request attribute under which the page publishes the scope-level tabs component;
     * processApplyConfirmed re-renders that component after hiding a tab.
     */
    private static final String _SCOPETABS_REQUEST_ATTR =
            "o_w_wa_scopeLevelTabs";
    /**
     * EL for the region model of the services config task flow binding. Both the APPLY and the
     * REVERT listeners run inside this region, so the binding must exist on the page.
     */
    private static final String SERVICE_CONFIG_REGION_MODEL_EXPR =
        "#{bindings.communityAdminServiceConfigTaskFlow.regionModel}";

    /**
     * The config region shows this task flow when the selected service has no scoped config task
     * flow or its id can't be worked out.
     */
    private static final TaskFlowId DEFAULT_TASKFLOW_ID =
        new TaskFlowId("/oracle/webcenter/webcenterapp/view/taskflows/emptyContent/EmptyContentRegion#EmptyContentRegion");

    /**
     * Index of the row chosen when nothing is selected yet; because the rows are sorted, this is
     * the first service by name.
     */
    private static final int DEFAULT_ROW_SELECTION_INDEX =
        0;


    /**
     * Maps each service id to its registry definition; refreshAllServices loads it and the wrap
     * methods read it while building the rows.
     */
    private transient Map<String, Service> mFrameworkServicesMap;
    /**
     * Preferred language when the bean last checked; a null value makes getAllServices skip the
     * language check.
     */
    private transient String mCurrentLang;
    /**
     * Cached rows; null means they have not been built yet or the last build failed.
     */
    private transient List<CommunityServiceConfigWrapper> mAllServices;
    private transient String mSvcCfgResourceBundleName;
    /**
     * Set after an apply, a revert or a language change, so the next getAllServices rebuilds the
     * rows from stored state.
     */
    private transient boolean mServicesListRequiresRefresh;
    /**
     * The selected service and its row are set from row 0 in getSelectedServicesRowKeySet or from
     * the table in processServiceSelection.
     */
    private transient Service mSelectedService;
    private transient CommunityServiceConfigWrapper mSelectedServiceWrapper;
    /**
     * Cached task flow id for the config region; null means it is worked out again on the next
     * read.
     */
    private TaskFlowId mSelectedSvcScopedCfgViewTfId;
    /**
     * Three-state cache: null means not known yet, and true or false is the stored answer for a
     * provisioned selected service.
     */
    private Boolean mScopedConfigViewDefined;
    /**
     * Row key set given to the services table; getSelectedServicesRowKeySet reuses a non-empty set
     * as is.
     */
    private RowKeySet mSelectedServicesRowKeySet;
    private static final long serialVersionUID = 110101L;
}
