// Stand-in for a transferable whose data is generated on demand per flavor (and cached if allowed).
package oracle.adf.rc.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.adf.rc.exception.CatalogException;

public abstract class LazyTransferable implements Transferable {
  private final List<DataFlavor> mFlavors = new ArrayList<DataFlavor>();
  private final Map<DataFlavor, Object> mCache = new HashMap<DataFlavor, Object>();

  protected LazyTransferable() { }
  protected LazyTransferable(DataFlavor[] flavors) { if (flavors != null) mFlavors.addAll(Arrays.asList(flavors)); }

  protected abstract Object generateTransferData(DataFlavor flavor);
  protected abstract boolean isCachable(DataFlavor flavor);
  public abstract void populateDataFlavors() throws CatalogException;

  protected void addDataFlavor(DataFlavor flavor) { if (!mFlavors.contains(flavor)) mFlavors.add(flavor); }

  public DataFlavor[] getTransferDataFlavors() { return mFlavors.toArray(new DataFlavor[0]); }
  public boolean isDataFlavorSupported(DataFlavor flavor) { return mFlavors.contains(flavor); }
  public synchronized Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (!isDataFlavorSupported(flavor)) throw new UnsupportedFlavorException(flavor);
    if (mCache.containsKey(flavor)) return mCache.get(flavor);
    Object data = generateTransferData(flavor);
    if (isCachable(flavor)) mCache.put(flavor, data);
    return data;
  }
}
