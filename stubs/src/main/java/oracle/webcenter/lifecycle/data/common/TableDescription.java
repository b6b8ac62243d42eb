// Stand-in for oracle.webcenter.lifecycle.data.common.TableDescription: a database table a service exports,
// its key columns, foreign keys and the scope column limiting the rows.
package oracle.webcenter.lifecycle.data.common;

import java.util.LinkedHashMap;
import java.util.Map;

public class TableDescription {
  private final String mTable;
  private final String[] mKeyColumns;
  private final Map<String, String[]> mForeignKeys = new LinkedHashMap<String, String[]>();
  private String mScopeColumn;
  private String[] mScopeValues;

  public TableDescription(String table, String[] keyColumns) {
    mTable = table;
    mKeyColumns = keyColumns;
  }

  public void setFkDetails(String parentTable, String[] columns) { mForeignKeys.put(parentTable, columns); }

  public void setScopeConstraint(String column, String[] values) {
    mScopeColumn = column;
    mScopeValues = values;
  }
}
