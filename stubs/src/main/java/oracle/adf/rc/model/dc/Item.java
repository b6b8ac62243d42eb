// Stand-in for an item shown by the resource catalog viewer.
package oracle.adf.rc.model.dc;

import java.awt.datatransfer.Transferable;

public class Item {
  private final String mName;
  private final Transferable mTransferable;
  public Item(String name, Transferable transferable) { mName = name; mTransferable = transferable; }
  public String getName() { return mName; }
  public Transferable getTransferable() { return mTransferable; }
}
