/*
 * Keeps the application navigator tree's disclosure state in step with each node's folder state.
 * getDisclosedRows walks the bound tree's model recursively and builds a RowKeySet of the rows to
 * show expanded, caching it until a request-scope flag invalidates it. sidebarRowDisclosed reacts
 * to a user expanding or collapsing a row: it records that row's node, invokes the
 * toggleFolderState data control method and marks the personalization tree for refresh through a
 * session-scoped flags bean. Both paths need the main panel binding to be set, since they find the
 * tree by its id under that panel.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.applinks;

import java.io.Serializable;
import java.util.Map;

import javax.el.ELContext;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import oracle.adf.share.ADFContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.WCConstants;
import oracle.webcenter.webcenterapp.internal.model.applinks.AppNavType;
import oracle.webcenter.webcenterapp.internal.view.backing.WebCenterSidebarRefreshFlagsBean;

import org.apache.myfaces.trinidad.component.UIXTree;
import org.apache.myfaces.trinidad.event.RowDisclosureEvent;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetTreeImpl;
import org.apache.myfaces.trinidad.model.TreeModel;

public final class ApplicationsNavigatorBean implements Serializable {
    private static final String _APPNAV_TREE_ID = "appnavTree";
    @SuppressWarnings("compatibility:3610562425632015750")
    private static final long serialVersionUID = 110101L;
    private static final String _TOGGLE_FOLDER_DC_METHOD = "#{bindings.toggleFolderState.execute}";
    private static final ADFLogger  LOG = WCConstants.LOGGER;
    private static final String CLASS_NAME = ApplicationsNavigatorBean.class.getName();
    
    private transient UIComponent mAppnavMainPanel;
    /**
     * Cached disclosed rows; transient, so null after deserialization, which makes
     * getDisclosedRows rebuild the set.
     */
    private transient RowKeySet mDisclosedRows = null;
    /**
     * Node whose disclosure last changed; set in sidebarRowDisclosed, and also settable from
     * outside through setDisclosedNode.
     */
    private transient AppNavType mDisclosedNode = null;

    public ApplicationsNavigatorBean() {
        super();
    }
    /**
     * Binds the main panel of the application navigator.
     *
     * @param appnavMainPanel
     */
    public void setAppnavMainPanel(UIComponent appnavMainPanel) {
        mAppnavMainPanel = appnavMainPanel;
    }

    public UIComponent getAppnavMainPanel() {
        return mAppnavMainPanel;
    }
    /**
     * Builds the set of disclosed rows of the navigator tree when missing or
     * when invalidated for the current request.
     *
     * @return the disclosed rows
     */
    public RowKeySet getDisclosedRows() {
        final String METHOD_NAME = "getDisclosedRows";
        try {
            // A true value under this request-scope key forces a rebuild for this request even
            // when rows are cached; null or false keeps the cache.
            Boolean invalidateRows =
                (Boolean)ADFContext.getCurrent().getRequestScope().get("invalidateAppNavDisclosedRows");

            // Without the panel binding the tree cannot be found, so the cached set, possibly
            // null, is returned unchanged.
            if ((mDisclosedRows == null || (invalidateRows != null && invalidateRows)) && mAppnavMainPanel != null) {
                UIXTree sidebarTree = (UIXTree)mAppnavMainPanel.findComponent(_APPNAV_TREE_ID);

                // A fresh set is created on each rebuild, so a set handed out earlier is not
                // altered by it.
                mDisclosedRows = new RowKeySetTreeImpl();
                TreeModel sidebarTreeModel = (TreeModel)sidebarTree.getValue();

                if (sidebarTreeModel != null) {
                    mDisclosedRows.setCollectionModel(sidebarTreeModel);
                    // The walk moves the model's current row, so the key is saved, reset to null
                    // to start at the top level, and restored afterwards so the tree's own row
                    // position is unchanged.
                    Object rowKeyBackup = sidebarTreeModel.getRowKey();
                    sidebarTreeModel.setRowKey(null);
                    discloseChildNodes(mDisclosedRows, sidebarTreeModel);
                    sidebarTreeModel.setRowKey(rowKeyBackup);
                } else {
                    LOG.info(CLASS_NAME, METHOD_NAME, "sidebarTreeModel is null");
                }
            }

        } catch (Exception e) {
            // On failure the field keeps whatever it held at that point, which after a failure
            // inside the rebuild can be a partly filled set.
            LOG.warning(e.getMessage());
            if (LOG.isFinest())
                LOG.finest(e);
        }
        return mDisclosedRows;
    }

    /**
     * Method to iternate over all nodes in the tree to figure out which are disclosed
     * @param disclosedRows Object where disclosed rows are stored
     * @param sidebarTreeModel iterator
     */
    private void discloseChildNodes(RowKeySet disclosedRows, TreeModel sidebarTreeModel) {
        // Scans every row at the model's current level; the caller must have positioned the model
        // on the level to scan.
        int childCount = sidebarTreeModel.getRowCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                sidebarTreeModel.setRowIndex(i);
                if (sidebarTreeModel.isContainer()) { // check if this node has children
                    // non-folder containers are always disclosed,
                    // folders only when their folder state is set
                    AppNavType currRow =
                        (AppNavType)((Map)sidebarTreeModel.getRowData()).get("dataProvider");

                    if (currRow.isFolderState() || !currRow.isFolder()) {
                        disclosedRows.add(sidebarTreeModel.getRowKey());
                    }

                    // Children are visited even when this container was not added, so an open
                    // folder A inside a closed folder B still gets its key: the set holds A only.
                    sidebarTreeModel.enterContainer();
                    discloseChildNodes(disclosedRows, sidebarTreeModel);
                    // exitContainer returns to the parent level so setRowIndex in the loop keeps
                    // addressing siblings.
                    sidebarTreeModel.exitContainer();
                }
            }
        }
    }

    /**
     * Event listener of disclosure event. This method is called whenever the collapsable
     * folder structure is closed or opened.
     *
     * @param disclosureEvent
     */
    public void sidebarRowDisclosed(RowDisclosureEvent disclosureEvent) {
        try {
            if (mAppnavMainPanel == null) {
                return;
            }

            UIXTree sidebarTree = (UIXTree)mAppnavMainPanel.findComponent(_APPNAV_TREE_ID);
            // The tree's current row is saved so the temporary repositioning below can be undone.
            Object rowKeyBackup = sidebarTree.getRowKey();
            RowKeySet rks = disclosureEvent.getAddedSet();

            // An expansion is checked first; the first removed key is used only if nothing was
            // added. With both sets empty no key is set and the row data below comes from the
            // tree's current row.
            if (rks != null && rks.getSize() > 0) {
                sidebarTree.setRowKey(rks.iterator().next());

            } else {
                rks = disclosureEvent.getRemovedSet();
                if (rks != null && rks.getSize() > 0) {
                    sidebarTree.setRowKey(rks.iterator().next());
                }
            }

            // Recorded before the toggle method is invoked, so getDisclosedNode returns this node
            // during that call.
            mDisclosedNode =
                    (AppNavType)((Map)sidebarTree.getRowData())
                        .get("dataProvider");

            sidebarTree.setRowKey(rowKeyBackup);

            // invoke data control.
            FacesContext fCtx = FacesContext.getCurrentInstance();
            ELContext elCtx = fCtx.getELContext();
            // Builds and invokes the toggleFolderState binding as a method expression with no
            // parameters; a failure here is caught below, and the refresh flag is then not set.
            fCtx.getApplication().getExpressionFactory()
                .createMethodExpression(elCtx, _TOGGLE_FOLDER_DC_METHOD, null, new Class[0])
                .invoke(elCtx, null);

            // set the flags to refresh
            WebCenterSidebarRefreshFlagsBean refreshBean =
                (WebCenterSidebarRefreshFlagsBean)FacesContext.getCurrentInstance()
                    .getExternalContext().getSessionMap()
                    .get("o_w_w_i_v_b_webcenterSidebarRefreshFlagsBean");
            // The flags bean is looked up in the session map by this key; if it is absent the call
            // throws, and the catch logs it.
            refreshBean.setRefreshPersoanlizeAppNavTree(true);

        } catch (Exception exc) {
            LOG.warning(exc.getLocalizedMessage());
            if (LOG.isFinest())
                LOG.finest(exc);
        }
    }

    public void setDisclosedNode(AppNavType disclosedNode) {
        mDisclosedNode = disclosedNode;
    }

    public AppNavType getDisclosedNode() {
        return mDisclosedNode;
    }
}
