/*
 * Builds the site-template content beans, all bound to one MDS reference and MDS instance that the
 * factory holds. The static create method takes both from an existing BeanMetadataObject. The
 * create methods and newInstance then construct the matching implementation classes with that
 * shared pair. The static unmarshal method instead builds a bean from parsed element data. Type
 * checks against each implementation's static type key decide which class it builds.
 */
package oracle.webcenter.webcenterapp.sitetemplates.beans;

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
 * This class can be used to generate MBean java content interface
 * objects(not the Bean implementation class). 
 * <P>
 */
public class ObjectFactory
{
  /**
   * Every bean built by the instance methods receives this reference and instance, so they all
   * resolve against the same base document.
   */
  private MDSReference mRef;
  private MDSInstance mInstance;
  private Hashtable props = null;
  public ObjectFactory(MDSReference ref, MDSInstance instance) 
  {
    mRef = ref;
    mInstance = instance;
  }

  /**
   * The reference comes from the metadata object's name, so beans from the returned factory belong
   * to the same document as beanMO.
   */
  public static ObjectFactory create(BeanMetadataObject beanMO)
  {
    MDSInstance instance = beanMO.getMDSInstance();
    MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
    return new ObjectFactory(ref, instance);
  }

  public SiteTemplateType createSiteTemplateType() 
    
  {
    SiteTemplateType elem = new SiteTemplateTypeImpl(mRef,mInstance);
    return elem;
  }

  public SiteTemplates createSiteTemplates() 
    
  {
    SiteTemplates elem = new SiteTemplatesImpl(mRef,mInstance);
    return elem;
  }

  public SiteTemplateMetaData createSiteTemplateMetaData() 
    
  {
    SiteTemplateMetaData elem = new SiteTemplateMetaDataImpl(mRef,mInstance);
    return elem;
  }

  /**
   * Create a new instance of the specified java content interface.
   * @param javaContentInterface Class object of java content interface to create
   */
  public Object newInstance(Class javaContentInterface)
    throws JAXBException
  {
    Object newInstance = null;
    String className = javaContentInterface.getName();
    try
    {
              
      // Matching uses the exact implementation class name, so any other class, including the
      // interface types such as SiteTemplateType.class, leaves newInstance null.
      if (className.equals("oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateTypeImpl"))
      {
        newInstance = new SiteTemplateTypeImpl(mRef,mInstance);

      } else
      if (className.equals("oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplatesImpl"))
      {
        newInstance = new SiteTemplatesImpl(mRef,mInstance);

      } else
      if (className.equals("oracle.webcenter.webcenterapp.sitetemplates.beans.SiteTemplateMetaDataImpl"))
      {
        newInstance = new SiteTemplateMetaDataImpl(mRef,mInstance);
      }
        
      return newInstance;
    }
    catch (Exception e)
    {
      // Any construction failure is rethrown as a JAXBException whose message is the original
      // exception's toString text.
      throw new JAXBException(e.toString());
    }
  }
  /**
   * Identify the MetadataObject subclass that represents the specified root element.
   * @param elementName localName of root element
   * @return String MetadataObject subclass name that represents the root element, or
  * null if no MetadataObject represents the specified element
   */
  public static String getMOClassName(String elementName)
  {
    String className = null;
            
    // Only the root element "site-templates" has a metadata object class; any other name returns
    // null, and a null name throws NullPointerException.
    if (elementName.equals("site-templates"))
    {
      className = "SiteTemplatesMO";
    }
    return className;
  }


  public void setProperty(String name, Object value)
  {
    // The table is created on the first call; a repeated name replaces the earlier value, and a
    // null name or value makes Hashtable throw NullPointerException.
    if (props == null)
    {
      props = new Hashtable();
    }
    props.put(name, value);
  }

  public static Object unmarshal(MDSReference baseDocRef, String namespace,
                                  String qname, ElementDef elementDef,
                                  XmlKey xmlKey, TypeManager typeMgr,
                                  ConfigId configuredIdInfo)
    throws JAXBException
  {
    Object bean = null;
    try
    {
      // The checks run in order and the first matching type key wins; an element matching neither
      // type key returns null.
      if (TypeUtil.isCorrectBeanType(xmlKey, elementDef,
                                     SiteTemplateTypeImpl._getStaticTypeKey(),
                                     typeMgr))
      {
        bean =
            new SiteTemplateTypeImpl(baseDocRef, namespace, qname, elementDef,
                                     xmlKey, configuredIdInfo);
      } else
      if (TypeUtil.isCorrectBeanType(xmlKey, elementDef,
                                     SiteTemplatesImpl._getStaticTypeKey(),
                                     typeMgr))
      {
        bean =
            new SiteTemplatesImpl(baseDocRef, namespace, qname, elementDef, xmlKey,
                                  configuredIdInfo);
      }

      return bean;
    }
    catch (Exception e)
    {
      // Failures from the type check or the constructor surface as JAXBException carrying only the
      // original toString text.
      throw new JAXBException(e.toString());
    }
  }

}
