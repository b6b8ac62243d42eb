// Stand-in for the rich transferable: dragged data keyed by flavor.
package oracle.adf.view.rich.datatransfer;

import java.util.LinkedHashMap;
import java.util.Map;

public class Transferable {
  private final Map<DataFlavor<?>, Object> mData = new LinkedHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getData(DataFlavor<T> flavor) { return (T) mData.get(flavor); }

  /** The first data whose flavor represents the given class. */
  public <T> T getData(Class<T> cls) {
    for (Map.Entry<DataFlavor<?>, Object> e : mData.entrySet()) {
      if (cls.isAssignableFrom(e.getKey().getRepresentationClass())) return cls.cast(e.getValue());
    }
    return null;
  }
}
