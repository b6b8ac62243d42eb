// Stand-in for the rich client metadata: which properties go to the browser.
package oracle.adf.view.rich.render;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.myfaces.trinidad.bean.PropertyKey;

public class ClientMetadata {
  private final Set<PropertyKey> mRequired = new LinkedHashSet<>();
  private final Set<PropertyKey> mSecure = new LinkedHashSet<>();

  public void addRequiredProperty(PropertyKey key) { if (key != null) mRequired.add(key); }

  public void addSecureProperty(PropertyKey key) { if (key != null) mSecure.add(key); }
}
