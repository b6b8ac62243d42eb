/*
 * Represents the "wclinks" root element, with all of its link attributes and children inherited
 * from WCLinkTypeImpl. Its constructors only change the element name and keep the type key.
 */
package oracle.webcenter.webcenterapp.links.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class WCLinksImpl extends WCLinkTypeImpl implements WCLinks {

  public WCLinksImpl(MDSReference baseDocRef, MDSInstance instance) {
    // The element is named "wclinks", but _getStaticTypeKey is inherited, so the WCLinkType type
    // key is used.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/wclinks", "wclinks", instance, _getStaticTypeKey());
  }
  public WCLinksImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey,
                     ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public WCLinksImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                     TypeKey typeKey) {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * _getSchemaObject is not overridden here, so the schema array in use is still _WCLinkType.
   */
  static final Object[] _WCLinks = { };

}
