/*
 * Binds the wcLanguages root element of the languageSupport namespace to the bean hierarchy. It
 * adds no behaviour of its own: it forwards to WCLanguagesTypeImpl and gains the javax.xml.bind
 * Element marker through WCLanguagesMetadata. ObjectFactory creates it both for new documents and
 * when unmarshalling.
 */
package oracle.webcenter.webcenterapp.languagesupport.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

public class WCLanguagesMetadataImpl extends WCLanguagesTypeImpl implements WCLanguagesMetadata {
  /**
   * Public constructor for new objects.
   */

  public WCLanguagesMetadataImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // The element name wcLanguages matches the QName that WCLanguagesMetadataMO.getTypeName
    // reports for the root element.
    super(baseDocRef,"http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","wcLanguages",instance,_getStaticTypeKey());
  }

  /**
   * Constructor to provide mechanism for unmarshalling existing objects.
   */

  public WCLanguagesMetadataImpl(MDSReference baseDocRef,String namespace,String qname,ElementDef type,XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef,namespace,qname,type,xmlKey,configuredIdInfo);
  }


  /**
   *  Constructor to provide mechanism for implementation objects.
   */

  public WCLanguagesMetadataImpl(MDSReference baseDocRef,String namespace,String qname,MDSInstance instance,TypeKey typeKey)
  {
    super(baseDocRef,namespace,qname,instance,typeKey);
  }



   static final Object [] _WCLanguagesMetadata = new Object [0];

}
