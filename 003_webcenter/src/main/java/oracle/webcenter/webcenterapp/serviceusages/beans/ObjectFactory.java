/*
 * Creates the service-usage beans (service config, service refs, a single service ref and its
 * permission), each tied to an MDS document reference and MDS instance. A factory holds one
 * reference and instance pair, and every bean its instance methods build shares them; the static
 * create method takes that pair from an existing bean metadata object. newInstance picks the bean
 * by implementation class name, while the static unmarshal picks it by checking a type key against
 * each bean type in turn. Context properties are kept in a table that is created on the first
 * setProperty call.
 */
package oracle.webcenter.webcenterapp.serviceusages.beans;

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

/**
 * <p>Java class for ObjectFactory</p>
 * JAXB object factory for MO and XML element types
 */
public class ObjectFactory {
    /**
     * Reference and instance handed unchanged to every bean constructor called by the instance
     * methods, so all beans from one factory point at the same document.
     */
    private MDSReference mRef;
    private MDSInstance mInstance;
    /**
     * Stays null until setProperty is first called.
     */
    private Hashtable props = null;  // context properties
    public ObjectFactory(MDSReference ref, MDSInstance instance) {
        mRef = ref;
        mInstance = instance;
        
    }
    /**
     * The reference comes from the metadata object's name, so the returned factory builds beans
     * attached to the same document as beanMO; a null beanMO fails with a NullPointerException on
     * the first call.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO) {
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
        return new ObjectFactory(ref, instance);
        
    }
    /**
     * Each create method returns a new implementation object on every call; nothing is cached or
     * reused.
     */
    public ServiceConfigType createServiceConfigType() {
        ServiceConfigType elem = new ServiceConfigTypeImpl(mRef, mInstance);
        return elem;
        
    }
    public ServiceRefsType createServiceRefsType() {
        ServiceRefsType elem = new ServiceRefsTypeImpl(mRef, mInstance);
        return elem;
        
    }
    public ServiceRefsType.ServiceRefType createServiceRefsTypeServiceRefType() {
        ServiceRefsType.ServiceRefType elem = new ServiceRefsTypeImpl.ServiceRefTypeImpl(mRef, 
                                                                                         mInstance);
        return elem;
        
    }
    public ServiceRefsType.ServiceRefType.PermissionType createServiceRefsTypeServiceRefTypePermissionType() {
        ServiceRefsType.ServiceRefType.PermissionType elem = new ServiceRefsTypeImpl.ServiceRefTypeImpl.PermissionTypeImpl(mRef, 
                                                                                                                           mInstance);
        return elem;
        
    }
    public ServiceConfig createServiceConfig() {
        ServiceConfig elem = new ServiceConfigImpl(mRef, mInstance);
        return elem;
        
    }
    /**
     * Matches on the exact binary name of the implementation class, as Class.getName reports it
     * with '$' between nested class names; an interface class matches no branch and yields null
     * rather than an exception.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        // Result stays null when the class name matches none of the five branches.
        Object newInstance = null;
        String className = javaContentInterface.getName();
        try {
            if (className.equals("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfigTypeImpl")) {
                newInstance = new ServiceConfigTypeImpl(mRef, mInstance);
                
            } else if (className.equals("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsTypeImpl")) {
                newInstance = new ServiceRefsTypeImpl(mRef, mInstance);
                
            } else if (className.equals("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsTypeImpl$ServiceRefTypeImpl")) {
                newInstance = new ServiceRefsTypeImpl.ServiceRefTypeImpl(mRef, 
                                                                         mInstance);
                
            } else if (className.equals("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceRefsTypeImpl$ServiceRefTypeImpl$PermissionTypeImpl")) {
                newInstance = new ServiceRefsTypeImpl.ServiceRefTypeImpl.PermissionTypeImpl(mRef, 
                                                                                            mInstance);
                
            } else if (className.equals("oracle.webcenter.webcenterapp.serviceusages.beans.ServiceConfigImpl")) {
                newInstance = new ServiceConfigImpl(mRef, mInstance);
                
            }
        } catch (Exception e) {
            // Any constructor failure is rethrown as a JAXBException that carries only the text of
            // e.toString(), not the exception itself as its cause.
            throw new JAXBException(e.toString());
        }
        return newInstance;
    }
    /** 
     * Get metadata objects corresponding to elements in an xml document.
     * 
     * @param elementName element name of the root element of an xml document
     * 
     * @return name of metadata object interface of the root element
     */
    public static String getMOClassName (String elementName) {
        // Only the element name serviceConfig maps to a class name; any other name gives null, and
        // a null elementName throws a NullPointerException because equals is called on it.
        String className = null;
        if(elementName.equals("serviceConfig")) {
            className = "ServiceConfigMO";
            
        }
        return className;
    }
    
    /**
     * Set a context property in the ObjectFactory
     * 
     * @param name property name
     * @param value property value
     */
    public void setProperty(String name, Object value) {
        // The table is created lazily, so a factory that never gets a property never allocates
        // one.
        if (props == null) {
            props = new Hashtable();
        }
        // Hashtable throws a NullPointerException for a null name or value, and a second put under
        // the same name replaces the earlier value.
        props.put(name, value);
    }
    
    /**
     * Static, so it uses none of a factory's fields; the bean is built from the given document
     * reference, element definition and key instead. The type checks run in a fixed order and the
     * first match wins, so if a key fitted more than one type, the earlier branch would decide.
     */
    public static Object unmarshal(MDSReference baseDocRef, String namespace, String qname, 
                                   ElementDef elementDef, XmlKey xmlKey, TypeManager typeMgr, 
                                   ConfigId configuredIdInfo) throws JAXBException {
        Object bean = null;
        try {
            if (TypeUtil.isCorrectBeanType (xmlKey, elementDef, ServiceRefsTypeImpl._getStaticTypeKey(), 
                                            typeMgr)) {
                bean = new ServiceRefsTypeImpl(baseDocRef, namespace, qname, 
                                               elementDef, xmlKey, configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType (xmlKey, elementDef, ServiceRefsTypeImpl.ServiceRefTypeImpl._getStaticTypeKey(), 
                                                   typeMgr)) {
                bean = new ServiceRefsTypeImpl.ServiceRefTypeImpl(baseDocRef, namespace, qname, 
                                                                  elementDef, xmlKey, configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType (xmlKey, elementDef, ServiceRefsTypeImpl.ServiceRefTypeImpl.PermissionTypeImpl._getStaticTypeKey(), 
                                                   typeMgr)) {
                bean = new ServiceRefsTypeImpl.ServiceRefTypeImpl.PermissionTypeImpl(baseDocRef, namespace, qname, 
                                                                                     elementDef, xmlKey, configuredIdInfo);
            } else if (TypeUtil.isCorrectBeanType (xmlKey, elementDef, ServiceConfigImpl._getStaticTypeKey(), 
                                                   typeMgr)) {
                bean = new ServiceConfigImpl(baseDocRef, namespace, qname, 
                                             elementDef, xmlKey, configuredIdInfo);
            }
        } catch (Exception e) {
            // As in newInstance, a failure in a type check or constructor becomes a JAXBException
            // holding only the message text.
            throw new JAXBException(e.toString());
        }
        
        // Null when the key matches none of the four bean types.
        return bean;
    }
}
