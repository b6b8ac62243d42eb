/*
 * Shows and edits the access policy of one site resource as a table of roles against the
 * permission actions manage, update and edit. Two radio buttons choose between the default policy
 * and a custom override. The default policy is read only and is loaded from the application
 * permission metadata of the resource's service. The custom policy is loaded through the service's
 * permission security handler, and is seeded from the defaults when it is empty. The custom rows
 * live in one list that the table model, the add and remove actions and getCustomRolePermissions
 * all share, so edits made in the table go straight into the list callers read back. Column names
 * must be built before the table exists, and updatePolicyData must run after the toolbar actions
 * exist.
 */
package oracle.webcenter.portal.dt.appnav;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import oracle.adf.share.logging.ADFLogger;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.MenuToolButton;
import oracle.ide.controls.ToggleAction;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.icons.OracleIcons;
import oracle.javatools.ui.ComponentWithTitlebar;
import oracle.javatools.ui.ControlBar;
import oracle.javatools.ui.table.GenericTable;
import oracle.webcenter.portal.dt.resource.WebCenterPortalDTBundle;
import oracle.webcenter.portal.dt.util.AccessPolicyUtils;
import oracle.webcenter.portal.dt.util.RolePermissionSet;
import oracle.webcenter.portalframework.genericsiteresources.GenericSiteResource;
import oracle.webcenter.portalframework.srm.internal.model.util.SRMUtils;
import oracle.webcenter.security.auth.SecurityAuthType;
import oracle.webcenter.security.extension.ExtensionAppPermMetadata;
import oracle.webcenter.security.extension.ExtensionPermissionMetadata;
import oracle.webcenter.security.extension.SecurityExtension;
import oracle.webcenter.security.internal.common.SecurityUtil;
import oracle.webcenter.security.model.PermissionSecurityHandler;
import oracle.webcenter.security.model.SecurityHandler;

public class AccessPolicyPanel extends JPanel {

    /**
     * Serves both as the logger name and as the source class passed with each logged warning.
     */
    private static final String SOURCE_CLASS = AccessPolicyPanel.class.getName();
    private static final ADFLogger sLogger =
        ADFLogger.createADFLogger(SOURCE_CLASS);

    private static final ResourceBundle sResourceBundle =
        ResourceBundle.getBundle(WebCenterPortalDTBundle.class.getName());

    /**
     * The role name is always in model column 0, and the action columns follow from index 1.
     */
    private static final int ROLE_COLUMN_IDX = 0;

    public AccessPolicyPanel(SiteResourcePanel parent,
                             Context context,
                             GenericSiteResource res,
                             boolean usesCustomSecurity) {
        super();

        mParentPanel = parent;
        mContext = context;
        mSiteRes = res;
        mIsOverridePolicy = usesCustomSecurity;

        // This must run before layoutComponents, because the table model's getColumnCount and the
        // column setup there read mTableColumnNames; mTableColumnModel is still null here, so only
        // the names are built.
        initTableColumns();

        // Builds the widgets and ends by calling updatePolicyData, which loads the first rows and
        // sets the button state.
        layoutComponents();
    }


    /**
     * Starts as the constructor argument and afterwards follows the radio button last applied by
     * updatePolicyData.
     */
    public boolean isOverrideDefaultPolicy() {
        return mIsOverridePolicy;
    }

    /**
     * In override mode this is the same list the table edits, not a snapshot; in default mode it
     * is an immutable empty list.
     */
    public List<RolePermissionSet> getCustomRolePermissions() {
        if (mIsOverridePolicy) {
            return mCachedPerms;
        }
        return Collections.emptyList();
    }

    protected void refreshPolicyTable() {
        // Clear and reload all default and cached permissions
        mDefaultPerms = null;
        mCachedPerms = null;
        initTableColumns();
        updatePolicyData();
    }

