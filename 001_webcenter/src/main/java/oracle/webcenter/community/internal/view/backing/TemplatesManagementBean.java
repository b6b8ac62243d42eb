/*
 * Backs a templates administration page: bulk delete, publish and unpublish of the rows selected
 * in a bound table, single-row rename and set-access popups, selection tracking for toolbar flags,
 * a template cache refresh and an export hand-off. Each bulk action walks the table's selected row
 * keys and moves the table's current row to each key, so EL expressions on
 * bindings.allTemplates.collectionModel.rowData read that row. It then sorts the row into seeded,
 * not authorized or actionable. Skipped rows become warning messages, and failed rows become one
 * WebCenterException that is passed to displayError. State shared across calls is the bound table
 * and toolbar (transient), the isAdmin flag read once from page flow scope, and the seeded,
 * authorized and published flags that processResourceSelection sets for the toolbar to read.
 */
package oracle.webcenter.community.internal.view.backing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.el.ELContext;
import javax.el.MethodExpression;
import javax.faces.application.Application;
import javax.faces.application.FacesMessage;
import javax.faces.component.NamingContainer;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.component.UIXPopup;
import oracle.adf.view.rich.component.rich.layout.RichToolbar;
import oracle.adf.view.rich.context.AdfFacesContext;
import oracle.adf.view.rich.event.RegionNavigationEvent;
import oracle.adf.view.rich.model.RegionModel;
import oracle.mds.core.MDSSession;
import oracle.webcenter.framework.application.FactoryFinder;
import oracle.webcenter.spaces.SpacesConstants;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.internal.model.template.SpacesTemplateManagerImpl;
import oracle.webcenter.spaces.metadata.SpacesQueryOptions;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.spaces.resource.SpacesResourceBundle;
import oracle.webcenter.spaces.template.SpaceTemplate;
import oracle.webcenter.spaces.template.SpacesTemplateManager;
import oracle.webcenter.spaces.template.SpacesTemplateManagerFactory;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.context.WCApplicationContext;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.shell.ShellUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.security.WCSecurityManager;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 *  This backing Bean is used to perform various operations on group space templates
 *  like delete, management etc
 * 
 */
public final class TemplatesManagementBean implements Serializable {
    
    /**
     * Reads the admin flag once, when the bean is created. Java runs field initializers after
     * super() and before the rest of this body, so the isAdmin = false initializer cannot
     * overwrite the value set here. When the scope is empty or has no isAdmin entry, the bean
     * stays non-admin.
     */
    public TemplatesManagementBean() {
        super();
        
        Map<String, Object> pageFlowScope = 
            RequestContext.getCurrentInstance().getPageFlowScope();
        if (pageFlowScope!= null && pageFlowScope.size() != 0) {
            // The cast expects a Boolean under isAdmin; any other type there makes construction
            // fail with a ClassCastException.
            Boolean admin = (Boolean)pageFlowScope.get("isAdmin");
            if (admin != null) {
                isAdmin = admin.booleanValue();
            }
        }
    }

