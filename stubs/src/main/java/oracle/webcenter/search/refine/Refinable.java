// Stand-in for oracle.webcenter.search.refine.Refinable: a result that offers refiners for some columns.
package oracle.webcenter.search.refine;

import java.util.Iterator;

import oracle.webcenter.search.QName;

public interface Refinable {
  Iterator<QName> getRefinableColumns();

  Refiner getRefiner(QName column);
}
