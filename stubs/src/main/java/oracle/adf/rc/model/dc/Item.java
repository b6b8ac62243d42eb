// Stand-in for an item shown by the resource catalog viewer: a resource of the catalog, its label and its
// path in the catalog's folders.
package oracle.adf.rc.model.dc;

import java.awt.datatransfer.Transferable;

public class Item {
  private final Transferable mTransferable;
  private final String mName;
  private final String mPath;

  public Item(Transferable transferable) { this(transferable, null, null); }

  public Item(Transferable transferable, String name, String path) {
    mTransferable = transferable;
    mName = name;
    mPath = path;
  }

  public Transferable getTransferable() { return mTransferable; }

  public String getName() { return mName; }

  public String getPath() { return mPath; }
}
