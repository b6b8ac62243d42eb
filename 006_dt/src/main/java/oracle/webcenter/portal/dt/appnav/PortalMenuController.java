/*
 * Runs the portal resource commands of the IDE menus and holds the selection they act on. update
 * enables the commands that work on an existing resource only when one is selected. handleEvent
 * dispatches each command ID to a private method and turns any exception into a logged warning
 * plus an error dialog. Every command except upload first runs a modal dialog and stops if it is
 * cancelled. Create, update and remove go through the site resource manager with the stored MDS
 * session. Upload and download move an archive through a temporary file using REST properties
 * built from saved credentials, and download ends by reusing the import path.
 */
package oracle.webcenter.portal.dt.appnav;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JLabel;

import oracle.adf.share.logging.ADFLogger;
import oracle.adfdtinternal.model.ide.settings.ADFMSettings;
import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.mds.core.MDSSession;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.portal.dt.propagation.PropagationUtils;
import oracle.webcenter.portal.dt.propagation.dialogs.CredentialsDialog;
import oracle.webcenter.portal.dt.propagation.dialogs.DownloadController;
import oracle.webcenter.portal.dt.propagation.dialogs.DownloadPanel;
import oracle.webcenter.portal.dt.propagation.dialogs.SiteResource;
import oracle.webcenter.portal.dt.propagation.rest.RESTProperties;
import oracle.webcenter.portal.dt.propagation.security.CredentialsManager;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.AccessPolicyUtils;
import oracle.webcenter.portal.dt.util.PortalUtils;
import oracle.webcenter.portal.dt.util.RolePermissionSet;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourceAttribute;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResourcesManager;
import oracle.webcenter.portalframework.srm.internal.model.util.SRMUtils;
import oracle.webcenter.security.auth.SecurityAuthType;
import oracle.webcenter.security.internal.common.SecurityUtil;
import oracle.webcenter.security.model.PermissionSecurityHandler;
import oracle.webcenter.security.model.SecurityHandler;

/**
 * Runs the portal resource commands of the project and file context menus: create, update,
 * remove, export and upload the resource of the selected file; import an archive or download a
 * resource from a portal server into the project. The menu listener sets the selection state
 * (page path, HTML root, MDS session, current resource) before the menu shows.
 */
public class PortalMenuController implements Controller {
    private static final String CLASS_NAME = PortalMenuController.class.getName();
    private static final ADFLogger sLogger = ADFLogger.createADFLogger(CLASS_NAME);
    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    /**
     * File system path of the selected page, stored as the resource's JSPX or metadata file when
     * the resource is created or updated.
     */
    private String mPagePath;
    /**
     * HTML root of the project; toMdsPath strips it from icon and content directory paths, and
     * export and upload pass it on.
     */
    private String mHtmlPath;
    private transient MDSSession mMdsSession;
    /**
     * Resource registered for the selected file, or null when there is none. Create sets it to the
     * new resource and remove clears it, which is what update() uses to enable or disable the
     * resource commands.
     */
    private transient GenericSiteResource mSiteResource;

    public void setPagePath(String pagePath) {
        mPagePath = pagePath;
    }

    public void setHtmlPath(String htmlPath) {
        mHtmlPath = htmlPath;
    }

    public void setMdsSession(MDSSession mdsSession) {
        mMdsSession = mdsSession;
    }

    public void setSiteResource(GenericSiteResource siteResource) {
        mSiteResource = siteResource;
    }

    public boolean update(IdeAction action, Context context) {
        int id = action.getCommandId();
        // Update, remove, export and upload need a registered resource for the selected file.
        if (id == PortalUtils.COMMAND_ID_UPDATE_SITE_RES || id == PortalUtils.COMMAND_ID_REMOVE_SITE_RES ||
            id == PortalUtils.COMMAND_ID_EXPORT_SITE_RES || id == PortalUtils.COMMAND_ID_UPLOAD_SITE_RES) {
            action.setEnabled(mSiteResource != null);
        } else {
            // Create, import and download need no selected resource, so they stay enabled.
            action.setEnabled(true);
        }
        return action.isEnabled();
    }

