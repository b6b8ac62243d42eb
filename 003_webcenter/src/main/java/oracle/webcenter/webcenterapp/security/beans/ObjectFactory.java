/*
 * Central factory for the security bean types. It creates empty beans bound to one MDS document
 * reference and instance, chooses a bean class when MDS unmarshals an element, and maps the
 * element name security to its metadata-object class name. The typed create methods and
 * newInstance all use the two-argument constructors with the stored reference and instance, so
 * beans made by one factory share that document. unmarshal is static and instead passes the
 * element details to each class's six-argument constructor. Properties set on the factory are kept
 * in a table created on first use.
 */
package oracle.webcenter.webcenterapp.security.beans;

import java.util.Hashtable;

import javax.xml.bind.JAXBException;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.BeanMetadataObject;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.internal.util.TypeUtil;
import oracle.mds.type.TypeManager;

public class ObjectFactory
{

    /**
     * The document reference and instance given to every bean this factory creates. Both are fixed
     * at construction.
     */
    private MDSReference       mRef;
    private MDSInstance        mInstance;
    /**
     * Stays null until the first setProperty call.
     */
    private Hashtable      props = null;

    /**
     * Constructor for the ObjectFactory class which takes a MDSReference, 
     * along with the MDSInstance associated with this MDS document.  
     * @param ref MDSReference to a part of this MDS document
     * @param instance MDSInstance for this MDS document
     */
    public ObjectFactory( MDSReference ref, MDSInstance instance )
    {
        mRef = ref;
        mInstance = instance;
    }