    private void updatePolicyData() {

        // The radio button decides the mode, and mIsOverridePolicy is then set to match it, since
        // isCellEditable and prepareRenderer read that field.
        if (mDefaultPolicyBtn.isSelected()) {
            // If default policy, show the default permissions and
            // disable editing
            mTable.clearSelection();
            // With focus and row selection turned off and the selection cleared, no row can be
            // picked, so updateButtonState keeps Remove disabled.
            mTable.setFocusable(false);
            mTable.setRowSelectionAllowed(false);

            mIsOverridePolicy = false;
            // The default rows are shown directly; they are not edited because isCellEditable
            // returns false once mIsOverridePolicy is false.
            mTableModel.setData(getDefaultPermissions());
        } else {
            // If override default security policy, let user edit permissions
            mTable.setFocusable(true);
            mTable.setRowSelectionAllowed(true);

            // The custom list is kept across mode switches, so going back to default and then to
            // override again shows the earlier edits.
            if (mCachedPerms == null) {
                if (mSiteRes != null) {
                    // Load custom permissions from security handler
                    loadCustomRolePermissions();
                } else {
                    // With no site resource there is nothing to load, so the list starts empty and
                    // is seeded with the defaults below.
                    mCachedPerms = new ArrayList<>();
                }

                // This also covers a failed load, which leaves an empty list behind.
                if (mCachedPerms.isEmpty()) {
                    // If there are no custom permissions available then
                    // initialize each role with a copy of its default
                    // permissions
                    List<RolePermissionSet> defaultPerms = getDefaultPermissions();
                    for (RolePermissionSet rps : defaultPerms) {
                        // Each default role gets a new RolePermissionSet in the custom list, so
                        // adding or removing rows in the custom list never changes the contents of
                        // the default list.
                        mCachedPerms.add(new RolePermissionSet(rps.getRoleName(),
                                                               rps.getPermissions()));
                    }
                }
            }

            mIsOverridePolicy = true;
            mTableModel.setData(mCachedPerms);
        }

        // Refreshes the add and remove actions for the mode just applied.
        updateButtonState();
    }

    /**
     * Returns true if the specified role is in the cached permissions
     * list for this custom security policy.
     * </br></br>
     * Note that some roles may not be in the list if none of their
     * permissions are granted.
     * 
     * @param role Role to check for.
     *  
     * @return True if role is in the list, false otherwise. 
     */
    private boolean isRoleGranted(String role) {
        // There is at most one instance of each role in the list
        if (mCachedPerms != null) {
            // Role names must match exactly; updateButtonState uses this to disable the Add menu
            // entry of each role already listed, which keeps each role to one row.
            for (RolePermissionSet rps : mCachedPerms) {
                if (rps.getRoleName().equals(role)) {
                    return true;
                }
            }
        }
        return false;
    }

    private List<RolePermissionSet> getDefaultPermissions() {
        // Loaded once and reused until refreshPolicyTable clears it.
        if (mDefaultPerms == null) {
            loadDefaultRolePermissions();
        }
        return mDefaultPerms;
    }

    /**
     * Loads the default or pre-configured permissions for the current
     * project.
     * 
     * @see #refreshPolicyTable()
     */
    private void loadDefaultRolePermissions() {
        // The metadata supplies the permission class and target of the application-wide permission
        // whose grants form the default policy.
        ExtensionAppPermMetadata appPermMetadata = getPermMetadata();
        String permClassName = appPermMetadata.getAppPermissionClass();
        String permTarget = appPermMetadata.getAppPermissionTarget();

        // mAllRoles gets every role returned and feeds the Add menu, while mDefaultPerms keeps
        // only roles with at least one permission; for example roles A with manage and B with none
        // give mAllRoles [A, B] and mDefaultPerms [A].
        mAllRoles = new ArrayList<String>();
        mDefaultPerms = new ArrayList<RolePermissionSet>();

        List<RolePermissionSet> rolePerms =
            AccessPolicyUtils.getAllRolePermissions(mContext, permTarget,
                                                    permClassName);

        for (RolePermissionSet rps : rolePerms) {
            mAllRoles.add(rps.getRoleName());
            if (rps.hasPermissions()) {
                mDefaultPerms.add(rps);
            }
        }
    }

