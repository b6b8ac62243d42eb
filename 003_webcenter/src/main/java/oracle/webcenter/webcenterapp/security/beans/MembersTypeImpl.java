/*
 * Backs a membersType element whose data lives in three unqualified attributes, id, role and
 * group, rather than in child elements. Each getter and setter passes the empty namespace and the
 * attribute name to the base class, so this type defines no child slots and no _populateNodeArray.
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
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.type.TypeKey;

public class MembersTypeImpl extends MElementBeanImpl implements MembersType
{

    public MembersTypeImpl(MDSReference baseDocRef, MDSInstance instance)
    {
        super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/security", "membersType", instance,_getStaticTypeKey());
    }

    public MembersTypeImpl(MDSReference baseDocRef,
                           String pPackageName, String pElementName, ElementDef pType,
                           XmlKey pXmlKey,ConfigId pConfiguredIdInfo)
    {
        super(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);    
    }

    public MembersTypeImpl(MDSReference baseDocRef,
                           String pPackageName, String pElementName, MDSInstance instance, TypeKey pTypeKey)
    {
        super(baseDocRef, pPackageName, pElementName, instance, pTypeKey);    
    }

    public void setId(String value)
    {
        super._setAttribute("", "id", value);
    }

    public String getId()
    {
        // Returns what the base lookup yields for id, cast to String. No fallback is applied here.
        String obj = (String)
        super._getAttributeValue("","id", null);
        return obj;
    }

    public void setRole(String value)
    {
        super._setAttribute("", "role", value);
    }

    public String getRole()
    {
        String obj = (String)
        super._getAttributeValue("","role", null);
        return obj;
    }

    public void setGroup(boolean value)
    {
        // The flag is stored boxed as a Boolean, which is the type isGroup casts back to.
        super._setAttribute("","group", new Boolean(value));
    }

    public boolean isGroup()
    {
        Boolean obj = (Boolean)
        super._getAttributeValue("","group", null);
        // An absent group attribute reads as false, so an explicit false and an unset flag cannot
        // be told apart.
        if( obj != null )
            return obj.booleanValue();
        else
            return false;
    }
    
    /**
     * Shared static key, which the two-argument constructor passes to the base class.
     */
    private static TypeKey sTypeKey = initTypeKey().intern();

    private static TypeKey initTypeKey()
    {
        List elmNamePath = new ArrayList();
        elmNamePath.add((Object)QualifiedName.getQualifiedName( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "membersType") );
        TypeKey key = TypeKey.createTypeKey( "http://xmlns.oracle.com/webcenter/webcenterapp/security", "membersType",elmNamePath);
        return key;
    }
          
    public static TypeKey _getStaticTypeKey()
    {
        return sTypeKey;
    }
    
    /**
     * Empty because this type declares no child elements, only attributes.
     */
    static final Object[] _MembersType =
    {
    };
    
    protected Object[] _getSchemaObject()
    {
        return _MembersType;
    }
}
