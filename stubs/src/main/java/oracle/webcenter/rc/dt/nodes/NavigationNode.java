// Stand-in for an IDE node of a navigation definition (navigationDefinition root element).
package oracle.webcenter.rc.dt.nodes;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class NavigationNode extends XMLSourceNode {
  public NavigationNode(URL url) {
    super(url);
  }
}
