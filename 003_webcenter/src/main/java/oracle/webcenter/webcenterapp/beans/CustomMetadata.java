/*
 * Declares the bean view of a customMetadata element. getAttribute returns the element's attribute
 * children, and each attribute exposes name, description, type, value and visible as string
 * getters and setters.
 */
package oracle.webcenter.webcenterapp.beans;

import java.util.List;

import javax.xml.bind.Element;

public interface CustomMetadata
{
    public List getAttribute();

    public static interface AttributeType
    {
        public void setName(String value);
        public String getName();
        public void setDescription(String value);
        public String getDescription();
        public void setType(String value);
        public String getType();
        public void setValue(String value);
        public String getValue();
        public void setVisible(String value);
        public String getVisible();
    }

    public static interface Attribute extends AttributeType, Element
    {
    }
}
