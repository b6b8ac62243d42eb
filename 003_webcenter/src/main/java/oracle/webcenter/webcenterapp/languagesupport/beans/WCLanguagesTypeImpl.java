/*
 * Describes one XML element type, WCLanguagesType in the languageSupport namespace, as a metadata
 * element bean. A single interned type key is built at class load from that namespace and local
 * name, and the two-argument constructor hands it to the superclass. getLanguage and
 * _populateNodeArray both use slot 0 for the "language" children, so the slots marked during
 * population line up with the list read back. _getSchemaObject supplies a nested array whose only
 * entry is the empty language array.
 */
package oracle.webcenter.webcenterapp.languagesupport.beans;

public class WCLanguagesTypeImpl extends oracle.mds.melement.MElementBeanImpl implements oracle.webcenter.webcenterapp.languagesupport.beans.WCLanguagesType {

  /**
   * Computed once when the class loads; intern() lets every instance share one canonical key
   * object.
   */
  private static oracle.mds.type.TypeKey sTypeKey = initTypeKey().intern();

  private static oracle.mds.type.TypeKey initTypeKey() {
    java.util.List elmNamePath =
      new java.util.ArrayList<oracle.bali.xml.grammar.QualifiedName>();
    // The element path holds one qualified name, the same namespace and local name the key itself
    // is created with.
    elmNamePath.add(oracle.bali.xml.grammar.QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport",
"WCLanguagesType"));
    return oracle.mds.type.TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport",
 "WCLanguagesType", elmNamePath);
  }

  public static oracle.mds.type.TypeKey _getStaticTypeKey() {
    return sTypeKey;
  }

  public WCLanguagesTypeImpl(oracle.mds.core.MDSReference baseDocRef, oracle.mds.core.MDSInstance instance) {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","WCLanguagesType", instance, _getStaticTypeKey());
  }

  public WCLanguagesTypeImpl(oracle.mds.core.MDSReference baseDocRef,  String namespace, String qname,
                             oracle.bali.xml.grammar.ElementDef type,
                             oracle.bali.xml.metadata.XmlKey xmlKey,
                             oracle.mds.core.ConfigId configuredIdInfo) {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public WCLanguagesTypeImpl(oracle.mds.core.MDSReference baseDocRef,  String namespace, String qname,
                             oracle.mds.core.MDSInstance instance, oracle.mds.type.TypeKey typekey) {
    super(baseDocRef, namespace, qname, instance, typekey);
  }

  /**
   * Reads the "language" children through slot 0, the same slot _populateNodeArray marks for them.
   */
  public java.util.List getLanguage() {
    return ((java.util.List)super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport",
                                                         "language",0));
  }

  @Override
  public void _populateNodeArray() {
    // populate the _nodes array with empty values
    oracle.mds.melement.MNodeList children = super._getChildren();
    // A null child list skips the scan and goes straight to the superclass population.
    if (children != null) {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; ++i) {
        oracle.mds.melement.MNode child = children.item(i);
        // 1 is the element node type
        if (child.getNodeType() == 1) {
          String name = ((oracle.mds.melement.MElementBase)child)._getLocalName();
          String namespace = ((oracle.mds.melement.MElementBase)child)._getNamespaceURI();
          // Mapping a missing namespace to the empty string keeps the equals test below from
          // failing on null, and such children never match.
          if (namespace == null) { namespace = ""; }

          if (name != null && name.equals("language") &&
              namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport")) {
            // Matching children are marked in slot 0; other element children are left to the
            // superclass call.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/languageSupport","language",0);
             continue;
           }

        }
      }
    }
   // Runs after the scan whether or not any child matched.
   super._populateNodeArray();
  }

  final static Object[] _Language = new Object[] {

  };

  final static Object[] _WCLanguagesType = new Object[] {
       _Language

  };


    protected Object[] _getSchemaObject() {
    return _WCLanguagesType;
    }

}
