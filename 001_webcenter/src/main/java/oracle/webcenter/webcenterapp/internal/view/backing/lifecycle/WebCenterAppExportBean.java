/*
 * Exports the spaces or space templates picked in a cart table to an archive and then lets the
 * user download it or copy it to a server directory. startExport collects the selected rows into
 * parallel name and scope lists and picks the group-space or template mode, then
 * exportWebCenterApp checks the file name and calls doExport. doExport builds ExportOptions and
 * hands a WebCenterExporterThread to the inherited start, along with a temporary archive path kept
 * in mFullyQualifiedJarName. Saving (saveToServer, overwriteSave) and downloading
 * (dumpOAROnClient) read that path, so they depend on an export having run first. exportComplete
 * and completeLifecycleProgress reset the bean's state for the next run.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.lifecycle;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

import oracle.adf.view.rich.render.ClientEvent;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.framework.service.ServiceContext;
import oracle.webcenter.lifecycle.options.ArchiveDetails;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.util.FileUtil;
import oracle.webcenter.spaces.model.lifecycle.LifecycleScope;
import oracle.webcenter.spaces.model.lifecycle.LifecycleScopeType;
import oracle.webcenter.spaces.resource.SpacesErrorBundle;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.lifecycle.WebCenterExporterThread;
import oracle.webcenter.webcenterapp.internal.view.lifecycle.WebCenterLifecycleProgressBarHelper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;

/**
 * Uses start, pushFacesErrorMessage, doLifecycleErrorLog, setLifecyclePollInterval, _LOG and
 * ERROR_BUNDLE_NAME without declaring them, taking them from WebCenterLifecycleProgressBarHelper,
 * and overrides its message-key hooks to pick the texts for this export.
 */
public class WebCenterAppExportBean extends WebCenterLifecycleProgressBarHelper {
    private static final String CLASS_NAME = WebCenterAppExportBean.class.getName();
    private static final String TRANSPORT_SET_FILE_NAME_PREFIX = "_ts_";
    /**
     * Extension appended to the default file name built in getFileName.
     */
    private static final String TRANSPORT_FILE_EXTN = ".ear";
    private static final String COMMUNITIES_TRANSPORT_SET_PREFIX = "_spaces";
    private static final String TEMPLATES_TRANSPORT_SET_PREFIX = "_templates";
    /**
     * Prefix of the default file name and the name given to FileUtil.createTemporaryDirectory when
     * building the temporary archive path.
     */
    private static final String APP_NAME = "webcenter";
    /**
     * These three customization class names are the only ones doExport passes to
     * setCustomizationClassesByName, so only these customization layers go into the archive.
     */
    private static final String SITECC_CLASS = "oracle.webcenter.webcenterapp.internal.metadata.WebCenterSiteCC";
    private static final String SITETFICC_CLASS = "oracle.webcenter.webcenterapp.internal.metadata.WebCenterTFISiteCC";
    private static final String SITESCOPECC_CLASS =
        "oracle.webcenter.webcenterapp.internal.metadata.WebCenterScopeCC";
    /**
     * Id of the overwrite-confirmation popup, looked up relative to the button that fired the
     * save.
     */
    private static final String SHOW_OVERWRITE_POPUP_ID = "showFileOverwritePopup";

