/*
 * Backs the security element with an MDS element bean that exposes five child elements, each tied
 * to a fixed slot index from 0 to 4. Setters attach the child by name and record it in its slot,
 * and getters look the child up by name. _populateNodeArray rebuilds the slots by scanning
 * children already present. The slot numbers, the name table in _SecurityType and the names
 * checked in _populateNodeArray must stay in step.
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

public class SecurityTypeImpl extends MElementBeanImpl implements SecurityType
{

  /**
   * Built once when the class loads and interned; every instance created through the two-argument
   * constructor uses this one static key.
   */
  private static TypeKey
    sTypeKey =
    initTypeKey().intern();

  /**
   * The element name path holds a single qualified name, securityType in the security namespace,
   * which matches the type name given to createTypeKey.
   */
  private static TypeKey initTypeKey()
  {
    List elmNamePath = new ArrayList();
    elmNamePath.add(QualifiedName.getQualifiedName("http://xmlns.oracle.com/webcenter/webcenterapp/security", "securityType"));

    TypeKey key =
      TypeKey.createTypeKey("http://xmlns.oracle.com/webcenter/webcenterapp/security", "securityType", elmNamePath);
    return key;
  }

  public static TypeKey _getStaticTypeKey()
  {
    return sTypeKey;
  }

  /**
   * Creates a standalone securityType element in the security namespace, keyed by the shared
   * static type key.
   */
  public SecurityTypeImpl(MDSReference baseDocRef, MDSInstance instance)
  {
    super(baseDocRef ,
          "http://xmlns.oracle.com/webcenter/webcenterapp/security" , "securityType" , 
          instance , _getStaticTypeKey());
  }

  /**
   * Passes an element definition and XML key straight to the superclass instead of using the
   * static type key.
   */
  public SecurityTypeImpl(MDSReference baseDocRef, String namespace, String qname, ElementDef type, XmlKey xmlKey,
                          ConfigId configuredIdInfo)
  {
    super(baseDocRef, namespace, qname, type, xmlKey, configuredIdInfo);
  }

  public SecurityTypeImpl(MDSReference baseDocRef, String namespace, String qname, MDSInstance instance,
                          oracle.mds.type.TypeKey typeKey)
  {
    super(baseDocRef, namespace, qname, instance, typeKey);
  }

  /**
   * Index 0 goes to both calls and must match "seeded-users" at position 0 in _SecurityType. The
   * cast requires value to be an MElementBeanImpl, otherwise a ClassCastException is thrown before
   * anything changes.
   */
  public void setSeededUsers(SeededUsersType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "seeded-users", 0);
    super._setNodeArrayValue(0 , value);
  }

  /**
   * Looks the child up by local name and then namespace, the reverse of the argument order used by
   * _setChild, and casts the result. The slot array is not consulted.
   */
  public SeededUsersType getSeededUsers()
  {
    SeededUsersType obj =
      (SeededUsersType) super._getChildByName("seeded-users", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  public void setSeededRoles(SeededRolesType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "seeded-roles", 1);
    super._setNodeArrayValue(1 , value);
  }

  public SeededRolesType getSeededRoles()
  {
    SeededRolesType obj =
      (SeededRolesType) super._getChildByName("seeded-roles", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  public void setInvitedMembers(InvitedMembersType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "invited-members", 2);
    super._setNodeArrayValue(2 , value);
  }

  public InvitedMembersType getInvitedMembers()
  {
    InvitedMembersType obj =
      (InvitedMembersType) super._getChildByName("invited-members", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  /**
   * Slot 3 is the fourth entry, "subscription-messages", in _SecurityType; a different index here
   * would put this child in another child's slot.
   */
  public void setSubscriptionMessages(SubscriptionMessagesType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "subscription-messages",
                    3);
    super._setNodeArrayValue(3 , value);
  }

  public SubscriptionMessagesType getSubscriptionMessages()
  {
    SubscriptionMessagesType obj =
      (SubscriptionMessagesType) super._getChildByName("subscription-messages",
                                                       "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  public void setGroupSpaceMembers(GroupSpaceMembersType value)
  {
    super._setChild((MElementBeanImpl) value, "http://xmlns.oracle.com/webcenter/webcenterapp/security", "group-space-members",
                    4);
    super._setNodeArrayValue(4 , value);
  }

  public GroupSpaceMembersType getGroupSpaceMembers()
  {
    GroupSpaceMembersType obj =
      (GroupSpaceMembersType) super._getChildByName("group-space-members", "http://xmlns.oracle.com/webcenter/webcenterapp/security");
    return obj;
  }

  /**
   * Walks the current children and records each recognised one in its slot before delegating to
   * the superclass. The slots then reflect what was already in the document, not only what the
   * setters placed.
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
        // Only type-1 nodes are examined, since only they are cast to MElementBase below; other
        // node types are skipped.
        if (child.getNodeType() == 1)
        {
          String name = ((MElementBase) child)._getLocalName();
          String namespace = ((MElementBase) child)._getNamespaceURI();
          // An absent namespace becomes the empty string, so the equals checks below cannot throw
          // and unqualified children never match.
          if (namespace == null)
          {
            namespace = "";
          }
          if (name != null)
          {
            // These are separate ifs, but the five names differ, so a child matches at most one. A
            // name that appears twice sets the same slot twice, with the later child last.
            if (name.equals("seeded-users") && 
                namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(0 , child);
            }
            if (name.equals("seeded-roles") && 
                namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(1 , child);
            }
            if (name.equals("invited-members") && 
                namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(2 , child);
            }
            if (name.equals("subscription-messages") && 
                namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(3 , child);
            }
            if (name.equals("group-space-members") && 
                namespace.equals("http://xmlns.oracle.com/webcenter/webcenterapp/security"))
            {
              super._setNodeArrayValue(4 , child);
            }
          }
        }
      }
    }
    // Runs after the slots are filled, so the superclass step sees them.
    super._populateNodeArray();
  }

  /**
   * Child names in slot order: position n is the name used with index n by the setters and by
   * _populateNodeArray.
   */
  static final Object[] _SecurityType = new Object[] { "seeded-users", "seeded-roles", "invited-members",
    "subscription-messages", "group-space-members" };

  protected Object[] _getSchemaObject()
  {
    return _SecurityType;
  }
}
