/*
 * Mutable value/label pair; WebCenterUserPreferenceDC fills it with a style value and, as the
 * label, the current time formatted in that style.
 */
package oracle.webcenter.webcenterapp.internal.model.preference;

public class PreferenceSelectItem
{

  private String mValue;
  private String mLabel;


  public PreferenceSelectItem()
  {
    super();
  }


  public PreferenceSelectItem(String value, String label)
  {
    mValue = value;
    mLabel = label;
  }


  public void setValue(String value)
  {
    mValue = value;
  }


  public String getValue()
  {
    return mValue;
  }


  public void setLabel(String label)
  {
    mLabel = label;
  }


  public String getLabel()
  {
    return mLabel;
  }

}
