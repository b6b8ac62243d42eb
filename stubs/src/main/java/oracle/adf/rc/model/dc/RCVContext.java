// Stand-in for the resource catalog viewer context.
package oracle.adf.rc.model.dc;

import java.util.Locale;

public class RCVContext implements java.io.Serializable {
  public void setLocale(Locale locale) { }
}
