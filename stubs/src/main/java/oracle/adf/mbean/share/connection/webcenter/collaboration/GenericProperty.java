// Stand-in for a free-form name/value property of a collaboration connection.
package oracle.adf.mbean.share.connection.webcenter.collaboration;

public class GenericProperty {
  private final String mName;
  private final String mValue;

  public GenericProperty(String name, String value) {
    mName = name;
    mValue = value;
  }

  public String getName() { return mName; }

  public String getValue() { return mValue; }
}
