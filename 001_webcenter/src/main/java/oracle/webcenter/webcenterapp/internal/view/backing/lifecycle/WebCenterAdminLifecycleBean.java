/*
 * Backs the admin pages that export and import lifecycle archives. A fixed list of three scope
 * types, built once in the static block, feeds a selection table, and the chosen row decides which
 * WebCenterResourceBundle constants the cart and selector parameter maps return. For import, the
 * bean tracks whether the archive is a server path typed by the user or a browser upload copied to
 * a temp file, and its setters keep those two flags opposite. The parameter-map getters
 * dereference mSelectedRow, so a row must first be set by operationSelected, getSelectedType or
 * getSelectedRowKeySet.
 */
package oracle.webcenter.webcenterapp.internal.view.backing.lifecycle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.context.FacesContext;
import javax.faces.event.ValueChangeEvent;

import oracle.webcenter.lifecycle.event.LifecycleEvent;
import oracle.webcenter.spaces.model.lifecycle.LifecycleScopeType;
import oracle.webcenter.webcenterapp.internal.model.WebCenterUtils;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;
import oracle.webcenter.webcenterapp.resource.WebCenterResourceBundle;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.event.SelectionEvent;
import org.apache.myfaces.trinidad.model.CollectionModel;
import org.apache.myfaces.trinidad.model.ModelUtils;
import org.apache.myfaces.trinidad.model.RowKeySet;
import org.apache.myfaces.trinidad.model.RowKeySetImpl;
import org.apache.myfaces.trinidad.model.UploadedFile;

public class WebCenterAdminLifecycleBean {
    /**
     * Shared by every instance of the bean and filled once when the class loads, so the labels are
     * translated then, not per request. The initial capacity of 2 simply grows on the third add.
     */
    private static List<LifecycleScopeType> mScopeTypes =
        new ArrayList<LifecycleScopeType>(2);

    // Internationalized error bundle name
    private static final String ERROR_BUNDLE_NAME =
        WebCenterErrorBundle.class.getName();

    // Internationalized resource bundle name
    private static final String RESOURCE_BUNDLE_NAME =
        WebCenterResourceBundle.class.getName();

    static {
        // Build Scope Types table
        String item =
            WebCenterUtils.getTranslatedMessage(RESOURCE_BUNDLE_NAME,
                                                WebCenterResourceBundle.TITLE_SPACES,
                                                null);
        // Only the spaces entry carries an icon path; the templates and hierarchical entries pass
        // null.
        LifecycleScopeType gsType =
            new LifecycleScopeType(item, LifecycleScopeType.ScopeType.GROUP_SPACE,
                                   "/adf/webcenter/community_qualifier.png");
        item =
                WebCenterUtils.getTranslatedMessage(RESOURCE_BUNDLE_NAME,
                                                    WebCenterResourceBundle.TITLE_TEMPLATES,
                                                    null);
        LifecycleScopeType templateType =
                new LifecycleScopeType(item, LifecycleScopeType.ScopeType.TEMPLATES,
                                       null);

        item =
                WebCenterUtils.getTranslatedMessage(RESOURCE_BUNDLE_NAME,
                                                    WebCenterResourceBundle.TITLE_HIERARCHICAL_SPACES,
                                                    null);
        LifecycleScopeType hgsType =
                new LifecycleScopeType(item, LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE,
                                       null);
        // The add order fixes the table's row order, and index 0 (spaces) is the default that
        // getSelectedType and getSelectedRowKeySet fall back to.
        mScopeTypes.add(gsType);
        mScopeTypes.add(templateType);
        mScopeTypes.add(hgsType);
    }

    public List<LifecycleScopeType> getScopeTypes() {
        return mScopeTypes;
    }

    private LifecycleScopeType mSelectedRow;

