// Stand-in for oracle.webcenter.search.refine.RefinableProducer: an executor whose results can be refined.
package oracle.webcenter.search.refine;

import java.util.Map;

public interface RefinableProducer {
  Map<String, String> getProperties();
}