    /**
     * Loads pre-configured permissions for a custom resource through
     * the appropriate security handler.
     * 
     * @see #refreshPolicyTable()
     */
    private void loadCustomRolePermissions() {
        final String METHOD_NAME = "loadCustomRolePermissions";

        PermissionSecurityHandler permSecHandler = null;

        try {
            // The service id derived from the parent panel's resource type selects the security
            // handler.
            String serviceId =
                SRMUtils.getServiceID(mParentPanel.getResType());
            SecurityHandler secHandler =
                SecurityUtil.getSecurityHandler(serviceId);

            // Only a handler whose auth type is PERMISSION is cast, since the override class and
            // target come from PermissionSecurityHandler.
            if (secHandler.getSecurityAuthType().equals(SecurityAuthType.PERMISSION)) {
                permSecHandler = (PermissionSecurityHandler)secHandler;
            }

            // Unlike the default policy, the class and target here are specific to mSiteRes.
            String permClassName =
                permSecHandler.getResourceOverridePermissionClass(mSiteRes);
            String permTarget =
                permSecHandler.getResourceOverridePermissionTarget(mSiteRes);

            List<RolePermissionSet> allRolePerms =
                AccessPolicyUtils.getAllRolePermissions(mContext, permTarget,
                                                        permClassName);

            // Only add permission sets that have custom permissions
            mCachedPerms = new ArrayList<RolePermissionSet>();
            // Roles with no permission are left out; the user can add them back from the Add menu.
            for (RolePermissionSet rps : allRolePerms) {
                if (rps.hasPermissions()) {
                    mCachedPerms.add(rps);
                }
            }
        } catch (Exception e) {
            // Could not load metadata
            MessageDialog.error(Ide.getMainWindow(),
                                sResourceBundle.getString("ERROR_LOAD_SECURITY_METADATA"),
                                sResourceBundle.getString("SECURITY_METADATA_ERROR_TITLE"),
                                "NEED_A_HELP_TOPIC");
            sLogger.warning(SOURCE_CLASS, METHOD_NAME,
                            sResourceBundle.getString("ERROR_LOAD_SECURITY_METADATA"),
                            e);
            // After the error dialog and the log entry, an empty list lets updatePolicyData seed
            // the custom policy from the defaults.
            mCachedPerms = new ArrayList<RolePermissionSet>();
        }
    }

    /**
     * Retrieves the application permission metadata for 
     * the current WebCenter Portal service.
     * 
     * @return The app permissions metadata for this resource.
     */
    private ExtensionAppPermMetadata getPermMetadata() {
        final String METHOD_NAME = "getPermMetadata";

        // Stays null when the lookup throws, so null is returned after the error is shown and
        // logged.
        ExtensionAppPermMetadata appPermMetadata = null;

        try {
            String serviceId =
                SRMUtils.getServiceID(mParentPanel.getResType());
            SecurityExtension secExt =
                SecurityUtil.getSecurityExtension(serviceId);
            ExtensionPermissionMetadata permMetadata =
                secExt.getExtensionPermMetadata();
            appPermMetadata = permMetadata.getAppPermMetadata();
        } catch (Exception e) {
            // Could not load metadata
            MessageDialog.error(Ide.getMainWindow(),
                                sResourceBundle.getString("ERROR_LOAD_SECURITY_METADATA"),
                                sResourceBundle.getString("SECURITY_METADATA_ERROR_TITLE"),
                                "NEED_A_HELP_TOPIC");
            sLogger.warning(SOURCE_CLASS, METHOD_NAME,
                            sResourceBundle.getString("ERROR_LOAD_SECURITY_METADATA"),
                            e);
        }

        return appPermMetadata;
    }

    /**
     * Returns the permission action associated with the specified
     * column header.
     * 
     * @param colName Name of the column for the header.
     * @return Name of the permission action.
     */
    private String getActionFromColumnName(String colName) {
        // Maps a localized header back to its action key, e.g. the text of MANAGE_ACTION_NAME
        // gives "manage"; any other header, such as the role column's, gives null.
        String action = null;

        if (colName.equals(sResourceBundle.getString("EDIT_ACTION_NAME"))) {
            action = "edit";
        } else if (colName.equals(sResourceBundle.getString("UPDATE_ACTION_NAME"))) {
            action = "update";
        } else if (colName.equals(sResourceBundle.getString("MANAGE_ACTION_NAME"))) {
            action = "manage";
        }

        return action;
    }

