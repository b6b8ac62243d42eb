// Stand-in for a mapping of a metadata path prefix (and optional element) to customization classes.
package oracle.mds.config;

import oracle.mds.cust.CustClassList;

public class CustClassListMapping {
  private final String pathPrefix;
  private final String elementNamespace;
  private final String elementName;
  private final CustClassList custClassList;

  public CustClassListMapping(String pathPrefix, String elementNamespace, String elementName,
                              CustClassList custClassList) {
    this.pathPrefix = pathPrefix;
    this.elementNamespace = elementNamespace;
    this.elementName = elementName;
    this.custClassList = custClassList;
  }

  public String getPathPrefix() { return pathPrefix; }

  public String getElementNamespace() { return elementNamespace; }

  public String getElementName() { return elementName; }

  public CustClassList getCustClassList() { return custClassList; }
}
