// Stand-in for the rich data flavor: a typed, optionally named kind of dragged data.
package oracle.adf.view.rich.datatransfer;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DataFlavor<T> implements Serializable {
  private static final Map<String, DataFlavor<?>> FLAVORS = new ConcurrentHashMap<>();

  private final Class<T> mClass;
  private final String mDiscriminant;

  private DataFlavor(Class<T> cls, String discriminant) {
    mClass = cls;
    mDiscriminant = discriminant;
  }

  @SuppressWarnings("unchecked")
  public static <T> DataFlavor<T> getDataFlavor(Class<T> cls, String discriminant) {
    String key = cls.getName() + "#" + (discriminant == null ? "" : discriminant);
    return (DataFlavor<T>) FLAVORS.computeIfAbsent(key, k -> new DataFlavor<>(cls, discriminant));
  }

  public Class<T> getRepresentationClass() { return mClass; }

  @Override public String toString() { return mClass.getName() + (mDiscriminant == null ? "" : "#" + mDiscriminant); }
}
