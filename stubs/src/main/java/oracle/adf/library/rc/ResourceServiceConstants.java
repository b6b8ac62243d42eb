// Stand-in for the library resource service constants.
package oracle.adf.library.rc;

import java.awt.datatransfer.DataFlavor;

public final class ResourceServiceConstants {
  /** Flavor of a library resource dragged from a catalog; the data is a ResourceServiceDataInfo. */
  public static final DataFlavor LIBRARY_RESOURCE_FLAVOR =
    new DataFlavor(ResourceServiceDataInfo.class, "Library Resource");
}