    /**
     * Returns true for every known command, even when it failed, because the failure has already
     * been reported to the user. It returns false only for command IDs this controller does not
     * handle.
     */
    public boolean handleEvent(IdeAction action, Context context) {
        int id = action.getCommandId();
        try {
            if (id == PortalUtils.COMMAND_ID_CREATE_SITE_RES) {
                createOrUpdate(context, null);
            } else if (id == PortalUtils.COMMAND_ID_UPDATE_SITE_RES) {
                createOrUpdate(context, mSiteResource);
            } else if (id == PortalUtils.COMMAND_ID_REMOVE_SITE_RES) {
                remove(context);
            } else if (id == PortalUtils.COMMAND_ID_EXPORT_SITE_RES) {
                export(context);
            } else if (id == PortalUtils.COMMAND_ID_IMPORT_SITE_RES) {
                importArchive(context);
            } else if (id == PortalUtils.COMMAND_ID_UPLOAD_SITE_RES) {
                upload(context);
            } else if (id == PortalUtils.COMMAND_ID_DOWNLOAD_SITE_RES) {
                download(context);
            } else {
                return false;
            }
        } catch (Exception e) {
            sLogger.logp(Level.WARNING, CLASS_NAME, "handleEvent", e.getMessage(), e);
            // String.valueOf keeps the dialog working when the exception has no message; it then
            // shows the text "null".
            MessageDialog.error(Ide.getMainWindow(), String.valueOf(e.getMessage()),
                                sResourceBundle.getString("ERROR_SITE_RES_DIALOG_TITLE"), null);
        }
        return true;
    }

