/*
 * Maps a messageType element with two simple text children, message and key, onto slots 0 and 1 of
 * the base bean's node array. Each setter obtains the child through _setSimpleChild, writes the
 * text, then records the child in its slot. Each getter looks the child up by name rather than by
 * slot. _populateNodeArray rebuilds the same slot assignment from an existing document, and
 * _MessageType lists the child names in slot order, so the index in the setter, in the populate
 * branch and in the table position must agree.
 */
package oracle.webcenter.webcenterapp.security.beans;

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

public class MessageTypeImpl extends MElementBeanImpl implements MessageType
{

    public MessageTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/security", "messageType", instance,_getStaticTypeKey());
    }

    public MessageTypeImpl(MDSReference baseDocRef,
                           String pPackageName, String pElementName, ElementDef pType,
                           XmlKey pXmlKey,ConfigId pConfiguredIdInfo)
    {
        super(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);    
    }

    public MessageTypeImpl(MDSReference baseDocRef,
                           String pPackageName, String pElementName, MDSInstance instance, TypeKey pTypeKey)
    {
        super(baseDocRef, pPackageName, pElementName, instance, pTypeKey);    
    }

    public void setMessage(String value)
    {
        // Slot 0 is the message slot. The child is typed with this class's own static key.
        MElementBeanImpl child = (MElementBeanImpl)super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/security", "message", _getStaticTypeKey(),0);
        child._setValue(value);
        // Recording the child in slot 0 keeps the node array matching what _populateNodeArray
        // would build.
        super._setNodeArrayValue(0, child);
    }

    public String getMessage()
    {
        String obj = (String)null;
        // The argument order here is local name first and namespace second, the reverse of
        // _setSimpleChild.
        MElementBase namedChild = super._getChildByName("message","http://xmlns.oracle.com/webcenter/webcenterapp/security");
        // When there is no message child, the result is null rather than an empty string.
        if( namedChild != null )
        {
            obj = (String)namedChild._getElementValue();
        }
        return obj;
    }

    public void setKey(String value)
    {
        // Slot 1 pairs with the second name in _MessageType.
        MElementBeanImpl child = (MElementBeanImpl)super._setSimpleChild("http://xmlns.oracle.com/webcenter/webcenterapp/security", "key", _getStaticTypeKey(),1);
        child._setValue(value);
        super._setNodeArrayValue(1, child);
    }

    public String getKey()
    {
        String obj = (String)null;
        MElementBase namedChild = super._getChildByName("key","http://xmlns.oracle.com/webcenter/webcenterapp/security");
        if( namedChild != null )
        {
            obj = (String)namedChild._getElementValue();
        }
        return obj;
    }

    public void _populateNodeArray() {
        //pass through the Document, asking each of its child elements
        //for their simple (leaf) values, and then storing these inside of
        //their appropriate spots in the nodeArray
        MNodeList children = super._getChildren();
        if( children != null )
        {
            int numChildren = children.length();
            for( int i=0;i<numChildren; i++ )
            {
                MNode child = children.item(i);
                // 1 = element node
                if( child.getNodeType() == 1 )
                {
                    String name = ((MElementBase)child)._getLocalName();
                    String namespace = ((MElementBase)child)._getNamespaceURI();
                    // An unqualified child becomes the empty namespace and so matches neither
                    // branch.
                    if( namespace == null )
                    {
                        namespace = "";
                    }

                    // A later duplicate overwrites an earlier one: with two message children, slot
                    // 0 ends up holding the second.
                    if (name == null);
                    else if( (name.equals("message")) && (namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security")) )
                    {
                        super._setNodeArrayValue(0, child);
                    }
                    else if( (name.equals("key")) && (namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security")) )
                    {
                        super._setNodeArrayValue(1, child);
                    }
                }
            }
        }
        // Called only after slots 0 and 1 have been assigned.
        super._populateNodeArray();
    }
    
    /**
     * Built once at class initialisation and returned by _getStaticTypeKey for every instance.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey()
    {
        List elmNamePath = new ArrayList();
        elmNamePath.add((Object)QualifiedName.getQualifiedName( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "messageType") );
        TypeKey key = TypeKey.createTypeKey( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "messageType",elmNamePath);
        return key;
    }
          
    public static TypeKey _getStaticTypeKey()
    {
        return sTypeKey;
    }
    
    /**
     * Positions here are the slot numbers: message at 0, key at 1.
     */
    static final Object[] _MessageType =
    {
        "message",    "key",
    };
    
    protected Object[] _getSchemaObject()
    {
        return _MessageType;
    }
}
