// Stand-in for a mapping of a metadata path prefix (and optional element) to customization classes.
package oracle.mds.config;

import oracle.mds.cust.CustClassList;

public class CustClassListMapping {
  public CustClassListMapping(String pathPrefix, String elementNamespace, String elementName,
                              CustClassList custClassList) {
  }
}
