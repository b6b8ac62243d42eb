/*
 * Binds the selfRegistrationMetadata element of the spaces namespace to a bean with two child text
 * elements, page and default-role. Each child has a fixed slot in the node array: 0 for page and 1
 * for default-role. Setters obtain the child through _setSimpleChild, store the text and record
 * the slot. Getters look the child up by name and namespace. _populateNodeArray refills both slots
 * from the parsed children before handing over to the superclass.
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

public class SelfRegistrationMetadataImpl extends MElementBeanImpl implements SelfRegistrationMetadata
{
    /**
     * Computed once when the class loads and interned, so the constructor and both setters pass
     * the same key object.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();
    private static TypeKey initTypeKey()
    {
        // Raw list holding the element name path, here a single qualified name: the type's own
        // name in the spaces namespace.
        List elmNamePath = new ArrayList();
        
        elmNamePath.add(QualifiedName.getQualifiedName(
            "http://xmlns.oracle.com/webcenter/spaces", "selfRegistrationMetadata"));
        TypeKey key = TypeKey.createTypeKey(
            "http://xmlns.oracle.com/webcenter/spaces", "selfRegistrationMetadata", elmNamePath);
        return key;
    }

    /**
     * @return the interned type key of the selfRegistrationMetadata element.
     */
    public static TypeKey _getStaticTypeKey()
    {
      return sTypeKey;
    }
    /**
     * Creates the bean as a top-level selfRegistrationMetadata element with this class's static
     * type key; the other two constructors pass the caller's names and type through unchanged.
     */
    public SelfRegistrationMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,
            "http://xmlns.oracle.com/webcenter/spaces",
            "selfRegistrationMetadata",
            instance,
            _getStaticTypeKey());
    }

    public SelfRegistrationMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
    {
        super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
    }
    
    public SelfRegistrationMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)    {
        super(baseDocRef, namespace, qname, instance, typeKey);
    }
    
    public void setPage(String value)
    {
        // Slot 0 is passed both here and to _setNodeArrayValue below. It must match the index used
        // for page in _populateNodeArray and the position of page in _SelfRegistrationMetadata.
        MElementBeanImpl child =
            (MElementBeanImpl)
            super._setSimpleChild(
                "http://xmlns.oracle.com/webcenter/spaces",
                "page",
                _getStaticTypeKey(),
                0);

        // The value is stored as element text, and then the child is recorded in slot 0 so the
        // node array stays in step with the children.
        child._setValue(value);
        super._setNodeArrayValue(0, child);
    }

    public String getPage()
    {
        String obj = (String)null;
        MElementBase namedChild =
            super._getChildByName("page",
                                   "http://xmlns.oracle.com/webcenter/spaces");
            // With no page child the getter returns null; a stored value that is not a String
            // raises ClassCastException at the cast.
            if( namedChild != null )
            {
              obj = (String)namedChild._getElementValue();
            }

        return obj;
    }
    
    public void setDefaultRole(String value)
    {
        // Same pattern as setPage, but with slot 1, which matches default-role's index in
        // _populateNodeArray and in the schema array.
        MElementBeanImpl child =
            (MElementBeanImpl)
            super._setSimpleChild(
                "http://xmlns.oracle.com/webcenter/spaces",
                "default-role",
                _getStaticTypeKey(),
                1);

        child._setValue(value);
        super._setNodeArrayValue(1, child);
    }

    public String getDefaultRole()
    {
        String obj = (String)null;
        // Returns null when no default-role child exists in the spaces namespace.
        MElementBase namedChild =
            super._getChildByName("default-role",
                                   "http://xmlns.oracle.com/webcenter/spaces");
            if( namedChild != null )
            {
              obj = (String)namedChild._getElementValue();
            }

        return obj;
    }

    @Override
    public void _populateNodeArray()
    {
      // Walks the current children and places each recognised element in its slot before the
      // superclass finishes. If there are two page elements, the loop reaches both and the later
      // one ends up in slot 0.
      MNodeList children = (MNodeList)super._getChildren();
      if( children != null )
      {
        int numChildren = children.length();
        for( int i = 0; i < numChildren; i++ )
        {
          MNode child = children.item(i);
          // 1 = element node
          if( child.getNodeType() == 1 )
          {
            String name = ((MElementBase)child)._getLocalName();
            String namespace = ((MElementBase)child)._getNamespaceURI();
            // A child without a namespace is treated as the empty namespace so the equals checks
            // below cannot throw NullPointerException; such a child never matches the spaces
            // namespace.
            if( namespace == null )
            {
              namespace = "";
            }

            if( name != null )
            {
                if( name.equals("page") &&
                    namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
                {
                  super._setNodeArrayValue(0, (MNode)child);
                }
                if( name.equals("default-role") &&
                    namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))
                {
                  super._setNodeArrayValue(1, (MNode)child);
                }
            }
          }
        }
      }
      super._populateNodeArray();
    }

    /**
     * Child element names in slot order, index 0 page and index 1 default-role, returned by
     * _getSchemaObject.
     */
    final static Object[] _SelfRegistrationMetadata = { 
        
        "page",  "default-role"};

    protected Object[] _getSchemaObject()
    {
      return _SelfRegistrationMetadata;
    }
}
