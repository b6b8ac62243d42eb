// Stand-in for an external application definition.
package oracle.adf.extapp.model;

import java.io.Serializable;

public class ExtAppBean implements Serializable {
  private String mAutomatedLoginURL;
  private String mConnectionName;

  public String getAutomatedLoginURL() { return mAutomatedLoginURL; }

  public String getConnectionName() { return mConnectionName; }
}
