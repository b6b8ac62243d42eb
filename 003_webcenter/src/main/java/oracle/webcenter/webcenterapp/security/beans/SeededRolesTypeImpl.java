/*
 * Backs the seededRolesType element with an MDS element bean whose only content is a repeated role
 * child, kept as list slot 0. getRole returns that list when called. _populateNodeArray marks the
 * slot as a vector when a role child is found, then hands over to the superclass.
 */
package oracle.webcenter.webcenterapp.security.beans;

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

/**
 * Implementation class for the "seededRolesType" element.
 */
public class SeededRolesTypeImpl extends MElementBeanImpl implements SeededRolesType
{

  /**
   * Created and interned once per class load; the two-argument constructor passes this key to the
   * superclass.
   */
  private static TypeKey
    sTypeKey =
    initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/security", "seededRolesType"));

    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/security", "seededRolesType", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  public SeededRolesTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef ,
          "http://xmlns.oracle.com/webcenter/webcenterapp/security" , "seededRolesType" , 
          instance , _getStaticTypeKey());
  }

  public SeededRolesTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey,
                             ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public SeededRolesTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                             oracle.mds.type.TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * Fetches role children in the security namespace as slot 0. There is no setter, so this list is
   * the only access path to role children.
   */
  public List getRole()
  {
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/webcenterapp/security", "role", 0);
  }

  /**
   * Scans existing children so the role slot is registered before the superclass populates its own
   * state.
   */
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();
    if (children != null)
    {
      int numChildren = children.length();
      for (int i = 0; i < numChildren; i++)
      {
        MNode child = children.item(i);
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase) child)._getLocalName();
          String namespace = ((MElementBase) child)._getNamespaceURI();
          // Mapping null to the empty string keeps the equals call below from throwing and makes
          // unqualified role elements not count.
          if (namespace == null)
          {
            namespace = "";
          }
          // Each matching role child repeats the same call with identical arguments; the child
          // itself is never passed, only the namespace, the name and slot 0.
          if (name != null && name.equals("role") && namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
          {
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/webcenterapp/security", "role", 0);
          }
        }

      }
    }
    super._populateNodeArray();
  }

  /**
   * _Role is empty and is the single entry of _SeededRolesType, so this schema object holds the
   * role slot at position 0 as an array rather than a name string.
   */
  static final Object[] _Role = new Object[] { };

  static final Object[] _SeededRolesType = new Object[] { _Role };

  protected Object[] _getSchemaObject()
  {
    return _SeededRolesType;
  }
}
