// Stand-in for an IDE node of a resource catalog definition.
package oracle.webcenter.rc.dt.nodes;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class CatalogNode extends XMLSourceNode {
  public CatalogNode(URL url) {
    super(url);
  }
}
