/*
 * Maps a customMetadata element in the spaces namespace, and its attribute children, to typed
 * beans over the MDS element classes. Each bean class builds an interned TypeKey once when the
 * class is initialized, and its convenience constructor hands that key to the superclass. The
 * _populateNodeArray overrides scan the element's children, match each by local name and
 * namespace, and record matches in numbered slots before deferring to the superclass. The
 * attribute setters write into those same slots, so description, type and value sit at 0, 1 and 2,
 * the order of _AttributeType; the getters look children up by name instead.
 */
package oracle.webcenter.spaces.beans;

import java.util.ArrayList;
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

public class CustomMetadataImpl extends MElementBeanImpl implements CustomMetadata
{

  /**
   * Built once at class initialization and shared by every instance through _getStaticTypeKey; the
   * created key is passed through intern() before being stored.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();


  private static TypeKey initTypeKey()
  {
    // The element path holds a single qualified name, customMetadata itself, because this element
    // has no enclosing element in the path.
    List elmNamePath = new ArrayList();

    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                    "customMetadata"));

    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "customMetadata",
                                        elmNamePath);


    return key;
  }


  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }


  /**
   * Convenience constructor that fixes the namespace and element name to customMetadata and uses
   * the static key; the other two constructors pass caller-supplied values on unchanged.
   */
  public CustomMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "customMetadata", instance,
          _getStaticTypeKey());
  }


  public CustomMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                            ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }


  public CustomMetadataImpl(MDSReference baseDocRef, String namespace, String qname,
                            MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  public List getAttribute()
  {
    // Fetches list slot 0 by the namespace and name of the attribute children.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/spaces", "attribute", 0);
  }


  /**
   * Looks for children named attribute and marks list slot 0 when it finds one.
   */
  public void _populateNodeArray()
  {
    // When there are no children this is null, the scan is skipped, and only the superclass step
    // at the end runs.
    MNodeList children = super._getChildren();


    if (children != null)
    {
      int numChildren = children.length();


      for (int i = 0; i < numChildren; i++)
      {
        MNode child = children.item(i);


        // The type check guards the cast to MElementBase below; nodes with any other type code are
        // passed over.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();


          // A missing namespace becomes the empty string so the equals test below cannot throw;
          // such an element then never matches.
          if (namespace == null)
          {
            namespace = "";
          }


          // Both parts must match, so an attribute element in another namespace is ignored, as is
          // a spaces element with any other name.
          if ((name != null) && (name.equals("attribute")) &&
              (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
          {
            // Runs once for each matching child with the same arguments, so three attribute
            // children mark slot 0 three times.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/spaces",
                                      "attribute", 0);
          }
        }
      }
    }


    // Runs after the scan in every case, including when no children exist.
    super._populateNodeArray();
  }

  static final Object[] __CustomMetadata = new Object[0];

  /**
   * Holds the empty __CustomMetadata array as its only entry; unlike _AttributeType it lists no
   * child names.
   */
  static final Object[] _CustomMetadata = new Object[] { __CustomMetadata };


  protected Object[] _getSchemaObject()
  {
    return _CustomMetadata;
  }

  /**
   * Bean for one attribute entry: a name stored as an XML attribute, plus description, type and
   * value stored as simple child elements.
   */
  public static class AttributeTypeImpl extends MElementBeanImpl implements CustomMetadata.AttributeType
  {

    private static TypeKey sTypeKey = initTypeKey().intern();


    private static TypeKey initTypeKey()
    {
      // Here the path has two names, parent then child, while the key's own name stays
      // customMetadata.
      List elmNamePath = new ArrayList();

      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                      "customMetadata"));

      elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces",
                      "attribute"));

      TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces",
                                          "customMetadata", elmNamePath);


      return key;
    }


    public static TypeKey _getStaticTypeKey()
    {
      return sTypeKey;
    }


    public AttributeTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "attribute", instance,
            _getStaticTypeKey());
    }


    public AttributeTypeImpl(MDSReference baseDocRef, String namespace, String qname,
                             ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
      super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }


    public AttributeTypeImpl(MDSReference baseDocRef, String namespace, String qname,
                             MDSInstance instance, TypeKey typeKey)
    {
      super(baseDocRef, namespace, qname, instance, typeKey);
    }


    public void setName(String value)
    {
      // Stored with an empty namespace, as an attribute of the element, unlike the three fields
      // below, which are child elements.
      super._setAttribute("", "name", value);
    }


    public String getName()
    {
      // The cast assumes any stored value is a String; null is passed as the third argument.
      String value = ((String)super._getAttributeValue("", "name", null));


      return value;
    }


    public void setDescription(String value)
    {
      // Slot 0 matches the slot _populateNodeArray gives description, so a child made here and a
      // child found while loading share one index.
      MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces",
                                                     "description", _getStaticTypeKey(), 0);


      child._setValue(value);
      // The text is set on the child first, and the child is then recorded in slot 0.
      super._setNodeArrayValue(0, child);
    }


    public String getDescription()
    {
      String value = ((String)null);
      // Lookup is by name, not slot, and takes the local name before the namespace, the reverse of
      // the argument order in _setSimpleChild.
      MElementBase namedChild = super._getChildByName("description", "http://xmlns.oracle.com/webcenter/spaces");


      // With no description child the method returns null.
      if (namedChild != null)
      {
        value = ((String)namedChild._getElementValue());
      }


      return value;
    }


    public void setType(String value)
    {
      // Uses slot 1, the slot _populateNodeArray gives type.
      MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces",
                                                     "type", _getStaticTypeKey(), 1);


      child._setValue(value);
      super._setNodeArrayValue(1, child);
    }


    public String getType()
    {
      String value = ((String)null);
      MElementBase namedChild = super._getChildByName("type", "http://xmlns.oracle.com/webcenter/spaces");


      if (namedChild != null)
      {
        value = ((String)namedChild._getElementValue());
      }


      return value;
    }


    public void setValue(String value)
    {
      // Uses slot 2, the slot _populateNodeArray gives value.
      MElementBeanImpl child = super._setSimpleChild("http://xmlns.oracle.com/webcenter/spaces",
                                                     "value", _getStaticTypeKey(), 2);


      child._setValue(value);
      super._setNodeArrayValue(2, child);
    }


    public String getValue()
    {
      String value = ((String)null);
      MElementBase namedChild = super._getChildByName("value", "http://xmlns.oracle.com/webcenter/spaces");


      if (namedChild != null)
      {
        value = ((String)namedChild._getElementValue());
      }


      return value;
    }


    public void _populateNodeArray()
    {
      MNodeList children = super._getChildren();


      if (children != null)
      {
        int numChildren = children.length();


        for (int i = 0; i < numChildren; i++)
        {
          MNode child = children.item(i);


          if (child.getNodeType() == 1)
          {
            String name = ((MElementBase)child)._getLocalName();
            String namespace = ((MElementBase)child)._getNamespaceURI();


            if (namespace == null)
            {
              namespace = "";
            }


            // The three tests are independent, but a child can match at most one because the names
            // differ; if a name repeats, the slot is set again for each later child, so the last
            // one is passed last.
            if (name != null)
            {
              if ((name.equals("description")) &&
                  (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
              {
                super._setNodeArrayValue(0, child);
              }


              if ((name.equals("type")) &&
                  (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
              {
                super._setNodeArrayValue(1, child);
              }


              if ((name.equals("value")) &&
                  (namespace.equals("http://xmlns.oracle.com/webcenter/spaces")))
              {
                super._setNodeArrayValue(2, child);
              }
            }
          }
        }
      }


      // As in the outer class, the superclass step runs after the scan.
      super._populateNodeArray();
    }

    /**
     * The position of each name equals its slot index: description 0, type 1, value 2.
     */
    static final Object[] _AttributeType =
      new Object[] { "description", "type", "value" };


    protected Object[] _getSchemaObject()
    {
      return _AttributeType;
    }

  }

  /**
   * Adds only constructors and an empty array, so every accessor, slot and the schema object come
   * from AttributeTypeImpl.
   */
  public static class AttributeImpl extends AttributeTypeImpl implements CustomMetadata.Attribute
  {

    public AttributeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
      // AttributeImpl declares no _getStaticTypeKey of its own, so this resolves to
      // AttributeTypeImpl's and both classes use the same key.
      super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "attribute", instance,
            _getStaticTypeKey());
    }


    public AttributeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                         XmlKey xmlKey, ConfigId configuredIdInfo)
    {
      super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }


    public AttributeImpl(MDSReference baseDocRef, String namespace, String qname,
                         MDSInstance instance, TypeKey typeKey)
    {
      super(baseDocRef, namespace, qname, instance, typeKey);
    }

    /**
     * No _getSchemaObject override refers to this array, so the inherited method still returns
     * _AttributeType.
     */
    static final Object[] _Attribute = new Object[0];

  }
}
