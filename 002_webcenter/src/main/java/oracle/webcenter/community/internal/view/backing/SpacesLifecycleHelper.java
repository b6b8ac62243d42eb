/*
 * Validates the rows a user selected in a table of spaces or space templates, then opens an export
 * popup for them. exportCommunities reads the clicked component's "operation" attribute to pick
 * template or space mode and collects each selected row's "name". It checks every name through
 * GroupSpaceLifecycleHelper against one MDS session. Any failed check posts a FacesMessage and
 * ends the call, so nothing is stored and no popup opens. Only when all names pass does it put the
 * list in page flow scope and queue a client script that shows the popup; the table's current row
 * key is restored on every path.
 */
package oracle.webcenter.community.internal.view.backing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.mds.core.MDSSession;
import oracle.webcenter.concurrent.WebCenterExecutor;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.WebCenterException;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.render.ExtendedRenderKitService;
import org.apache.myfaces.trinidad.util.Service;

/**
 * Helper class for the spaces specific lifecycle operations
 */
public final class SpacesLifecycleHelper {
    /**
     * Bundle name used to translate the Spaces message keys; lock and blocked messages use
     * WebCenterErrorBundle instead.
     */
    private static final String ERROR_BUNDLE_CLASS =
        SpacesErrorBundle.class.getName();
    /**
     * Attribute key read from the clicked component: a Boolean true selects template export, and a
     * missing attribute means space export.
     */
    private static final String OPERATION_NAME_CONST = "operation";

    /**
     * Logs WebCenterException failures, and in space mode also SpacesException failures, at
     * warning level with the cause.
     */
    protected static final ADFLogger _LOG =
        ADFLogger.createADFLogger(SpacesLifecycleHelper.class);

    public static final String CLASS_NAME =
        SpacesLifecycleHelper.class.getName();
    public static final String LIFECYCLE_BLOCKED_PAGE =
        "oracle/webcenter/webcenterapp/view/pages/lifecycle/LifecycleBlockPage.jspx";

    public static final String BLOCK_PAGE_PARAM = "resourceId"; // $NON-NLS-P$

    /**
     * Read from the executor configuration under the lifecycle import key once, when the class is
     * initialised.
     */
    public static final long MAX_BLOCK_TIME_OUT =
        WebCenterExecutor.get().getConfig().getTimeoutMaxPeriod("oracle.webcenter.lifecycle.import");          // $NON-NLS-LOGGER$

