package oracle.webcenter.webcenterapp.languagesupport.beans;

/**
 * Interface representing supported language type
 */
public interface LanguageType {

  /**
   * @param value The value to be set
   */
  public void setTranslated (boolean value);

  /**
   * @return true if translated, else false
   */
  public boolean isTranslated ();

  /**
   * @param value The value to be set
   */
  public void setId (String value);

  /**
   * @return getAttribute("id")
   */
  public String getId ();

  /**
   * @param value The value to be set
   */
  public void setInactiveicon (String value);

  /**
   * @return getAttribute("inactiveicon")
   */
  public String getInactiveicon ();

  /**
   * @param value The value to be set
   */
  public void setName (String value);

  /**
   * @return getAttribute("name")
   */
  public String getName ();

  /**
   * @param value The value to be set
   */
  public void setActiveicon (String value);

  /**
   * @return getAttribute("activeicon")
   */
  public String getActiveicon ();

  /**
   * @param value The value to be set
   */
  public void setUsed (boolean value);

  /**
   * @return true when the language is used, false otherwise
   */
  public boolean isUsed ();
}
