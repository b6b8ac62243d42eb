/*
 * Maps a stateMetadata XML element in the spaces namespace to a typed bean with three simple child
 * elements: mode, state-change-date and state-last-changed-by. Each child owns a fixed node array
 * slot (0, 1, 2). The setters, _populateNodeArray and _getSchemaObject all keep to that numbering.
 * The getters find their child by name and namespace instead of by slot.
 */
package oracle.webcenter.spaces.beans;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.melement.MNode;
import oracle.mds.melement.MNodeList;
import oracle.mds.type.TypeKey;

public class StateMetadataImpl extends MElementBeanImpl
  implements StateMetadata
{
  /**
   * Built once when the class loads and interned, so every instance shares one key; its element
   * name path holds only the qualified name stateMetadata.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "stateMetadata"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "stateMetadata", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  public StateMetadataImpl(MDSReference baseDocRef, MDSInstance instance) {
    // Fills in the fixed namespace, element name and shared type key, so callers pass only the
    // document reference and instance.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "stateMetadata", instance, _getStaticTypeKey());
  }

  public StateMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public StateMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  public void setMode(String value)
  {
    // Index 0 must match slot 0 in _populateNodeArray and the first name in _StateMetadata; the
    // returned child is stored back into that slot once its value is set.
    MElementBeanImpl child = (MElementBeanImpl)super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces", "mode", _getStaticTypeKey(), 0);

    child._setValue(value);
    super._setNodeArrayValue(0, child);
  }

  public String getMode()
  {
    String obj = (String)null;

    // Yields null when there is no mode child; a stored value that is not a String would throw
    // ClassCastException at the cast.
    MElementBase namedChild = super._getChildByName("mode", "http://xmlns.oracle.com/webcenter/spaces");
    if (namedChild != null) {
      obj = (String)namedChild._getElementValue();
    }

    return obj;
  }

  public void setStateChangeDate(Calendar value)
  {
    // Slot 1, and the value is handed over as a Calendar, which getStateChangeDate casts back.
    MElementBeanImpl child = (MElementBeanImpl)super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces", "state-change-date", _getStaticTypeKey(), 1);

    child._setValue(value);
    super._setNodeArrayValue(1, child);
  }

  public Calendar getStateChangeDate()
  {
    Calendar obj = (Calendar)null;

    MElementBase namedChild = super._getChildByName("state-change-date", "http://xmlns.oracle.com/webcenter/spaces");
    if (namedChild != null) {
      obj = (Calendar)namedChild._getElementValue();
    }

    return obj;
  }

  public void setStateLastChangedBy(String value)
  {
    // Slot 2, matching the last name in _StateMetadata.
    MElementBeanImpl child = (MElementBeanImpl)super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces", "state-last-changed-by", _getStaticTypeKey(), 2);

    child._setValue(value);
    super._setNodeArrayValue(2, child);
  }

  public String getStateLastChangedBy()
  {
    String obj = (String)null;

    MElementBase namedChild = super._getChildByName("state-last-changed-by", "http://xmlns.oracle.com/webcenter/spaces");
    if (namedChild != null) {
      obj = (String)namedChild._getElementValue();
    }

    return obj;
  }

  @Override
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();

    if (children != null) {
      int numChildren = children.length();

      for (int i = 0; i < numChildren; i++) {
        MNode child = children.item(i);
        // only element nodes are mapped to node array slots
        if (child.getNodeType() == 1) {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();
          // A missing namespace URI is compared as the empty string, so the equals calls below
          // cannot throw and such a child never matches the spaces namespace.
          if (namespace == null) {
            namespace = "";
          }

          if (name != null) {
            // The three checks are independent; unknown names are ignored, and a name seen twice
            // leaves the later child in its slot.
            if ((name.equals("mode")) && (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
            {
              super._setNodeArrayValue(0, child);
            }

            if ((name.equals("state-change-date")) && (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
            {
              super._setNodeArrayValue(1, child);
            }

            if ((name.equals("state-last-changed-by")) && (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
            {
              super._setNodeArrayValue(2, child);
            }
          }
        }
      }

    }

    // Delegates to the superclass once this class has filled its slots.
    super._populateNodeArray();
  }

  // child element names, in node array index order
  static final Object[] _StateMetadata = { "mode", "state-change-date", "state-last-changed-by" };

  /**
   * Returns the shared static array itself, not a copy, so callers must not change it.
   */
  protected Object[] _getSchemaObject() {
    return _StateMetadata;
  }
}
