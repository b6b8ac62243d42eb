// Stand-in for the IDE table: a JTable sized by visible rows.
package oracle.javatools.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

public class GenericTable extends JTable {
  public GenericTable(TableModel model) {
    super(model);
  }

  public void setVisibleRows(int rows) {
    setPreferredScrollableViewportSize(new java.awt.Dimension(getPreferredScrollableViewportSize().width,
                                                              rows * getRowHeight()));
  }
}
