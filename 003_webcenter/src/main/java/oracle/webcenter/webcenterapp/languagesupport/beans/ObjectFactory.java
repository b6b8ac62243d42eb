package oracle.webcenter.webcenterapp.languagesupport.beans;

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
* JAXB object factory for creating type instances.
*/

public class ObjectFactory
{
 private MDSReference mRef;
 private MDSInstance mInstance;


  /**
   * Created lazily by the first setProperty call; nothing in this class reads the stored
   * properties.
   */
  private Hashtable props = null;

  public ObjectFactory(MDSReference ref, MDSInstance instance)
  {
    mRef = ref;
    mInstance = instance;
  }

  /**
   * Creates a new factory instance using the MDS reference and MDS instance specified
   * with the <code>BeanMetadataObject</code> parameter.
   * @param beanMO the metadata object.
   * @return the new object factory instance.
   */
  public static ObjectFactory create(BeanMetadataObject beanMO) {
    MDSInstance instance = beanMO.getMDSInstance();
    // Uses the reference of the metadata object's own name, so every bean this factory builds is
    // bound to that document.
    MDSReference ref =  beanMO.getReference().getMOName().getMDSReference();
    return new ObjectFactory(ref,instance);
  }

  /**
   * Create an instance of WCLanguagesType.
   * @return a new instance of WCLanguagesType.
   */
  public WCLanguagesType createWCLanguagesType()
  {
    WCLanguagesType elem = new WCLanguagesTypeImpl(mRef,mInstance);
    return elem;
  }

  /**
   * Create an instance of WCLanguagesMetadata.
   * @return a new instance of WCLanguagesMetadata.
   */
  public WCLanguagesMetadata createWCLanguagesMetadata()
  {
    WCLanguagesMetadata elem = new WCLanguagesMetadataImpl(mRef,mInstance);
    return elem;
  }

  /**
   * Create an instance of LanguageType.
   * @return a new instance of LanguageType.
   */
  public LanguageType createLanguageType()
  {
    LanguageType elem = new LanguageTypeImpl(mRef,mInstance);
    return elem;
  }


  /**
   * @param javaContentInterface The class of the value returned from this method.
   * @return JAXB annotated object from MElementBeanImpl object
   * @throws javax.xml.bind.JAXBException
   */

  public Object newInstance(Class javaContentInterface) throws JAXBException {
    // Matched by exact class name; any other class, including the interfaces, returns null rather
    // than throwing.
    Object newInstance = null;
    String className = javaContentInterface.getName();
    try {
        if (className.equals("oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesTypeImpl"))
        {
          newInstance = new WCLanguagesTypeImpl(mRef,mInstance);
        }
        else if (className.equals("oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesMetadataImpl"))
        {
          newInstance = new WCLanguagesMetadataImpl(mRef,mInstance);
        }
        else if (className.equals("oracle.webcenter.webcenterapp.languagesupport.beans.LanguageTypeImpl"))
        {
          newInstance = new LanguageTypeImpl(mRef,mInstance);
        }
    } catch (Exception e) {
        // Only the exception's text is carried over; the original exception is not attached as the
        // cause.
        throw new JAXBException(e.toString());
    }
    return newInstance;
  }

  /**
   * Returns the name of the MetadataObject representation of the specified elementName.
   * @param elementName the name of the element represented by the MetadataObject.
   * @return the class name of the metadata object.
   */
  public static String getMOClassName(String elementName)
  {
    String className = null;

    // Only "wcLanguages" is mapped; any other name yields null, and a null elementName throws
    // NullPointerException.
    if (elementName.equals("wcLanguages"))
    {
      className="WCLanguagesMetadataMO";
    }
    return className;
  }


  /**
   * @param name The name of the property.
   * @param value The value of the property.
   */
  public void setProperty(String name, Object value) {
    if (props == null) {
        props = new Hashtable();
    }
    props.put(name, value);
  }


  /**
   * Creates a JAXB object given the namespace, local element name,
   * ElementDef, and XmlKey information.
   * @param baseDocRef base document
   * @param namespace The namespace of the element to unmarshall.
   * @param qname The local name of the element we will instantiate.
   * @param elementDef The element def of the element to unmarshall.
   * @param xmlKey The XmlKey of the element to unmarshall.
   * @param typeMgr The TypeManager for the element to unmarshall.
   * @param configuredIdInfo Configured ID information.
   * @return newly created object.
   * @throws javax.xml.bind.JAXBException
   */

  public static Object unmarshal(MDSReference baseDocRef,String namespace,String qname,ElementDef elementDef,XmlKey xmlKey,TypeManager typeMgr, ConfigId configuredIdInfo)
    throws JAXBException
  {
    Object bean=null;
    try
    {
      // The metadata type is checked before LanguageType. When neither type matches, the method
      // returns null.
      if (TypeUtil.isCorrectBeanType(xmlKey,elementDef,WCLanguagesMetadataImpl._getStaticTypeKey(),typeMgr))
      {
        bean = new WCLanguagesMetadataImpl(baseDocRef,namespace,qname,elementDef,xmlKey,configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey,elementDef,LanguageTypeImpl._getStaticTypeKey(),typeMgr))
      {
        bean = new LanguageTypeImpl(baseDocRef,namespace,qname,elementDef,xmlKey,configuredIdInfo);
      }

    }
    catch(Exception e)
    {
      throw new JAXBException(e.toString());
    }
    return bean;
  }
}
