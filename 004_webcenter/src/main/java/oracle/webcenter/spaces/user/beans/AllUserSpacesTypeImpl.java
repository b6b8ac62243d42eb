/*
 * Exposes the userspaces container type as an MDS element bean whose user-space children are
 * returned as a list. A type key is built once when the class loads, and the two-argument
 * constructor passes it up; the other constructors take name and type details from the caller, as
 * unmarshalling does. Before the base class populates its node array, the element children are
 * scanned for user-space matches.
 */
package oracle.webcenter.spaces.user.beans;

import java.util.ArrayList;
import java.util.List;

import oracle.bali.xml.grammar.ElementDef;
import oracle.bali.xml.grammar.QualifiedName;
import oracle.bali.xml.metadata.XmlKey;
import oracle.mds.core.ConfigId;
import oracle.mds.core.MDSInstance;
import oracle.mds.core.MDSReference;
import oracle.mds.melement.MElementBase;
import oracle.mds.melement.MElementBeanImpl;
import oracle.mds.melement.MNode;
import oracle.mds.melement.MNodeList;
import oracle.mds.type.TypeKey;

import org.w3c.dom.Node;

/**
 * This class contains the definition of information concerning all user spaces.
 */
public class AllUserSpacesTypeImpl extends MElementBeanImpl implements  AllUserSpacesType {

  /**
   * Built once when the class loads. The interned key is shared by every instance made with the
   * two-argument constructor and, through static inheritance, by AlluserspacesImpl.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    // The element name path holds one entry, the type's own qualified name.
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces/userspaces", "AllUserSpacesType"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces/userspaces", "AllUserSpacesType", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  public AllUserSpacesTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces/userspaces", "AllUserSpacesType", instance, _getStaticTypeKey());
  }

  public AllUserSpacesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public AllUserSpacesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * This object contains the definition of a user space.
   */
  public List /*<UserSpace>*/ getUserSpace()
  {
    // Delegates to the base class by namespace and the local name user-space, with index 0, the
    // same index that _populateNodeArray passes.
    return (List /*<UserSpace>*/)super._getListChildrenByName("http://xmlns.oracle.com/webcenter/spaces/userspaces", "user-space",0);
  }


  public void _populateNodeArray()
  {
    MNodeList      children = super._getChildren();
    if (children != null)
    {
      int numChildren = children.length();
      for (int i=0; i<numChildren; i++)
      {
        MNode      child = children.item(i);
        if (child.getNodeType() == Node.ELEMENT_NODE)
        {
          String      name = ((MElementBase)child)._getLocalName();
          String      namespace = ((MElementBase)child)._getNamespaceURI();
          // A child with no namespace is compared as the empty string. This avoids a null
          // dereference below, and such a child never matches the userspaces namespace.
          if (namespace == null)
          {
            namespace = "";
          }
          if ((name != null) && name.equals("user-space") && namespace.equals("http://xmlns.oracle.com/webcenter/spaces/userspaces"))
          {
            // Called once for each matching child, each time with the same namespace, name and
            // index 0.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/spaces/userspaces", "user-space",0);
          }
        }
      }
    }
    // The base population runs last, after every matching child has gone through
    // _setNodeVectorValue.
    super._populateNodeArray();
  }

  



  final static Object[] _UserSpace = {
  };

  final static Object[] _AllUserSpacesType = {
    _UserSpace
  };

  protected Object[] _getSchemaObject() {
    return _AllUserSpacesType;
  }


}
