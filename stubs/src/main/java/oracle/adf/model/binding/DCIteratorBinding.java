// Stand-in for the iterator binding: the current row of a method binding's rows (a table's selection makes a row
// current, see BindingsELResolver).
package oracle.adf.model.binding;

import oracle.jbo.Row;

public class DCIteratorBinding {
  private Row mCurrent;

  public Row getCurrentRow() { return mCurrent; }

  void setCurrentRow(Row row) { mCurrent = row; }
}
