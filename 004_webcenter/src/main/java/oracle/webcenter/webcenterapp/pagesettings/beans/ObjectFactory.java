/*
 * Builds the bean objects for page-settings metadata, each bound to one MDS reference and MDS
 * instance. A factory is made either directly or through create, which takes both values from an
 * existing bean metadata object. The create methods and newInstance then pass that pair to every
 * bean they build. The static unmarshal instead builds beans from a parsed element, choosing the
 * class by type key, and getMOClassName maps the root element name to its metadata object class
 * name.
 */
package oracle.webcenter.webcenterapp.pagesettings.beans;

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
     * This reference and instance go unchanged to each bean built by the instance methods; they
     * are assigned only in the constructor.
     */
    private MDSReference mRef;
    private MDSInstance mInstance;
    /**
     * Created lazily by setProperty, so it stays null until the first property is set.
     */
    private Hashtable props = null;

    public ObjectFactory(MDSReference ref, MDSInstance instance)
    {
        mRef = ref;
        mInstance = instance;
    }

    /**
     * Takes the instance from the metadata object and the reference from its metadata object name,
     * so new beans are bound to the same reference and instance as beanMO.
     */
    public static ObjectFactory create(BeanMetadataObject beanMO)
    {
        MDSInstance instance = beanMO.getMDSInstance();
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();

        return new ObjectFactory(ref, instance);
    }
            
    public PageCreationType createPageCreationType()
    {
        PageCreationType elem = new PageCreationTypeImpl(mRef, mInstance);
        return elem;
    }
    
    public PageSettingsMetadata createPageSettingsMetadata()
    {
        PageSettingsMetadata elem = new PageSettingsMetadataImpl(mRef, mInstance);
        return elem;
    }
    
    public PageSettings createPageSettings()
    {
        PageSettings elem = new PageSettingsImpl(mRef, mInstance);
        return elem;
    }
    
    /**
     * The name must equal the fully qualified name of one of the three Impl classes. Any other
     * class, including PageSettings itself, falls through, and null is returned. A failing
     * constructor is rethrown as a JAXBException that carries only the text of the original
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
            if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationTypeImpl"))
                newInstance = new PageCreationTypeImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadataImpl"))
                newInstance = new PageSettingsMetadataImpl(mRef, mInstance);

            else if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsImpl"))
                newInstance = new PageSettingsImpl(mRef, mInstance);
 
        } 
        catch (Exception e) 
        {
            throw new JAXBException(e.toString());
        }
        return newInstance;
    }
    
    /**
     * Only "page-settings" maps to a name, the simple name "PageSettingsMO". Any other element
     * yields null, and a null elementName throws NullPointerException.
     */
    public static String getMOClassName(String elementName) 
    {
        String className = null;
                      
        if (((elementName).equals("page-settings"))) 
        {
            className = "PageSettingsMO";         
        }

        return className;
    }
   
    public void setProperty(String name,
                             Object value) {
        // Hashtable rejects null keys and values, so a null name or value throws
        // NullPointerException here.
        if (props == null)
            props = new Hashtable();
        props.put(name, value);
    }
    
    /**
     * Type keys are tried in order, PageCreationTypeImpl first, so when both checks would accept
     * the key the first one wins; if neither does, null is returned. These beans get the parsed
     * element's reference, namespace, qualified name, definition and key rather than the factory's
     * fields.
     */
    public static Object unmarshal(MDSReference baseDocRef, 
                                   String namespace, 
                                   String qname, 
                                   ElementDef elementDef, 
                                   XmlKey xmlKey, 
                                   TypeManager typeMgr,
                                   ConfigId configuredIdInfo) throws JAXBException 
    {
        Object bean = null;
        
        try 
        {
            // make sure that the XmlKey is the correct PageCreationTypeImpl type
            if (TypeUtil.isCorrectBeanType(xmlKey, 
                                           elementDef, 
                                           PageCreationTypeImpl._getStaticTypeKey(), 
                                           typeMgr)) 
            {
                bean = new PageCreationTypeImpl(baseDocRef, namespace, qname, 
                                              elementDef, xmlKey, configuredIdInfo);
            } 

            // make sure that the XmlKey is the correct PageSettingsImpl type
            else if (TypeUtil.isCorrectBeanType(xmlKey, 
                                                elementDef, 
                                                PageSettingsImpl._getStaticTypeKey(), 
                                                typeMgr)) 
            {
                bean = new PageSettingsImpl(baseDocRef, namespace, qname, 
                                          elementDef, xmlKey, configuredIdInfo);
            } 
        } 
        catch (Exception e) 
        {
            throw new JAXBException(e.toString());
        }
        return bean;
    }
}
