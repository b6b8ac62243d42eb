/*
 * Creates the beans of this package bound to one MDS reference and instance, for building content
 * in code. It also builds beans from parsed XML through the static unmarshal hook. The create
 * method takes that reference and instance from an existing bean metadata object. The create
 * methods and newInstance pass them to each implementation's two-argument constructor, and
 * getMOClassName maps the root element name to a metadata object class name.
 */
package oracle.webcenter.webcenterapp.preference.beans;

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
    private MDSReference mRef;
    private MDSInstance mInstance;
    /**
     * Created only on the first setProperty call and stays null until then.
     */
    private Hashtable props = null;

    /* You must pass MDS reference and MDS Instance for contructing objects */

    public ObjectFactory(MDSReference ref, MDSInstance instance) {
        mRef = ref;
        mInstance = instance;
    }


    public static ObjectFactory create(BeanMetadataObject beanMO) {
        MDSInstance instance = beanMO.getMDSInstance();
        // The reference is taken from the object's MO name rather than from the object itself.
        MDSReference ref =
            beanMO.getReference().getMOName().getMDSReference();
        return new ObjectFactory(ref, instance);
    }


    public DateAndTimePatternsType createDateAndTimePatternsType()
    {
         DateAndTimePatternsType elem = new DateAndTimePatternsTypeImpl(mRef,mInstance);
         return elem; 
    }

    public DateAndTimePatternType createDateAndTimePatternType()
    {
         DateAndTimePatternType elem = new DateAndTimePatternTypeImpl(mRef,mInstance);
         return elem; 
    }

    public DateFormatMetadata createDateFormatMetadata()
    {
         DateFormatMetadata elem = new DateFormatMetadataImpl(mRef,mInstance);
         return elem; 
    }

    /**
     * Matches by full implementation class name, so any other class, including an interface,
     * leaves the result null; constructor failures are rethrown as a JAXBException carrying only
     * the original exception's text.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException {
        Object newInstance = null;
        String className = javaContentInterface.getName();
        try {
            if (className.equals("oracle.webcenter.webcenterapp.preference.beans.DateAndTimePatternsTypeImpl"))
                newInstance = new DateAndTimePatternsTypeImpl(mRef,mInstance);
            else if (className.equals("oracle.webcenter.webcenterapp.preference.beans.DateAndTimePatternTypeImpl"))
                newInstance = new DateAndTimePatternTypeImpl(mRef,mInstance);
            else if (className.equals("oracle.webcenter.webcenterapp.preference.beans.DateFormatMetadataImpl"))
                newInstance = new DateFormatMetadataImpl(mRef,mInstance);
            return newInstance;
        } catch (Exception e) {
            throw new JAXBException(e.toString());
        }
    }

    /**
     * Returns a class name without its package for "dateformat" and null for any other name; a
     * null argument throws NullPointerException.
     */
    public static String getMOClassName(String elementName) {
        String className = null;
        if (elementName.equals("dateformat"))
            className = "DateFormatMetadataMO";
        return className;
    }
    
    public void setProperty(String name, Object value)
    {
        // Hashtable throws NullPointerException for a null name or value.
        if (props == null)
            props = new Hashtable();
        props.put(name, value);
    }

/* This unmarshal is called by the TypeManager when it encounters an element 
 * 
 */
    public static Object unmarshal(MDSReference baseDocRef,
                                   String namespace, String qname,
                                   ElementDef elementDef, XmlKey xmlKey,
                                   TypeManager typeMgr,
                                   ConfigId configuredIdInfo) throws JAXBException {
        Object bean = null;
        try {
            // The checks run in order and the first match wins;
            // DateFormatMetadataImpl._getStaticTypeKey() resolves to the inherited
            // DateAndTimePatternsType key, so the second check builds the root bean for that type.
            if ( TypeUtil.isCorrectBeanType(xmlKey, elementDef, DateAndTimePatternTypeImpl._getStaticTypeKey(), typeMgr))
                bean = new DateAndTimePatternTypeImpl( baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            else if ( TypeUtil.isCorrectBeanType(xmlKey, elementDef, DateFormatMetadataImpl._getStaticTypeKey(), typeMgr))
                bean = new DateFormatMetadataImpl( baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
            // Null when neither check matches.
            return bean;
        } catch (Exception e) {
            throw new JAXBException(e.toString());
        }
    }
}
