// Stand-in for the ADF config parsing context: values shared while adf-config fragments are parsed.
package oracle.adf.share.config;

import java.util.HashMap;
import java.util.Map;

public class ADFConfigParsingContext {
  private final Map<String, Object> mValues = new HashMap<>();

  public Object get(String key) { return mValues.get(key); }

  public void put(String key, Object value) { mValues.put(key, value); }
}
