// Stand-in for oracle.webcenter.search.refine.StringRefinerBuilder: counts text values.
package oracle.webcenter.search.refine;

import oracle.webcenter.search.QName;

public class StringRefinerBuilder extends RefinerBuilder {
  public StringRefinerBuilder(QName column) {
    super(column);
  }
}
