/*
 * Builds user-space beans in three ways: through direct create methods, by class name in
 * newInstance, or from parsed XML in the static unmarshal. The reference and instance are fixed at
 * construction, and every bean made by the create methods or newInstance shares them. The static
 * create derives both from an existing metadata object.
 */
package oracle.webcenter.spaces.user.beans;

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

public class ObjectFactory {

  private MDSReference mRef;
  private MDSInstance mInstance;
  private Hashtable props = null;


  public ObjectFactory(MDSReference ref, MDSInstance instance)
  {
    mRef = ref;
    mInstance = instance;
  }

  
  public static ObjectFactory create(BeanMetadataObject beanMO)
  {
    MDSInstance inst = beanMO.getMDSInstance();
    // The reference comes from the metadata object's name, so beans made later point at the same
    // document.
    MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
    ObjectFactory of = new ObjectFactory(ref,inst);
    return of;
  }



public  UserSpace  createUserSpace () {
    UserSpace elem = new UserSpaceImpl(mRef, mInstance);
    return elem;
  }

public  Alluserspaces  createAlluserspaces () {
    Alluserspaces elem = new AlluserspacesImpl(mRef, mInstance);
    return elem;
  }

public  AllUserSpacesType  createAllUserSpacesType () {
    AllUserSpacesType elem = new AllUserSpacesTypeImpl(mRef, mInstance);
    return elem;
  }


  public Object newInstance(Class javaContentInterface) throws JAXBException
  {
    Object newInstance = null;

    // Matching is on implementation class names. Passing an interface such as UserSpace.class, or
    // any other class, returns null.
    String className = javaContentInterface.getName();

    try {
      if (className.equals("oracle.webcenter.spaces.user.beans.UserSpaceImpl")) {
        newInstance = new UserSpaceImpl(mRef, mInstance);
      } else if (className.equals("oracle.webcenter.spaces.user.beans.AlluserspacesImpl")) {
        newInstance = new AlluserspacesImpl(mRef, mInstance);
      } else if (className.equals("oracle.webcenter.spaces.user.beans.AllUserSpacesTypeImpl")) {
        newInstance = new AllUserSpacesTypeImpl(mRef, mInstance);
      }
    }catch (Exception e)
    {
      // A constructor failure is rethrown as a JAXBException that carries the exception's string
      // form.
      throw new JAXBException(e.toString());
    }

    return (newInstance);
  }

  

  public static String getMOClassName(String elementName) {
      String className = null;
      // Only alluserspaces maps to a class, and the result is the simple name AlluserspacesMO. Any
      // other name yields null, and a null name throws NullPointerException.
      if (elementName.equals("alluserspaces")) {
          className = "AlluserspacesMO";
      }
      return className;
  }


  public void setProperty(String name, Object value)
  {
    if (props == null)
    {
      // Created on first use. Hashtable rejects a null name or a null value with
      // NullPointerException.
      props = new Hashtable();
    }
    props.put(name, value);
  }


  public static Object unmarshal(MDSReference baseDocRef, String namespace, String qname, ElementDef elementDef, XmlKey xmlKey, TypeManager typeMgr, ConfigId configuredIdInfo) throws JAXBException
  {
    Object        bean = null;
    try
    {
      // UserSpace is tested first. The second test uses the AllUserSpacesType key that
      // AlluserspacesImpl inherits, so an element of that type is built as AlluserspacesImpl. If
      // neither test matches, null is returned.
      if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, UserSpaceImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new UserSpaceImpl(baseDocRef, namespace,qname, elementDef, xmlKey, configuredIdInfo);
      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, AlluserspacesImpl._getStaticTypeKey(), typeMgr))
      {
        bean = new AlluserspacesImpl(baseDocRef, namespace,qname, elementDef, xmlKey, configuredIdInfo);
      }

    }
    catch (Exception e)
    {
      throw new JAXBException(e.toString());
    }
    return bean;
  }


}
