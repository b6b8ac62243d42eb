// Stand-in for an external application definition.
package oracle.adf.extapp.model;

import java.io.Serializable;

public class ExtAppBean implements Serializable {
  private String mId;
  private String mName;
  private String mAutomatedLoginURL;
  private String mConnectionName;

  public String getId() { return mId; }

  public void setId(String id) { mId = id; }

  public String getName() { return mName; }

  public void setName(String name) { mName = name; }

  public String getAutomatedLoginURL() { return mAutomatedLoginURL; }

  public void setAutomatedLoginURL(String url) { mAutomatedLoginURL = url; }

  public String getConnectionName() { return mConnectionName; }

  public void setConnectionName(String name) { mConnectionName = name; }
}
