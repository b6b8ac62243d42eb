/*
 * Adds site resource commands to the IDE context menu of portal projects. menuWillShow stores the
 * popup's context and continues only for a project that is a portal project. It then calls
 * addCreateRemoveSiteResMenuItem, which on the project's .jpr node adds import, plus download when
 * propagation is enabled. On a file under the site resource folders that has a resource type, it
 * first passes page path, HTML path, MDS session and site resource to the shared
 * PortalMenuController. It then adds create, update, remove, export and, with propagation, upload.
 * Exceptions are logged as warnings.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.event.KeyEvent;
import java.net.URL;
import java.util.ResourceBundle;
import java.util.logging.Level;

import javax.swing.JMenuItem;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.webcenter.dt.utils.MDSUtil;
import oracle.webcenter.dt.utils.WebCenterAppCheckerUtils;
import oracle.webcenter.portal.dt.propagation.PropagationUtils;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.PortalUtils;

/**
 * PortalContextMenuListener for context menu in project and editor.
 */
public final class PortalContextMenuListener implements ContextMenuListener {
    /**
     * The controller behind every item this listener creates. It receives the page state set in
     * addCreateRemoveSiteResMenuItem.
     */
    private PortalMenuController mCtrlr;
    private static final String CLASS_NAME = PortalContextMenuListener.class.getName();
    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());
    private static final ADFLogger sLogger = ADFLogger.createADFLogger(CLASS_NAME);
    /**
     * The context of the latest popup, replaced in menuWillShow before any items are built.
     */
    private Context mContext = null;

    /**
     * The cast throws ClassCastException unless the controller is a PortalMenuController.
     */
    public PortalContextMenuListener(Controller controller) {
        mCtrlr = (PortalMenuController)controller;
    }

    /**
     * Wraps the command id and label in an IdeAction with a VK_A mnemonic and attaches the
     * controller to it. The resulting menu item is tagged for menu section 8.1.
     */
    private static JMenuItem createMenuItem(Controller ctrlr, int cmdId, String cmdLabel) {
        Integer mnemonicKey = new Integer(KeyEvent.VK_A);
        IdeAction action = IdeAction.get(cmdId,
                                         null,
                                         cmdLabel, // menu label
                                         (String)null,
                                         mnemonicKey,
                                         null,
                                         null,
                                         true);
        action.addController(ctrlr);
        JMenuItem menuItem = Ide.getMenubar().createMenuItem(action);
        menuItem.putClientProperty("menu-section-id", 8.1F);
        return menuItem;
    }

    /**
     * Reads mContext, so it relies on menuWillShow having set it for the current popup.
     */
    protected void addCreateRemoveSiteResMenuItem(ContextMenu popup) throws Exception {
        final String METHOD_NAME = "addCreateRemoveSiteResMenuItem";

        // Make sure Node is not null.

        Node node = mContext.getNode();
        if (node == null) {
            sLogger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, "Node is null");
            return;
        }

        URL url = node.getURL();
        // resPath is the folder that holds the selected node. It is compared with the project path
        // here and with the site resource folders further down.
        final String resPath = URLFileSystem.getParent(url).getPath();
        final String suffix = URLFileSystem.getSuffix(url);
        final String projectPath = PortalUtils.getProjectPath(mContext);

        // if project node, which ends with .jpr, include commands for migrating site resources
        if (resPath.equals(projectPath) && suffix.endsWith(".jpr")) {
            // This is the project node: its parent folder is the project path and its suffix ends
            // in .jpr.
            popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_IMPORT_SITE_RES,
                                     sResourceBundle.getString("IMPORT_SITE_RESOURCE")));
            if (PropagationUtils.isPropagationEnabled(mContext.getWorkspace()))
                popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_DOWNLOAD_SITE_RES,
                                         sResourceBundle.getString("DOWNLOAD_SITE_RESOURCE")));
        }
        // if this is a file, include commands for creating/updating/removing
        // site resources.
        else {
            // Directories get no site resource items.
            if (URLFileSystem.isDirectory(url)) {
                sLogger.logp(Level.FINE, CLASS_NAME, METHOD_NAME,
                             "URL points to a directory. Invalid path for adding site resource menu items.");
                return;
            }
            String siteResPathDT = PortalUtils.getSiteResPathDT(mContext);
            String siteResPathRT = PortalUtils.getSiteResPathRT(mContext);
            // Only files below the design time or runtime site resource folders qualify
            if (!resPath.startsWith(siteResPathDT)&& !resPath.startsWith(siteResPathRT)) {
                sLogger.logp(Level.FINER, CLASS_NAME, METHOD_NAME, sResourceBundle.getString("INVAL_LOC_SITE_RES_CTX_MENU"));
                return;
            }

            // check location of selected page based on path
            final String htmlPath = PortalUtils.getHtmlPath(mContext);
            final String pagePath = url.getPath();
            // Cuts the HTML root off the page path but keeps its last character. When htmlPath is
            // /app/public_html/ and the page is /app/public_html/oracle/a.jspx, the result is
            // /oracle/a.jspx.
            final String mdsPagePath = pagePath.substring(htmlPath.length() - 1);
            mCtrlr.setPagePath(mdsPagePath); // set here for remove/create commands

            // set htmlPath for use in removing site resource
            mCtrlr.setHtmlPath(htmlPath);
            // set mdsSession for getting resource type
            mCtrlr.setMdsSession(MDSUtil.getMDSSession(mContext));
            // These controller setters run before the resource type check, so the controller is
            // updated even when no items end up being added.
            mCtrlr.setSiteResource(PortalUtils.getSiteResource(mdsPagePath, mContext));

            final String resType = PortalUtils.getResType(mContext);

            // The site resource commands are only offered when a resource type is found
            if (resType != null) {
                popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_CREATE_SITE_RES,
                                         sResourceBundle.getString("CREATE_SITE_RESOURCE")));
                popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_UPDATE_SITE_RES,
                                         sResourceBundle.getString("UPDATE_SITE_RESOURCE")));
                popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_REMOVE_SITE_RES,
                                         sResourceBundle.getString("REMOVE_SITE_RESOURCE")));
                popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_EXPORT_SITE_RES,
                                         sResourceBundle.getString("EXPORT_SITE_RESOURCE")));
                if (PropagationUtils.isPropagationEnabled(mContext.getWorkspace()))
                    popup.add(createMenuItem(mCtrlr, PortalUtils.COMMAND_ID_UPLOAD_SITE_RES,
                                         sResourceBundle.getString("UPLOAD_SITE_RESOURCE")));
            }
        }
    }

    public void menuWillShow(ContextMenu popup) {
        final String METHOD_NAME = "menuWillShow";
        // Invoked when the context menu pops up
        // Get the context from the popup
        try {
            // mContext is replaced each time the menu shows, so the helper always reads the
            // current selection.
            final Context context = popup == null ? null : popup.getContext();
            mContext = context;

            // Need a contextual project in order
            // to proceed.
            final Project project = context.getProject();
            if (project == null)
                return;

            // Make sure the context menu is in a portal project
            boolean isPortalProject = WebCenterAppCheckerUtils.isPortalProject(project);
            if (!isPortalProject)
                return;

            addCreateRemoveSiteResMenuItem(popup);


        } catch (Exception e) {
            // A failure while building the items is logged rather than thrown, so the menu still
            // opens with any items added before the failure.
            sLogger.logp(Level.WARNING, CLASS_NAME, METHOD_NAME,
                         sResourceBundle.getString("ERROR_SITE_RES_CTX_MENU"), e);
        }
    }

    public void menuWillHide(ContextMenu popup) {
        // not used
    }

    /**
     * Returns false, so this listener claims no default action.
     */
    public boolean handleDefaultAction(Context context) {
        // not used
        return false;
    }
}
