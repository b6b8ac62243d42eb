// Stand-in for the parameters given to a catalog factory, by name.
package oracle.adf.rc.parameter;

import java.util.LinkedHashMap;
import java.util.Map;

public class Parameters {
  private final Map<String, Parameter> mParams = new LinkedHashMap<String, Parameter>();
  public boolean exists(String name) { return mParams.containsKey(name); }
  public Parameter get(String name) { return mParams.get(name); }
  public void put(String name, Parameter parameter) { mParams.put(name, parameter); }
}
