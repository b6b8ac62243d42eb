// Stand-in for the page service's UI bundle. Its keys name EL parameters
// (e.g. PAGEINFO_EL_PARAM_CREATEDBY); the label of a key is made from its last part ("Created By").
package oracle.webcenter.page.view.resource;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class PGUIBundle extends ResourceBundle {
  protected Object handleGetObject(String key) {
    int i = key.indexOf("_EL_PARAM");
    String part = i < 0 ? key : key.substring(0, i);
    if (i >= 0 && key.length() > i + 10) part = key.substring(i + 10);
    StringBuilder sb = new StringBuilder();
    for (String w : part.split("_")) {
      if (w.isEmpty()) continue;
      if (sb.length() > 0) sb.append(' ');
      sb.append(w.charAt(0)).append(w.substring(1).toLowerCase());
    }
    return sb.toString();
  }
  public Enumeration<String> getKeys() { return Collections.emptyEnumeration(); }
}
