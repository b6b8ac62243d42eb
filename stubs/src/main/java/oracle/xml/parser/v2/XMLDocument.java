// Stand-in for the XML parser's document: a JDK DOM document seen through XMLNodes.wrap.
package oracle.xml.parser.v2;

import org.w3c.dom.Document;

public interface XMLDocument extends Document {
}
