// Stand-in for an IDE CSS file node.
package oracle.jdevimpl.webapp.css.addin;

import java.net.URL;

import oracle.ide.model.Node;

public class CSSSourceNode extends Node {
  public CSSSourceNode(URL url) {
    super(url);
  }
}
