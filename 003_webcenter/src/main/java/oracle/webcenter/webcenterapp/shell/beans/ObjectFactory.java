/*
 * Builds MDS-backed shell configuration beans, either as empty beans tied to a document reference
 * and MDS instance, or as beans parsed from XML metadata. An instance keeps the reference and
 * instance it was given at construction, or that create takes from an existing BeanMetadataObject,
 * and passes both to each bean that the typed create methods or newInstance build. The static
 * unmarshal instead picks a bean class by testing the element's XML key against each class's
 * static type key in turn. getMOClassName maps an element name to a metadata-object class name.
 * Exceptions from bean constructors in newInstance and unmarshal come back as JAXBException.
 */
package oracle.webcenter.webcenterapp.shell.beans;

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
   * Passed unchanged, together with mInstance, to every bean the create and newInstance methods
   * build; nothing here checks either for null.
   */
  private MDSReference mRef;
  private MDSInstance mInstance;
  /**
   * Stays null until the first setProperty call creates it.
   */
  private Hashtable props = null;

  public ObjectFactory(MDSReference ref, MDSInstance instance)
  {
    mRef = ref;
    mInstance = instance;
  }

  /**
   * Takes the reference from the given bean's own metadata-object name, so beans made by the
   * returned factory carry the same document reference and MDS instance as beanMO.
   */
  public static ObjectFactory create(BeanMetadataObject beanMO)
  {
    MDSInstance instance = beanMO.getMDSInstance();
    MDSReference ref = beanMO.getReference().getMOName().getMDSReference();

    return new ObjectFactory(ref, instance);
  }

  public ShellConfig createShellConfig()
  {
    ShellConfig elem = new ShellConfigImpl(mRef, mInstance);
    return elem;
  }

  public ShellConfigType createShellConfigType()
  {
    ShellConfigType elem = new ShellConfigTypeImpl(mRef, mInstance);
    return elem;
  }

  public TabPersistenceType createTabPersistenceType()
  {
    TabPersistenceType elem = new TabPersistenceTypeImpl(mRef, mInstance);
    return elem;
  }

  public ShellContentType createShellContentType()
  {
    ShellContentType elem = new ShellContentTypeImpl(mRef, mInstance);
    return elem;
  }

  public TabPropertiesType createTabPropertiesType()
  {
    TabPropertiesType elem = new TabPropertiesTypeImpl(mRef, mInstance);
    return elem;
  }

  public ViewDefinitionType createViewDefinitionType()
  {
    ViewDefinitionType elem = new ViewDefinitionTypeImpl(mRef, mInstance);
    return elem;
  }

  /**
   * Nested bean types get their own create method, named after the outer type followed by the
   * nested type.
   */
  public ViewDefinitionType.TaskFlowParamType createViewDefinitionTypeTaskFlowParamType()
  {
    ViewDefinitionType.TaskFlowParamType elem = new ViewDefinitionTypeImpl.TaskFlowParamTypeImpl(mRef, mInstance);
    return elem;
  }

  public UrlParamsListType createUrlParamsListType()
  {
    UrlParamsListType elem = new UrlParamsListTypeImpl(mRef, mInstance);
    return elem;
  }

  public UrlParamsListType.UrlParamType createUrlParamsListTypeUrlParamType()
  {
    UrlParamsListType.UrlParamType elem = new UrlParamsListTypeImpl.UrlParamTypeImpl(mRef, mInstance);
    return elem;
  }

  public PanelType createPanelType()
  {
    PanelType elem = new PanelTypeImpl(mRef, mInstance);
    return elem;
  }

  /**
   * Matches on Class.getName(), the binary name of an implementation class, so a nested class must
   * be passed as its Impl class, which yields a name like
   * "...ViewDefinitionTypeImpl$TaskFlowParamTypeImpl". Passing an interface such as
   * ShellConfig.class, or any class not listed, matches nothing and returns null rather than
   * throwing.
   */
  public Object newInstance(Class javaContentInterface) throws JAXBException
  {
    Object newInstance = null;

    String className = javaContentInterface.getName();
    try
    {
      if (className.equals("oracle.webcenter.webcenterapp.shell.beans.ShellConfigImpl")) {
        newInstance = new ShellConfigImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.ShellConfigTypeImpl")) {
        newInstance = new ShellConfigTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.TabPersistenceTypeImpl")) {
        newInstance = new TabPersistenceTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.ShellContentTypeImpl")) {
        newInstance = new ShellContentTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.TabPropertiesTypeImpl")) {
        newInstance = new TabPropertiesTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.ViewDefinitionTypeImpl")) {
        newInstance = new ViewDefinitionTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.ViewDefinitionTypeImpl$TaskFlowParamTypeImpl")) {
        newInstance = new ViewDefinitionTypeImpl.TaskFlowParamTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.UrlParamsListTypeImpl")) {
        newInstance = new UrlParamsListTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.UrlParamsListTypeImpl$UrlParamTypeImpl")) {
        newInstance = new UrlParamsListTypeImpl.UrlParamTypeImpl(this.mRef, this.mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.shell.beans.PanelTypeImpl")) {
        newInstance = new PanelTypeImpl(this.mRef, this.mInstance);
      }
    }
    catch (Exception e) {
      // Only the exception's toString text is carried into the JAXBException, so the original
      // cause and its stack trace are not kept.
      throw new JAXBException(e.toString());
    }
    return newInstance;
  }

  /**
   * Only "shellConfig" maps to a name, "ShellConfigMO"; any other name returns null, and a null
   * elementName throws NullPointerException from equals.
   */
  public static String getMOClassName(String elementName)
  {
    String className = null;
    if (elementName.equals("shellConfig")) {
      className = "ShellConfigMO";
    }
    return className;
  }

  /**
   * The Hashtable is created on first use; Hashtable rejects a null name or null value with
   * NullPointerException.
   */
  public void setProperty(String name, Object value) {
    if (props == null)
      this.props = new Hashtable();
    this.props.put(name, value);
  }

  /**
   * Beans built here take the base document reference, namespace, qualified name, element
   * definition, XML key and configured id instead of an MDS instance. The checks run in a fixed
   * order and the first type key that TypeUtil accepts decides the class, so reordering the chain
   * can change which bean an element becomes. If no key matches, null is returned.
   */
  public static Object unmarshal(MDSReference baseDocRef, String namespace, String qname, ElementDef elementDef, XmlKey xmlKey, TypeManager typeMgr, ConfigId configuredIdInfo) throws JAXBException
  {
    Object bean = null;
    try {
      if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, ShellConfigImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new ShellConfigImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, TabPersistenceTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new TabPersistenceTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, ShellContentTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new ShellContentTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, TabPropertiesTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new TabPropertiesTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, ViewDefinitionTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new ViewDefinitionTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, ViewDefinitionTypeImpl.TaskFlowParamTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new ViewDefinitionTypeImpl.TaskFlowParamTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, UrlParamsListTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new UrlParamsListTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, UrlParamsListTypeImpl.UrlParamTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new UrlParamsListTypeImpl.UrlParamTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, PanelTypeImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new PanelTypeImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);
      }
    }
    catch (Exception e) {
      // As in newInstance, a constructor or type-check exception is wrapped with its text only, so
      // callers see one JAXBException type whatever failed.
      throw new JAXBException(e.toString());
    }
    return bean;
  }
}
