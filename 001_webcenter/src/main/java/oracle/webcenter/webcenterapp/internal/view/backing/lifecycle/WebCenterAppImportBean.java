package oracle.webcenter.webcenterapp.internal.view.backing.lifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.ValueChangeEvent;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.adf.view.rich.component.fragment.UIXRegion;
import oracle.adf.view.rich.render.ClientEvent;
import oracle.mds.core.MDSSession;
import oracle.webcenter.community.internal.view.backing.CommunityBrowserBean;
import oracle.webcenter.framework.service.Scope;
import oracle.webcenter.lifecycle.InvalidEARException;
import oracle.webcenter.lifecycle.LifecycleException;
import oracle.webcenter.lifecycle.LifecycleImportContext;
import oracle.webcenter.lifecycle.LifecycleService;
import oracle.webcenter.lifecycle.ValidateImportResult;
import oracle.webcenter.lifecycle.options.ExportOptions;
import oracle.webcenter.lifecycle.options.ImportOptions;
import oracle.webcenter.spaces.SpacesException;
import oracle.webcenter.spaces.beans.SpaceMetadata;
import oracle.webcenter.spaces.model.lifecycle.LifecycleScopeType;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.internal.model.lifecycle.GroupSpaceLifecycleHelper;
import oracle.webcenter.webcenterapp.internal.view.BackingBeanUtils;
import oracle.webcenter.webcenterapp.internal.view.lifecycle.WebCenterImporterThread;
import oracle.webcenter.webcenterapp.internal.view.lifecycle.WebCenterLifecycleProgressBarHelper;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.UploadedFile;

/**
 * WebCenterAppImportBean passes the user selected import options to the Import Engine.
 */
public final class WebCenterAppImportBean extends WebCenterLifecycleProgressBarHelper {
    // Initialize resource bundles.
    private static final String ERROR_BUNDLE_NAME =
        WebCenterErrorBundle.class.getName();
    private static final String INFO_BUNDLE_NAME =
      WebCenterResourceBundle.class.getName();

    // Initialize logger.
    private static final ADFLogger _LOG =
        ADFLogger.createADFLogger(WebCenterAppImportBean.class);
    private static final String CLASS_NAME =
        WebCenterAppImportBean.class.getName();
    // show Confirmation popup
    private static final String REPLACE_POPUP_ID = "replaceConfPopup";
    private static final String SHOW_ERROR_POPUP_ID = "showImportErrorPopup";
    private static final String SHOW_CONFIRM_POPUP_ID = "showConfirmPopup";
    private static final String GROUP_SPACES_TABLE_ID = "spacesTable";
    private static final String TEMPLATES_TABLE_ID = "selected_template";

    // These attributes are set up by the validateImport.  
    // They are initialized when this bean is initialized.
    private boolean mImportContainsReplace = false;
    private boolean mImportReplaceOnline = false;
    private List<String> mImportReplaceOnlineMessage = new ArrayList<String>();
    private List<String> mImportReplaceMessage = new ArrayList<String>();
    private List<String> mImportExistingGS = new ArrayList<String>();
    private List<String> mImportAllGSList = new ArrayList<String>();

    private boolean mImportContainsConflicts = false;
    private boolean mImportContainsInvalidParent = false;
    private boolean mImportContainsInvalidSecurityParent = false;

  // import options
  private boolean mImportDataOption  = true;
  private boolean mImportSecurityOption = true;
  private boolean mImportCustomizationOption =  true;

  // mImportArchiveLocation will be set if the user provides a filesystem 
  // location for the import archive file.
  private String mImportArchiveLocation = "";
  private String mImportFileUsed = ""; 
  private String mImportTempArchiveLocation  = "";
  private String mImportWorkFile = "";

     // The following variables are to be used by components of JSF pages
     // which set up the import background processing.
    private boolean mImportDumpFromServer = false;
    private boolean mImportDumpFromClient = true;

  private boolean mCurrentOperationComplete = false;
  private String mImportSecurityParent;
  private boolean mGroupSpaceImport = false;

    /**
     * Returns the list of groupspace that will be replaced once the import
     * operation begins
     * @return
     */
    public List<String> getImportReplaceMessage() {
        return mImportReplaceMessage;
    }

