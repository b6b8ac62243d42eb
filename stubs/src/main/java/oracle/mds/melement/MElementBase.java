// Stand-in for a metadata bean element: a name, attributes, child elements and a text value,
// kept in plain Java collections and turned to and from JDK DOM by the metadata store.
package oracle.mds.melement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import oracle.mds.core.MDSReference;

public class MElementBase implements MNode {
  protected MDSReference mDocRef;
  String mNamespace;
  String mLocalName;
  final Map<QName, Object> mAttributes = new LinkedHashMap<>();
  final List<MElementBase> mChildren = new ArrayList<>();
  Object mValue;
  MElementBase mParent;

  protected MElementBase(MDSReference docRef, String namespace, String localName) {
    mDocRef = docRef;
    mNamespace = namespace == null ? "" : namespace;
    mLocalName = localName;
  }

  public short getNodeType() { return ELEMENT_NODE; }

  public String _getLocalName() { return mLocalName; }

  public String _getNamespaceURI() { return mNamespace; }

  public Object _getElementValue() { return mValue; }

  public void _setValue(Object value) { mValue = value; }

  public MNodeList _getChildren() {
    final List<MElementBase> snapshot = new ArrayList<>(mChildren);
    return new MNodeList() {
      public int length() { return snapshot.size(); }
      public MNode item(int i) { return snapshot.get(i); }
    };
  }

  void rename(String namespace, String localName) {
    mNamespace = namespace == null ? "" : namespace;
    mLocalName = localName;
  }

  public String toString() { return "{" + mNamespace + "}" + mLocalName; }
}
