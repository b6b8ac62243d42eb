// Stand-in for a library resource dropped from a catalog.
package oracle.adf.library.rc;

import java.io.Serializable;

public class ResourceServiceDataInfo implements Serializable {
  private final Object mURLDescriptor;

  public ResourceServiceDataInfo(Object urlDescriptor) {
    mURLDescriptor = urlDescriptor;
  }

  /** What the resource points at, e.g. a task flow descriptor. */
  public Object getURLDescriptor() { return mURLDescriptor; }
}
