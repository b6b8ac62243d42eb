// Stand-in for the content server bridge: the content types known for each repository connection.
package oracle.webcenter.content.integration.spi.ucm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UCMBridge {
  private static final Map<String, UCMBridge> sBridges = new HashMap<>();
  private final ArrayList<String> mTypes = new ArrayList<>();

  public static synchronized UCMBridge getBridge(String repositoryName) {
    return sBridges.computeIfAbsent(repositoryName, n -> new UCMBridge());
  }

  public synchronized ArrayList<String> getContentTypeNames(String repositoryName) {
    return new ArrayList<>(mTypes);
  }
}