    /**
     * Server directory for saveToServer, stored trimmed; validateExportInput rewrites it to an
     * absolute path and completeLifecycleProgress sets it to null.
     */
    private String mExportArchiveLocation = "";
    /**
     * Temporary archive path set by doExport and read by both save paths and by dumpOAROnClient;
     * it stays empty until the first export.
     */
    private String mFullyQualifiedJarName = "";
    /**
     * Null means getFileName will generate and store a default name on its next call.
     */
    private String mFileName;
    /**
     * A checked list rejects non-String elements at run time, but setSelectedItems can replace it
     * with any list.
     */
    private List<String> mSelectedItems = Collections.checkedList(new ArrayList<String>(), String.class);
    /**
     * Filled in step with mSelectedItems by startExport; doExport reads it only to add security
     * parents of root scopes.
     */
    private List<LifecycleScope> mSelectedScopes =
        Collections.checkedList(new ArrayList<LifecycleScope>(), LifecycleScope.class);
    /**
     * resetFormFields sets the three option flags back to true, but it leaves the external-data,
     * hierarchical and group-space flags as they are.
     */
    private boolean mExportDataOption = true;
    private boolean mExportSecurityOption = true;
    private boolean mExportCustomizationOption = true;
    private boolean mExportExternalData = false;
    private boolean mHierarchicalExport = false;
    private boolean mGroupSpaceExport = true;
    /**
     * Becomes true only in exportComplete and is set to false again in completeLifecycleProgress.
     */
    private boolean mShowExportButtons = false;
    /**
     * Filled when the save target already exists, shown by the overwrite popup, and cleared by
     * resetFormFields.
     */
    private String mOverwriteMessage = "";

    public WebCenterAppExportBean() {
        super();
    }

    /**
     * The progress popup is queued before doExport runs. On a bad name the error text depends on
     * the mode, and the reset sets mFileName to null, so the next render gets a fresh default
     * name.
     */
    public void exportWebCenterApp(ActionEvent event) {
        if (this.validateFileName()) {
            // If no "expProgPopup" component is found, the export still starts, just without a
            // popup.
            UIComponent progressPopup = event.getComponent().findComponent("expProgPopup");
            if (progressPopup != null) {
                BackingBeanUtils.addShowPopupScript(progressPopup, null, null);
            }
            // The boolean result is ignored because doExport already logs its own failures through
            // doLifecycleErrorLog.
            this.doExport();
        } else {
            String invalidFileName = null;
            if (this.isGroupSpaceExport()) {
                invalidFileName =
                        WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME, WebCenterErrorBundle.EXPORT_GS_ARCHIVE_NAME_INVALID,
                                                            null);
            } else {
                invalidFileName =
                        WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME, WebCenterErrorBundle.EXPORT_TEMPLATE_ARCHIVE_NAME_INVALID,
                                                            null);
            }
            
            pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, null, invalidFileName, null);

            // Reset the form to default state...
            this.resetFormFields();
        }
    }

    /**
     * Replaces the list reference itself, so later clear() calls in startExport and exportComplete
     * act on the caller's list.
     */
    public void setSelectedItems(List<String> selectedItems) {
        mSelectedItems = selectedItems;
    }

    public List<String> getSelectedItems() {
        return mSelectedItems;
    }

    public void setExportDataOption(boolean exportDataOption) {
        this.mExportDataOption = exportDataOption;
    }

    public boolean isExportDataOption() {
        return mExportDataOption;
    }

    public void setExportSecurityOption(boolean exportSecurityOption) {
        this.mExportSecurityOption = exportSecurityOption;
    }

    public boolean isExportSecurityOption() {
        return mExportSecurityOption;
    }

    public void setExportCustomizationOption(boolean exportCustomizationOption) {
        this.mExportCustomizationOption = exportCustomizationOption;
    }

    public boolean isExportCustomizationOption() {
        return mExportCustomizationOption;
    }

    public void setExportArchiveLocation(String exportArchiveLocation) {
        // A null location is kept as null, and validateExportInput reports that the same way as an
        // empty one.
        if (exportArchiveLocation != null) {
            mExportArchiveLocation = exportArchiveLocation.trim();
        } else {
            mExportArchiveLocation = null;
        }
    }

    public String getExportArchiveLocation() {
        return mExportArchiveLocation;
    }

    public void setFileName(String fileName) {
        // Null is ignored, so the previous name stays. Other values are trimmed, so " a.ear "
        // becomes "a.ear".
        if (fileName != null) {
            mFileName = fileName.trim();
        }
    }

    /**
     * Accessor for fileName; generates a timestamped default name when none is set.
     */
    public String getFileName() {
        // The generated name, "webcenter_" plus the current milliseconds plus ".ear", is stored,
        // so later calls return the same name until resetFormFields clears it.
        if (mFileName == null) {
            StringBuilder tsFullyQualifiedJarName = new StringBuilder(APP_NAME);
            tsFullyQualifiedJarName.append("_").append(System.currentTimeMillis()).append(TRANSPORT_FILE_EXTN);
            mFileName = tsFullyQualifiedJarName.toString();
        }
        return mFileName.trim();
    }

    /**
     * Called when the user has confirmed that they want to overwrite the pre-existing archive.
     */
    public void overwriteSave(ActionEvent ae) {
        // Skips the existence check because the user has already confirmed the overwrite. It uses
        // the location and name that the earlier saveToServer click checked.
        if (this.validateExportInput()) {
            // By this point validateExportInput has already replaced the location with its
            // absolute path.
            String targetArchiveName = mExportArchiveLocation + File.separator + mFileName;
            this.saveToServer(targetArchiveName);
        }
    }

    /**
     * Called when the user has clicked on the button to save the export archive to the server.
     */
    public void saveToServer(ActionEvent ae) {
        if (this.validateExportInput()) {
            String targetArchiveName = mExportArchiveLocation + File.separator + mFileName;
            File tempFile = new File(targetArchiveName);
            // If the target already exists, nothing is copied here. Only the message and popup are
            // set up, and the copy waits for overwriteSave.
            if (!tempFile.exists()) {
                this.saveToServer(targetArchiveName);
            } else {
                // File exists on server, prompt user to confirm overwrite.
                mOverwriteMessage =
                        WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle",
                                                            WebCenterErrorBundle.EXPORT_CONFIRM_FILE_EXIST,
                                                            new Object[] { mFileName, mExportArchiveLocation });

                UIComponent popupComp = ae.getComponent().findComponent(SHOW_OVERWRITE_POPUP_ID);
                if (popupComp != null) {
                    BackingBeanUtils.addShowPopupScript(popupComp, null, null);
                }

                // Leaves the overwrite decision to the popup's actions.
                return;
            }
        }
    }

    /**
     * Saves the archive to the target location on the server.
     */
    public void saveToServer(String targetArchiveName) {
        // Copies the temporary archive into the target in 2048-byte chunks, replacing any existing
        // content, then reports the target path as an info message. An IOException is only logged,
        // and no message is pushed here.
        try {
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(mFullyQualifiedJarName), 4096);
            FileOutputStream out = new FileOutputStream(targetArchiveName);
            byte[] buf = new byte[2048];
            int i = 0;
            while ((i = in.read(buf)) != -1) {
                out.write(buf, 0, i);
            }
            in.close();
            out.close();

            String transPortFile =
                WebCenterUtils.getTranslatedMessage("oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle",
                                                    WebCenterResourceBundle.WP_COMMUNITY_APP_EXPORTED_TS,
                                                    new Object[] { targetArchiveName });
            pushFacesErrorMessage(FacesMessage.SEVERITY_INFO, null, transPortFile, null);
        } catch (IOException e) {
            this.doLifecycleErrorLog(e);
        }
    }

    /**
     * Returns false with a summary and detail message when the location is null or empty, or when
     * nothing exists at it. Any non-empty location is rewritten to its absolute path even when the
     * check fails, so a relative "exports" becomes "exports" under the server's working directory.
     */
    private boolean validateExportInput() {
        boolean retVal = true;
        File dir = null;
        // Validate the location of the server.
        if (mExportArchiveLocation == null || mExportArchiveLocation.length() == 0) {
            // No location for export archive specified.
            pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR,
                                  WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                      WebCenterErrorBundle.EXPORT_LOCATION_SERVER_MISSING_SUMMARY,
                                                                      null),
                                  WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                      WebCenterErrorBundle.EXPORT_LOCATION_SERVER_MISSING_DETAIL,
                                                                      null), null);

            retVal = false;
        } else {
            dir = new File(mExportArchiveLocation);
            if (!dir.exists()) {
                pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR,
                                      WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                          WebCenterErrorBundle.EXPORT_INVALID_DIR_SUMMARY,
                                                                          null),
                                      WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                          WebCenterErrorBundle.EXPORT_INVALID_DIR_DETAIL,
                                                                          null), null);

                retVal = false;
            }
            mExportArchiveLocation = dir.getAbsolutePath();
        }
        return retVal;
    }

    /**
     * Handles the core export flow.
     * 
     * @return - True if the export was started, false otherwise.
     */
    private boolean doExport() {
        final String METHOD_NAME = "doExport";
        _LOG.entering(CLASS_NAME, METHOD_NAME);
        boolean exportStatus = false;
        try {
            // Each call creates a new temporary directory, and the resulting path is what the
            // exporter thread, the save paths and the download all use.
            mFullyQualifiedJarName = this.generateExportFilename();
            ExportOptions options = new ExportOptions();
            ArchiveDetails archiveOptions = options.getArchiveOptions();
            // In group-space mode the names are passed as they are, and the user's external-data
            // and hierarchical flags both apply.
            if (mGroupSpaceExport) {
                options.setExternalDataExport(this.isExportExternalData());
                options.setHierarchicalExport(this.isHierarchicalExport());
                options.setScopesByName(mSelectedItems);
                options.setExportData(mExportDataOption);
                options.setExportSecurity(mExportSecurityOption);

                // Add the security parent of every selected root scope.
                for (LifecycleScope scope : mSelectedScopes) {
                    // Only root scopes get their security parent registered, and non-root
                    // selections add nothing here.
                    if (scope.isRootNode()) {
                        options.addParentScope(scope, scope.getSecurityParentScope());
                    }
                }
                archiveOptions.setSubType(ArchiveDetails.ArchiveSubType.GROUP_SPACE);
            } else {
                // Template names need the "spacetemplate/" prefix, so "Sales" becomes
                // "spacetemplate/Sales", and hierarchy is always off in this mode.
                List<String> selectedTemplateNames = getQualifiedTemplateNames(mSelectedItems);
                options.setScopesByName(selectedTemplateNames);
                options.setExportData(mExportDataOption);
                options.setExportSecurity(mExportSecurityOption);
                options.setHierarchicalExport(false);// No hierarchy for templates
                options.setExternalDataExport(this.isExportExternalData());
                archiveOptions.setSubType(ArchiveDetails.ArchiveSubType.TEMPLATES);
            }
            // Both modes stamp the archive with the repository version and the SCOPE type; only
            // the subtype tells them apart.
            archiveOptions.setVersion(ServiceContext.getContext().getRepositoryVersion());
            archiveOptions.setType(ArchiveDetails.ArchiveType.SCOPE);
            
            options.setIncludeMetadataCustomizations(mExportCustomizationOption);

            // Only export the customization classes used by WebCenter.
            Collection<String> custClasses = new ArrayList<String>(1);
            custClasses.add(SITECC_CLASS);
            custClasses.add(SITETFICC_CLASS);
            custClasses.add(SITESCOPECC_CLASS);
            options.setCustomizationClassesByName(custClasses);

            // Connections and credentials are not exported.
            options.setExportConnections(false);
            options.setExportCredentialStore(false);

            // The listener gets the current locale, and the mode flag tells the thread whether
            // spaces or templates are being exported.
            Runnable exportThread =
                new WebCenterExporterThread(mFullyQualifiedJarName, options,
                                            new WCLifecycleListener(this, WebCenterUtils.getCurrentLocale()),
                                            this.isGroupSpaceExport());
            // The third argument is the size of options.getScopes() after the names were set.
            // Returning true only means the thread was handed to start, not that the export
            // succeeded.
            start(exportThread, "oracle.webcenter.lifecycle.export", options.getScopes().size());
            exportStatus = true;

        } catch (Exception e) {
            // Any exception, including a failure to create the temporary directory, is logged and
            // leaves the result false.
            doLifecycleErrorLog(e);
        }

        return exportStatus;
    }

    /*
     * Returns a new list with "spacetemplate/" prepended to each template name in the
     * names parameter.  This does NOT modify the names parameter elements.  
     */
    private List<String> getQualifiedTemplateNames(List<String> names) {
        // Sized to the input so no resizing happens. The input list is never modified.
        List<String> changedNames = new ArrayList<String>(names.size());
        StringBuilder newName = null;
        for (String name : names) {
            newName = new StringBuilder(80);
            newName.append("spacetemplate/").append(name);
            changedNames.add(newName.toString());
        }
        return changedNames;
    }
    
    /**
     * Generate the absolute physical pathname of the export file.
     * 
     * @return - The physical filename for export
     * @throws IOException
     */
    private String generateExportFilename() throws IOException {
        // Produces the new temporary directory, a separator and getFileName(), so a default name
        // is generated here if none is set.
        StringBuilder tsFullyQualifiedJarName = new StringBuilder(FileUtil.createTemporaryDirectory(APP_NAME));
        tsFullyQualifiedJarName.append(File.separator).append(this.getFileName());
        return tsFullyQualifiedJarName.toString();
    }

    /**
     * Dumps the generated OAR/EAR on to the client.
     * 
     * @throws IOException
     */
    public void dumpOAROnClient(FacesContext context, OutputStream out) throws IOException {
        // Reject archives larger than Integer.MAX_VALUE bytes.
        File oar = new File(mFullyQualifiedJarName);
        // File.length is 0 for a missing file, so only a real archive larger than
        // Integer.MAX_VALUE bytes triggers the localized IOException before any reading starts.
        long fileLength = oar.length();
        if (fileLength > 2147483647L) {
            String detailedMsg =
                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                    WebCenterErrorBundle.FAILED_DURING_EXPORT_FILETOOBIG_DETAILS,
                                                    null);
            throw new IOException(detailedMsg);
        }

        // The stream is flushed but not closed, because the caller owns it. The input stream is
        // closed only when the copy succeeds without throwing.
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(mFullyQualifiedJarName), 4096);

        FileUtil.copy(in, out);

        in.close();

        out.flush();

    }

    /**
     * Clears the export location and form state before completing the lifecycle progress.
     */
    @Override
    public void completeLifecycleProgress(ClientEvent ce) {
        // Our own state is cleared before the superclass finishes the progress, so a later save
        // needs the location entered again.
        mExportArchiveLocation = null;
        mShowExportButtons = false;
        this.resetFormFields();
        super.completeLifecycleProgress(ce);
    }

    public boolean isShowExportButtons() {
        return mShowExportButtons;
    }

    public void setGroupSpaceExport(boolean mGroupSpaceExport) {
        this.mGroupSpaceExport = mGroupSpaceExport;
    }

    /**
     * Returns whether the export is for group spaces or templates.
     */
    public boolean isGroupSpaceExport() {
        return mGroupSpaceExport;
    }

    /**
     * Callback from the progress bar done polling.  In here, we will switch the progress bar for the action buttons.
     */
    public void exportComplete(ActionEvent ae) {
        // Sets the poll interval to -1 and turns on both sets of buttons. It also empties the
        // selection lists; the running export already received the names through its options.
        this.setLifecyclePollInterval(-1);
        super.setShowLifecycleButtons(true);
        mShowExportButtons = true;
        mSelectedItems.clear();
        mSelectedScopes.clear();
    }

    @Override
    protected String getDefaultErrorMessageKey() {
        // The same error key is used for both modes, while the success key below differs by mode.
        return WebCenterErrorBundle.FAILED_EXPORTING_APP;
    }

    @Override
    protected String getDefaultSuccessMessageKey() {
        if (isGroupSpaceExport()) {
            return WebCenterResourceBundle.WC_GS_EXPORT_SUCCESS;
        } else {
            return WebCenterResourceBundle.WC_GS_TEMPLATE_EXPORT_SUCCESS;
        }
    }

    @Override
    protected String getTimeoutMessageKey() {
        return WebCenterErrorBundle.EXPORT_GS_TIMEOUT_ERROR;
    }

    @Override
    protected boolean isCancelAllowed() {
        return true;
    }

    /**
     * Checks that the export file name is usable by creating and deleting a temporary file with it.
     */
    private boolean validateFileName() {
        // Returns true only if the name is non-empty, has no "/" or "\\", and a file with that
        // name can be created in a new temporary directory. So "a/b.ear" fails while "b.ear"
        // normally passes. It reads the field directly, so a default name counts only after
        // getFileName has stored it.
        boolean retVal = false;

        if ((mFileName != null) && (mFileName.length() > 0)) {
            // Reject names containing path separators
            if (!mFileName.contains("/") && !mFileName.contains("\\")) {
                try {
                    // See if we can create the file.
                    String tempFileName = this.generateExportFilename();
                    FileUtil.createNewFile(tempFileName, false);
                    File tempFile = new File(tempFileName);
                    if (tempFile.exists()) {
                        // The result of delete is ignored, so validity depends only on the file
                        // having existed.
                        tempFile.delete();
                        retVal = true;
                    }
                } catch (IOException e) {
                    // An IOException is logged as a warning and the name is treated as invalid.
                    _LOG.warning(e);
                }
            }
        }
        return retVal;
    }

    /**
     * The selection lists, the mode, the external-data and hierarchical flags and the location are
     * left as they are.
     */
    private void resetFormFields() {
        mExportDataOption = true;
        mExportSecurityOption = true;
        mExportCustomizationOption = true;
        mFileName = null;
        mOverwriteMessage = "";
    }

    public String getOverwriteMessage() {
        return mOverwriteMessage;
    }

    /**
     * This method is called when the user clicks the Export button on the cart table. It takes the selected rows
     * of the cart and populates the selected items list used by the export functionality, then starts the export.
     */
    public void startExport(ActionEvent e) {
        UIXTable cartTable;
        // "lcartt1" is looked up relative to the clicked button. If it is missing, the lists stay
        // empty and the no-selection error is shown.
        cartTable = (UIXTable) e.getComponent().findComponent("lcartt1");

        // Clear both the list of names and scopes.
        mSelectedItems.clear();
        mSelectedScopes.clear();

        if (cartTable != null) {
            // Each row must be a Map whose "dataProvider" value is a Scope that is also a
            // LifecycleScope, otherwise the casts throw ClassCastException.
            List selectedScopes = (List) cartTable.getValue();
            Scope scope = null;
            for (Object row : selectedScopes) {
                scope = (Scope) ((Map) row).get("dataProvider");
                this.mSelectedItems.add(scope.getName());
                this.mSelectedScopes.add((LifecycleScope) scope);
            }
        }

        // Show warning if no rows selected.
        if (mSelectedItems.isEmpty()) {
            String noRowsSelectedMsg =
                WebCenterUtils.getTranslatedMessage("oracle.webcenter.spaces.resource.SpacesErrorBundle",
                                                    SpacesErrorBundle.LIFECYCLE_NO_ROW_SELECTED, null);
            pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, null, noRowsSelectedMsg, null);
            return;
        }

        String scopeTypeStr =
            (String) RequestContext.getCurrentInstance().getPageFlowScope().get("lifecycleScopeType");
        LifecycleScopeType.ScopeType scopeType = LifecycleScopeType.ScopeType.valueOf(scopeTypeStr);

        // GROUP_SPACE and HIERARCHICAL_SPACE both choose group-space mode, and every other type
        // takes the template path in doExport.
        mGroupSpaceExport =
                scopeType == LifecycleScopeType.ScopeType.GROUP_SPACE ||
                scopeType == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE;

        // Just execute the existing export logic.
        this.exportWebCenterApp(e);
    }

    public void setExportExternalData(boolean exportExternalData) {
        // Used in both modes, unlike the hierarchical flag.
        this.mExportExternalData = exportExternalData;
    }

    public boolean isExportExternalData() {
        return mExportExternalData;
    }

    public void setHierarchicalExport(boolean hierarchicalExport) {
        // Has an effect only in group-space mode, because doExport always passes false for
        // templates.
        this.mHierarchicalExport = hierarchicalExport;
    }

    public boolean isHierarchicalExport() {
        return mHierarchicalExport;
    }
}