    /**
     * Makes actions not relevant in the current context
     * unavaiable.
     */
    private void updateButtonState() {
        // In override mode each Add entry is enabled only for a role not yet in the list, and
        // Remove is enabled only while a valid row is selected; in default mode both are off.
        if (mIsOverridePolicy) {
            // If custom security policy being modeled,
            // ensure proper actions are enabled 
            mAddMenuAction.setEnabled(true);
            for (int i = 0; i < mAddActions.length; i++) {
                if (isRoleGranted(mAddActions[i].getName())) {
                    mAddActions[i].setEnabled(false);
                } else {
                    mAddActions[i].setEnabled(true);
                }
            }

            // The minimum selection index is used because only one row is removed at a time.
            int index = mTable.getSelectionModel().getMinSelectionIndex();
            // The range check keeps Remove off when the selection points past the rows, for
            // example after rows were removed.
            if (index < 0 ||
                index >= mTable.getRowCount()) {
                mRemoveAction.setEnabled(false);
            } else {
                mRemoveAction.setEnabled(true);
            }
        } else {
            // If using default security policy, disable actions
            mAddMenuAction.setEnabled(false);
            mRemoveAction.setEnabled(false);
        }
    }

    private void initTableColumns() {
        // The actions list of the metadata decides which action columns exist.
        ExtensionAppPermMetadata appPermMetadata = getPermMetadata();
        List<String> actions = appPermMetadata.getAppPermActionsList();
        List<String> columnNames = new ArrayList<String>();

        // Columns always come in the order Role, Manage, Update, Edit, whatever the order of the
        // metadata list; for example actions [edit, manage] give Role, Manage, Edit.
        columnNames.add(sResourceBundle.getString("ROLE_NAME"));

        if (actions.contains("manage")) {
            columnNames.add(sResourceBundle.getString("MANAGE_ACTION_NAME"));
        }
        if (actions.contains("update")) {
            columnNames.add(sResourceBundle.getString("UPDATE_ACTION_NAME"));
        }
        if (actions.contains("edit")) {
            columnNames.add(sResourceBundle.getString("EDIT_ACTION_NAME"));
        }

        mTableColumnNames =
                columnNames.toArray(new String[columnNames.size()]);

        // Null during the first call from the constructor; layoutComponents then names and sizes
        // the columns itself.
        if (mTableColumnModel != null) {
            // A resource that declares more or fewer actions gets its columns made anew from the
            // model; they are named below like the ones reused.
            if (mTableColumnModel.getColumnCount() != mTableColumnNames.length) {
                mTableModel.fireTableStructureChanged();
            }
            // Dynamically update names of action columns since they vary by resource
            TableColumn column = mTableColumnModel.getColumn(ROLE_COLUMN_IDX);
            // Header values and identifiers are set again because the column objects can be reused
            // from the previous resource, and the model finds each action by the column
            // identifier.
            column.setHeaderValue(mTableColumnNames[ROLE_COLUMN_IDX]);

            for (int i = ROLE_COLUMN_IDX + 1; i < mTableColumnNames.length;
                 i++) {
                String name =
                    (String)mTableColumnNames[i];
                column = mTableColumnModel.getColumn(i);
                column.setHeaderValue(name);
                column.setIdentifier(getActionFromColumnName(name));
            }

            // Makes the header show the new names at once.
            mTable.getTableHeader().resizeAndRepaint();
        }
    }

