/*
 * Represents the root serviceConfig element: it adds no accessors to the serviceConfigType bean it
 * extends and only supplies constructors that pass the element name and type key through.
 */
package oracle.webcenter.webcenterapp.serviceusages.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

/**
 * <p>Java content class for ServiceConfig</p>
 */
public class ServiceConfigImpl extends ServiceConfigTypeImpl implements ServiceConfig {
  
  public ServiceConfigImpl (MDSReference baseDocRef, MDSInstance instance) {
    // _getStaticTypeKey is not redefined here, so this resolves to the inherited serviceConfigType
    // key; only the element name differs from the parent's short constructor.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/wpcentral/services/config", "serviceConfig", instance, _getStaticTypeKey());

  }

  public ServiceConfigImpl (MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public ServiceConfigImpl (MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey) {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * Holds no entries; schema lookups go through the inherited _getSchemaObject, which returns the
   * parent type's array.
   */
  static final Object[] _ServiceConfig = new Object[] {
    
  };
}
