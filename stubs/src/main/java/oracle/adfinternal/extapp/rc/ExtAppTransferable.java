// Stand-in for the external application drag flavor.
package oracle.adfinternal.extapp.rc;

import java.awt.datatransfer.DataFlavor;

import oracle.adf.extapp.model.ExtAppBean;

public final class ExtAppTransferable {
  /** Flavor of an external application dragged from a catalog; the data is an ExtAppBean. */
  public static final DataFlavor EXTERNAL_APP_FLAVOR = new DataFlavor(ExtAppBean.class, "External Application");
}
