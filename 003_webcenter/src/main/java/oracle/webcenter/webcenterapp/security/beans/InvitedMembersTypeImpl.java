/*
 * Holds an invitedMembersType element from the security namespace as an MDS bean whose content is
 * a repeating member child. ObjectFactory builds it either empty, through the two-argument
 * constructor, or from parsed metadata, through the six-argument one. getMember and
 * _populateNodeArray both use vector slot 0 for member: the first reads the list and the second
 * registers each child found. The class-wide TypeKey is built once at class initialisation.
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

public class InvitedMembersTypeImpl extends MElementBeanImpl implements InvitedMembersType
{

    public InvitedMembersTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        // The namespace and the local name invitedMembersType are fixed here, and the shared
        // static key is passed to the base class.
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/security", "invitedMembersType", instance,_getStaticTypeKey());
    }

    public InvitedMembersTypeImpl(MDSReference baseDocRef,
                                  String pPackageName, String pElementName, ElementDef pType,
                                  XmlKey pXmlKey,ConfigId pConfiguredIdInfo)
    {
        // This is the form ObjectFactory.unmarshal uses when the supplied type matches this
        // class's key.
        super(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);    
    }

    public InvitedMembersTypeImpl(MDSReference baseDocRef,
                                  String pPackageName, String pElementName, MDSInstance instance, TypeKey pTypeKey)
    {
        super(baseDocRef, pPackageName, pElementName, instance, pTypeKey);    
    }

    public List getMember()
    {
        // The slot index 0 must match the one used in _populateNodeArray.
        return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/security", "member",0);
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
                    if( namespace == null )
                    {
                        namespace = "";
                    }

                    // A null local name falls through every branch. A missing namespace becomes
                    // the empty string, so an unqualified member child is not counted.
                    if (name == null);
                    else if( (name.equals("member")) && (namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security")) )
                    {
                        // One call per qualifying child: two member elements give two calls with
                        // slot 0.
                        super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/security", "member", 0);
                    }
                }
            }
        }
        // Runs only after the whole child list has been walked.
        super._populateNodeArray();
    }
    
    /**
     * Static and shared by all instances. It is initialised before any instance exists, so
     * constructors can pass it safely.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey()
    {
        List elmNamePath = new ArrayList();
        elmNamePath.add((Object)QualifiedName.getQualifiedName( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "invitedMembersType") );
        TypeKey key = TypeKey.createTypeKey( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "invitedMembersType",elmNamePath);
        return key;
    }
          
    public static TypeKey _getStaticTypeKey()
    {
        return sTypeKey;
    }
    
    static final Object[] _Member =
    {
    };
      
    /**
     * This table refers to _Member, which is declared above it. Static initialisation runs top to
     * bottom, so reversing the two would store null here.
     */
    static final Object[] _InvitedMembersType =
    {
            InvitedMembersTypeImpl._Member,
    };
    
    protected Object[] _getSchemaObject()
    {
        return _InvitedMembersType;
    }
}
