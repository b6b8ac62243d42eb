package oracle.webcenter.spaces.internal.model.adapter;

import java.awt.datatransfer.DataFlavor;
import java.util.HashMap;
import java.util.Map;

/**
 * A class for storing drag-n-drop data flavors.
 */
public final class GroupSpaceFlavors {

  /**
   * JVM-local object reference type: the data is passed as the object itself, and only within the
   * same JVM.
   */
  public final static String BASE_LOCAL_OBJ_MIME = DataFlavor.javaJVMLocalObjectMimeType +
    ";class=";

  public static final String NAVIGATION_URL_FLAVOR_NAME = "Navigation URL";
  /**
   * Declared before the static block, so it is already set when the block registers it.
   */
  public static final DataFlavor NAVIGATION_URL_FLAVOR =
    new DataFlavor(BASE_LOCAL_OBJ_MIME + String.class.getName() +
                   ";usage=url_string", NAVIGATION_URL_FLAVOR_NAME);

  public static final int NUM_FLAVORS = 1;

  /**
   * Initial capacity follows NUM_FLAVORS; keep it in step when adding flavors.
   */
  private static final Map sFlavorMap = new HashMap(NUM_FLAVORS);

  static {
    sFlavorMap.put(NAVIGATION_URL_FLAVOR_NAME, NAVIGATION_URL_FLAVOR);
  }

  /**
   * Given a flavor name such as GroupSpaceFlavors.NAVIGATION_URL_FLAVOR_NAME,
   * it returns the actual data flavor corresponding to that name.
   *
   * @param name name of the flavor to be retrieved
   * @return the corresponding data flavor
   */
  public static DataFlavor getFlavor(String name) {
    // Returns null for an unregistered name.
    return (DataFlavor)sFlavorMap.get(name);
  }
}
