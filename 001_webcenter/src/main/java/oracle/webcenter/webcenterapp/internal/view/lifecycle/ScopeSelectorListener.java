/*
 * Turns the rows selected in a table into LifecycleScope objects for the button that fired the
 * action. The button names the table in its processTableId attribute, and the table is looked up
 * relative to the button. Each selected row key is visited, and the CommunityTableRow in the row
 * map's dataProvider entry is read. The resulting list is stored on the button's rowsToAdd
 * attribute. When every row converts, the pageFlowScope flag WCADMIN_CART_TASKFLOW is also set to
 * EXPORT.
 */
package oracle.webcenter.webcenterapp.internal.view.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.component.UIComponent;
import javax.faces.event.ActionEvent;
import javax.faces.event.ActionListener;

import oracle.webcenter.community.internal.model.CommunityTableRow;
import oracle.webcenter.spaces.model.lifecycle.LifecycleScope;

import org.apache.myfaces.trinidad.component.UIXTable;
import org.apache.myfaces.trinidad.context.RequestContext;
import org.apache.myfaces.trinidad.model.RowKeySet;

public class ScopeSelectorListener implements ActionListener {

    private static final String TABLE_CLIENT_ID_ATTR = "processTableId";
    private static final String ROWS_TO_ADD_ATTR = "rowsToAdd";
    private static final String DATA_PROVIDER_ATTR = "dataProvider";


    public void processAction(ActionEvent ae) {

        UIComponent addButton = ae.getComponent();
        String tableClientid = (String) addButton.getAttributes().get(TABLE_CLIENT_ID_ATTR);
        // Without a table attribute nothing is done and rowsToAdd keeps any earlier value.
        if (tableClientid != null) {

            UIXTable selectorTable = (UIXTable) addButton.findComponent(tableClientid);
            List<LifecycleScope> scopeList = new ArrayList<LifecycleScope>();
            if (selectorTable != null) {
                RowKeySet keySet = selectorTable.getSelectedRowKeys();
                // With no selection the method returns before writing rowsToAdd, so an earlier
                // list on the button stays.
                if (keySet == null || keySet.isEmpty()) {
                    return;
                }

                Map currentSelectedRowData = null;
                CommunityTableRow row = null;
                // setRowKey below moves the table's row cursor, so the current key is saved here;
                // the finally block restores it even if a row fails.
                Object currRow = selectorTable.getRowKey();

                try {
                    for (Object rowKey : keySet) {
                        selectorTable.setRowKey(rowKey);
                        currentSelectedRowData = (Map) selectorTable.getRowData();
                        row = (CommunityTableRow) currentSelectedRowData.get(DATA_PROVIDER_ATTR);
                        scopeList.add(new LifecycleScope(row.getName(), row.getSpaceGuid(),
                                                         row.getDisplayName(), row.getDescription(),
                                                         row.getCreatedBy()));
                    }

                    // An exception while converting skips the cart flag, yet the rows converted up
                    // to that point are still stored below.
                    activateCart(ae);


                } catch (Exception e) {
                    // if something gets bombed .. at least we can reset table row
                } finally {
                    selectorTable.setRowKey(currRow);
                }
            }
            // If the table is not found, an empty list is stored.
            addButton.getAttributes().put(ROWS_TO_ADD_ATTR, scopeList);

        }
        
    }

    private void activateCart(ActionEvent ae) {
        RequestContext.getCurrentInstance().getPageFlowScope().put("WCADMIN_CART_TASKFLOW", "EXPORT");
    }
}
