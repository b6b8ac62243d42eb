// Stand-in for the external application lifecycle helper: applications registered in memory.
package oracle.adf.extapp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import oracle.adf.extapp.exception.ExtAppNotFoundException;
import oracle.adf.extapp.model.ExtAppBean;

public class ExtAppLifecycleHelper {
  private static final Map<String, ExtAppBean> APPS = new ConcurrentHashMap<>();

  /** The connection names an external application uses (its own connection, if any). */
  public Collection<String> getExtAppConnectionNames(String extAppId) throws ExtAppNotFoundException {
    ExtAppBean app = APPS.get(extAppId);
    if (app == null) throw new ExtAppNotFoundException(extAppId);
    List<String> names = new ArrayList<>();
    if (app.getConnectionName() != null) names.add(app.getConnectionName());
    return names;
  }
}