    /**
     * Reads the selection from the given table, so the table must be the one whose selected row
     * keys the user set; the event supplies both the mode attribute and the button whose client id
     * locates the popup.
     */
    public void exportCommunities(ActionEvent event, UIXTable table) {
        // Saved because the loop below moves the table's current row; the finally block puts it
        // back.
        Object currentKey = table.getRowKey();
        // The checked list throws ClassCastException if anything but a String is added.
        List<String> groupSpaceNames = Collections.checkedList(new ArrayList<String>(), String.class);
        Boolean templatesExport = Boolean.FALSE;
        final Object isTemplatesOperationObj = event.getComponent().getAttributes().get(OPERATION_NAME_CONST);
        if (isTemplatesOperationObj != null){
            // A non-null attribute that is not a Boolean fails here with ClassCastException before
            // any check runs.
            templatesExport = (Boolean) isTemplatesOperationObj;
        }
        final RowKeySet selectedRowKeys = table.getSelectedRowKeys();

        // A null or empty selection only posts a warning and returns, before the try block, so the
        // row key is never changed.
        if ((selectedRowKeys == null) || (selectedRowKeys.getSize() < 1)) {
            String expErrorSummary = null;
            String expErrorDetail = null;
            if (templatesExport) {
                expErrorSummary = SpacesErrorBundle.TEMPLATE_NOSELECTION_SUMMARY;
                expErrorDetail = SpacesErrorBundle.TEMPLATE_NOSELECTION_EXPORT_DETAIL;
            } else {
                expErrorSummary = SpacesErrorBundle.COMMUNITY_NOSELECTION_SUMMARY;
                expErrorDetail = SpacesErrorBundle.COMMUNITY_NOSELECTION_EXPORT_DETAIL;
            }
            String errorSummary =
                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS, expErrorSummary,
                                                    null);
            String errorDetail =
                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS, expErrorDetail,
                                                    null);
            FacesMessage errorMessage =
                new FacesMessage(FacesMessage.SEVERITY_WARN, errorSummary, errorDetail);
            FacesContext facesContext = FacesContext.getCurrentInstance();
            // A null client id makes this a global message rather than one tied to a component.
            facesContext.addMessage(null, errorMessage);
            return;
        }
        try {
            Iterator selectedRows = selectedRowKeys.iterator();
            while (selectedRows.hasNext()) {
                // Setting the row key makes getRowData return that row; each row is expected to be
                // a Map holding a String under "name".
                table.setRowKey(selectedRows.next());
                Map currentSelectedRowData = (Map) table.getRowData();
                String groupSpaceName = (String) currentSelectedRowData.get("name");
                groupSpaceNames.add(groupSpaceName);
            }

            // One MDS session from the current ADF context serves every metadata lookup and the
            // sandbox check.
            final MDSSession mdsSession = (MDSSession) ADFContext.getCurrent().getMDSSessionAsObject();
            GroupSpaceLifecycleHelper gsLifecycleHelper = new GroupSpaceLifecycleHelper();
            // Passes true for space export and false for template export, matching gsExport below.
            gsLifecycleHelper.initManagers(!templatesExport);
            boolean gsExport = !templatesExport;
            SpaceMetadata metadata = null;
            if (templatesExport) {
                for (String templateName: groupSpaceNames) {
                    // Removes only the first "spacetemplate/" prefix, e.g. "spacetemplate/Sales"
                    // becomes "Sales"; a name without it is unchanged. The stripped name is local,
                    // so the list stored later keeps the prefix.
                    templateName = templateName.replaceFirst("spacetemplate/", "");
                    try {
                        // The lock error key is handed to the helper for the message it produces
                        // when the template cannot be read for export.
                        metadata =
                                gsLifecycleHelper.getSpaceMetadata(mdsSession, templateName, true, gsExport,
                                                                   WebCenterErrorBundle.EXPORT_TEMPLATE_LOCKED_ERROR);
                        gsLifecycleHelper.isTemplateSeeded(metadata);

                        // The lock is looked up by the template's GUID; a locked template stops
                        // the whole export at this point.
                        final boolean blockAccess =
                            GroupSpaceLifecycleHelper.isLocked(metadata.getGuid());
                        if (blockAccess) {
                            final String exportGSBlockedMsg =
                                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                    WebCenterErrorBundle.EXPORT_TEMPLATE_BLOCKED_ERROR,
                                                                    new Object[] { templateName });
                            final FacesMessage errorMessage =
                                new FacesMessage(FacesMessage.SEVERITY_ERROR, null, exportGSBlockedMsg);
                            final FacesContext facesContext = FacesContext.getCurrentInstance();
                            facesContext.addMessage(null, errorMessage);
                            // Stopping at the first failure means earlier templates that passed
                            // are not exported either.
                            return;
                        }
                    } catch (SpacesException se) {
                        // The exception's own localized text is shown; unlike the
                        // WebCenterException branch, nothing is logged here.
                        final String errorMsg = se.getLocalizedMessage();
                        final FacesMessage errorMessage =
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, null, errorMsg);
                        final FacesContext facesContext =
                            FacesContext.getCurrentInstance();
                        facesContext.addMessage(null, errorMessage);
                        return;
                    } catch (WebCenterException wce) {
                        final String errMsg = wce.getLocalizedMessage();
                        final FacesMessage errorMessage =
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, null, errMsg);
                        final FacesContext facesContext =
                            FacesContext.getCurrentInstance();
                        facesContext.addMessage(null, errorMessage);
                        _LOG.warning(errMsg, wce);      // $NON-NLS-LOGGER$
                        return;
                    }
                }
            } else {
                for (String groupSpaceName: groupSpaceNames) {
                    try {
                        metadata = gsLifecycleHelper.getSpaceMetadata(
                                mdsSession, groupSpaceName, true, gsExport, WebCenterErrorBundle.EXPORT_GS_LOCKED_ERROR);
                        // Report an error and stop if the GS is online
                        if (!metadata.isOffline()) {
                            final String exportGSOnlineMsg =
                                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_CLASS,
                                                                    SpacesErrorBundle.EXPORT_GS_ONLINE_MSG,
                                                                    null);
                            final FacesMessage errorMessage =
                                new FacesMessage(FacesMessage.SEVERITY_ERROR,
                                                 null,
                                                 exportGSOnlineMsg);
                            final FacesContext facesContext =
                                FacesContext.getCurrentInstance();
                            facesContext.addMessage(null, errorMessage);
                            return;
                        }
                        // Checked after the offline test, so an online space reports the online
                        // message even if it is also locked.
                        final boolean blockAccess =
                            GroupSpaceLifecycleHelper.isLocked(metadata.getGuid());
                        if (blockAccess) {
                            final String exportGSBlockedMsg =
                                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                    WebCenterErrorBundle.EXPORT_GS_BLOCKED_ERROR, new Object[] { groupSpaceName });
                            final FacesMessage errorMessage =
                                new FacesMessage(FacesMessage.SEVERITY_ERROR, null, exportGSBlockedMsg);
                            final FacesContext facesContext = FacesContext.getCurrentInstance();
                            facesContext.addMessage(null, errorMessage);
                            return;
                        }
                        // Check if the shared groupspace has sandbox created
                        gsLifecycleHelper.checkSandboxCreated(mdsSession,
                                         metadata, WebCenterErrorBundle.class.getName(),
                                         WebCenterErrorBundle.EXPORT_GS_SANDBOX_ERROR);
                    } catch (SpacesException e) {
                        String errMsg = "";
                        if (templatesExport) {
                            errMsg =
WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                    WebCenterErrorBundle.EXPORT_TEMPLATE_LOCKED_ERROR, new Object[] { groupSpaceName });
                        } else {
                            // In this branch the exception text is replaced by a translated lock
                            // message naming the space, and the exception is logged with it.
                            errMsg =
                                WebCenterUtils.getTranslatedMessage(WebCenterErrorBundle.class.getName(),
                                                                    WebCenterErrorBundle.EXPORT_GS_LOCKED_ERROR,
                                                                    new Object[] { groupSpaceName });
                        }
                        final FacesMessage errorMessage =
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, null, errMsg);
                        final FacesContext facesContext = FacesContext.getCurrentInstance();
                        facesContext.addMessage(null, errorMessage);
                        _LOG.warning(errMsg, e);    // $NON-NLS-LOGGER$
                        return;
                    } catch (WebCenterException wce) {
                        // The same handling as the template loop, showing and logging the
                        // exception's localized text.
                        final String errMsg = wce.getLocalizedMessage();
                        final FacesMessage errorMessage =
                            new FacesMessage(FacesMessage.SEVERITY_ERROR, null, errMsg);
                        final FacesContext facesContext =
                            FacesContext.getCurrentInstance();
                        facesContext.addMessage(null, errorMessage);
                        _LOG.warning(errMsg, wce);      // $NON-NLS-LOGGER$
                        return;
                    }
                }
            }

            // Reached only when every selected name passed its checks; the full list, with
            // template prefixes intact, goes into page flow scope under this key.
            final RequestContext afContext = RequestContext.getCurrentInstance();
            afContext.getPageFlowScope().put("EXPORT_COMMUNITY_NAMES_KEY",
                                             groupSpaceNames);
            final FacesContext facesCtx = FacesContext.getCurrentInstance();
            // The render kit service lets a script run on the client after this response is
            // rendered.
            final ExtendedRenderKitService service =
                Service.getRenderKitService(facesCtx, ExtendedRenderKitService.class);

            // The script is built on every click, for space and template export alike, from the
            // clicked button's client id, so each button opens the popup in its own naming
            // container.
            final String btnId =
                event.getComponent().getClientId(facesCtx);
            // Example: a button client id "pt1:r1:expBtn" is cut at its last colon to "pt1:r1",
            // giving the script AdfPage.PAGE.findComponent('pt1:r1:expReg:expPopup').show(); a
            // client id with no colon makes substring(0, -1) throw
            // StringIndexOutOfBoundsException.
            final StringBuilder popupId = new StringBuilder("AdfPage.PAGE.findComponent('");
            popupId.append(btnId.substring(0,
                                           btnId.lastIndexOf(":")));
            popupId.append(":expReg:expPopup').show();");
            service.addScript(facesCtx, popupId.toString());

        } finally {
            // Restores the row key saved at the start, whether the method returns early after a
            // failed check, finishes normally or throws.
            table.setRowKey(currentKey);
        }
    }
}
