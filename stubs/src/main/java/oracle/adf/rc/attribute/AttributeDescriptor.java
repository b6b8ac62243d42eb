// Stand-in for a resource catalog attribute descriptor: an id.
package oracle.adf.rc.attribute;

import javax.xml.namespace.QName;

public class AttributeDescriptor {
  private final QName mName;
  public AttributeDescriptor(QName name) { mName = name; }
  public String getId() { return mName.getLocalPart(); }
}
