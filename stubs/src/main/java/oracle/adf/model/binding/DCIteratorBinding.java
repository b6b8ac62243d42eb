// Stand-in for the iterator binding: rows over beans with a current row.
package oracle.adf.model.binding;

import java.util.ArrayList;
import java.util.List;

import oracle.jbo.Row;

public class DCIteratorBinding {
  private final List<Row> mRows = new ArrayList<>();

  public Row getCurrentRow() { return mRows.isEmpty() ? null : mRows.get(0); }
}