    /**
     * Clears the import form first, then reads only the first key of the table's selected set and
     * looks up its row. If nothing is selected, mSelectedRow keeps its previous value. The
     * hierarchical flag becomes true only for the HIERARCHICAL_SPACE row and false for the other
     * two.
     */
    public void operationSelected(SelectionEvent se) {
        // make sure to turn off all the old values before
        // the import form gets reset
        resetImportForm();
        // The cast assumes the selection event comes from a Trinidad table component.
        UIXTable tableComp = (UIXTable)se.getComponent();
        if (tableComp != null) {
            Object oldRowKey = tableComp.getRowKey();
            RowKeySet selectedRowKeySet = tableComp.getSelectedRowKeys();

            if (selectedRowKeySet != null) {
                Iterator rksIter = selectedRowKeySet.iterator();
                if (rksIter != null && rksIter.hasNext()) {
                    Object rowKey = rksIter.next();

                    if (rowKey != null) {
                        // Moving the table's current row is the way to reach the selected row's
                        // data; the next line restores the old key so the table's own row position
                        // is left as it was.
                        tableComp.setRowKey(rowKey);
                        Object row = tableComp.getRowData();
                        tableComp.setRowKey(oldRowKey);
                        if (row != null) {
                            mSelectedRow = (LifecycleScopeType)row;
                            setHierarchicalExport(mSelectedRow.getType() == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE);
                        }
                    }
                }
            }
            //todo what to do here .. if no row is selected
        }
    }

    /**
     * Lazily falls back to the first entry (spaces) when no row has been chosen yet, which also
     * keeps the parameter-map getters from seeing null.
     */
    public LifecycleScopeType getSelectedType() {
        if (mSelectedRow == null) {
            // pick the first entry by default
            mSelectedRow = mScopeTypes.get(0);
        }
        return mSelectedRow;
    }

    private RowKeySet mSelectedRowKeySet = null;

    /**
     * A cached set that is non-empty is returned as is. Otherwise a new set is built holding the
     * key of row 0, taken from a CollectionModel wrapped around the scope list. mSelectedRow is
     * set to that same first entry so the table's default selection and the bean agree.
     * mHierarchicalExport is not touched here.
     */
    public RowKeySet getSelectedRowKeySet() {
        final String METHOD_NAME = "getSelectedRowKeySet";

        if (mSelectedRowKeySet != null && !mSelectedRowKeySet.isEmpty()) {
            return mSelectedRowKeySet;
        }

        List<LifecycleScopeType> operTypes = getScopeTypes();

        // operTypes should never be null

        mSelectedRowKeySet = null;

        if (operTypes != null && !operTypes.isEmpty()) {

            mSelectedRowKeySet = new RowKeySetImpl();

            CollectionModel tableDataModel = ModelUtils.toCollectionModel(operTypes);

            // The row index must be 0 before getRowKey so the key added below is the first row's
            // key.
            tableDataModel.setRowIndex(0);

            mSelectedRow = operTypes.get(0);

            mSelectedRowKeySet.setCollectionModel(tableDataModel);
            mSelectedRowKeySet.add(tableDataModel.getRowKey());

        }
        return mSelectedRowKeySet;
    }

    public LifecycleEvent.OperationType getImportType() {
        return LifecycleEvent.OperationType.IMPORT;
    }

    /**
     * Trims the path and takes the text after the last platform separator as the display name. For
     * example, "/u01/arch/space.ear" gives "space.ear" where the separator is "/". With no
     * separator, lastIndexOf returns -1, so the whole string is used. A null path is stored as
     * null and leaves the display name unchanged.
     */
    public void setImportArchiveLocation(String importArchiveLocation) {
        if (importArchiveLocation != null) {
            importArchiveLocation = importArchiveLocation.trim();
            mImportFileDisplayName = importArchiveLocation.substring(importArchiveLocation.lastIndexOf(File.separator) + 1);
        }
        mImportArchiveLocation = importArchiveLocation;
    }

    private String mImportArchiveLocation = "";

    private String mImportUploadLocation = "";

    /**
     * Chooses the location that matches the import source. An upload gives the temp-file path
     * (empty if null), a server import gives the typed path, and if neither flag is set the result
     * is "".
     */
    public String getArchiveFile() {
        if (mImportDumpFromClient) {
            if (mImportUploadLocation == null)
                return "";
            return mImportUploadLocation;
        } else if (mImportDumpFromServer)
            return mImportArchiveLocation;
        return "";
    }

    public String getImportArchiveLocation() {
        return mImportArchiveLocation;
    }

