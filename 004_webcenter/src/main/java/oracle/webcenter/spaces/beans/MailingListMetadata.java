package oracle.webcenter.spaces.beans;

/**
 * Bean view of mailingListMetadata, which has two text children, all and admin.
 */
public interface MailingListMetadata
{


  /**
   * Sets the value of 'all' property.
   * @param value allowed object is {@link String}
   */
  public void setAll(String value);


  /**
   * Gets the value of 'all' property.
   * @return a value of type String. may be <code>null</code>
   */
  public String getAll();


  /**
   * Sets the value of 'admin' property.
   * @param value allowed object is {@link String}
   */
  public void setAdmin(String value);


  /**
   * Gets the value of 'admin' property.
   * @return a value of type String. may be <code>null</code>
   */
  public String getAdmin();
}
