/*
 * Gives the alluserspaces top-level element the same user-space list as its parent type; only the
 * element name passed up differs.
 */
package oracle.webcenter.spaces.user.beans;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.type.TypeKey;

/**
 * MDS Bean implementation class for element 'alluserspaces'
 */
public class AlluserspacesImpl extends AllUserSpacesTypeImpl implements  Alluserspaces  {

  public AlluserspacesImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    // _getStaticTypeKey is inherited, so this bean carries the AllUserSpacesType key while its
    // element name is alluserspaces.
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces/userspaces", "alluserspaces", instance, _getStaticTypeKey());
  }

  public AlluserspacesImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public AlluserspacesImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }


  /**
   * Empty. _getSchemaObject is not overridden, so this class reports the parent's schema array.
   */
  final static Object[] _Alluserspaces = {
  };

  
}