    private boolean mImportDumpFromServer = false;

    /**
     * Choosing the server source discards any uploaded temp-file path. Passing false switches to
     * the client source but keeps the upload location.
     */
    public void setImportDumpFromServer(boolean importDumpFromServer) {
        mImportDumpFromServer = importDumpFromServer;
        mImportDumpFromClient = !importDumpFromServer;
        if (importDumpFromServer) {
            mImportUploadLocation = "";
        }
    }

    public boolean isImportDumpFromServer() {
        return mImportDumpFromServer;
    }

    private boolean mImportDumpFromClient = true;

    /**
     * Mirror of setImportDumpFromServer: choosing the client source clears the typed server path,
     * while false keeps it.
     */
    public void setImportDumpFromClient(boolean importDumpFromClient) {
        mImportDumpFromClient = importDumpFromClient;
        mImportDumpFromServer = !importDumpFromClient;
        if (importDumpFromClient) {
            mImportArchiveLocation = "";
        }
    }

    public boolean isImportDumpFromClient() {
        return mImportDumpFromClient;
    }

    /**
     * Copies in 2048-byte chunks until read returns -1. Neither stream is closed here;
     * fileUploaded closes both after the copy.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[2048];
        int i = 0;
        while ((i = in.read(buf)) != -1)
            out.write(buf, 0, i);
    }

    private String mImportFileDisplayName = "";

    /**
     * Ignores any new value that is not an UploadedFile. The display name comes from the client's
     * file name and is set before the copy, so it stays even if the copy fails.
     */
    public void fileUploaded(ValueChangeEvent event) {
        Object eventValue = event.getNewValue();
        final String METHOD_NAME = "fileUploaded";
        if (eventValue == null || !(eventValue instanceof UploadedFile))
            return;

        UploadedFile file = (UploadedFile)event.getNewValue();
        mImportFileDisplayName = file.getFilename();
        try {
            InputStream in = file.getInputStream();
            // The suffix has no leading dot, so the temp name ends directly in "ear" after the
            // generated part.
            File exportTmpFile = File.createTempFile("import", "ear");
            FileOutputStream out =
                new FileOutputStream(exportTmpFile);
            copyFile(in, out);
            in.close();
            out.close();
            // The location is only recorded after both streams are closed; a failed copy clears
            // it in the catch below.
            mImportUploadLocation = exportTmpFile.getAbsolutePath();
            // The temp file lasts until the JVM exits, so it is still there when the import later
            // reads it.
            exportTmpFile.deleteOnExit();
        } catch (IOException e) {
            // The translated message is shown to the user and the upload location is cleared so
            // no stale archive path is used.
            mImportUploadLocation = "";
            String msg =
                WebCenterUtils.getTranslatedMessage(ERROR_BUNDLE_NAME,
                                                WebCenterErrorBundle.FAILED_DURING_IMPORT_FILEUPLOAD_SUMMARY,
                                                null);
            FacesContext.getCurrentInstance().addMessage(null,
                new FacesMessage(FacesMessage.SEVERITY_ERROR, msg, null));
        }
    }

    /**
     * Restores the defaults: client upload selected and both paths empty. mImportFileDisplayName
     * and mHierarchicalExport are left as they are.
     */
    public void resetImportForm() {
        mImportArchiveLocation = "";
        mImportDumpFromClient = true;
        mImportDumpFromServer = false;
        mImportUploadLocation = "";
    }

    public String getImportFileDisplayName() {
        return mImportFileDisplayName;
    }

    /**
     * Spaces and hierarchical spaces share the GS empty-cart constant, and templates get their
     * own. CART_TITLE is the same export title in both branches.
     */
    public Map<String, String> getExportCartParamMap() {
        Map<String, String> cartMap = new HashMap<String, String>();
        if (mSelectedRow.getType() == LifecycleScopeType.ScopeType.GROUP_SPACE
             || mSelectedRow.getType() == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
            cartMap.put("CART_TITLE",
                        WebCenterResourceBundle.EXPORT_CART_TITLE);
            cartMap.put("CART_TABLE_EMPTY",
                        WebCenterResourceBundle.EXPORT_GS_CART_TABLE_EMPTY);
        } else {
            cartMap.put("CART_TITLE",
                        WebCenterResourceBundle.EXPORT_CART_TITLE);
            cartMap.put("CART_TABLE_EMPTY",
                        WebCenterResourceBundle.EXPORT_TEMPLATE_CART_TABLE_EMPTY);
        }
        return cartMap;
    }