    private void layoutComponents() {
        //Lay out the radio buttons.
        mDefaultPolicyBtn = new JRadioButton();
        ResourceUtils.resButton(mDefaultPolicyBtn,
                                sResourceBundle.getString("DEFAULT_POLICY_LABEL"));
        mOverridePolicyBtn = new JRadioButton();
        ResourceUtils.resButton(mOverridePolicyBtn,
                                sResourceBundle.getString("OVERRIDE_POLICY_LABEL"));

        //Create a button group and add radio buttons
        //to the group to get them working mutually
        ButtonGroup btnGroup = new ButtonGroup();
        btnGroup.add(mDefaultPolicyBtn);
        btnGroup.add(mOverridePolicyBtn);

        // Both buttons share this listener; it runs after a click has changed the selection, so
        // updatePolicyData reads the new choice.
        ActionListener btnListener = new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                updatePolicyData();
            }
        };

        mDefaultPolicyBtn.addActionListener(btnListener);
        mOverridePolicyBtn.addActionListener(btnListener);

        // setSelected fires no ActionEvent, so the initial choice is applied by the explicit
        // updatePolicyData call at the end of this method.
        if (mIsOverridePolicy) {
            mOverridePolicyBtn.setSelected(true);
        } else {
            mDefaultPolicyBtn.setSelected(true);
        }

        //// Lay out the table
        mTableModel = new AccessPolicyTableModel(this);
        mTable =
                new GenericTable(mTableModel) {
            /**
             * Called whenever a table row gets selected or unselected
             * @param event selection event
             */
            @Override
            public void valueChanged(ListSelectionEvent event) {
                super.valueChanged(event);
                ListSelectionModel selectionModel =
                    (ListSelectionModel)event.getSource();
                // Selection events are skipped while the user is still dragging, so the buttons
                // update once, when the selection settles.
                if (selectionModel.getValueIsAdjusting()) {
                    return;
                }
                updateButtonState();
            }

            /**
             * Disables cells if editing not enabled
             * @param renderer
             * @param row
             * @param column
             * @return Cell component renderer
             */
            @Override
            public Component prepareRenderer(TableCellRenderer renderer,
                                             int row, int column) {
                Component c = super.prepareRenderer(renderer, row, column);

                // In default mode every cell is drawn disabled, which shows the policy cannot be
                // edited there.
                c.setEnabled(mIsOverridePolicy);

                return c;
            }
        };
        mTable.setVisibleRows(5);

        // Kept so the model can find column identifiers and so initTableColumns can rename the
        // columns later.
        mTableColumnModel = mTable.getColumnModel();

        TableColumn column = mTableColumnModel.getColumn(ROLE_COLUMN_IDX);
        column.setHeaderValue(mTableColumnNames[ROLE_COLUMN_IDX]);
        column.setMinWidth(150);
        column.setPreferredWidth(150);

        final int ACTION_COL_WIDTH = 60;
        // The checkbox columns are fixed at 60 pixels, while the role column has a minimum of 150
        // and can grow.
        for (int i = ROLE_COLUMN_IDX + 1; i < mTableColumnNames.length; i++) {
            String name =
                (String)mTableColumnNames[i];
            column = mTableColumnModel.getColumn(i);
            column.setHeaderValue(name);
            column.setIdentifier(getActionFromColumnName(name));
            column.setMinWidth(ACTION_COL_WIDTH);
            column.setMaxWidth(ACTION_COL_WIDTH);
            column.setPreferredWidth(ACTION_COL_WIDTH);
        }


        // table toolbar
        ComponentWithTitlebar<JScrollPane> tablePanel =
            new ComponentWithTitlebar();
        tablePanel.setControlBar(createControlBar());
        JScrollPane scrollPane = new JScrollPane(mTable);
        // The table is wrapped in a scroll pane with a preferred size of 400 by 100 pixels, inside
        // a titled panel whose control bar holds the add and remove controls.
        scrollPane.setPreferredSize(new Dimension(400, 100));
        tablePanel.setLabel(new JLabel(sResourceBundle.getString("ACCESS_POLICY_LABEL")));
        tablePanel.setComponent(scrollPane);

        // Define constants for components' alignment within panel
        final int hdrVGap = 16;
        final int ctrlVGap = 6;
        final int marginGap = 10;
        final int indentGap = 16;

        //Set the layout for this panel
        setLayout(new GridBagLayout());
        // All three components sit in column 0 at rows 0, 1 and 2; only the table has weighty 1
        // and BOTH fill, so it takes the extra height, and its left inset is 16 + 10 = 26 pixels,
        // indenting it under the radio buttons.
        add(mDefaultPolicyBtn,
            new GridBagConstraints(0, 0, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(hdrVGap, marginGap, 0, 0), 0,
                                   0));
        add(mOverridePolicyBtn,
            new GridBagConstraints(0, 1, 1, 1, 1, 0, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.HORIZONTAL,
                                   new Insets(ctrlVGap, marginGap, 0, 0), 0,
                                   0));
        add(tablePanel,
            new GridBagConstraints(0, 2, 1, 1, 1, 1, GridBagConstraints.NORTHWEST,
                                   GridBagConstraints.BOTH,
                                   new Insets(ctrlVGap, (indentGap + marginGap),
                                              hdrVGap, marginGap), 0, 0));

        // Initialize the table data and buttons
        updatePolicyData();
    }

    /**
     * Builds the trailing-aligned toolbar with an Add menu button listing one entry per role and a
     * Remove button.
     */
    private ControlBar createControlBar() {
        ControlBar toolbar = new ControlBar();
        toolbar.setBorder(BorderFactory.createEmptyBorder());
        toolbar.setOpaque(false);
        toolbar.setRollover(true);
        toolbar.setAlignment(FlowLayout.TRAILING);

        String addButtonName = sResourceBundle.getString("ADD_ROLE_TOOLTIP");
        String removeButtonName =
            sResourceBundle.getString("REMOVE_ROLE_TOOLTIP");

        mAddMenuAction =
                new ToggleAction(addButtonName, OracleIcons.getIcon("add.png")) {
            @Override
            public void actionPerformed(ActionEvent evt) {
                Action source = (Action)evt.getSource();
                source.actionPerformed(evt);
            }

        };

        // The add actions must exist before updatePolicyData runs at the end of layoutComponents,
        // because updateButtonState walks them.
        mAddActions = createAddActions();
        MenuToolButton button =
            new MenuToolButton((ToggleAction)mAddMenuAction);
        for (Action action : mAddActions) {
            button.getPopupMenu().add(action);
        }
        toolbar.add(button);

        mRemoveAction = new RemoveAction(this, removeButtonName);
        toolbar.add(mRemoveAction);

        return toolbar;
    }

    private AddAction[] createAddActions() {
        // At construction no roles have been loaded yet, so they are loaded here, and the later
        // getDefaultPermissions call reuses mDefaultPerms.
        if (mAllRoles == null) {
            loadDefaultRolePermissions();
        }

        // With no roles, a single placeholder entry labeled with the NO_ROLES_LABEL text in angle
        // brackets takes the place of the list.
        if (mAllRoles.isEmpty()) {
            // Create dummy action if there are no roles for this application
            mAddActions =
                    new AddAction[]{new NullAction(this, "<" + sResourceBundle.getString("NO_ROLES_LABEL") +
                                                   ">")};
        } else {
            mAddActions = new AddAction[mAllRoles.size()];
            for (int i = 0; i < mAllRoles.size(); i++) {
                mAddActions[i] = new AddAction(this, mAllRoles.get(i));
            }
        }

        return mAddActions;
    }

    /**
     * An Add menu entry named after one role; choosing it appends a row for that role.
     */
    private static class AddAction extends AbstractAction {
        private AccessPolicyPanel mPanel;

        AddAction(AccessPolicyPanel panel, String name) {
            super(name, OracleIcons.getIcon("add.png"));
            mPanel = panel;
            mName = name;
        }

        public void actionPerformed(ActionEvent e) {
            // The row goes into the shared custom list with null permissions, the table is
            // reloaded, and updateButtonState then disables this role's entry.
            mPanel.mCachedPerms.add(new RolePermissionSet(mName, null));
            mPanel.mTableModel.setData(mPanel.mCachedPerms);
            mPanel.updateButtonState();
        }

        public String getName() {
            return mName;
        }

        private String mName = null;
    }

    /**
     * Removes the first selected row from the custom list.
     */
    private static class RemoveAction extends AbstractAction {
        private AccessPolicyPanel mPanel;

        RemoveAction(AccessPolicyPanel panel, String name) {
            super(name, OracleIcons.getIcon("delete.png"));
            mPanel = panel;
        }

        public void actionPerformed(ActionEvent e) {
            // The lowest selected row index is used directly as an index into mCachedPerms, which
            // is the list the model shows in override mode.
            int index = mPanel.mTable.getSelectionModel().getMinSelectionIndex();
            if (index >= 0 &&
                index < mPanel.mTable.getRowCount()) {
                mPanel.mCachedPerms.remove(index);
                mPanel.mTableModel.setData(mPanel.mCachedPerms);
                mPanel.updateButtonState();
            }
        }
    }

    /**
     * A placeholder entry that can never be triggered.
     */
    private static class NullAction extends AddAction {
        private AccessPolicyPanel mPanel;

        NullAction(AccessPolicyPanel panel, String text) {
            super(panel, text);

            mPanel = panel;
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    }

    /**
     * Holds the list given to setData by reference; the column count comes from the panel's
     * current column names.
     */
    private static class AccessPolicyTableModel extends AbstractTableModel {
        private AccessPolicyPanel mPanel;

        AccessPolicyTableModel(AccessPolicyPanel panel) {
            mRolePerms = Collections.emptyList();
            mPanel = panel;
        }

        public int getRowCount() {
            return mRolePerms.size();
        }

        public int getColumnCount() {
            return mPanel.mTableColumnNames.length;
        }

        public Object getValueAt(int rowIndex, int columnIndex) {
            Object retval = null;

            RolePermissionSet row = mRolePerms.get(rowIndex);

            // Column 0 gives the role name; each other column gives a Boolean for whether the row
            // holds that column's action.
            if (columnIndex == ROLE_COLUMN_IDX) {
                retval = row.getRoleName();
            } else {
                // The model index is converted to a view index to find the TableColumn, whose
                // identifier is the action key, e.g. "manage" for the Manage column, which feeds
                // hasPermission.
                TableColumn col =
                    mPanel.mTableColumnModel.getColumn(mPanel.mTable.convertColumnIndexToView(columnIndex));
                retval = row.hasPermission(col.getIdentifier().toString());
            }

            return retval;
        }

        /**
         * Invoked when permissions are changed
         * @param value
         * @param rowIndex
         * @param columnIndex
         */
        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            // Writes aimed at rows beyond the current list are ignored.
            if (rowIndex >= getRowCount()) {
                return;
            }

            // The value is a Boolean because getColumnClass declares the action columns Boolean,
            // which gives them a checkbox editor.
            boolean actionSelected = (Boolean)value;
            String action = null;

            // The action stays null for the role column, which isCellEditable never lets be
            // edited.
            if (columnIndex > ROLE_COLUMN_IDX) {
                TableColumn col =
                    mPanel.mTableColumnModel.getColumn(mPanel.mTable.convertColumnIndexToView(columnIndex));
                action = col.getIdentifier().toString();
            }

            RolePermissionSet row = mRolePerms.get(rowIndex);
            // The RolePermissionSet is changed in place, so in override mode the edit lands
            // directly in mCachedPerms.
            if (actionSelected) {
                row.addPermission(action);
            } else {
                row.removePermission(action);
            }
        }

        /**
         * Checkbox columns are only enabled in valid context
         * @param rowIndex
         * @param columnIndex
         * @return Whether editing is enabled for specified cell
         */
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Role names are never editable, and the action checkboxes are editable only in
            // override mode.
            if (columnIndex == ROLE_COLUMN_IDX) {
                return false;
            }

            return mPanel.mIsOverridePolicy;
        }

        /**
         *  Has to return Boolean.class for checkboxes to be rendered
         * @param columnIndex
         * @return The column class for specified column
         */
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // String for the role column and Boolean for the rest, so the table draws the action
            // columns as checkboxes.
            if (columnIndex == 0) {
                return String.class;
            } else {
                return Boolean.class;
            }
        }

        public void setData(List<RolePermissionSet> rolePerms) {
            // The list is stored as is and not copied.
            mRolePerms = rolePerms;
            // The table takes in the new rows and drops a selection that pointed at the old ones.
            fireTableDataChanged();
            mPanel.repaint(); // updates the table
        }

        private transient List<RolePermissionSet> mRolePerms =
            null;
    }

    /**
     * The parent panel supplies the resource type, from which the service id and its security
     * objects are found.
     */
    private SiteResourcePanel mParentPanel = null;
    private transient Context mContext = null;
    /**
     * Null when no site resource exists; then the custom policy starts from the defaults.
     */
    private transient GenericSiteResource mSiteRes = null;

    // Panel components
    private JRadioButton mDefaultPolicyBtn = null;
    private JRadioButton mOverridePolicyBtn = null;
    private GenericTable mTable = null;
    private AccessPolicyPanel.AccessPolicyTableModel mTableModel = null;
    private transient TableColumnModel mTableColumnModel = null;
    private transient Action mRemoveAction = null;
    private transient Action mAddMenuAction = null;
    private AccessPolicyPanel.AddAction[] mAddActions = null;

    /**
     * Mirrors the selected radio button once updatePolicyData has run, and is read by rendering,
     * editing and button state.
     */
    private boolean mIsOverridePolicy = false;
    
    /**
     * Every role found for the application, granted or not, in the order returned; it names the
     * Add menu entries.
     */
    private List<String> mAllRoles = null;
    /**
     * Roles that hold at least one default permission; null until first needed or after
     * refreshPolicyTable.
     */
    private transient List<RolePermissionSet> mDefaultPerms = null;
    /**
     * Custom rows shared with the table model and the add and remove actions; null until override
     * mode is first shown or after refreshPolicyTable.
     */
    private transient List<RolePermissionSet> mCachedPerms = null;

    /**
     * Localized headers with the role first, followed by the action columns in manage, update,
     * edit order.
     */
    private String[] mTableColumnNames = null;
}
