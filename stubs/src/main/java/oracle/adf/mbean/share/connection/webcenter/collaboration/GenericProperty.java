// Stand-in for a free-form name/value property of a collaboration connection.
package oracle.adf.mbean.share.connection.webcenter.collaboration;

public class GenericProperty {
  private final String mValue;

  public GenericProperty(String value) {
    mValue = value;
  }

  public String getValue() { return mValue; }
}