    /**
     * Returns a list of groupspace on the target that are online and will not
     * be replaced.
     * @return
     */
    public List<String> getImportReplaceOnlineMessage() {
        return mImportReplaceOnlineMessage;
    }

  /**
   * Validates the archive against the target and fills the replace, conflict and invalid-parent
   * flags and message lists that importWebCenterApp reads to pick a popup. Returns true only when
   * the lookup fails to report anything, or reports nothing that blocks or needs confirmation; any
   * REPLACE, CONFLICT, INVALIDPARENT or INVALIDSECPARENT result, or any exception, returns false.
   */
  private boolean validateImportGroupSpaces(String importArchiveFile) {
    // Starts from a clean state so results from an earlier validation never leak into this one.
    initImportItems();
    boolean retVal = true;
    try {
      LifecycleImportContext context = new LifecycleImportContext();
      context.setInputArchivePath(importArchiveFile);

      ExportOptions options = new ExportOptions();
      options.setScopes(mSelectedItems);

      options.setExportData(mImportDataOption);
      options.setExportSecurity(mImportSecurityOption);
      options.setIncludeMetadataCustomizations(mImportCustomizationOption);

      ImportOptions impOptions = new ImportOptions();
      impOptions.setExportOptions(options);
      // The security parent is only passed for space imports; template imports leave it unset.
      if (mGroupSpaceImport)
        impOptions.setSecurityParent(getImportSecurityParent());
      
      context.setImportOptions(impOptions);

      Collection<ValidateImportResult> validationReportList =
          LifecycleService.doValidateImport(context);
      
      // A null or empty report means nothing clashes with the target, so retVal stays true and the
      // confirmation popup is shown.
      if (validationReportList != null && !validationReportList.isEmpty()) {
        // For replaces, we are going to show them a confirmation and also
        //  show a list of groupspaces which will be replaced.
        // for conflicts, we do not allow the import operation.
        String targetSpace = "";
        String sourceSpace = "";
        String targetSpaceDisplay = "";
        String sourceSpaceDispaly = "";
        // Picks the error key that getSpaceMetadata reports with, matching the kind of import.
        String metadataErrorKey = mGroupSpaceImport ? 
                                      WebCenterErrorBundle.IMPORT_GS_LOCKED_ERROR : 
                                      WebCenterErrorBundle.IMPORT_TEMPLATE_LOCKED_ERROR;
          GroupSpaceLifecycleHelper gsLifecycleHelper =
              new GroupSpaceLifecycleHelper();
          gsLifecycleHelper.initManagers(mGroupSpaceImport);
          SpaceMetadata metadata = null;
          MDSSession mdsSession =
              (MDSSession)ADFContext.getCurrent().getMDSSessionAsObject();
          // Every result is processed in report order, and the flags below depend on that order.
          for (ValidateImportResult result : validationReportList) {
              sourceSpace = result.getSource().getName();
              // A result with no target yields an empty target name, which the template branch
              // below leaves out of the display name.
              targetSpace =
                  result.getTarget() == null ? "" : result.getTarget().getName();
              mImportAllGSList.add(sourceSpace);    //add all the sources to a list either way.
              if (mGroupSpaceImport) {
                  // The "spacetemplate/" prefix on the source name separates templates from
                  // spaces; an archive of the other kind aborts the whole validation through the
                  // SpacesException handler.
                  if (sourceSpace.startsWith("spacetemplate/")) {
                      throw new SpacesException(ERROR_BUNDLE_NAME,
                                                WebCenterErrorBundle.IMPORT_GS_BUT_FOUND_TEMPLATE,
                                                null, null, null);  
                  }
                  targetSpaceDisplay = targetSpace;
                  sourceSpaceDispaly = sourceSpace;
              }
              else
              {
                  if (!sourceSpace.startsWith("spacetemplate/")) {
                      throw new SpacesException(ERROR_BUNDLE_NAME,
                                                WebCenterErrorBundle.IMPORT_TEMPLATE_BUT_FOUND_GS,
                                                null, null, null);  
                  }
                  // Only the first "spacetemplate/" occurrence is stripped for display, so
                  // "spacetemplate/a" is shown as "a".
                  sourceSpaceDispaly =
                      sourceSpace.replaceFirst("spacetemplate/", "");
                  if (targetSpace.length() > 0) {
                      targetSpaceDisplay =
                          targetSpace.replaceFirst("spacetemplate/", "");
                  }
              }
              if (result.getType() == ValidateImportResult.ImportType.CONFLICT) {
                  String conflictMsg =
                      WebCenterUtils.getTranslatedMessage(INFO_BUNDLE_NAME,
                                                          WebCenterResourceBundle.WC_GS_IMPORT_SOURCE_CONFLICTS_TARGET,
                                                          new Object[] { sourceSpaceDispaly,
                                                                         targetSpaceDisplay });
                  // The first result of each blocking kind calls initImportItems, which clears
                  // every list and flag gathered before it, including replace messages and the
                  // other blocking flags. Only messages added from that point on survive.
                  if (!mImportContainsConflicts) // if we have not initialized this section yet.
                  {
                      initImportItems();
                      mImportContainsConflicts = true;
                      retVal = false; //no import if there are conflicts
                  }
                  // Blocking messages share the online message list, which is what the error popup
                  // displays.
                  mImportReplaceOnlineMessage.add(conflictMsg);
              } else if (result.getType() ==
                         ValidateImportResult.ImportType.INVALIDPARENT) {
                  String invalidParentMsg =
                      WebCenterUtils.getTranslatedMessage(INFO_BUNDLE_NAME,
                                                          WebCenterResourceBundle.WC_GS_IMPORT_UNDER_SAME_GS,
                                                          new Object[] { sourceSpaceDispaly,
                                                                         targetSpaceDisplay });
                  if (!mImportContainsInvalidParent) // if we have not initialized this section yet.
                  {
                      initImportItems();
                      mImportContainsInvalidParent = true;
                      retVal = false; //no import if they are importing a GS under a child and parent
                  }
                  mImportReplaceOnlineMessage.add(invalidParentMsg);
              } else if (result.getType() ==
                         ValidateImportResult.ImportType.INVALIDSECPARENT) {
                  String invalidSecParentMsg =
                      WebCenterUtils.getTranslatedMessage(INFO_BUNDLE_NAME,
                                                          WebCenterResourceBundle.WC_GS_IMPORT_INVALID_SEC_OPT,
                                                          new Object[] { sourceSpaceDispaly,
                                                                         targetSpaceDisplay });
                  if (!mImportContainsInvalidSecurityParent) // if we have not initialized this section yet.
                  {
                      initImportItems();
                      mImportContainsInvalidSecurityParent = true;
                      retVal = false;
                  }
                  mImportReplaceOnlineMessage.add(invalidSecParentMsg);
              } else if (result.getType() ==
                         ValidateImportResult.ImportType.REPLACE) {
                // Replaces are only recorded while no conflict has been seen; a replace that
                // appears after a conflict is ignored, but one seen before it was already wiped by
                // the reset above.
                if (!mImportContainsConflicts) { // only append to the replace list if there are no conflicts.
                  metadata =
                      gsLifecycleHelper.getSpaceMetadata(mdsSession, targetSpaceDisplay,
                                                  true, mGroupSpaceImport,
                                                  metadataErrorKey);
                  //if group space, no replace while online.
                  boolean blockAccess = GroupSpaceLifecycleHelper.isLocked(metadata.getGuid());
                  // A space replace is refused when the target is online and locked. Once that
                  // happens, mImportReplaceOnline stays true, so later replaces in the same
                  // archive are not added to the replace list, and the error popup is chosen
                  // instead of the replace popup.
                  if (mGroupSpaceImport && !metadata.isOffline() && blockAccess) {                                                           
                    mImportContainsReplace = false;
                    mImportReplaceOnline = true;
                    mImportReplaceOnlineMessage.add(targetSpaceDisplay);
                  } else if (!mImportReplaceOnline) {
                    // Reached for templates, or for spaces that are offline or not locked, as long
                    // as no online space has been hit yet.
                    String replaceMsg = WebCenterUtils.getTranslatedMessage(INFO_BUNDLE_NAME,  WebCenterResourceBundle.WC_GS_IMPORT_SOURCE_REPLACE_TARGET,               
                                                      new Object[]{sourceSpaceDispaly,
                                                                    targetSpaceDisplay});
                    mImportContainsReplace = true;
                    // mImportExistingGS keeps the raw target name, with any prefix, not the
                    // display name.
                    mImportExistingGS.add(targetSpace);
                    mImportReplaceMessage.add(replaceMsg);
                    }
                    // Any replace makes validation fail so the user sees the replace or error
                    // popup instead of going straight to confirmation.
                    retVal = false;
                }
              }
          }
      }

    } catch (InvalidEARException iee) {
      // Improve the message in the bean by substituting a non-
      // temporary archive name with the file that was imported.
      String errMsg = iee.getLocalizedMessage();
      // The engine reports the working path; for uploads this is a temp file, so it is swapped for
      // the path or file name the user actually chose.
      if (mImportDumpFromServer) {
        errMsg = errMsg.replace(importArchiveFile, mImportArchiveLocation);
      } else {
        errMsg = errMsg.replace(importArchiveFile, mImportFileUsed);
      }
      InvalidEARException iee1 = new InvalidEARException(errMsg, iee);
      pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, null, errMsg, null);
      // Every failure path clears the flags, so importWebCenterApp shows no popup and only the
      // pushed faces message remains.
      initImportItems();
      retVal = false;
      _LOG.severe(iee1);
    } catch (LifecycleException e) {
      pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, null, e.getLocalizedMessage(), null);
      initImportItems();
      retVal = false;    
      _LOG.severe(e);
    } catch (SpacesException e) {
        pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, null,
                              e.getLocalizedMessage(), null);

      initImportItems();
      retVal = false;
      _LOG.severe(e);
    } catch (Exception e) {
      String msg = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                   WebCenterErrorBundle.FAILED_DURING_IMPORT_SUMMARY,
                                                   null);
      pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, msg,
                            e.getLocalizedMessage(), null);
      initImportItems();
      retVal = false;
      
      _LOG.severe(e);
    }
    return retVal;
  }

 /**
  * Resets all validation results; does not touch the import options or file locations.
  */
 private void initImportItems()
 {
     mImportContainsReplace = false;
     mImportReplaceOnline = false;
     mImportContainsConflicts = false;
     mImportContainsInvalidParent =false;
     mImportContainsInvalidSecurityParent = false;
     mImportReplaceMessage.clear();
     mImportExistingGS.clear();
     mImportAllGSList.clear();
     mImportReplaceOnlineMessage.clear();
 }
    
  /**
   * Checks the chosen source and sets mImportWorkFile before running validation. The server source
   * wins when both source flags are true.
   */
  private boolean validateImportInput() {
    // Pre-qualify the request to protect against bad import input.
    boolean retVal = true;
    if (mImportDumpFromServer) {
      if (mImportArchiveLocation == null ||
          mImportArchiveLocation.length() == 0) {
        pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR,
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_LOCATION_SERVER_MISSING_SUMMARY,
                                                                    null),
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_LOCATION_SERVER_MISSING_DETAIL,
                                                                    null),
                              null);
        return false;
      }
      File toImportEar = new File(mImportArchiveLocation);
      // Rejects a missing path or a directory; readability is not checked here and surfaces later
      // from the engine.
      if (!toImportEar.exists() || toImportEar.isDirectory()) {
        pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR,
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_INVALID_FILE_SUMMARY,
                                                                    null),
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_INVALID_FILE_DETAIL,
                                                                    null),
                              null);
        return false;
      }
      // Sets the path that doImport later hands to the importer thread, so doImport depends on
      // this having run first.
      mImportWorkFile = mImportArchiveLocation; //use the user supplied location as the working file for import.
    } else if (mImportDumpFromClient) {
      // Whitespace-only temp paths count as missing, because fileUploaded may not have produced a
      // file.
      if (mImportTempArchiveLocation == null ||
          mImportTempArchiveLocation.trim().length() == 0) {
        pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR,
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_LOCATION_CLIENT_MISSING_SUMMARY,
                                                                    null),
                              WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                                    WebCenterErrorBundle.IMPORT_LOCATION_CLIENT_MISSING_DETAIL,
                                                                    null),
                              null);
        return false;
      }
      // the temp location is set by fileUploaded.
      mImportWorkFile = mImportTempArchiveLocation; //use the temp location for the working file for import.
    } else {
      /* Neither server nor client dump is selected.
       * Default is client dump. So this code should never execute. 
       * But just in case, we do not want to proceed.
       */
      return false;
    }
      
    // Validation against the target only runs once a non-empty working file is known.
    if (mImportWorkFile != null && mImportWorkFile.length() > 0 && retVal)
      retVal = validateImportGroupSpaces(mImportWorkFile);

    return retVal;
  }

  /**
   * Builds the same options as validation did and runs the import in the background. It uses
   * mImportWorkFile as left by the last importWebCenterApp call (none after a failed validation).
   */
  public void doImport (ActionEvent event) {
      ExportOptions options = new ExportOptions();
      options.setScopes(mSelectedItems);

      options.setExportData(mImportDataOption);
      options.setExportSecurity(mImportSecurityOption);
      options.setIncludeMetadataCustomizations(mImportCustomizationOption);
      ImportOptions impOptions = new ImportOptions();
        impOptions.setExportOptions(options);
        if (mGroupSpaceImport)
          impOptions.setSecurityParent(getImportSecurityParent());
      
      Runnable importThread = new WebCenterImporterThread(mImportWorkFile, new WebCenterLifecycleProgressBarHelper.WCLifecycleListener(this, WebCenterUtils.getCurrentLocale()), impOptions);
      
      // The 0 is passed as given to start in the progress helper.
      start(importThread, "oracle.webcenter.lifecycle.import", 0);
  }


    @Override
    public void completeLifecycleProgress(ClientEvent co) {
       // Clears validation results and the file fields once progress finishes, so the next import
       // starts from the defaults.
       initImportItems();
       resetFormFields();
       super.completeLifecycleProgress(co);
    }

  /**
   * Stops polling and refreshes the space or template table so the imported items appear. Refresh
   * failures are only logged and never reach the user.
   */
  public void importComplete(ActionEvent e) {
    setLifecyclePollInterval(-1);
    // show the lifecycle buttons again
    super.setShowLifecycleButtons(true);

    try {
        String tableToRefresh = null;
      if (mGroupSpaceImport)
      {
          // This request-scope flag tells the space listing to reload; templates use their own
          // flag below.
          ADFContext.getCurrent().getRequestScope().put("o_w_gs_refreshGroupSpaces",
                                                        true);
          tableToRefresh = GROUP_SPACES_TABLE_ID;
          CommunityBrowserBean.refreshSpacesSwitcher();
      }
      else
      {
          tableToRefresh =TEMPLATES_TABLE_ID;
          ADFContext.getCurrent().getRequestScope().put("o_w_gs_refreshGroupSpaceTemplates",
                                                        true);
      }
      
        // Get the container of the component that navigated us here
        UIXRegion thisRegion = (UIXRegion)BackingBeanUtils.getContainer(e.getComponent(),
                                                       UIXRegion.class);

      // The table is looked up from the region's parent; when the region or table is not found,
      // nothing is refreshed.
      if (thisRegion != null) 
      {
        UIComponent table =
          thisRegion.getParent().findComponent(tableToRefresh);
        if (table != null) 
        {
          RequestContext.getCurrentInstance().addPartialTarget(table);      
        }
      }
    } catch (Exception ex) {
      _LOG.warning(ex);
    }
  }

  /**
   * Returns the archive path for the selected source, never null; the client source takes
   * precedence here, unlike in validateImportInput.
   */
  public String getArchiveFile() {
    if (mImportDumpFromClient) {
      if (mImportTempArchiveLocation == null)
        return "";
      else
        return mImportTempArchiveLocation;

    } else if (mImportDumpFromServer)
      return mImportArchiveLocation;

    return "";
  }

  /**
   * Entry point for an import request. On success it shows the confirmation popup. With only
   * replaces it shows the replace popup. With conflicts, a locked online target or invalid parents
   * it shows the error popup. If validation fails for any other reason, no popup is shown and the
   * faces messages carry the error.
   */
  public void importWebCenterApp(ActionEvent event) {
    final String METHOD_NAME = "importWebCenterApp";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    UIComponent popupComp = null;
    // Cleared before validation so the flags tested below reflect only this request.
    initImportItems();
    if (validateImportInput()) {
        // if we validate the input correctly, the show the confirmation screen.
        popupComp =
            event.getComponent().findComponent(SHOW_CONFIRM_POPUP_ID);
    } else // if we have conflicts, etc, then show a popup indicating such.
    {
        if (!mImportContainsConflicts && !mImportReplaceOnline &&
            !mImportContainsInvalidParent &&
            !mImportContainsInvalidSecurityParent)
        {
        //If it is just for content replace, then show the replace popup, otherwise it is an error so show the correct error popup
        if (mImportContainsReplace)
          popupComp = event.getComponent().findComponent(REPLACE_POPUP_ID);
        }
        else
          popupComp =
              event.getComponent().findComponent(SHOW_ERROR_POPUP_ID); 
    }

    // Only an archive that the confirm or the replace popup asks about is left for doImport.
    if (popupComp == null || SHOW_ERROR_POPUP_ID.equals(popupComp.getId()))
      mImportWorkFile = null;
    if (popupComp != null)
      BackingBeanUtils.addShowPopupScript(popupComp, null, null);

    _LOG.exiting(CLASS_NAME, METHOD_NAME);

  }

  /**
   * Copies until end of stream in 2048-byte chunks and leaves both streams open for the caller.
   */
  private void copyFile(InputStream in, OutputStream out) throws IOException {

    byte[] buf = new byte[2048];
    int i = 0;
    while ((i = in.read(buf)) != -1) {
      out.write(buf, 0, i);
    }
  }

  /**
   * sets the file location for a File already present on the server.
   * @param importArchiveLocation
   */
  public void setImportArchiveLocation(String importArchiveLocation) {
    // Trims so surrounding spaces typed by the user do not break the File lookup; null is stored
    // as is and counts as missing later.
    if (importArchiveLocation != null)
      importArchiveLocation = importArchiveLocation.trim();    
    mImportArchiveLocation = importArchiveLocation;
  }

  public String getImportArchiveLocation() {
    return mImportArchiveLocation;
  }

  /**
   * Stores an upload in a temp file whose path becomes the client working file. Non-file values
   * are ignored.
   */
  public void fileUploaded(ValueChangeEvent event) {
    Object eventValue = event.getNewValue();
    final String METHOD_NAME = "fileUploaded";
    _LOG.entering(CLASS_NAME, METHOD_NAME);

    if (eventValue != null && (eventValue instanceof UploadedFile)) {
      UploadedFile file = (UploadedFile)event.getNewValue();
      // retrieve the filename to display in the UI
      mImportFileUsed = file.getFilename();
      try {        
        InputStream in = file.getInputStream();       

        // Creating a temporary file to store the file.
        File exportTmpFile = File.createTempFile("import", "ear");
        FileOutputStream out = new FileOutputStream(exportTmpFile);
        copyFile(in, out);
        // The streams are closed only when copying succeeds; on an IOException the temp path is
        // cleared, so no earlier upload is used.
        in.close();
        out.close();
        mImportTempArchiveLocation = exportTmpFile.getAbsolutePath();
        exportTmpFile.deleteOnExit();

      } catch (IOException e) {
          mImportTempArchiveLocation = "";
          String msgSummary = WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                              WebCenterErrorBundle.FAILED_DURING_IMPORT_FILEUPLOAD_SUMMARY,
                                                              null);
        pushFacesErrorMessage(FacesMessage.SEVERITY_ERROR, msgSummary, e.getLocalizedMessage(), null);
        _LOG.warning(msgSummary, e);

      }
    }
  }

  public void setImportDumpFromServer(boolean importDumpFromServer) {
    mImportDumpFromServer = importDumpFromServer;
  }

  public boolean isImportDumpFromServer() {
    return mImportDumpFromServer;
  }

  public void setImportDumpFromClient(boolean importDumpFromClient) {
    mImportDumpFromClient = importDumpFromClient;
  }

  public boolean isImportDumpFromClient() {
    return mImportDumpFromClient;
  }

  public boolean isCurrentOperationComplete() {
    return mCurrentOperationComplete;
  }

  public void setGroupSpaceImport(boolean mGroupSpaceImport) {
    this.mGroupSpaceImport = mGroupSpaceImport;
  }

  public boolean isGroupSpaceImport() {
    return mGroupSpaceImport;
  }

  public boolean isImportContainsReplace() {
    return mImportContainsReplace;
  }

    public boolean isImportReplaceOnline() {
        return mImportReplaceOnline;
    }

    public boolean isImportContainsConflicts() {
        return mImportContainsConflicts;
    }
    
    /**
     * Returns true of the import is having a group space that is being imported undeer another groupspace as its child, and that groupspace is also in the EAR file
     */
    public boolean isImportContainsInvalidParent() {
        return mImportContainsInvalidParent;
    }
    
    /**
     * Returns true of the import is having a group space that is trying to be imported with an invalid security setting
     */
    public boolean isImportContainsInvalidSecurityParent() {
        return mImportContainsInvalidSecurityParent;
    }
    
  /**
   * For uploads this returns the user's file name instead of the temp path that is actually
   * imported.
   */
  public String getImportWorkFile() {
      if (mImportDumpFromClient)
          return mImportFileUsed;
    return mImportWorkFile;
  }

  public void setImportWorkFile(String mImportWorkFile) {
    this.mImportWorkFile = mImportWorkFile;
  }
    
    @Override
    protected String getDefaultErrorMessageKey() {
        return WebCenterErrorBundle.FAILED_DURING_IMPORT_SUMMARY;
    }

    @Override
    protected String getDefaultSuccessMessageKey() {
        if (isGroupSpaceImport())
          return WebCenterResourceBundle.WP_COMMUNITY_APP_TS_IMPORT_SUCCESS;
        else
            return WebCenterResourceBundle.WC_TEMPLATE_APP_TS_IMPORT_SUCCESS;
    }

    @Override
    protected String getTimeoutMessageKey() {
        return WebCenterErrorBundle.IMPORT_GS_TIMEOUT_ERROR;
    }

    /**
     * Import runs to completion once started.
     */
    @Override
    protected boolean isCancelAllowed() {
        // we do not allow cancellation for import
        return false;
    }

    public void resetFormFields(ActionEvent ae) {
      resetFormFields();
    }
    
    /**
     * Restores the default client source and clears all paths; the import options are left
     * unchanged.
     */
    private void resetFormFields() {
        mImportDumpFromClient = true;
        mImportDumpFromServer = false;
        mImportArchiveLocation = "";
        mImportTempArchiveLocation = "";
        mImportWorkFile = "";
    }
    
    /**
     * Sets the import kind from the page flow scope and then runs the normal import request.
     * valueOf throws when the value is missing or unknown.
     */
    public void startImport(ActionEvent e) {
        //Determine whether it is a group space import or a template import
        //based on the pagefloa scope  
        String scopeTypeStr = (String)RequestContext.getCurrentInstance().getPageFlowScope().get("lifecycleScopeType");
        LifecycleScopeType.ScopeType scopeType = LifecycleScopeType.ScopeType.valueOf(scopeTypeStr);
        mGroupSpaceImport=(scopeType == LifecycleScopeType.ScopeType.GROUP_SPACE) || (scopeType == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE);
        //disable scope content import for templates
                
        if (!mGroupSpaceImport)
             mImportDataOption = false;
        
        importWebCenterApp(e);
    }
    
    /**
     * A path of one character or less counts as no archive.
     */
    public boolean isImportAllowed() {
        if (getArchiveFile() != null && getArchiveFile().length() > 1)
            return true;
        else return false;
    }

    /**
     * Passed as the export scopes for validation and import.
     */
    private List<Scope> mSelectedItems = Collections.emptyList();

    
    public void setImportDataOption(boolean importDataOption) {
        mImportDataOption =  importDataOption;
    }

    public boolean isImportDataOption() {
        return mImportDataOption;
    }

    public void setImportSecurityOption(boolean importSecurityOption) {
        mImportSecurityOption = importSecurityOption;
    }

    public boolean isImportSecurityOption() {
        return mImportSecurityOption;
    }

    public void setImportCustomizationOption(boolean importCustomizationOption) {
        mImportCustomizationOption = importCustomizationOption;
    }

    public boolean isImportCustomizationOption() {
        return mImportCustomizationOption;
    }

    public void setImportSecurityParent(String importSecurityParent) {
        this.mImportSecurityParent = importSecurityParent;
    }

    public String getImportSecurityParent() {
        return mImportSecurityParent;
    }
}
