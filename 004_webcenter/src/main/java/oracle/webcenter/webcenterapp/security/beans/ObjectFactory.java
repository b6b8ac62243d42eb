/*
 * Builds the bean objects for security metadata, each bound to one MDS reference and MDS instance.
 * A factory is made either directly or through create, which takes both values from an existing
 * bean metadata object. The nine create methods and newInstance pass that pair to each bean they
 * build, so all beans from one factory share it. The static unmarshal does not use a factory at
 * all: it picks a bean class by testing the parsed element's type key against each candidate in
 * turn. getMOClassName maps the root element name to its metadata object class name.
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
     * This reference and instance go to each bean built by the instance methods; they are assigned
     * only in the constructor, so a factory stays bound to one pair for its whole life.
     */
    private MDSReference mRef;
    private MDSInstance mInstance;
    /**
     * Created lazily on the first setProperty call and null until then.
     */
    private Hashtable props = null;

    public ObjectFactory(MDSReference ref, MDSInstance instance)
    {
        mRef = ref;
        mInstance = instance;
    }

    /**
     * The instance comes straight from beanMO, and the reference comes through its reference's
     * metadata object name. As a result, beans from the returned factory are bound to the same
     * pair as beanMO.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO)
    {
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();

        return new ObjectFactory(ref, instance);
    }
            
    /**
     * Each create method builds a new bean of its type on every call; nothing is cached, so two
     * calls return two separate objects that share only the reference and instance.
     */
    public Security createSecurity()
    {
        Security elem = new SecurityImpl(mRef, mInstance);
        return elem;
    }
    
    public MessageType createMessageType()
    {
        MessageType elem = new MessageTypeImpl(mRef, mInstance);
        return elem;
    }
    
    public SeededRolesType createSeededRolesType()
    {
        SeededRolesType elem = new SeededRolesTypeImpl(mRef, mInstance);
        return elem;
    }
    
    public SecurityType createSecurityType()
    {
        SecurityType elem = new SecurityTypeImpl(mRef, mInstance);
        return elem;
    }
    
    public SeededUsersType createSeededUsersType()
    {
        SeededUsersType elem = new SeededUsersTypeImpl(mRef, mInstance);
        return elem;
    }
    
    public GroupSpaceMembersType createGroupSpaceMembersType()
    {
        GroupSpaceMembersType elem = new GroupSpaceMembersTypeImpl(mRef, mInstance);
        return elem;
    }

    public InvitedMembersType createInvitedMembersType()
    {
        InvitedMembersType elem = new InvitedMembersTypeImpl(mRef, mInstance);
        return elem;
    }

    public MembersType createMembersType()
    {
        MembersType elem = new MembersTypeImpl(mRef, mInstance);
        return elem;
    }

    public SubscriptionMessagesType createSubscriptionMessagesType()
    {
        SubscriptionMessagesType elem = new SubscriptionMessagesTypeImpl(mRef, mInstance);
        return elem;
    }

    /**
     * The class name must exactly match one of the nine fully qualified Impl names below, and the
     * first equal name picks the constructor. For example, SecurityImpl.class gives a
     * SecurityImpl, while Security.class or any unlisted class falls through and returns null. A
     * failing constructor is rethrown as a JAXBException holding only the text of the original
     * exception.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException 
    {
        Object newInstance = null;
        String className = javaContentInterface.getName();
        
        try 
        {
            // Create a new instance by invoking the constructor with
            // the MDSReference and MDSInstance arguments for the property or reference
            if (className.equals("oracle.webcenter.webcenterapp.security.beans.SecurityImpl"))
                newInstance = new SecurityImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.MessageTypeImpl"))
                newInstance = new MessageTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.SeededRolesTypeImpl"))
                newInstance = new SeededRolesTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.SecurityTypeImpl"))
                newInstance = new SecurityTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.SeededUsersTypeImpl"))
                newInstance = new SeededUsersTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.GroupSpaceMembersTypeImpl"))
                newInstance = new GroupSpaceMembersTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.InvitedMembersTypeImpl"))
                newInstance = new InvitedMembersTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.MembersTypeImpl"))
                newInstance = new MembersTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.security.beans.SubscriptionMessagesTypeImpl"))
                newInstance = new SubscriptionMessagesTypeImpl(mRef, mInstance);
        } 
        catch (Exception e) 
        {
            throw new JAXBException(e.toString());
        }
        return newInstance;
    }
    
    /**
     * Only the root element "security" maps to a name, the simple name "SecurityMO". Any other
     * element returns null, and a null elementName throws NullPointerException at equals.
     */
    public static String getMOClassName(String elementName) 
    {
        String className = null;
                      
        if (((elementName).equals("security"))) 
        {
            className = "SecurityMO";         
        }

        return className;
    }
   
    public void setProperty(String name,
                             Object value) {
        // Hashtable rejects null keys and values, so a null name or value throws
        // NullPointerException. Setting an existing name replaces its earlier value.
        if (props == null)
            props = new Hashtable();
        props.put(name, value);
    }
    
    /**
     * Eight type keys are tried one after another, SecurityImpl first and
     * SubscriptionMessagesTypeImpl last. The first key accepted by TypeUtil.isCorrectBeanType
     * decides the class, so reordering the branches can change which bean a key yields when more
     * than one check would accept it. Each bean is built from the parsed element's reference,
     * namespace, qualified name, definition, key and configured id, not from a factory's fields.
     */
    public static Object unmarshal(MDSReference baseDocRef, 
                                   String namespace, 
                                   String qname, 
                                   ElementDef elementDef, 
                                   XmlKey xmlKey, 
                                   TypeManager typeMgr,
                                   ConfigId configuredIdInfo) throws JAXBException 
    {
        // Stays null when none of the eight type checks accepts the key, and that null is returned
        // as is.
        Object bean = null;
        
        try 
        {
            // make sure that the XmlKey is the correct SecurityImpl type
            if (TypeUtil.isCorrectBeanType(xmlKey, 
                                           elementDef, 
                                           SecurityImpl._getStaticTypeKey(), 
                                           typeMgr)) 
            {
                bean = new SecurityImpl(baseDocRef, namespace, qname, 
                                        elementDef, xmlKey, configuredIdInfo);
            } 

            // make sure that the XmlKey is the correct MessageTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey, 
                                                elementDef, 
                                                MessageTypeImpl._getStaticTypeKey(), 
                                                typeMgr)) 
            {
                bean = new MessageTypeImpl(baseDocRef, namespace, qname,
                                           elementDef, xmlKey, configuredIdInfo);
            } 

            // make sure that the XmlKey is the correct SeededRolesTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                SeededRolesTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
               bean = new SeededRolesTypeImpl(baseDocRef, namespace, qname,
                                              elementDef, xmlKey, configuredIdInfo);
            }

            // make sure that the XmlKey is the correct SeededUsersTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                SeededUsersTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
                bean = new SeededUsersTypeImpl(baseDocRef, namespace, qname,
                                              elementDef, xmlKey, configuredIdInfo);
            }

            // make sure that the XmlKey is the correct GroupSpaceMembersTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                GroupSpaceMembersTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
               bean = new GroupSpaceMembersTypeImpl(baseDocRef, namespace, qname,
                                                    elementDef, xmlKey, configuredIdInfo);
            }

            // make sure that the XmlKey is the correct InvitedMembersTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                InvitedMembersTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
               bean = new InvitedMembersTypeImpl(baseDocRef, namespace, qname,
                                                 elementDef, xmlKey, configuredIdInfo);
            }

            // make sure that the XmlKey is the correct MembersTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                MembersTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
              bean = new MembersTypeImpl(baseDocRef, namespace, qname,
                                         elementDef, xmlKey, configuredIdInfo);
            }

            // make sure that the XmlKey is the correct SubscriptionMessagesTypeImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey,
                                                elementDef,
                                                SubscriptionMessagesTypeImpl._getStaticTypeKey(),
                                                typeMgr))
            {
               bean = new SubscriptionMessagesTypeImpl(baseDocRef, namespace, qname,
                                                       elementDef, xmlKey, configuredIdInfo);
            }
        } 
        catch (Exception e) 
        {
            // Any failure in a type check or constructor becomes a JAXBException with only the
            // original exception's text. The original exception is not attached as the cause, so
            // its stack trace is lost here.
            throw new JAXBException(e.toString());
        }
        return bean;
    }
}
