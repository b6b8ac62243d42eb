// Stand-in for oracle.webcenter.search.AttributeConstants: the suite's search service API; the
// column names of search rows, Dublin Core terms and the search service's own.
package oracle.webcenter.search;

public class AttributeConstants {
  public static final String NS_DCMI = "http://purl.org/dc/elements/1.1/";
  public static final String NS_WPSAPI = "http://xmlns.oracle.com/webcenter/search";

  public static final QName DCMI_IDENTIFIER = new QName(NS_DCMI, "identifier");
  public static final QName DCMI_TITLE = new QName(NS_DCMI, "title");
  public static final QName DCMI_DESCRIPTION = new QName(NS_DCMI, "description");
  public static final QName DCMI_CREATOR = new QName(NS_DCMI, "creator");
  public static final QName DCMI_TYPE = new QName(NS_DCMI, "type");
  public static final QName DCMI_CREATED = new QName(NS_DCMI, "created");
  public static final QName DCMI_MODIFIED = new QName(NS_DCMI, "modified");
  public static final QName DCMI_URI = new QName(NS_DCMI, "uri");
  public static final QName WPSAPI_URL = new QName(NS_WPSAPI, "url");
  public static final QName WPSAPI_ICON_PATH = new QName(NS_WPSAPI, "iconPath");
  public static final QName WPSAPI_SURROGATE_SERVICE_ID = new QName(NS_WPSAPI, "surrogateServiceId");
  public static final QName WPSAPI_SCOPE_GUID = new QName(NS_WPSAPI, "scopeGuid");
}
