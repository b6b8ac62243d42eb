// Stand-in for the resource catalog's attribute names (Dublin Core and WebCenter ones).
package oracle.adf.rc.attribute;

import javax.xml.namespace.QName;

public final class AttributeConstants {
  private AttributeConstants() { }
  public static final String DCMI_NS = "http://purl.org/dc/elements/1.1/";
  public static final String WPSAPI_NS = "http://xmlns.oracle.com/webcenter/search";
  public static final QName DCMI_TITLE = new QName(DCMI_NS, "title");
  public static final QName DCMI_DESCRIPTION = new QName(DCMI_NS, "description");
  public static final QName DCMI_CREATOR = new QName(DCMI_NS, "creator");
  public static final QName DCMI_CREATED = new QName(DCMI_NS, "created");
  public static final QName DCMI_MODIFIED = new QName(DCMI_NS, "modified");
  public static final QName DCMI_IDENTIFIER = new QName(DCMI_NS, "identifier");
  public static final QName DCMI_TYPE = new QName(DCMI_NS, "type");
  public static final QName DCMI_URI = new QName(DCMI_NS, "uri");
  public static final QName WPSAPI_URL = new QName(WPSAPI_NS, "url");
  public static final QName WPSAPI_ICON_PATH = new QName(WPSAPI_NS, "iconPath");
  public static final QName WPSAPI_SCOPE_GUID = new QName(WPSAPI_NS, "scopeGUID");
  public static final QName WPSAPI_SURROGATE_SERVICE_ID = new QName(WPSAPI_NS, "surrogateServiceId");
  public static final AttributeDescriptor TITLE_DESCRIPTOR = new AttributeDescriptor(new QName(DCMI_NS, "Title"), String.class);
  public static final AttributeDescriptor TYPE_DESCRIPTOR = new AttributeDescriptor(new QName(DCMI_NS, "Type"), String.class);
}
