/*
 * Maps a customMetadata XML element in the webcenterapp namespace onto Java beans backed by an MDS
 * element tree. CustomMetadataImpl exposes the repeated attribute children as a list, and
 * AttributeTypeImpl exposes a name XML attribute plus four text children: description, type, value
 * and visible. Each text child is tied to a fixed node-array slot from 0 to 3, and the setters,
 * _populateNodeArray and the _getSchemaObject table must all agree on those indexes. Both
 * _populateNodeArray overrides register existing children in their slots before handing off to the
 * base class, and AttributeImpl adds only constructors on top of AttributeTypeImpl.
 */
package oracle.webcenter.webcenterapp.beans;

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

/**
 * Bean for the root customMetadata element, whose only modelled content is its list of attribute
 * children.
 */
public class CustomMetadataImpl extends MElementBeanImpl implements CustomMetadata
{
    /**
     * Built once when the class loads and shared by every instance, and the two-argument
     * constructor hands it to the base class.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();
    private static TypeKey initTypeKey()
    {
        // The element name path runs from the document root; here it has the single entry
        // customMetadata, so the key names the root element itself.
        List elmNamePath = new ArrayList();
        elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp","customMetadata"));
        TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp","customMetadata",
                                            elmNamePath);
        return(key);
    }
    public static TypeKey _getStaticTypeKey()
    {
        return(sTypeKey);
    }

    /**
     * Fixes the namespace and local name to customMetadata and uses the root type key, so callers
     * only supply the document reference and instance.
     */
    public CustomMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "customMetadata", instance,
              _getStaticTypeKey());
    }

    /**
     * Passes an element definition and XML key straight to the base class, with the element name
     * coming from the caller.
     */
    public CustomMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                              XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }

    /**
     * The caller supplies every part of the element's identity, including the type key.
     */
    public CustomMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                              TypeKey typeKey)
    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }

    public List getAttribute()
    {
        // Children are read from node array slot 0, the slot that _populateNodeArray fills for
        // attribute children.
        return(super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp","attribute", 0));
    }

    @Override
    public void _populateNodeArray()
    {
        // With no children the loop is skipped, but the base population at the end still runs.
        MNodeList children = super._getChildren();
        if( children != null )
        {
            int numChildren =  children.length();
            for(int i = 0; i < numChildren; i++ )
            {
                MNode child = children.item(i);
                // 1 is the element node type
                if( child.getNodeType() == 1 )
                {
                    // The casts to MElementBase happen only after the element-type check above has
                    // passed.
                    String name = ((MElementBase)child)._getLocalName();
                    String namespace = ((MElementBase)child)._getNamespaceURI();
                    // An unqualified child is normalised to an empty namespace, so the equals test
                    // below cannot throw on null and simply fails the namespace match.
                    if( namespace == null )
                    {
                        namespace = "";
                    }
                    // Only children named attribute in the webcenterapp namespace go to slot
                    // 0; others are left to the base class.
                    if(name != null && name.equals("attribute") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp"))
                    {
                        // Registers slot 0 as a list slot under the name attribute, once for each
                        // matching child; a document with three attribute children makes this same
                        // call three times.
                        super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp","attribute",0);
                    }
                }
            }
        }
        // Runs last, so the base class sees the slot registrations made above.
        super._populateNodeArray();
    }

    static final Object[] __CustomMetadata = new Object[0];

    /**
     * Holds one entry, the empty array above, unlike _AttributeType, which lists slot names by
     * index.
     */
    static final Object[] _CustomMetadata = { __CustomMetadata };

    protected Object[] _getSchemaObject()
    {
        return(_CustomMetadata);
    }

    /**
     * Bean for a single attribute element; it inherits all accessors and slot handling from
     * AttributeTypeImpl.
     */
    public static class AttributeImpl extends AttributeTypeImpl implements Attribute
    {
        public AttributeImpl(MDSReference baseDocRef, MDSInstance instance)
        {
            // The unqualified _getStaticTypeKey resolves to the static method inherited from
            // AttributeTypeImpl, not the outer class's, so the key path here is customMetadata
            // then attribute.
            super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "attribute", instance,
                  _getStaticTypeKey());
        }

        public AttributeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                             XmlKey xmlKey, ConfigId configuredIdInfo)
        {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
        }

        public AttributeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                             TypeKey typeKey)
        {
            super(baseDocRef, namespace, qname, instance, typeKey);
        }

        static final Object[] _Attribute = new Object[0];
    }

    /**
     * Content model shared by attribute elements: a name XML attribute and four single text
     * children held in slots 0 to 3.
     */
    public static class AttributeTypeImpl extends MElementBeanImpl implements AttributeType
    {
        /**
         * Its own key, separate from the outer class's; the path has two entries, customMetadata
         * then attribute, though createTypeKey still receives customMetadata as the local name.
         */
        private static TypeKey sTypeKey = initTypeKey().intern();
        private static TypeKey initTypeKey()
        {
            List elmNamePath = new ArrayList();
            elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp","customMetadata"));
            elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp","attribute"));
            TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp","customMetadata",
                                                elmNamePath);
            return(key);
        }
        public static TypeKey _getStaticTypeKey()
        {
            return(sTypeKey);
        }

        public AttributeTypeImpl(MDSReference baseDocRef, MDSInstance instance)
        {
            super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp", "attribute", instance,
                  _getStaticTypeKey());
        }

        public AttributeTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type,
                                 XmlKey xmlKey, ConfigId configuredIdInfo)
        {
            super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
        }

        public AttributeTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                                 TypeKey typeKey)
        {
            super(baseDocRef, namespace, qname, instance, typeKey);
        }

        public void setName(String value)
        {
            // The name is written as an XML attribute with an empty namespace, not as a child
            // element, so it takes no node-array slot.
            super._setAttribute("","name", value);
        }

        public String getName()
        {
            String obj = (String)super._getAttributeValue("","name", null);
            return(obj);
        }

        public void setDescription(String value)
        {
            // Gets the description child element through _setSimpleChild at index 0, writes its
            // text, then stores it in slot 0 so the node array holds the same child that
            // _populateNodeArray would record.
            MElementBeanImpl child =
                super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp","description",
                                      _getStaticTypeKey(), 0);
            child._setValue(value);
            super._setNodeArrayValue(0,child);
        }

        public String getDescription()
        {
            // The getter looks the child up by name rather than by slot and returns null when no
            // description child exists; note that _getChildByName takes the local name first and
            // the namespace second.
            String obj = (String)null;
            MElementBase namedChild =
                super._getChildByName("description","http://xmlns.oracle.com/webcenter/webcenterapp");
            if( namedChild != null )
            {
                obj = (String)namedChild._getElementValue();
            }
            return(obj);
        }

        public void setType(String value)
        {
            // Same pattern as setDescription, using index and slot 1 for type.
            MElementBeanImpl child =
                super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp","type",
                                      _getStaticTypeKey(), 1);
            child._setValue(value);
            super._setNodeArrayValue(1,child);
        }

        public String getType()
        {
            String obj = (String)null;
            // Returns null when no type child is present.
            MElementBase namedChild = super._getChildByName("type","http://xmlns.oracle.com/webcenter/webcenterapp");
            if( namedChild != null )
            {
                obj = (String)namedChild._getElementValue();
            }
            return(obj);
        }

        public void setValue(String value)
        {
            // Same pattern as setDescription, using index and slot 2 for value.
            MElementBeanImpl child =
                super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp","value",
                                      _getStaticTypeKey(), 2);
            child._setValue(value);
            super._setNodeArrayValue(2,child);
        }

        public String getValue()
        {
            String obj = (String)null;
            MElementBase namedChild = super._getChildByName("value","http://xmlns.oracle.com/webcenter/webcenterapp");
            if( namedChild != null )
            {
                obj = (String)namedChild._getElementValue();
            }
            return(obj);
        }

        public void setVisible(String value)
        {
            // Same pattern as setDescription, using index and slot 3 for visible.
            MElementBeanImpl child =
                super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp","visible",
                                      _getStaticTypeKey(), 3);
            child._setValue(value);
            super._setNodeArrayValue(3,child);
        }

        public String getVisible()
        {
            String obj = (String)null;
            MElementBase namedChild = super._getChildByName("visible","http://xmlns.oracle.com/webcenter/webcenterapp");
            if( namedChild != null )
            {
                obj = (String)namedChild._getElementValue();
            }
            return(obj);
        }

        @Override
        public void _populateNodeArray()
        {
            // Walks the children in document order and stores each known child in its fixed slot;
            // if a value element appears twice, the second call for slot 2 uses the later child.
            MNodeList children = super._getChildren();
            if( children != null )
            {
                int numChildren =  children.length();
                for(int i = 0; i < numChildren; i++ )
                {
                    MNode child = children.item(i);
                    // 1 is the element node type
                    if( child.getNodeType() == 1 )
                    {
                        String name = ((MElementBase)child)._getLocalName();
                        String namespace = ((MElementBase)child)._getNamespaceURI();
                        // An empty namespace never matches the webcenterapp URI, so unqualified
                        // children get no slot.
                        if( namespace == null )
                        {
                            namespace = "";
                        }
                        // A child with no local name is skipped; unknown names fall through all
                        // four tests and are left to the base class.
                        if(name != null )
                        {
                            if( name.equals("description") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp"))
                            {
                                super._setNodeArrayValue(0,child);
                            }
                            if( name.equals("type") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp"))
                            {
                                super._setNodeArrayValue(1,child);
                            }
                            if( name.equals("value") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp"))
                            {
                                super._setNodeArrayValue(2,child);
                            }
                            if( name.equals("visible") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp"))
                            {
                                super._setNodeArrayValue(3,child);
                            }
                        }
                    }
                }
            }
            // Base population runs only after the four slots have been filled.
            super._populateNodeArray();
        }

        /**
         * Each name's position in this array equals the slot number used by its setter and by
         * _populateNodeArray, so reordering the array means changing those constants too.
         */
        static final Object[] _AttributeType =
        {
            "description", // 0
            "type", // 1
            "value", // 2
            "visible", // 3
        };

        /**
         * Hands the base class the slot-name table above.
         */
        protected Object[] _getSchemaObject()
        {
            return(_AttributeType);
        }
    }
}
