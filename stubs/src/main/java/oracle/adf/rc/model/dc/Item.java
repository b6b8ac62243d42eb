// Stand-in for an item shown by the resource catalog viewer.
package oracle.adf.rc.model.dc;

import java.awt.datatransfer.Transferable;

public class Item {
  private final Transferable mTransferable;
  public Item(Transferable transferable) { mTransferable = transferable; }
  public Transferable getTransferable() { return mTransferable; }
}