    /**
     * Same branching as the export map: only CART_TABLE_EMPTY differs between space types and
     * templates, and the title is always the import cart title.
     */
    public Map<String, String> getImportCartParamMap() {
        Map<String, String> cartMap = new HashMap<String, String>();
        if (mSelectedRow.getType() == LifecycleScopeType.ScopeType.GROUP_SPACE
             || mSelectedRow.getType() == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
            cartMap.put("CART_TITLE",
                        WebCenterResourceBundle.IMPORT_CART_TITLE);
            cartMap.put("CART_TABLE_EMPTY",
                        WebCenterResourceBundle.IMPORT_GS_CART_TABLE_EMPTY);
        } else {
            cartMap.put("CART_TITLE",
                        WebCenterResourceBundle.IMPORT_CART_TITLE);
            cartMap.put("CART_TABLE_EMPTY",
                        WebCenterResourceBundle.IMPORT_TEMPLATE_CART_TABLE_EMPTY);
        }
        return cartMap;
    }

    /**
     * Only SELECTOR_TABLE_TITLE depends on the scope type. SELECTOR_ADD_TO_CART is the same import
     * constant in both branches, and the map is named cartMap although it holds selector entries.
     */
    public Map<String, String> getImportSelectorParamMap() {
        Map<String, String> cartMap = new HashMap<String, String>();
        if (mSelectedRow.getType() == LifecycleScopeType.ScopeType.GROUP_SPACE 
            || mSelectedRow.getType() == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
            cartMap.put("SELECTOR_TABLE_TITLE",
                        WebCenterResourceBundle.IMPORT_GS_SELECTOR_TABLE);
            cartMap.put("SELECTOR_ADD_TO_CART",
                        WebCenterResourceBundle.IMPORT_SELECTOR_ADD_TO_CART);
        } else {
            cartMap.put("SELECTOR_TABLE_TITLE",
                        WebCenterResourceBundle.IMPORT_TEMPLATE_SELECTOR_TABLE);
            cartMap.put("SELECTOR_ADD_TO_CART",
                        WebCenterResourceBundle.IMPORT_SELECTOR_ADD_TO_CART);
        }
        return cartMap;
    }

    /**
     * Export counterpart of getImportSelectorParamMap. Spaces and hierarchical spaces get the GS
     * selector title, any other type gets the template title, and the add-to-cart constant does
     * not vary.
     */
    public Map<String, String> getExportSelectorParamMap() {
        Map<String, String> cartMap = new HashMap<String, String>();
        if (mSelectedRow.getType() == LifecycleScopeType.ScopeType.GROUP_SPACE
            || mSelectedRow.getType() == LifecycleScopeType.ScopeType.HIERARCHICAL_SPACE) {
            cartMap.put("SELECTOR_TABLE_TITLE", WebCenterResourceBundle.EXPORT_GS_SELECTOR_TABLE);
            cartMap.put("SELECTOR_ADD_TO_CART", WebCenterResourceBundle.EXPORT_SELECTOR_ADD_TO_CART);
        } else { // templates
            cartMap.put("SELECTOR_TABLE_TITLE",
                        WebCenterResourceBundle.EXPORT_TEMPLATE_SELECTOR_TABLE);
            cartMap.put("SELECTOR_ADD_TO_CART",
                        WebCenterResourceBundle.EXPORT_SELECTOR_ADD_TO_CART);
        }
        return cartMap;
    }

    /**
     * Set by operationSelected when the hierarchical row is chosen and cleared when any other row
     * is chosen. getSelectedRowKeySet and resetImportForm leave it unchanged.
     */
    private boolean mHierarchicalExport = false;

    public boolean isHierarchicalExport() {
        return mHierarchicalExport;
    }

    public void setHierarchicalExport(boolean hierarchical) {
        mHierarchicalExport = hierarchical;

    }
}
