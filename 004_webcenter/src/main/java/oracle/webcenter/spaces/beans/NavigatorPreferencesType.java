package oracle.webcenter.spaces.beans;

/**
 * Represents preferences pertinent to resource display in Navigator or not.
 */
public interface NavigatorPreferencesType
{


  /**
   * Sets the value of 'displayInNavigator' property.
   * @param value allowed object is {@link boolean}
   */
  public void setDisplayInNavigator(boolean value);


  /**
   * Gets the value of 'displayInNavigator' property.
   * @return a value of type boolean. never <code>null</code>
   */
  public boolean isDisplayInNavigator();
}
