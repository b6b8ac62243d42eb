/*
 * Trinidad menu model that also records a view id: the one found by repeatedly taking the first
 * child of a node until reaching a leaf or an empty container. The constructor computes it from
 * the first top-level row, and navigateToLeafAndReturnLevel recomputes it from the focus row. Each
 * traversal saves the row key and restores it afterwards, so callers keep their position in the
 * model.
 */
package oracle.webcenter.webcenterapp.internal.view.backing;

import java.beans.IntrospectionException;
import java.util.List;

import javax.el.ELContext;
import javax.el.ELResolver;
import javax.faces.context.FacesContext;

import org.apache.myfaces.trinidad.model.TreeModel;
import org.apache.myfaces.trinidad.model.ViewIdPropertyMenuModel;

public final class StatefulMenuModel extends ViewIdPropertyMenuModel {

    private String mCurrentView;
    /**
     * Constructs StatefulMenuModel provides the view id of the underlying
     * TreeModel, using the specified viewIdProperty.
     */
    public StatefulMenuModel(TreeModel model,
                             String viewIdentificationProperty) throws IntrospectionException {
        super(model, viewIdentificationProperty);

        if (getRowCount() > 0) {
            Object rowKeyBackup = getRowKey();

            setRowIndex(0);
            _continueDownTowardsLeaf();
            setRowKey(rowKeyBackup);
        }
    }


    public String getCurrentViewId() {
        return mCurrentView;
    }

    public Object getFocusRowData() {
        Object rowKeyBackup = getRowKey();

        // The model is moved to the focus row only for the read, and the caller's row key is put
        // back.
        setRowKey(getFocusRowKey());

        Object focusRowData = getRowData();

        setRowKey(rowKeyBackup);

        return focusRowData;
    }

    public int navigateToLeafAndReturnLevel(String sourceViewName) {

        // This value is replaced when the descent below reaches its end.
        mCurrentView = sourceViewName;

        Object rowKeyBackup = getRowKey();

        Object sourceRowKey = getFocusRowKey();

        setRowKey(sourceRowKey);
        // Stay on the currently focused item, and trigger the leaf logic from
        // here.
        _continueDownTowardsLeaf();
        setRowKey(rowKeyBackup);

        // The focus row key is a path list, so its size minus one gives a zero-based depth; for
        // example, a path of three keys returns 2.
        return ((List)sourceRowKey).size() - 1;
    }

    /**
     * Recurses into the first child of each non-empty container. At a leaf or an empty container,
     * it reads the viewIdProperty of the row data through the EL resolver. On the way back up it
     * restores the row key and exits each container, leaving the model where it began.
     */
    private void _continueDownTowardsLeaf() {

        if (isContainer() && !isContainerEmpty()) {
            enterContainer();

            Object rowKeyBackup = getRowKey();

            setRowIndex(0);
            _continueDownTowardsLeaf();

            setRowKey(rowKeyBackup);
            exitContainer();
        } else {

            Object data = getRowData();

            ELContext elCtx =
                FacesContext.getCurrentInstance().getELContext();
            ELResolver resolver = elCtx.getELResolver();

            mCurrentView =
                    (String)resolver.getValue(elCtx, data, getViewIdProperty());

        }
    }
}
