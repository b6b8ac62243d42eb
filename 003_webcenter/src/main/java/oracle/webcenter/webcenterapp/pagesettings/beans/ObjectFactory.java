/*
 * Builds the page-settings metadata beans, all tied to one MDS document reference and instance.
 * create takes both from an existing bean metadata object, and the create methods and newInstance
 * then build new Impl objects against them. The static unmarshal instead builds a bean for an
 * element read from a document, picking the class by comparing type keys. getMOClassName maps a
 * root element name to a metadata object class name.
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

/**
 * <p>Java class ObjectFactory for the page settings namespace.</p>
 */
public class ObjectFactory
{
    /**
     * These are handed to every bean this factory creates and are fixed at construction.
     */
    private MDSReference mRef;
    private MDSInstance mInstance;
    private Hashtable props = null;

    public ObjectFactory(MDSReference ref, 
                         MDSInstance instance)
    {
      mRef = ref;
      mInstance = instance;
    }
  
    public static ObjectFactory create(BeanMetadataObject beanMO) {
      MDSInstance instance = beanMO.getMDSInstance();
      // The reference comes from the metadata object's name, so new beans attach to the same
      // document as beanMO.
      MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
      return new ObjectFactory(ref, instance);
    }

    public PageCreationType createPageCreationType() 
    {   
        PageCreationType elem = new PageCreationTypeImpl(mRef, mInstance);
        return elem;          
    }

    public PageSettings createPageSettings() 
    {   
        PageSettings elem = new PageSettingsImpl(mRef, mInstance);
        return elem;          
    }

    public PageSettingsMetadata createPageSettingsMetadata() 
    {   
        PageSettingsMetadata elem = new PageSettingsMetadataImpl(mRef, mInstance);
        return elem;          
    }
                
    /**
     * Creates a new instance of the specified Java content interface.
     */
    public Object newInstance(Class javaContentInterface) throws JAXBException 
    {
        Object newInstance = null;
        // Matching is on the exact class name, so only the three Impl classes yield an object; an
        // interface or any other class returns null rather than throwing.
        String className = javaContentInterface.getName();
        try {  
          if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageCreationTypeImpl")) {
            newInstance = new PageCreationTypeImpl(mRef, mInstance);
          } else if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsImpl")) {
            newInstance = new PageSettingsImpl(mRef, mInstance);
          } else if (className.equals("oracle.webcenter.webcenterapp.pagesettings.beans.PageSettingsMetadataImpl")) {
            newInstance = new PageSettingsMetadataImpl(mRef, mInstance);
          } 
        } catch (Exception e) {
          throw new JAXBException(e.toString()); 
        }
        return newInstance;
    }

    public static String getMOClassName(String elementName) {
      String className = null;
      // Returns the simple class name, without a package. Any other element name gives null, and a
      // null name throws NullPointerException.
      if (elementName.equals("page-settings")) {
         className = "PageSettingsMO";
      } 
      return className;
    }

    public void setProperty(String name, Object value) {
      // The table is made on first use. Hashtable rejects a null name or value with
      // NullPointerException.
      if (props == null) {
        props = new Hashtable();
      }
      props.put(name, value);
    }
     
    public static Object unmarshal(MDSReference baseDocRef, String namespace, String qname, 
                     ElementDef elementDef, XmlKey xmlKey, 
                     TypeManager typeMgr, ConfigId configuredIdInfo) throws JAXBException {

      Object bean = null ;
      try {
        // The page-creation key is tested first. PageSettingsImpl has no key of its own, so the
        // second test uses the pageSettingsMetadata key it inherits. When neither matches, null is
        // returned.
        if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, PageCreationTypeImpl._getStaticTypeKey(), typeMgr)) {
          bean = new PageCreationTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
        } else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, PageSettingsImpl._getStaticTypeKey(), typeMgr)) {
          bean = new PageSettingsImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
        } 
      } catch (Exception e) {
        throw new JAXBException(e.toString()); 
      }
      return bean;
    }
}
