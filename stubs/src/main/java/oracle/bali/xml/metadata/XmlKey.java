// Stand-in for the XML metadata key of an element: its qualified name.
package oracle.bali.xml.metadata;

import oracle.bali.xml.grammar.QualifiedName;

public class XmlKey {
  private final QualifiedName name;

  public XmlKey(QualifiedName name) { this.name = name; }

  public String toString() { return String.valueOf(name); }
}
