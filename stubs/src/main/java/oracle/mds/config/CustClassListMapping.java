// Stand-in for a mapping of a metadata path prefix (and optional element) to customization classes.
package oracle.mds.config;

import oracle.mds.cust.CustClassList;

public class CustClassListMapping {
  private final String mPathPrefix;
  private final CustClassList mCustClassList;

  public CustClassListMapping(String pathPrefix, String elementNamespace, String elementName,
                              CustClassList custClassList) {
    mPathPrefix = pathPrefix;
    mCustClassList = custClassList;
  }

  public String getPathPrefix() { return mPathPrefix; }

  public CustClassList getCustClassList() { return mCustClassList; }
}