    /**
     * Builds a factory by following the bean metadata object's reference to its MO name and that
     * name's MDSReference, paired with the object's own MDSInstance.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO)
    {
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
        return new ObjectFactory(ref,instance);
    }

    /**
     * Creates a new instance of a GroupSpaceMembersType 
     * element.
     */
    public GroupSpaceMembersType createGroupSpaceMembersType()
    {
        // Each create method returns a new, empty bean. Nothing is cached, so two calls give two
        // distinct objects.
        GroupSpaceMembersType elem = (GroupSpaceMembersType)new GroupSpaceMembersTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a MembersType 
     * element.
     */
    public MembersType createMembersType()
    {
        MembersType elem = (MembersType)new MembersTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a SeededUsersType 
     * element.
     */
    public SeededUsersType createSeededUsersType()
    {
        SeededUsersType elem = (SeededUsersType)new SeededUsersTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a MessageType 
     * element.
     */
    public MessageType createMessageType()
    {
        MessageType elem = (MessageType)new MessageTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a Security 
     * element.
     */
    public Security createSecurity()
    {
        // SecurityImpl is built through its own constructor, which names the element security
        // rather than securityType.
        Security elem = (Security)new SecurityImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a SecurityType 
     * element.
     */
    public SecurityType createSecurityType()
    {
        SecurityType elem = (SecurityType)new SecurityTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a InvitedMembersType 
     * element.
     */
    public InvitedMembersType createInvitedMembersType()
    {
        InvitedMembersType elem = (InvitedMembersType)new InvitedMembersTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a SeededRolesType 
     * element.
     */
    public SeededRolesType createSeededRolesType()
    {
        SeededRolesType elem = (SeededRolesType)new SeededRolesTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Creates a new instance of a SubscriptionMessagesType 
     * element.
     */
    public SubscriptionMessagesType createSubscriptionMessagesType()
    {
        SubscriptionMessagesType elem = (SubscriptionMessagesType)new SubscriptionMessagesTypeImpl(mRef,mInstance);
        return elem;
    }

    /**
     * Unlike the typed create methods, this takes the class at run time, compares its name against
     * each Impl class in turn, and returns an Object the caller must cast.
     */
    public Object newInstance(Class javaContentInterface)
        throws
            JAXBException
    {
        Object newInstance=null;
        // Matching is on the exact fully qualified name, and only Impl class names are listed, so
        // passing an interface such as MembersType.class falls through every branch.
        String className = javaContentInterface.getName();
        try
        {
            if( className.equals("oracle.webcenter.webcenterapp.security.beans.GroupSpaceMembersTypeImpl") )
                newInstance = (GroupSpaceMembersTypeImpl)new GroupSpaceMembersTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.MembersTypeImpl") )
                newInstance = (MembersTypeImpl)new MembersTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.SeededUsersTypeImpl") )
                newInstance = (SeededUsersTypeImpl)new SeededUsersTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.MessageTypeImpl") )
                newInstance = (MessageTypeImpl)new MessageTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.SecurityImpl") )
                newInstance = (SecurityImpl)new SecurityImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.SecurityTypeImpl") )
                newInstance = (SecurityTypeImpl)new SecurityTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.InvitedMembersTypeImpl") )
                newInstance = (InvitedMembersTypeImpl)new InvitedMembersTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.SeededRolesTypeImpl") )
                newInstance = (SeededRolesTypeImpl)new SeededRolesTypeImpl(mRef, mInstance);
            else if( className.equals("oracle.webcenter.webcenterapp.security.beans.SubscriptionMessagesTypeImpl") )
                newInstance = (SubscriptionMessagesTypeImpl)new SubscriptionMessagesTypeImpl(mRef, mInstance);
        }
        catch(Exception e)
        {
            // Any failure during construction is rethrown as a JAXBException carrying only the
            // original exception's toString, so its stack trace is not kept as a cause.
            throw new JAXBException( e.toString() );    
        }
        // Null when no name matched; the method does not throw in that case.
        return newInstance;
    }

    
    /**
     * Returns SecurityMO only for the exact element name security and null for any other name. A
     * null argument throws NullPointerException.
     */
    public static String getMOClassName(String elementName)
    {
        String className = null;

        if( elementName.equals("security") )
        {
            className="SecurityMO";
        }
        return className;
    }
    


    /**
     * Stores a named property on this factory.
     *
     * @param name property name
     * @param value property value
     */
    public void setProperty( String name, Object value )
    {
        if( props == null )
        {
            props = new Hashtable();
        }
        // Hashtable rejects null keys and values, so a null name or value throws
        // NullPointerException. A repeated name replaces the earlier value.
        props.put( name, value );
    }

    public static Object unmarshal( MDSReference baseDocRef,
                                    String pPackageName, String pElementName, ElementDef pType,
                                    XmlKey pXmlKey, TypeManager pTypeMgr, ConfigId pConfiguredIdInfo)
        throws
            JAXBException
    {
        // Unlike newInstance, this builds the bean from the grammar type, XML key and configured
        // id that MDS supplies, not from the factory's fields, which is why the method can be
        // static.
        Object bean=null;
        try
        {
            // The checks run in this order and the first match wins, so a type that matched more
            // than one key would get the earliest class listed; with no match the result is null.
            // SecurityImpl declares no _getStaticTypeKey, so its check uses the static method
            // inherited through SecurityTypeImpl.
            if( TypeUtil.isCorrectBeanType( pXmlKey, pType, GroupSpaceMembersTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (GroupSpaceMembersTypeImpl)new GroupSpaceMembersTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, MembersTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (MembersTypeImpl)new MembersTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, SeededUsersTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (SeededUsersTypeImpl)new SeededUsersTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, MessageTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (MessageTypeImpl)new MessageTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, SecurityImpl._getStaticTypeKey(),pTypeMgr))
                bean = (SecurityImpl)new SecurityImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, InvitedMembersTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (InvitedMembersTypeImpl)new InvitedMembersTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, SeededRolesTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (SeededRolesTypeImpl)new SeededRolesTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
            else if( TypeUtil.isCorrectBeanType( pXmlKey, pType, SubscriptionMessagesTypeImpl._getStaticTypeKey(),pTypeMgr))
                bean = (SubscriptionMessagesTypeImpl)new SubscriptionMessagesTypeImpl(baseDocRef, pPackageName, pElementName, pType, pXmlKey, pConfiguredIdInfo);
        }
        catch(Exception e)
        {
            // Failures are wrapped the same way as in newInstance, keeping only the message text.
            throw new JAXBException( e.toString() );    
        }
        return bean;
    }

}
