// Stand-in for a resource catalog attribute descriptor: an id and a type.
package oracle.adf.rc.attribute;

import javax.xml.namespace.QName;

public class AttributeDescriptor {
  private final QName mName;
  private final Class<?> mType;
  public AttributeDescriptor(QName name, Class<?> type) { mName = name; mType = type; }
  public String getId() { return mName.getLocalPart(); }
  public QName getName() { return mName; }
  public Class<?> getType() { return mType; }
}
