/*
 * Builds the MDS-backed beans for the links metadata, either as new empty objects or as beans read
 * from a parsed document element. The factory holds one MDS reference and instance, taken from an
 * existing bean metadata object through create() or passed to the constructor. Each create method
 * and newInstance pass that same pair to the chosen Impl constructor. The static methods need no
 * factory state: getMOClassName maps a root element name to its metadata object class, and
 * unmarshal picks a bean class by matching type keys.
 */
package oracle.webcenter.webcenterapp.links.beans;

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

  /**
   * Document reference and MDS instance given to every bean this factory creates.
   */
  private MDSReference mRef;
  private MDSInstance mInstance;
  /**
   * Created on the first setProperty call.
   */
  private Hashtable props = null;


  public ObjectFactory(MDSReference ref, MDSInstance instance) {
    mRef = ref;
    mInstance = instance;
  }

  /**
   * Both values come from the given bean metadata object, so new beans share its document
   * reference and MDS instance.
   */
  public static ObjectFactory create(BeanMetadataObject beanMO) {
    MDSInstance instance = beanMO.getMDSInstance();
    MDSReference ref = beanMO.getReference().getMOName().getMDSReference();
    return new ObjectFactory(ref, instance);
  }

  public AppLinksUIMetadata createAppLinksUIMetadata() {
    AppLinksUIMetadata elem = new AppLinksUIMetadataImpl(mRef, mInstance);
    return elem;
  }
  public WCLinks createWCLinks() {
    WCLinks elem = new WCLinksImpl(mRef, mInstance);
    return elem;
  }
  public AppLinksUIMetadataType createAppLinksUIMetadataType() {
    AppLinksUIMetadataType elem = new AppLinksUIMetadataTypeImpl(mRef, mInstance);
    return elem;
  }
  public WCLinkType createWCLinkType() {
    WCLinkType elem = new WCLinkTypeImpl(mRef, mInstance);
    return elem;
  }

  /**
   * The name is matched exactly against the Impl class names, not the interface names, so passing
   * WCLinks.class matches nothing. Any unmatched name returns null rather than throwing, and any
   * exception from a constructor is rethrown as a JAXBException carrying only its text.
   */
  public Object newInstance(Class javaContentInterface) throws JAXBException {

    Object newInstance = null;
    String className = javaContentInterface.getName();

    try {

      if (className.equals("oracle.webcenter.webcenterapp.links.beans.AppLinksUIMetadataImpl")) {
        newInstance = new AppLinksUIMetadataImpl(mRef, mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.links.beans.WCLinksImpl")) {
        newInstance = new WCLinksImpl(mRef, mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.links.beans.AppLinksUIMetadataTypeImpl")) {
        newInstance = new AppLinksUIMetadataTypeImpl(mRef, mInstance);
      }
      else if (className.equals("oracle.webcenter.webcenterapp.links.beans.WCLinkTypeImpl")) {
        newInstance = new WCLinkTypeImpl(mRef, mInstance);
      }
    }
    catch (Exception e) {
      throw new JAXBException(e.toString());
    }
    return newInstance;
  }
  /**
   * Only the two root elements have a metadata object class: "wclinks" gives "WCLinksMO", and any
   * other unmatched name gives null. A null name throws NullPointerException.
   */
  public static String getMOClassName(String elementName) {

    String className = null;

    if (elementName.equals("appLinksUIMetadata")) {
      className = "AppLinksUIMetadataMO";
    }
    else if (elementName.equals("wclinks")) {
      className = "WCLinksMO";
    }
    return className;
  }

  /**
   * Later puts with the same name replace the earlier value.
   */
  public void setProperty(String name, Object value) {
    if (props == null) {
      props = new Hashtable();
    }
    props.put(name, value);
  }

  /**
   * AppLinksUIMetadata is tested first, so it wins if both keys would match. If neither matches,
   * the result is null.
   */
  static public Object unmarshal(MDSReference baseDocRef, String namespace, String qname,
                                 ElementDef elementDef, XmlKey xmlKey,
                                 TypeManager typeMgr,
                                 ConfigId configuredIdInfo) throws JAXBException {
    Object bean = null;

    try {
      if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, AppLinksUIMetadataImpl._getStaticTypeKey(), typeMgr)) {
        bean = new AppLinksUIMetadataImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);

      }
      else if (TypeUtil.isCorrectBeanType(xmlKey, elementDef, WCLinksImpl._getStaticTypeKey(), typeMgr)) {
        // WCLinksImpl defines no _getStaticTypeKey of its own, so this test uses the inherited
        // WCLinkType type key.
        bean = new WCLinksImpl(baseDocRef, namespace, qname, elementDef, xmlKey, configuredIdInfo);

      }
    }
    catch (Exception e) {
      throw new JAXBException(e.toString());
    }
    return bean;
  }
}
