// Stand-in for the resource catalog viewer context.
package oracle.adf.rc.model.dc;

import java.util.Locale;

public class RCVContext implements java.io.Serializable {
  private Locale mLocale = Locale.getDefault();
  public Locale getLocale() { return mLocale; }
  public void setLocale(Locale locale) { mLocale = locale; }
}
