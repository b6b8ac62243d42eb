// Stand-in for a transferable holding ready data per flavor.
package oracle.adf.rc.transfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.LinkedHashMap;
import java.util.Map;

public class BasicTransferable implements Transferable {
  private final Map<DataFlavor, Object> mData = new LinkedHashMap<DataFlavor, Object>();
  public void addTransferData(DataFlavor flavor, Object data) { mData.put(flavor, data); }
  public DataFlavor[] getTransferDataFlavors() { return mData.keySet().toArray(new DataFlavor[0]); }
  public boolean isDataFlavorSupported(DataFlavor flavor) { return mData.containsKey(flavor); }
  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
    if (!mData.containsKey(flavor)) throw new UnsupportedFlavorException(flavor);
    return mData.get(flavor);
  }
}
