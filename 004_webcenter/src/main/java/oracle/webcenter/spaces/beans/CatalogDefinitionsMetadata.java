package oracle.webcenter.spaces.beans;

import java.util.List;

/**
 * Bean view of the catalogDefinitionsMetadata element in the spaces namespace; its only content is
 * a list of catalog children.
 */
public interface CatalogDefinitionsMetadata
{


  /**
   * One catalog entry; selected, name and displayName are XML attributes, not child elements.
   */
  interface CatalogType
  {

    /**
     * Sets the value of 'selected' attribute.
     * @param value allowed object is {@link boolean}
     */
    public void setSelected(boolean value);


    /**
     * Gets the value of 'selected' attribute.
     * @return a value of type boolean. never <code>null</code>
     */
    public boolean isSelected();


    /**
     * Sets the value of 'name' attribute.
     * @param value allowed object is {@link String}
     */
    public void setName(String value);


    /**
     * Gets the value of 'name' attribute.
     * @return a value of type String. may be <code>null</code>
     */
    public String getName();


    /**
     * Sets the value of 'displayName' attribute.
     * @param value allowed object is {@link String}
     */
    public void setDisplayName(String value);


    /**
     * Gets the value of 'displayName' attribute.
     * @return a value of type String. may be <code>null</code>
     */
    public String getDisplayName();
  }


  /**
   * Returns the catalog children as an untyped list; callers cast each item themselves.
   */
  public List getCatalog();
}
