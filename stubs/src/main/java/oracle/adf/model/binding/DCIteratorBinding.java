// Stand-in for the iterator binding: rows over beans with a current row.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.adf.model.bean.DCDataRow;
import oracle.jbo.Row;

public class DCIteratorBinding {
  private final String mName;
  private List<Row> mRows = new ArrayList<>();
  private int mCurrent;

  public DCIteratorBinding(String name) { mName = name; }

  public String getName() { return mName; }

  /** Replaces the rows with one bean row per element. */
  public void setRows(Collection<?> beans) {
    mRows = new ArrayList<>();
    for (Object b : beans) mRows.add(b instanceof Row ? (Row) b : new DCDataRow(b));
    mCurrent = 0;
  }

  public Row getCurrentRow() { return mCurrent < mRows.size() ? mRows.get(mCurrent) : null; }
}