    /**
     * Deletes the selected templates through the deleteTemplate binding.
     * Seeded templates and templates the user may not delete are skipped
     * and reported as warnings.
     * @param actionEvent
     */
    public void operateOnSelection(ActionEvent actionEvent) {
        final String METHOD_NAME = "operateOnSelection"; // $NON-NLS-1$

        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // The three lists collect template names per outcome, so the user gets one message per
        // category instead of one per row.
        List<String> failedList = new ArrayList<String>();
        List<String> seededTemplateNames = new ArrayList<String>();
        List<String> notAuthorizedTemplateList = new ArrayList<String>();

        FacesContext ctx = FacesContext.getCurrentInstance();
        String templateName = null;
        try {

            if (mTemplatesTable == null) {
                // should never happen!
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);
            }
            // Remembers the table's current row before setRowKey is called for each selected key,
            // so row currency can be put back once the loop completes.
            Object keyBkup = mTemplatesTable.getRowKey();
            RowKeySet rowKeySet = mTemplatesTable.getSelectedRowKeys();
            Iterator iter = rowKeySet.iterator();
            Object currKey = null;
            boolean addSeededTemplateList = true;
            boolean addNotAuthList = true;
            ELContext elCtx = ctx.getELContext();
            // Built once and invoked once per actionable row. The declared parameter type is the
            // runtime class of the incoming event, and the event is the only argument passed on
            // each invoke.
            MethodExpression method =
                ctx.getApplication().getExpressionFactory().createMethodExpression(elCtx, _OPERATION_DELETE_TEMPLATE,
                                                                                   null,
                                                                                   new Class[] { actionEvent.getClass() });
            Boolean seededTemplate = null;
            Boolean canPerformAction = null;
            while (iter.hasNext()) {
                currKey = iter.next();
                // Making this key current is what lets the rowData expressions below resolve
                // against the selected template rather than whatever row was current before.
                mTemplatesTable.setRowKey(currKey);
                seededTemplate =
                    ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
                canPerformAction =
                    ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);
                // EL coerces a missing or null property to Boolean.FALSE when Boolean.class is
                // requested, so this unboxing does not fail on absent values. Seeded templates are
                // refused even for administrators here, unlike publish and unpublish. Example: an
                // admin selects seeded A and ordinary B; A goes into the seeded warning and B is
                // deleted.
                if (seededTemplate) {
                    addSeededTemplateList = true;
                    seededTemplateNames.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));
                } else if (!canPerformAction && !isAdmin) {
                    addNotAuthList = true;
                    notAuthorizedTemplateList.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));

                } else {
                    try {
                        // The failure list records the internal "name" column, while the warning
                        // lists use the displayName expression, so the two kinds of messages may
                        // show different labels for the same template.
                        templateName = getRowValueByKey(currKey, "name"); // $NON-NLS-1$
                        method.invoke(elCtx, new Object[] { actionEvent });
                    } catch (Exception e) {
                        failedList.add(templateName);
                        WCConstants.LOGGER.warning(
                            "Error ocurrded while deleting template" + templateName);
                        if (WCConstants.LOGGER.isFiner()) 
                            WCConstants.LOGGER.finer(e);  
                    }
                }

            }
            
            // Warnings are queued before the failure check below, so seeded and unauthorized
            // notices still appear when some deletions also failed.
            if (seededTemplateNames.size() > 0) {
                String seededList = WebCenterUtils.getCommaSeparatedList(seededTemplateNames);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.CANNOT_DELETE_SEEDED_TEMPLATE,
                                                 new Object[] { seededList });
            }

            if (notAuthorizedTemplateList.size() > 0) {
                String unAuthList = WebCenterUtils.getCommaSeparatedList(notAuthorizedTemplateList);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.NOT_AUTH_TO_DELETE_TEMPLATE,
                                                 new Object[] { unAuthList });
            }
            
                      
            // Throwing here sends control to the outer catch, which shows the aggregated message.
            // In that case the row key restore, the refresh flag and the partial target below are
            // not reached.
            if (failedList.size() > 0 ) {
                String commaSeparatedfailedList = WebCenterUtils.getCommaSeparatedList(failedList);
                throw new WebCenterException(SPACES_ERROR_BUNDLE, 
                                             SpacesErrorBundle.TEMPLATE_UNPUBLISHING_FAILED_LIST, 
                                             new Object[] { commaSeparatedfailedList}, null, null);
            }

            mTemplatesTable.setRowKey(keyBkup);

            // Sets a request-scoped flag instead of reloading data directly; whatever reads that
            // flag later in the same request does the reload.
            refreshGroupSpaceTemplates();

            //ensure that the potential changes will cause the appropriate updates
            if (mTemplatesTable != null) {
                // Adds the table as a partial target so a partial page request re-renders it with
                // the rows left after deletion.
                AdfFacesContext.getCurrentInstance().addPartialTarget(mTemplatesTable);
            }


        } catch (Exception e) {
            // Errors that already carry a WebCenter message are shown unchanged; anything else is
            // wrapped in a generic template-operation error with the original as cause.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SPACES_ERROR_BUNDLE, 
                                                                         SpacesErrorBundle.UNABLE_TO_PERFORM_TMPL_UI, 
                                                                         new Object[] { null }, e, null));

            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }

    /**
     * 
     * @param event - Launch Rename group space popup UI for single template Rename
     * 
     * Stores the selected template's name, description and display name in
     * the page flow scope and shows the rename popup.
     *       
     */
    public void launchRenamePopup(ActionEvent event) {
        // Rename works on exactly one row: more than one selected row gives an error message, and
        // with none selected the loop body never runs, so nothing happens and no message is shown.
        final String METHOD_NAME = "launchRenamePopup";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        FacesContext ctx = FacesContext.getCurrentInstance();
        String spaceTemplateName = null;
        String description = null;
        String displayName = null;
        try {

            if (mTemplatesTable == null) {
                // should never happen!
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);
            }

            // Saved so the table's current row can be restored after reading the selected row's
            // data.
            Object keyBkup = mTemplatesTable.getRowKey();
            RowKeySet rowKeySet = mTemplatesTable.getSelectedRowKeys();
            Iterator iter = rowKeySet.iterator();
            Object currKey = null;
            int count = rowKeySet.getSize();

            // getSize() counts the selected keys; the check comes before any row is touched, so a
            // multi-row selection leaves row currency unchanged.
            if (count > 1) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, SPACES_ERROR_BUNDLE,
                                                 SpacesErrorBundle.SELECT_ONLY_ONE_GS, null);
                return;
            }
            
            /**
             * Set default values
             */
            Boolean seededTemplate = null;
            Boolean canPerformAction = null;
            
            while (iter.hasNext()) {
                currKey = iter.next();
                mTemplatesTable.setRowKey(currKey);
                // The row data is read as a Map of attribute names to values; the three keys below
                // must match the iterator's attribute names or the values come back null.
                Map currentSelectedRowData = (Map)mTemplatesTable.getRowData();
                spaceTemplateName = (String)currentSelectedRowData.get("name"); // $NON-NLS-1$
                description = (String)currentSelectedRowData.get("description"); // $NON-NLS-1$
                displayName = (String)currentSelectedRowData.get("displayName");
                
                
                seededTemplate =
                    ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
                canPerformAction =
                    ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);
                
                // Seeded templates cannot be renamed even by administrators; the message names the
                // template by display name and the method returns before anything is stored or
                // shown.
                if (seededTemplate) {
                    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.CANNOT_RENAME_SEEDED_TEMPLATE,
                                                     new Object[] { displayName });
                    return;                    
                    
                } else if (!canPerformAction && !isAdmin){
                    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.NOT_AUTHORIZED_TO_PERFORM_RENAME,
                                                     new Object[] { displayName });
                    return;
                }

                // The three values go into page flow scope under these exact keys before the popup
                // is shown; renaming a key here means changing every place that reads it.
                RequestContext.getCurrentInstance().getPageFlowScope().put("name", spaceTemplateName);
                RequestContext.getCurrentInstance().getPageFlowScope().put("description", description);
                RequestContext.getCurrentInstance().getPageFlowScope().put("displayName", displayName);

                // Row currency is restored before the popup lookup, so later rendering in this
                // request sees the table as it was.
                mTemplatesTable.setRowKey(keyBkup);


                /**
                 * Show Popup
                 */
                UIComponent launcher = event.getComponent();
                //The popup id relative to the launcher is stored in its wcPopupId attribute
                String relativePopupId = (String)launcher.getAttributes().get(_POPUPID_ATTRIBUTE);
                //Get the NamingContainer enclosing the launcher
                UIComponent temp = 
                    BackingBeanUtils.getContainer(launcher, NamingContainer.class);
                //Resolve the popup relative to that container
                UIComponent renamePopup = temp.findComponent(relativePopupId);                
                // Adds a client-side script that opens the popup on the response. The launcher's
                // wcPopupId attribute must hold an id that findComponent can resolve from the
                // enclosing naming container.
                BackingBeanUtils.addShowPopupScript(renamePopup, null, null);
                
            }
        } catch (Exception e) {
            // Non-WebCenter failures, such as a missing popup component, are wrapped in the
            // rename-popup error so the user still sees a message.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new SpacesException(SPACES_ERROR_BUNDLE, 
                                                                      SpacesErrorBundle.UNABLE_TO_LAUNCH_RENAME_POPUP, 
                                                                      new Object[] { null }, e, null));
            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    
    /**
     *  Publish the space template
     *  
     * @param event
     */
    public void publishSpaceTemplate(ActionEvent event) {
        final String METHOD_NAME = "publishSpaceTemplate";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Same three-way sorting as delete, but the names collected here feed the publish-specific
        // message keys.
        List<String> failedList = new ArrayList<String>();
        List<String> seededTemplateNames = new ArrayList<String>();
        List<String> notAuthorizedTemplateList = new ArrayList<String>();

        String spaceTemplateName = null;
        FacesContext ctx = FacesContext.getCurrentInstance();
        try {
            if (mTemplatesTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);
            }
            // Saved to restore the table's current row after iterating the selection.
            Object keyBkup = mTemplatesTable.getRowKey();

            RowKeySet rowKeySet = mTemplatesTable.getSelectedRowKeys();
            Iterator iter = rowKeySet.iterator();
            Object currKey = null;
            boolean addSeededTemplateList = true;
            boolean addNotAuthList = true;
            Boolean seededTemplate = null;
            Boolean canPerformAction = null;
            while (iter.hasNext()) {
                 currKey = iter.next();
                 // Setting the row key makes the rowData expressions that follow evaluate against
                 // this selected template.
                 mTemplatesTable.setRowKey(currKey);
                 seededTemplate =
                     ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
                 canPerformAction =
                     ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);
                // Unlike delete, an administrator may publish a seeded template; only non-admins
                // have seeded rows set aside. Example: a non-admin selects seeded A and allowed B;
                // A is listed in the seeded warning and B is published.
                if (seededTemplate && !isAdmin) {
                    addSeededTemplateList = true;
                    seededTemplateNames.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));

                } else if (!canPerformAction && !isAdmin) {
                    addNotAuthList = true;
                    notAuthorizedTemplateList.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));
                } else {
                    try {
                        // getRowValueByKey sets the same key again and reads the internal name,
                        // which templatePublishUnPublish uses to look up the template.
                        spaceTemplateName = getRowValueByKey(currKey, "name");
                        // The true flag means publish; templatePublishUnPublish also returns
                        // without change for a seeded template when the user is not an admin.
                        templatePublishUnPublish(spaceTemplateName, true);
                    } catch (Exception e) {
                        // Collected so that a single error listing every template that failed can
                        // be raised after the loop.
                        failedList.add(spaceTemplateName);
                        WCConstants.LOGGER.warning(
                            "Error ocurrded while unpublishing template" + spaceTemplateName);
                        if (WCConstants.LOGGER.isFiner()) 
                            WCConstants.LOGGER.finer(e);                        
                    }
                }
                
            }
            // Warnings for skipped rows are queued before the failure exception is thrown, so they
            // are shown alongside it.
            if (seededTemplateNames.size() > 0) {
                String seededList = WebCenterUtils.getCommaSeparatedList(seededTemplateNames);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.CANNOT_PUBLISH_SEEDED_TEMPLATE,
                                                 new Object[] { seededList });
            }
            if (notAuthorizedTemplateList.size() > 0) {
                String unAuthList = WebCenterUtils.getCommaSeparatedList(notAuthorizedTemplateList);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.NOT_AUTH_TO_PUBLISH_TEMPLATE,
                                                 new Object[] { unAuthList });
            }
            
            // Throwing here skips the restore, toolbar update and refresh below; the outer catch
            // shows the list of failures.
            if (failedList.size() > 0 ) {
                String commaSeparatedfailedList = WebCenterUtils.getCommaSeparatedList(failedList);
                throw new WebCenterException(SPACES_ERROR_BUNDLE, 
                                             SpacesErrorBundle.TEMPLATE_PUBLISHING_FAILED_LIST, 
                                             new Object[] { commaSeparatedfailedList}, null, null);
            }
            mTemplatesTable.setRowKey(keyBkup);
            // The toolbar's published flag reflects a single row, so it is updated only when
            // exactly one row was selected and the loop finished without failures.
            if (rowKeySet.size() == 1) {
                setPublished(true);
                if (mToolBar != null) {
                    AdfFacesContext.getCurrentInstance().addPartialTarget(mToolBar);
                }
            }
            // Flags the template list for reload in this request and then repaints the table.
            refreshGroupSpaceTemplates();
            if (mTemplatesTable != null) {
                AdfFacesContext.getCurrentInstance().addPartialTarget(mTemplatesTable);
            }
        } catch (Exception e) {
            // Unexpected exceptions are wrapped in the generic publishing-failed error with the
            // cause attached.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SPACES_ERROR_BUNDLE, 
                                                                         SpacesErrorBundle.TEMPLATE_PUBLISHING_FAILED, 
                                                                         new Object[] { null }, e, null));
            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    
    /**Unpublishes the selected templates
     * 
     * @param event
     */
    public void unPublishSpaceTemplate(ActionEvent event) {
        final String METHOD_NAME = "unPublishSpaceTemplate";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        // Mirrors publishSpaceTemplate, with the false flag and the unpublish message keys.
        List<String> failedList = new ArrayList<String>();
        List<String> seededTemplateNames = new ArrayList<String>();
        List<String> notAuthorizedTemplateList = new ArrayList<String>();

        String templateName = null;
        FacesContext ctx = FacesContext.getCurrentInstance();
        try {

            if (mTemplatesTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);
            }
            // Saved to restore the table's current row once every selected key has been visited.
            Object keyBkup = mTemplatesTable.getRowKey();
            RowKeySet rowKeySet = mTemplatesTable.getSelectedRowKeys();
            Iterator iter = rowKeySet.iterator();
            Object currKey = null;
            boolean addSeededTemplateList = true;
            boolean addNotAuthList = true;
            Boolean seededTemplate = null;
            Boolean canPerformAction = null;
            while (iter.hasNext()) {
                 currKey = iter.next();
                 // Each selected key is made current so the seeded, permission and name
                 // expressions read this row.
                 mTemplatesTable.setRowKey(currKey);
                 seededTemplate =
                     ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
                 canPerformAction =
                     ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);
                // Administrators may unpublish seeded templates; only non-admins have them set
                // aside into the seeded warning list.
                if (seededTemplate && !isAdmin) {
                    addSeededTemplateList = true;
                    seededTemplateNames.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));
                } else if (!canPerformAction && !isAdmin) {
                    addNotAuthList = true;
                    notAuthorizedTemplateList.add((String)ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_NAME_EXPR, String.class));
                } else {
                    try {
                        templateName = getRowValueByKey(currKey, "name"); // $NON-NLS-1$
                        // The false flag unpublishes; the call throws WebCenterException on
                        // failure, which the catch below records by name.
                        templatePublishUnPublish(templateName, false);
                    } catch (Exception e) {
                        failedList.add(templateName);
                        WCConstants.LOGGER.warning(
                            "Error ocurrded while unpublishing template" + templateName);
                        if (WCConstants.LOGGER.isFiner()) 
                            WCConstants.LOGGER.finer(e);  
                    }
                } 
            }

            // Seeded and unauthorized warnings are added before the failure check, so they survive
            // even when the method ends in the catch block.
            if (seededTemplateNames.size() > 0) {
                String seededList = WebCenterUtils.getCommaSeparatedList(seededTemplateNames);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.CANNOT_UNPUBLISH_SEEDED_TEMPLATE,
                                                 new Object[] { seededList });
            }
            if (notAuthorizedTemplateList.size() > 0) {
                String unAuthList = WebCenterUtils.getCommaSeparatedList(notAuthorizedTemplateList);
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                 SpacesResourceBundle.NOT_AUTH_TO_UNPUBLISH_TEMPLATE,
                                                 new Object[] { unAuthList });
            }

            // Any failed row turns into one exception listing every failed name, which jumps past
            // the restore and refresh below.
            if (failedList.size() > 0 ) {
                String commaSeparatedfailedList = WebCenterUtils.getCommaSeparatedList(failedList);
                throw new WebCenterException(SPACES_ERROR_BUNDLE, 
                                             SpacesErrorBundle.TEMPLATE_UNPUBLISHING_FAILED_LIST, 
                                             new Object[] { commaSeparatedfailedList}, null, null);
            }
            
            
            mTemplatesTable.setRowKey(keyBkup);
            // With one row selected and no failures, the toolbar flag is set to unpublished and
            // the toolbar is repainted so its buttons match the row.
            if (rowKeySet.size() == 1) {
                setPublished(false);
                if (mToolBar != null) {
                    AdfFacesContext.getCurrentInstance().addPartialTarget(mToolBar);
                }
            }

            refreshGroupSpaceTemplates();
            if (mTemplatesTable != null) {
                AdfFacesContext.getCurrentInstance().addPartialTarget(mTemplatesTable);
            }
        } catch (Exception e) {

            // Other exceptions are wrapped in the generic unpublishing-failed error.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SPACES_ERROR_BUNDLE, 
                                                                         SpacesErrorBundle.TEMPLATE_UNPUBLISHING_FAILED, 
                                                                         new Object[] { null }, e, null));
            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }
    }
    /**
     * 
     * Setaccess taskflow UI is launched for selected template with popup support
     * @param event - actionEvent
     */
    public void launchSetAccessPopup(ActionEvent event) {
        // Set access follows the same single-row rules as rename: more than one selected row is an
        // error, no selected row does nothing, and seeded or unauthorized rows get a warning and
        // return.
        final String METHOD_NAME = "launchSetAccessPopup";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        FacesContext ctx = FacesContext.getCurrentInstance();
        String spaceTemplateName = null;
        String displayName = null;

        try {

            if (mTemplatesTable == null) {
                // should never happen!
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);
            }
                  
            
            // Saved so the table's current row is restored before the popup is shown.
            Object keyBkup = mTemplatesTable.getRowKey();
            RowKeySet rowKeySet = mTemplatesTable.getSelectedRowKeys();
            Iterator iter = rowKeySet.iterator();
            Object currKey = null;
            int count = rowKeySet.getSize();

            // Checked before touching any row, so a multi-row selection leaves the table
            // untouched.
            if (count > 1) {
                BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_ERROR, SPACES_ERROR_BUNDLE,
                                                 SpacesErrorBundle.SELECT_ONLY_ONE_GS, null);
                return;
            }

            Boolean seededTemplate = null;
            Boolean canPerformAction = null;
            while (iter.hasNext()) {
                currKey = iter.next();
                mTemplatesTable.setRowKey(currKey);
                // Name and display name come from the row Map; the popup inputs below are derived
                // from them.
                Map currentSelectedRowData = (Map)mTemplatesTable.getRowData();
                spaceTemplateName = (String)currentSelectedRowData.get("name"); // $NON-NLS-1$
                displayName = (String)currentSelectedRowData.get("displayName");
                
                seededTemplate =
                    ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
                canPerformAction =
                    ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);
                
                // Even administrators cannot set access on a seeded template; the warning names
                // the template and nothing is stored.
                if (seededTemplate) {
                    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.CANNOT_SET_ACCESS_SEEDED_TEMPLATE,
                                                     new Object[] { displayName });
                    return;                    
                    
                } else if (!canPerformAction && !isAdmin){
                    BackingBeanUtils.addFacesMessage(FacesMessage.SEVERITY_WARN, SpacesResourceBundle.class.getName(),
                                                     SpacesResourceBundle.NOT_AUTHORIZED_TO_PERFORM_SET_ACCESS,
                                                     new Object[] { displayName });
                    return;
                }
                
                // The scope value prefixes the internal name, for example name "T1" gives
                // "spacetemplate/T1"; the display name is stored separately for the popup to show.
                RequestContext.getCurrentInstance().getPageFlowScope().put("templateScopeGUID", 
                                                                    "spacetemplate/" + spaceTemplateName); // $NON-NLS-1$
                RequestContext.getCurrentInstance().getPageFlowScope().put("templateDisplayName", displayName);


                mTemplatesTable.setRowKey(keyBkup);


                /**
                 * Show Popup
                 */
                UIComponent launcher = event.getComponent();
                //The popup id relative to the launcher is stored in its wcPopupId attribute
                String relativePopupId = (String)launcher.getAttributes().get(_POPUPID_ATTRIBUTE);
                //Get the NamingContainer enclosing the launcher
                UIComponent temp = 
                    BackingBeanUtils.getContainer(launcher, NamingContainer.class);
                //Resolve the popup relative to that container
                UIComponent setAccessPopup = temp.findComponent(relativePopupId);                
                // Opens the popup through a client script; the popup is found from the launcher's
                // wcPopupId attribute relative to its naming container.
                BackingBeanUtils.addShowPopupScript(setAccessPopup, null, null);             
            }
        } catch (Exception e) {
            // Failures not already a WebCenterException are wrapped in a SpacesException with the
            // cause attached.
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new SpacesException(SPACES_ERROR_BUNDLE, 
                                                                      SpacesErrorBundle.UNABLE_TO_LAUNCH_RENAME_POPUP, 
                                                                      new Object[] { null }, e, null));
            }
        } finally {
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        }

    }

    /**
     * Handles a single row selection in the templates table and updates the
     * seeded, authorized and published flags used by the toolbar.
     * @param selectionEvent
     */
    public void processResourceSelection(final SelectionEvent selectionEvent) {
        // Keeps the seeded, authorized and published flags in step with the newly selected row, so
        // the toolbar can enable or disable its buttons.
        FacesContext ctx = FacesContext.getCurrentInstance();
        try {
            RowKeySet keySet = selectionEvent.getAddedSet();
            // The flags describe one row, so a selection that adds several rows at once leaves
            // them unchanged.
            if (keySet.size() > 1) {
                return;
            }
            // Uses the event's own table component rather than the bound field, so it works on
            // whichever table raised the event.
            UIXTable templateTable = (UIXTable)selectionEvent.getComponent();
            if (keySet == null) {
                return;
            }
            Iterator rowKeyIter = keySet.iterator();
            // An empty added set, for example when rows were only deselected, leaves the flags as
            // they were.
            if (!rowKeyIter.hasNext()) {
                return;
            }
            Object rowKey = rowKeyIter.next();
            // The row key is restored after the three expressions are read, so selection handling
            // does not change row currency.
            Object rowKeyBackup = templateTable.getRowKey();
            templateTable.setRowKey(rowKey);
            Map currentSelectedRowData = (Map)templateTable.getRowData();
            String templateName = (String)currentSelectedRowData.get("name"); // $NON-NLS-1$
            Boolean seededTemplate = null;
            Boolean canPerformTask = null;
            Boolean isPublished = null;

            seededTemplate =
                ctx.getApplication().evaluateExpressionGet(ctx, _IS_SEEDED_TEMPLATE, Boolean.class);
            // setSeeded takes a primitive, so the Boolean is unboxed here; EL coercion gives false
            // for a missing value.
            setSeeded(seededTemplate);
            canPerformTask =
                ctx.getApplication().evaluateExpressionGet(ctx, _TEMPLATE_DELETION_ALLOWED, Boolean.class);

            setAuthorized(canPerformTask);
            isPublished =
                    ctx.getApplication().evaluateExpressionGet(ctx, _IS_PUBLISHED, Boolean.class);           
            // The published flag comes from the row's own attribute; publish and unpublish
            // overwrite it only after a successful single-row action.
            setPublished(isPublished);
            templateTable.setRowKey(rowKeyBackup);
            if (mToolBar != null) {
                RequestContext.getCurrentInstance().addPartialTarget(mToolBar);
            }
        } catch (Exception e) {
            // Selection errors are only logged, at warning level and with the stack at finest; the
            // user gets no message and the flags may be left partly updated.
            SpacesConstants.LOGGER.warning(
                "Error occurred while selecting template");
            if (SpacesConstants.LOGGER.isFinest()) 
                SpacesConstants.LOGGER.finest(e);
        }
    }

    /**
     * Passes the literal true, so the cache refresh runs whatever the bean's own isAdmin field
     * holds.
     */
    public void clickRefreshAllTemplates(ActionEvent event) {
        WCConstants.LOGGER.entering(CLASS_NAME, "clickRefreshAllTemplates"); // $NON-NLS-1$
            updateTemplatesCache(true);                    
            WCConstants.LOGGER.exiting(CLASS_NAME, "clickRefreshAllTemplates"); // $NON-NLS-1$
    }

    /**
     * The parameter shadows the isAdmin field; callers choose whether the refresh happens.
     */
    private void updateTemplatesCache(boolean isAdmin) {
        WCConstants.LOGGER.entering(CLASS_NAME, "updateTemplatesCache"); // $NON-NLS-1$

        try {
            SpacesTemplateManagerFactory templateManagerFactory =
                (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
            // The cast to the implementation class is needed to reach refreshTemplateCache; a
            // different factory implementation would raise ClassCastException, which ends up as
            // the cache-update-failed error.
            SpacesTemplateManagerImpl sm =
                (SpacesTemplateManagerImpl)templateManagerFactory.getSpacesTemplateManager();

            if(isAdmin) {
                sm.refreshTemplateCache(null, SpacesTemplateManager.UpdateType.METADATA, true,
                                        false);
            }
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), 
                                                                         SpacesErrorBundle.TEMPLATE_CACHE_UPDATION_FAILED, 
                                                                         new Object[] { null }, e, null));
            }
        }
    }

    /**
     * Hands the bound table to the lifecycle helper, which does the export; a missing table
     * binding gives the retry error.
     */
    public void exportCommunities(ActionEvent event) {
        try {
            
            if (mTemplatesTable == null) {
                throw new WebCenterException(_WP_ERROR_BUNDLE, WebCenterErrorBundle.UNEXPECTED_EXCEPTION_RETRY, null,
                                             null);        
            }
            SpacesLifecycleHelper lifecycleHelper = new SpacesLifecycleHelper();
            lifecycleHelper.exportCommunities(event, mTemplatesTable);
            
        } catch (Exception e) {
            if (e instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) e);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SPACES_ERROR_BUNDLE,
                                                                         SpacesErrorBundle.UNABLE_TO_BATCH_EXPORT_GS,
                                                                         new Object[] { null }, e, null));
            }            
        }

    }


    /**
     * Applies the set-access popup's changes: calls the save-permissions listener inside the
     * set-access region, then closes the popup.
     */
    public void handleOK(ActionEvent event) {
        final String METHOD_NAME = "handleOK";
        WCConstants.LOGGER.entering(CLASS_NAME, METHOD_NAME);
        try {
            String applyListenerExpr = _SET_ACCESS_APPLY_EL;
            FacesContext fCtx = FacesContext.getCurrentInstance();
            Application app = fCtx.getApplication();
            // The region model comes from the task flow binding, and processBeginRegion and
            // processEndRegion bracket the call so pageFlowScope in the listener expression
            // resolves inside that region.
            RegionModel serviceConfigRegionModel =
                (RegionModel)app.createValueBinding(_SET_ACESS_TASK_FLOW_ID).getValue(fCtx);
            serviceConfigRegionModel.processBeginRegion(fCtx, null);
            ELContext elCtx = fCtx.getELContext();
            app.getExpressionFactory().createMethodExpression(elCtx, applyListenerExpr, null,
                                                              new Class[] { ActionEvent.class }).invoke(elCtx,
                                                                                                        new Object[] { event });
            // If the listener throws, this end call, the popup close and the exit log are not
            // reached; the catch shows the error and the popup stays open.
            serviceConfigRegionModel.processEndRegion(fCtx, null);
            _closePopup(event);
            WCConstants.LOGGER.exiting(CLASS_NAME, METHOD_NAME);
        } catch (Exception ex) {
            if (ex instanceof WebCenterException) {
                WCApplicationContext.getCurrentInstance().displayError((WebCenterException) ex);
            } else {
                WCApplicationContext.getCurrentInstance()
                                    .displayError(new WebCenterException(SpacesErrorBundle.class.getCanonicalName(), 
                                                                         SpacesErrorBundle.TEMPLATE_SET_ACCESS_ERROR, 
                                                                         new Object[] { null }, ex, null));
            }
        }
    }
    
    /**
     * Hides the enclosing popup on the client by adding script to the response; the component that
     * raised the event must sit inside a UIXPopup for getContainer to find one.
     */
    private void _closePopup(ActionEvent event) {
        FacesContext ctx = FacesContext.getCurrentInstance();
        //Identify the popup component ID from the actionEvent
        UIComponent component = 
            BackingBeanUtils.getContainer(event.getComponent(), UIXPopup.class);
        //Identify the absolute ID for the popup component
        String popupId = component.getClientId(ctx);
        //Generate the script for closing the popup
        String poupCloseId = "AdfPage.PAGE.findComponent('" + popupId + "').hide();";
        ExtendedRenderKitService service =
            Service.getRenderKitService(ctx, ExtendedRenderKitService.class);
        service.addScript(ctx, poupCloseId);
    }
   
    /**
     * Removes the shell tab for a template's URL and refreshes the top-level tabs; errors are
     * logged at severe and never shown to the user.
     */
    private void updateUIWithSpacesDelete(String templateName) {
        try {
            String gsTemplateContextURL = 
                     WCApplicationContext.getCurrentInstance().getGSTemplateURL(templateName);     
            ShellUtils.removeSpaceTab(gsTemplateContextURL);                           
            ShellUtils.refreshTopLevelTabs();
        } catch (Exception ex) {
            WCConstants.LOGGER.severe(ex);
        }  
    }

    /**
     * Component binding for the templates table. The field is transient, so after deserialization
     * it stays null until the page binds it again, and the action methods then report the retry
     * error.
     */
    public void setTemplatesTable(UIXTable table) {
        mTemplatesTable = table;
    }

    public UIXTable getTemplatesTable() {
        return mTemplatesTable;
    }

    /**
     * Resets the filter to the empty string rather than null.
     */
    public void clearSearchCriteria() {
        searchCriteria = ""; // $NON-NLS-1$
    }

    public void setSearchCriteria(String param) {
        searchCriteria = param;
    }
    
    public boolean isAdmin() {
        return isAdmin;
    }
    public String getSearchCriteria() {
        return searchCriteria;
    }

    /**
     * The request-map entry lasts only for the current request, so any reload that depends on it
     * must happen before the response completes.
     */
    public void refreshGroupSpaceTemplates() {
        FacesContext facesCtx = FacesContext.getCurrentInstance();
        facesCtx.getExternalContext().getRequestMap().put("o_w_gs_refreshGroupSpaceTemplates", true);
    }

    public void refreshTemplateTable() {
        if (mTemplatesTable != null) {
            RequestContext.getCurrentInstance().addPartialTarget(mTemplatesTable);
        }
    }
    
    /**
     * Marks the lifecycle cart task flow as an import cart through page flow scope.
     */
    public void activateImportCart(ActionEvent ae) {
        activateCart(ae);        
    }
    
    private void activateCart(ActionEvent ae) {       
        RequestContext.getCurrentInstance().getPageFlowScope().put("WCADMIN_CART_TASKFLOW", "IMPORT");
    }
    
    /**
     * On region navigation the cart marker is reset to the empty string, undoing
     * activateImportCart.
     */
    public void clearLifecycleCart(RegionNavigationEvent event) {
        RequestContext.getCurrentInstance().getPageFlowScope().put("WCADMIN_CART_TASKFLOW", ""); // $NON-NLS-1$
    }
    
    /** Get the value of the row based on the key in table
     *  field will have the attribute of which value interested to retrieve
     * @param rowKey
     * @param field
     * @return
     */
    private String getRowValueByKey(Object rowKey, String field) {
        // Leaves the table's current row at rowKey as a side effect; callers restore their saved
        // key afterwards.
        mTemplatesTable.setRowKey(rowKey);
        Map currentSelectedRowData = (Map)mTemplatesTable.getRowData();
        // Returns null when the row has no such attribute, and throws ClassCastException when the
        // value is not a String.
        return (String)currentSelectedRowData.get(field);
    }
    
    /** 
     * Publish and unpublish a group space template
     * @param templateName
     * @param publishFlag - true for publishing and false for unpublishing
     * @throws WebCenterException
     */
    public void templatePublishUnPublish(String templateName, boolean publishFlag) throws WebCenterException {
        // Looks up the template by name and switches its publication to all spaces users through
        // the template's security manager.
        SpacesTemplateManagerFactory templateManagerFactory =
            (SpacesTemplateManagerFactory)FactoryFinder.getFactory(SpacesConstants.SPACES_TEMPLATE_MANAGER_FACTORY);
        MDSSession session = WCApplicationContext.getCurrentInstance().getMDSSession();
            SpacesTemplateManager manager = templateManagerFactory.getSpacesTemplateManager();
            SpaceTemplate template = manager.getTemplate(templateName);
            // A non-admin call on a seeded template returns silently without an error, so callers
            // must filter seeded rows themselves if they want a message.
            if (template.getMetadata(session, true).isSeeded() && !isAdmin) {
                return;
            }
            WCSecurityManager secMgr = template.getSecurityManager();
            // publishFlag true publishes and false unpublishes; WebCenterException from here goes
            // to the caller.
            secMgr.publishToSpacesUsers(publishFlag);                    
    }

    /**
     * Toolbar flag set from the selected row's deletion-allowed attribute; it defaults to true
     * before any selection.
     */
    public void setAuthorized(boolean authorized) {
        this.authorized = authorized;
    }

    public boolean isAuthorized() {
        return authorized;
    }
    
    /**
     * Toolbar flag set from the selected row's seeded attribute on single selection.
     */
    public void setSeeded(boolean seeded) {
        this.seeded = seeded;
    }

    public boolean isSeeded() {
        return seeded;
    }
    
    /**
     * Component binding for the toolbar, which is re-rendered after selection changes and
     * single-row publish or unpublish.
     */
    public void setToolBar(RichToolbar mToolBar) {
        this.mToolBar = mToolBar;
    }

    public RichToolbar getToolBar() {
        return mToolBar;
    }
    
    /**
     * Written by processResourceSelection from row data and by single-row publish or unpublish
     * after success.
     */
    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isPublished() {
        return published;
    }
    
    /**
     * Builds a new options object on each call for the template query, sorted ascending by display
     * name with an empty search pattern.
     */
    public SpacesQueryOptions getQueryOption() {
        RequestContext.getCurrentInstance().getPageFlowScope();
        SpacesQueryOptions sqo = new SpacesQueryOptions();
        String queryPattern ="";
        sqo.setShowJoined(true);
        sqo.setQueryOption(SpacesQueryOptions.SpacesQueryCondition.SHOW_MODERATED);
        sqo.setParentGuid(null);
        // Only non-admins get the "*" children option; admins rely on setAdmin(true) below
        // instead.
        if (!isAdmin) {
            sqo.setShowChildren("*");
        }
        sqo.setSearchPattern(queryPattern);
        sqo.setAdmin(isAdmin);
        List<SpacesQueryOptions.SpacesSortOptions> sortOption = new ArrayList<SpacesQueryOptions.SpacesSortOptions>();
        SpacesQueryOptions.SortOrder sortOrder = SpacesQueryOptions.SortOrder.Ascending;
        sortOrder = SpacesQueryOptions.SortOrder.Ascending;
        sortOption.add(SpacesQueryOptions.SpacesSortOptions.DISPLAY_NAME);
        sqo.setSortOptions(sortOption);
        sqo.setSortOrder(sortOrder);
        // Start index and batch size are both set to zero for every call.
        sqo.setBatchSize(0);
        sqo.setStartIndex(0);
        return sqo;
    }    
    
    /**
     * Transient because UI components are not serialized with the bean; every action checks it for
     * null before use.
     */
    private transient UIXTable mTemplatesTable;
    private String searchCriteria = "";
    /**
     * Set only in the constructor; it widens what the bulk actions allow and changes the query
     * options.
     */
    private boolean isAdmin = false;
    private boolean authorized = true;
    private boolean seeded = false;
    private boolean published = false;
    private transient RichToolbar mToolBar = null;
    private static final String _WP_ERROR_BUNDLE = WebCenterErrorBundle.class.getName();
    private static final String _OPERATION_DELETE_TEMPLATE = "#{bindings.deleteTemplate.execute}";
    /**
     * Although named for deletion, this flag gates rename, publish, unpublish and set access as
     * well as delete for non-admins.
     */
    private static final String _TEMPLATE_DELETION_ALLOWED = "#{bindings.allTemplates.collectionModel.rowData.templateDeletionAllowed}";
    /**
     * Every rowData expression resolves against the table's current row, which is why each loop
     * calls setRowKey before evaluating them.
     */
    private static final String _TEMPLATE_NAME_EXPR = "#{bindings.allTemplates.collectionModel.rowData.displayName}";
    private static final String _SET_ACCESS_APPLY_EL = "#{pageFlowScope.srmBean.savePermissions}";
    /**
     * Resolves to the region model that handleOK brackets around the save-permissions listener.
     */
    private static final String _SET_ACESS_TASK_FLOW_ID = "#{bindings.siteresourceaccesstaskflowdefinition.regionModel}";
    private static final String _IS_SEEDED_TEMPLATE="#{bindings.allTemplates.collectionModel.rowData.seeded}";
    private static final String _IS_PUBLISHED="#{bindings.allTemplates.collectionModel.rowData.published}";
    private static final String _COMMA = ", ";
    /**
     * Attribute that each popup launcher must carry, holding the popup id relative to its naming
     * container.
     */
    private static final String _POPUPID_ATTRIBUTE = "wcPopupId"; 
    private static final String CLASS_NAME = TemplatesManagementBean.class.getCanonicalName();
    private static final String ERROR_BUNDLE_CLASS = WebCenterErrorBundle.class.getName();    
    private static final String SPACES_ERROR_BUNDLE = SpacesErrorBundle.class.getName();
    /**
     * Fixed serial version so serialized instances of this bean stay compatible with the class.
     */
    private static final long serialVersionUID = 110101L;
   


}
