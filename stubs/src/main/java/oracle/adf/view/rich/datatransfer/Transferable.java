// Stand-in for the rich transferable: dragged data keyed by flavor.
package oracle.adf.view.rich.datatransfer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class Transferable {
  private final Map<DataFlavor<?>, Object> mData = new LinkedHashMap<>();

  public <T> void setData(DataFlavor<T> flavor, T data) { mData.put(flavor, data); }

  @SuppressWarnings("unchecked")
  public <T> T getData(DataFlavor<T> flavor) { return (T) mData.get(flavor); }

  /** The first data whose flavor represents the given class. */
  public <T> T getData(Class<T> cls) {
    for (Map.Entry<DataFlavor<?>, Object> e : mData.entrySet()) {
      if (cls.isAssignableFrom(e.getKey().getRepresentationClass())) return cls.cast(e.getValue());
    }
    return null;
  }

  public boolean isDataFlavorSupported(DataFlavor<?> flavor) { return mData.containsKey(flavor); }

  public Set<DataFlavor<?>> getTransferDataFlavors() { return mData.keySet(); }
}
