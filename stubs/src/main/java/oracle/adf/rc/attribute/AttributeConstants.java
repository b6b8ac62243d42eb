// Stand-in for the resource catalog's attribute names (Dublin Core and the application's ones).
package oracle.adf.rc.attribute;

import javax.xml.namespace.QName;

public final class AttributeConstants {
  public static final String DCMI_NS = "http://purl.org/dc/elements/1.1/";
  public static final AttributeDescriptor TITLE_DESCRIPTOR = new AttributeDescriptor(new QName(DCMI_NS, "Title"));
  public static final AttributeDescriptor TYPE_DESCRIPTOR = new AttributeDescriptor(new QName(DCMI_NS, "Type"));
}
