// Stand-in for a web.xml filter mapping: a servlet name or URL pattern and its dispatchers.
package oracle.webcenter.dt.config.war;

import java.util.ArrayList;
import java.util.List;

public class FilterMapping {
  private final FilterMappingType mType;
  private final String mTarget;
  private final List<String> mDispatchers = new ArrayList<>();

  public FilterMapping(FilterMappingType type, String target) {
    mType = type;
    mTarget = target;
  }

  public void addDispatcher(String dispatcher) {
    mDispatchers.add(dispatcher);
  }

  public FilterMappingType getType() {
    return mType;
  }

  public String getTarget() {
    return mTarget;
  }

  public List<String> getDispatchers() {
    return mDispatchers;
  }
}
