package oracle.webcenter.search.internal.crawl.model.jaxb;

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
 * Creates crawl-model beans bound to one document reference and MDS instance, and maps XML
 * elements to bean classes when they are read.
 */
public class ObjectFactory {

    private MDSReference mRef;
    private MDSInstance mInstance;
    /**
     * Created lazily on the first setProperty call; nothing shown reads it.
     */
    private java.util.Hashtable props = null;


    /**
     * Construct a MDS MO ObjectFactory instance for a given reference and
     * MDSInstance.
     * @param ref a reference to a metadata object in the MDSInstance
     * @param instance a MDSInstance
     */
    public ObjectFactory(MDSReference ref, MDSInstance instance)
    {
        super();
        mRef = ref;
        mInstance = instance;

    }
    /**
     * Construct a MDS MO ObjectFactory instance for a given beanMetadataObject.
     *
     * @param beanMO a bean metadataobject
     */
    public static ObjectFactory create(BeanMetadataObject beanMO)
    {
        MDSInstance instance = beanMO.getMDSInstance();
        // Beans made by this factory belong to the document the given metadata object refers to.
        MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
        return new ObjectFactory(ref, instance);
    }

    public JAXBCrawlConfig createJAXBCrawlConfig()
    {
      JAXBCrawlConfig elem= new JAXBCrawlConfigImpl(mRef,mInstance);
      return elem;
    }

    public SESInstanceType createSESInstanceType()
    {
      SESInstanceType elem= new SESInstanceTypeImpl(mRef,mInstance);
      return elem;
    }

    public CrawlConfigType createCrawlConfigType()
    {
      CrawlConfigType elem= new CrawlConfigTypeImpl(mRef,mInstance);
      return elem;
    }
    public ServiceInfoType createServiceInfoType()
    {
      ServiceInfoType elem= new ServiceInfoTypeImpl(mRef,mInstance);
      return elem;
    }

    /**
     * Create  content object
     * @param javaContentInterface a java class for the content definition
     * @return the new object, or null if the class name is not known
     * @exception javax.xml.bind.JAXBException is thrown if instantiation fails
     */
    public Object newInstance(Class javaContentInterface)
        throws JAXBException
    {
        Object newInstance = null;
        String className = javaContentInterface.getName();
        try
        {
         if( className.equals("oracle.webcenter.search.internal.crawl.model.jaxb.JAXBCrawlConfigImpl"))
         newInstance = new JAXBCrawlConfigImpl( mRef,mInstance);
         else if( className.equals("oracle.webcenter.search.internal.crawl.model.jaxb.SESInstanceTypeImpl"))
         newInstance = new SESInstanceTypeImpl( mRef,mInstance);
         else if( className.equals("oracle.webcenter.search.internal.crawl.model.jaxb.CrawlConfigTypeImpl"))
         newInstance = new CrawlConfigTypeImpl( mRef,mInstance);
         else if( className.equals("oracle.webcenter.search.internal.crawl.model.jaxb.ServiceInfoTypeImpl"))
         newInstance = new ServiceInfoTypeImpl( mRef,mInstance);

            return newInstance;
        }
        catch (Exception e)
        {
            // Only the exception text is passed on; the original exception object is not attached
            // as a cause.
            throw new JAXBException(e.toString());
        }
    }


    /**
     * Return the java bean metadata object class name for given element, or null if unknown.
     * @param elementName name of the element
     */
    public static String getMOClassName( String elementName)
    {
        String className = null;
        // Throws NullPointerException for a null name; returns a simple class name without its
        // package.
        if(elementName.equals("crawlConfig"))
           className = "JAXBCrawlConfigMO";
        return className;
    }


    /**
     * Store the given property value under its name.
     * @param name of the property lookup
     * @param value to be used for the property
     */
    public void setProperty( String name, Object value)
    {
       if(props == null) props = new Hashtable();
       props.put(name,value);
    }


  /**
   * Tests type keys in order and returns the first match, or null when none matches; crawlConfig
   * is tested first because it shares the CrawlConfigType key.
   */
  public static Object unmarshal( MDSReference baseDocRef, String namespace, String qname,ElementDef elementDef,XmlKey xmlKey,TypeManager typeMgr,ConfigId configuredIdInfo)
  throws JAXBException
  {
    Object bean = null;

    try
    {
      if(TypeUtil.isCorrectBeanType( xmlKey,elementDef,JAXBCrawlConfigImpl._getStaticTypeKey(),typeMgr) )
      {
        bean = new JAXBCrawlConfigImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if(TypeUtil.isCorrectBeanType( xmlKey,elementDef,SESInstanceTypeImpl._getStaticTypeKey(),typeMgr) )
      {
        bean = new SESInstanceTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if(TypeUtil.isCorrectBeanType( xmlKey,elementDef,ServiceInfoTypeImpl._getStaticTypeKey(),typeMgr) )
      {
        bean = new ServiceInfoTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
    }catch(Exception e)
    {
      throw new JAXBException(e.toString());
    }
    return bean;
  }
}
