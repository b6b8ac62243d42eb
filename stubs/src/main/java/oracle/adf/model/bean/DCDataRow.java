// Stand-in for the bean data row: a row over a Java bean.
package oracle.adf.model.bean;

import oracle.jbo.Row;

public class DCDataRow implements Row {
  private final Object mDataProvider;

  public DCDataRow(Object dataProvider) { mDataProvider = dataProvider; }

  /** The bean this row wraps. */
  public Object getDataProvider() { return mDataProvider; }
}
