/*
 * Maps a subscriptionApprovalMetadata XML element to a bean: enableAllRoles and approvalRequired
 * are attributes with no namespace, and role-workflow is a repeating child element. The flags are
 * written as Boolean objects and read back as false when the attribute is absent. The repeating
 * children use node vector slot 0, which getRoleWorkflow, _populateNodeArray and the one-entry
 * schema array share.
 */
package oracle.webcenter.spaces.beans;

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

public class SubscriptionApprovalMetadataImpl extends MElementBeanImpl
  implements SubscriptionApprovalMetadata
{
  /**
   * Shared, interned key whose element name path holds only subscriptionApprovalMetadata.
   */
  private static TypeKey sTypeKey = initTypeKey().intern();

  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/spaces", "subscriptionApprovalMetadata"));
    TypeKey key = TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/spaces", "subscriptionApprovalMetadata", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  public SubscriptionApprovalMetadataImpl(MDSReference baseDocRef, MDSInstance instance) {
    super(baseDocRef, "http://xmlns.oracle.com/webcenter/spaces", "subscriptionApprovalMetadata", instance, _getStaticTypeKey());
  }

  public SubscriptionApprovalMetadataImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey, ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public SubscriptionApprovalMetadataImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance, TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  public void setEnableAllRoles(boolean value)
  {
    // The empty namespace string puts the attribute on the element with no namespace, and
    // isEnableAllRoles reads it with the same empty namespace.
    super._setAttribute("", "enableAllRoles", new Boolean(value));
  }

  public boolean isEnableAllRoles()
  {
    // The null default makes an absent attribute read as false, so an unset flag and an explicit
    // false look the same.
    Boolean obj = (Boolean)super._getAttributeValue("", "enableAllRoles", null);

    if (obj != null) {
      return obj.booleanValue();
    }
    return false;
  }

  public void setApprovalRequired(boolean value)
  {
    super._setAttribute("", "approvalRequired", new Boolean(value));
  }

  public boolean isApprovalRequired()
  {
    // Same rule as isEnableAllRoles: a missing attribute reads as false.
    Boolean obj = (Boolean)super._getAttributeValue("", "approvalRequired", null);

    if (obj != null) {
      return obj.booleanValue();
    }
    return false;
  }

  public List getRoleWorkflow()
  {
    // Vector index 0 matches the slot registered in _populateNodeArray and the place of
    // _RoleWorkflow in the schema array.
    return super._getListChildrenByName("http://xmlns.oracle.com/webcenter/spaces", "role-workflow", 0);
  }

  @Override
  public void _populateNodeArray()
  {
    MNodeList children = super._getChildren();

    if (children != null) {
      int numChildren = children.length();

      for (int i = 0; i < numChildren; i++) {
        MNode child = children.item(i);
        // only element nodes are mapped to node vector slots
        if (child.getNodeType() == 1) {
          String name = ((MElementBase)child)._getLocalName();
          String namespace = ((MElementBase)child)._getNamespaceURI();
          if (namespace == null) {
            namespace = "";
          }

          if ((name != null) && 
            (name.equals("role-workflow")) && (namespace.equals("http://xmlns.oracle.com/webcenter/spaces"))) {
            // Registers the vector by name instead of storing this child, so it runs once for each
            // matching child; other elements are skipped.
            super._setNodeVectorValue("http://xmlns.oracle.com/webcenter/spaces", "role-workflow", 0);
          }
        }

      }

    }

    super._populateNodeArray();
  }

  /**
   * Empty placeholder for the repeating role-workflow entry, kept at index 0 of the schema array.
   */
  static final Object[] _RoleWorkflow = new Object[0];

  static final Object[] _SubscriptionApprovalMetadata = { _RoleWorkflow };

  protected Object[] _getSchemaObject()
  {
    return _SubscriptionApprovalMetadata;
  }
}
