package oracle.webcenter.spaces.beans;

import java.util.List;

import javax.xml.bind.Element;

/**
 * Bean view of the customMetadata element in the spaces namespace, which holds a list of attribute
 * entries.
 */
public interface CustomMetadata
{


  /**
   * One custom attribute: name is an XML attribute, while description, type and value are child
   * elements.
   */
  interface AttributeType
  {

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
     * Sets the value of 'description' property.
     * @param value allowed object is {@link String}
     */
    public void setDescription(String value);


    /**
     * Gets the value of 'description' property.
     * @return a value of type String. may be <code>null</code>
     */
    public String getDescription();


    /**
     * Sets the value of 'type' property.
     * @param value allowed object is {@link String}
     */
    public void setType(String value);


    /**
     * Gets the value of 'type' property.
     * @return a value of type String. may be <code>null</code>
     */
    public String getType();


    /**
     * Sets the value of 'value' property.
     * @param value allowed object is {@link String}
     */
    public void setValue(String value);


    /**
     * Gets the value of 'value' property.
     * @return a value of type String. may be <code>null</code>
     */
    public String getValue();
  }


  /**
   * Joins the attribute fields with the JAXB Element marker so an entry can also be handled as a
   * standalone element.
   */
  interface Attribute extends AttributeType, Element
  {

  }


  /**
   * Returns the attribute entries as an untyped list.
   */
  public List getAttribute();
}
