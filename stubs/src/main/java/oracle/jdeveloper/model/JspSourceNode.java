// Stand-in for an IDE JSP/JSPX file node (an XML document).
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.bali.xml.addin.XMLSourceNode;

public class JspSourceNode extends XMLSourceNode {
  public JspSourceNode(URL url) {
    super(url);
  }

  public String getSourceFile() {
    return getURL().getPath();
  }
}