    private void createOrUpdate(Context context, GenericSiteResource existing) throws Exception {
        // A null existing resource means create; otherwise the same panel is filled from the
        // existing resource for update.
        SiteResourcePanel panel = new SiteResourcePanel(context, existing, false);
        String title = sResourceBundle.getString(existing == null ? "CREATE_SITE_RESOURCE_TITLE"
                                                 : "UPDATE_SITE_RESOURCE_TITLE");
        // Cancelling the dialog leaves the resource and the selection unchanged.
        if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), panel, panel, title)) {
            return;
        }
        // The error thrown here reaches handleEvent, which shows it in the error dialog, so
        // nothing is written.
        if (panel.getDisplayName().isEmpty() || panel.getResType().isEmpty()) {
            throw new Exception(sResourceBundle.getString("ERROR_SITE_RES_FIELD_NULL"));
        }
        // An update changes the existing object in place, so mSiteResource already reflects the
        // edits before they are stored.
        GenericSiteResource res = existing != null ? existing : new GenericSiteResource();
        // A GUID typed in the panel is used only on create; an updated resource keeps its id.
        if (existing == null && panel.getResGUID() != null) {
            res.setId(panel.getResGUID());
        }
        res.setDisplayName(panel.getDisplayName());
        res.setDescription(panel.getDesc());
        res.setResourceType(panel.getResType());
        // Panel paths are file system paths, stored relative to the HTML root, for example
        // "/img/a.png".
        res.setIconURI(toMdsPath(panel.getIconUrl()));
        res.setContentDirectory(toMdsPath(panel.getContDir()));
        // A JSP node records both the page and its page definition, which is derived from the same
        // path; any other file is stored as a metadata file.
        if (PortalUtils.isJspNode(context)) {
            res.setJspx(mPagePath);
            res.setPageDef(PortalUtils.getPageDefPath(mPagePath));
        } else {
            res.setMetadataFile(mPagePath);
        }
        // Replaces all attributes with the panel's list, which is empty for types other than
        // content presenter and skin.
        res.setAttributes(getAttributes(panel));
        res.setVisible(true);

        GenericSiteResourcesManager manager = PortalUtils.getSRManager();
        if (existing == null) {
            manager.addResource(mMdsSession, res);
        } else {
            manager.updateResource(mMdsSession, res);
        }
        // The access policy is applied only after the resource is stored, so it goes to the
        // resource that was just saved.
        if (panel.isOverrideDefaultAccessPolicy()) {
            applyAccessPolicy(context, res, panel.getCustomAccessPermissions());
        }
        // Selecting the saved resource enables update, remove, export and upload for it right
        // away.
        mSiteResource = res;
        MessageDialog.information(Ide.getMainWindow(), sResourceBundle.getString("ADD_UPDT_SUCCESS"),
                                  sResourceBundle.getString("EXPORT_IMPORT_SUCCESS_INFO"), null);
    }

    /** Custom attributes of content presenter templates and skins, as entered in the panel. */
    private static List<GenericSiteResourceAttribute> getAttributes(SiteResourcePanel panel) {
        List<GenericSiteResourceAttribute> attrs = new ArrayList<GenericSiteResourceAttribute>();
        // Worked example: a content presenter with template type "single" gets five attributes
        // (template-type, content-repository, content-type-name, content-type-is-defaultview,
        // view-id). Any other template type gets six, with the three category attributes in place
        // of the two content-type ones.
        if ("contentPresenter".equals(panel.getResType())) {
            String templType = panel.getCPTemplType();
            attrs.add(new GenericSiteResourceAttribute("template-type", templType, true));
            attrs.add(new GenericSiteResourceAttribute("content-repository", panel.getCPRepos(), true));
            if ("single".equals(templType)) {
                attrs.add(new GenericSiteResourceAttribute("content-type-name", panel.getCPType(), true));
                attrs.add(new GenericSiteResourceAttribute("content-type-is-defaultview", panel.getCPTypeDefVw(), true));
            } else {
                attrs.add(new GenericSiteResourceAttribute("category-name", panel.getCPCtgName(), true));
                attrs.add(new GenericSiteResourceAttribute("category-id", panel.getCPCtgId(), true));
                attrs.add(new GenericSiteResourceAttribute("category-is-defaultview", panel.getCPCtgDefVw(), true));
            }
            attrs.add(new GenericSiteResourceAttribute("view-id", panel.getCPViewId(), true));
        } else if ("skin".equals(panel.getResType())) {
            attrs.add(new GenericSiteResourceAttribute("skinId", panel.getSkinId(), true));
            attrs.add(new GenericSiteResourceAttribute("skinFamily", panel.getSkinFamily(), true));
            attrs.add(new GenericSiteResourceAttribute("skinExtends", panel.getSkinExtends(), true));
        }
        return attrs;
    }

    /** Grants the role permissions chosen in the security tab on the resource's override target. */
    private static void applyAccessPolicy(Context context, GenericSiteResource res,
                                          List<RolePermissionSet> rolePerms) throws Exception {
        // The handler is chosen by the service ID that belongs to the resource type.
        SecurityHandler handler = SecurityUtil.getSecurityHandler(SRMUtils.getServiceID(res.getResourceType()));
        // Without a handler, or when the handler does not use permission authorization, no grants
        // are made. This check is what allows the cast below.
        if (handler == null || !SecurityAuthType.PERMISSION.equals(handler.getSecurityAuthType())) {
            return;
        }
        PermissionSecurityHandler permHandler = (PermissionSecurityHandler)handler;
        String permClass = permHandler.getResourceOverridePermissionClass(res);
        String permTarget = permHandler.getResourceOverridePermissionTarget(res);
        // Every role set is applied against the same permission target and class.
        for (RolePermissionSet rps : rolePerms) {
            AccessPolicyUtils.updatePermissionsForRole(context, rps, permTarget, permClass);
        }
    }

    private void remove(Context context) throws Exception {
        // This confirmation dialog has only a label, so OK is the only way to go on with removal.
        if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(),
                                                  new JLabel(sResourceBundle.getString("REMOVE_SITE_RES_DIALOG_MSG")),
                                                  null, sResourceBundle.getString("REMOVE_SITE_RESOURCE_TITLE"))) {
            return;
        }
        PortalUtils.getSRManager().removeResource(mMdsSession, mSiteResource);
        // Clearing the selection disables update, remove, export and upload until a resource is
        // created or selected again.
        mSiteResource = null;
        MessageDialog.information(Ide.getMainWindow(), sResourceBundle.getString("REMOVE_SUCCESS"),
                                  sResourceBundle.getString("EXPORT_IMPORT_SUCCESS_INFO"), null);
    }

    private void export(Context context) throws Exception {
        ExportPanel panel = new ExportPanel(context);
        if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), panel, panel,
                                                  sResourceBundle.getString("EXPORT_SITE_RESOURCE_TITLE"))) {
            return;
        }
        // The typed archive path is trimmed before it is used both for the export and in the
        // success message.
        String archive = panel.getExportTextField().trim();
        // The checkbox value is passed as the last argument; upload passes true in the same
        // position.
        SiteResourcesDTLifecycleHandler.doExport_DT(archive, mHtmlPath, getAdfmPath(context), mSiteResource,
                                                    mMdsSession, context, panel.getCheckBox().isSelected());
        MessageDialog.information(Ide.getMainWindow(),
                                  MessageFormat.format(sResourceBundle.getString("EXPORT_ARCHIVE_SAVED_SUCCESS"),
                                                       archive),
                                  sResourceBundle.getString("EXPORT_IMPORT_SUCCESS_INFO"), null);
    }

    private void importArchive(Context context) throws Exception {
        ImportPanel panel = new ImportPanel(context);
        if (!OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), panel, panel,
                                                  sResourceBundle.getString("IMPORT_SITE_RESOURCE_TITLE"))) {
            return;
        }
        // Trimmed like the export path, then handed to the shared import method that download also
        // uses.
        importArchive(context, panel.getImportTextField().trim());
        MessageDialog.information(Ide.getMainWindow(), sResourceBundle.getString("IMPORT_SUCCESS"),
                                  sResourceBundle.getString("EXPORT_IMPORT_SUCCESS_INFO"), null);
    }

    /** Imports an archive into the project; asks whether content directories overwrite existing files. */
    private void importArchive(Context context, String archive) throws Exception {
        // Cancelling this question only means "do not overwrite"; the import still runs.
        boolean overwrite =
            OnePageWizardDialogFactory.runDialog(Ide.getMainWindow(), new OverwriteContentdirPanel(context), null,
                                                 sResourceBundle.getString("OVERWRITE_CONTENT_DIRECTORY"));
        // The HTML root and MDS session come from the context, not from the fields, so import and
        // download work with no resource selected.
        SiteResourcesDTLifecycleHandler.doImport_DT(archive, PortalUtils.getHtmlPath(context), getAdfmPath(context),
                                                    MDSUtil.getMDSSession(context), context, overwrite);
    }

    private void upload(Context context) throws Exception {
        RESTProperties props = getRESTProperties(context);
        // No server settings or credentials means nothing to upload to, and the command ends
        // without a dialog.
        if (props == null) {
            return;
        }
        // The archive exists only for the length of the upload. It is exported with the final flag
        // true, then deleted in finally whether or not the upload succeeds.
        File archive = File.createTempFile("portalResource", ".ear");
        try {
            SiteResourcesDTLifecycleHandler.doExport_DT(archive.getPath(), mHtmlPath, getAdfmPath(context),
                                                        mSiteResource, mMdsSession, context, true);
            int status = PropagationUtils.uploadArchive(props, mSiteResource.getId(), archive);
            // Any status of 300 or more counts as a failure. For example, 404 produces the upload
            // error message followed by " (HTTP 404)".
            if (status >= 300) {
                throw new Exception(sResourceBundle.getString("ERROR_PORTAL_RES_UPLOAD") + " (HTTP " + status + ")");
            }
        } finally {
            archive.delete();
        }
        // The success message names the resource and the resource index URN from the server
        // properties.
        MessageDialog.information(Ide.getMainWindow(),
                                  MessageFormat.format(sResourceBundle.getString("UPLOAD_ARCHIVE_COMPLETE"),
                                                       mSiteResource.getDisplayName(), props.getProperty(
                                                       RESTProperties.RESOURCE_INDEX_URN_PROPERTY)),
                                  sResourceBundle.getString("UPLOAD_PORTAL_RESOURCE_TITLE"), null);
    }

    private void download(Context context) throws Exception {
        RESTProperties props = getRESTProperties(context);
        if (props == null) {
            return;
        }
        JEWTDialog dlg = JEWTDialog.createDialog(Ide.getMainWindow(), sResourceBundle.getString("DWNLD_RESOURCE_TITLE"),
                                                 JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
        DownloadPanel panel = new DownloadPanel(props);
        // The controller is tied to the dialog before it runs, so it can act on the dialog's
        // buttons.
        new DownloadController(dlg).registerPanel(panel);
        dlg.setContent(panel);
        dlg.setInitialFocus(panel.getInitialFocusComp());
        boolean ok = dlg.runDialog();
        // The dialog is disposed before the choice is read; the panel still holds the selected
        // resource.
        dlg.dispose();
        SiteResource res = panel.getResource();
        // Cancel, or OK with no resource chosen, ends the command quietly.
        if (!ok || res == null) {
            return;
        }
        // The archive is fetched by GUID, so a resource without one cannot be downloaded.
        if (res.getGUID() == null || res.getGUID().isEmpty()) {
            throw new Exception(sResourceBundle.getString("ERROR_MISSING_RES_GUID"));
        }
        File archive = File.createTempFile("portalResource", ".ear");
        try {
            PropagationUtils.downloadArchive(props, res.getGUID(), archive);
            // Runs the same import as the import command, including the overwrite question; the
            // temporary archive is deleted afterwards even if the import fails.
            importArchive(context, archive.getPath());
        } finally {
            archive.delete();
        }
        MessageDialog.information(Ide.getMainWindow(),
                                  MessageFormat.format(sResourceBundle.getString("DWNLD_COMPLETE"),
                                                       PortalUtils.getResDispName(res.getResourceType()),
                                                       res.getDisplayName(), archive.getPath()),
                                  sResourceBundle.getString("DWNLD_RESOURCE_TITLE"), null);
    }

    /**
     * Server properties for the workspace: the saved credentials (asked for once) and the resource
     * index address of the propagation settings; null when either is missing.
     */
    private static RESTProperties getRESTProperties(Context context) throws Exception {
        String indexUrl = PropagationUtils.getResourceIndexURL(context.getWorkspace());
        // Checked before any credentials prompt, so a workspace with no resource index URL is
        // never asked for a login.
        if (indexUrl == null) {
            return null;
        }
        CredentialsManager mgr = CredentialsManager.getCredentialsManager(context);
        // The credentials dialog is shown only when no manager exists yet; the lookup is then
        // repeated to pick up what was entered.
        if (mgr == null) {
            new CredentialsDialog().runDialog(context);
            mgr = CredentialsManager.getCredentialsManager(context);
        }
        // Still no manager, for example because the dialog was cancelled, so the caller gets null
        // and stops.
        if (mgr == null) {
            sLogger.warning(CLASS_NAME, "getRESTProperties", sResourceBundle.getString("NULL_CREDENTIAL_MGR"));
            return null;
        }
        return new RESTProperties(context, mgr.getCredentials(), indexUrl);
    }

    private static String getAdfmPath(Context context) {
        // Path of the project's default ADFM settings location, used by both export and import.
        return ADFMSettings.getDefaultPath(context.getProject()).getPath();
    }

    /** Path under the HTML root (starting with "/") for a file system path inside it. */
    private String toMdsPath(String path) {
        // A null path, or one outside the HTML root, is returned unchanged.
        if (path != null && mHtmlPath != null && path.startsWith(mHtmlPath)) {
            // Cutting at length minus one keeps the root's trailing separator. For example, the
            // root "/ws/p/public_html/" and the path "/ws/p/public_html/img/a.png" give
            // "/img/a.png".
            return path.substring(mHtmlPath.length() - 1);
        }
        return path;
    }
}
