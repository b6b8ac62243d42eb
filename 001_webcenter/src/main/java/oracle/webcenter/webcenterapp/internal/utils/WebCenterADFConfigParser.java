/*
 * Reads an ADF configuration fragment for WebCenter Spaces and turns its SOA connection setting
 * into a map holding at most one WebcenterSpacesAppSoaConfig under the key
 * "webcenter-spaces-app-soa-config". parseADFConfiguration walks to the fragment's first element
 * child, then to that element's first element child. It compares each local name after stripping
 * any namespace prefix. It then hands the inner element to getStringValue for its trimmed text.
 * Any exception is logged as a warning, and the map built so far, possibly empty, is returned.
 */
package oracle.webcenter.webcenterapp.internal.utils;

import java.util.HashMap;
import java.util.Map;

import oracle.adf.mbean.share.config.webcenter.spaces.WebcenterSpacesAppSoaConfig;
import oracle.adf.share.config.ADFConfigCallback;
import oracle.adf.share.config.ADFConfigParsingContext;
import oracle.adf.share.logging.ADFLogger;
import oracle.webcenter.webcenterapp.resource.WebCenterErrorBundle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Class used to parse out the appconfig data in the context of a WC app.
 */
public class WebCenterADFConfigParser implements ADFConfigCallback {

  public WebCenterADFConfigParser() {
    super();
  }

  private static final String CLASS_NAME = WebCenterADFConfigParser.class.getName();
  private static final ADFLogger _LOG = ADFLogger.createADFLogger(WebCenterADFConfigParser.class,
                                                                  WebCenterErrorBundle.class.getName());

  /**
   * Parses the given fragmentElement and returns a Map of <key, config-bean-instance>.
   **/
  public Map<String, WebcenterSpacesAppSoaConfig> parseADFConfiguration(Element fragmentEl,
                                                                    Map storedResult,
                                                                    ADFConfigParsingContext currentCtx) {
    final String METHOD_NAME = "parseADFConfiguration";
    _LOG.entering(CLASS_NAME, METHOD_NAME);
    // Capacity is one because at most a single entry is put.
    Map map = new HashMap(1);
    try {

      WebcenterSpacesAppSoaConfig spacesSOAConn = null;
      String conName = null;
      String conValue = null;

      Node soaNode;
      Node connNode;
      String soaName = null;

      if (fragmentEl != null) {
        // The first element child is examined; leading whitespace text or comments are skipped.
        soaNode = fragmentEl.getFirstChild();
        while (soaNode != null && soaNode.getNodeType() != Node.ELEMENT_NODE)
          soaNode = soaNode.getNextSibling();
        if (soaNode != null) {
          soaName = soaNode.getNodeName();
          // strip any namespace prefix
          int i = soaName.lastIndexOf(':');
          // For example "wc:webcenter-spaces-app-soa-config" becomes
          // "webcenter-spaces-app-soa-config"; a name with no colon is kept as is.
          if (i >= 0)
            soaName = soaName.substring(i + 1);
          // This is a substring test, so any local name contained in the literal passes, not only
          // an exact match.
          if ("webcenter-spaces-app-soa-config".contains(soaName)) {
            connNode = soaNode.getFirstChild();
            while (connNode != null && connNode.getNodeType() != Node.ELEMENT_NODE)
              connNode = connNode.getNextSibling();
            if (connNode != null) {
              conName = connNode.getNodeName();
              int j = conName.lastIndexOf(':');
              if (j >= 0)
                conName = conName.substring(j + 1);
              if ("ConnectionName".contains(conName)) {
                // The cast relies on the node being an Element, which the loop above ensures.
                conValue = getStringValue((Element)connNode);
                // A null value, from empty or whitespace-only text or from no text child, adds no
                // entry, and the map stays empty.
                if (conValue != null) {
                  spacesSOAConn = new WebcenterSpacesAppSoaConfig();
                  spacesSOAConn.setConnectionName(conValue);
                  map.put("webcenter-spaces-app-soa-config", spacesSOAConn);
                }
              }
            }
          }
        }
      }
    } catch (Exception e) {
      _LOG.warning(e);
    } finally {
      _LOG.exiting(CLASS_NAME, METHOD_NAME);
    }
    return map;
  }

  public static String getStringValue(final Element element) {

    final NodeList children = element.getChildNodes();
    if (children == null)
      return null;

    for (int i = 0; i < children.getLength(); i++) {
      final Node child = children.item(i);

      switch (child.getNodeType()) {
      case Node.TEXT_NODE:
        String value = ((Text)child).getNodeValue();
        if (value != null) {
          value = value.trim();
          if (value.equals(""))
            value = null;
        }
        // Returns at the first text node, so for content "\n <!--c--> soa" the leading whitespace
        // trims to empty and null comes back before the later text is reached.
        return value;

      case Node.COMMENT_NODE:
        break;

      // Other child kinds, such as nested elements or CDATA sections, are logged at info level and
      // skipped, and the search goes on.
      default:
        _LOG.info("An error occurred while getting the connection info");
      }
    }
    return null;
  }
}
