// Stand-in for a name/value attribute of a site resource.
package oracle.webcenter.portalframework.genericsiteresources;

public class GenericSiteResourceAttribute implements java.io.Serializable {
  public enum Visible { TRUE, NEVER }
  private final String mName;
  private String mValue;
  private final boolean mSeeded;
  private final Visible mVisible;

  public GenericSiteResourceAttribute(String name, String value, boolean seeded) { this(name, value, seeded, Visible.TRUE); }
  public GenericSiteResourceAttribute(String name, String value, boolean seeded, Visible visible) {
    mName = name; mValue = value; mSeeded = seeded; mVisible = visible;
  }
  public String getName() { return mName; }
  public String getValue() { return mValue; }
  public boolean isSeeded() { return mSeeded; }
  public boolean isRequired() { return mSeeded; }
}
